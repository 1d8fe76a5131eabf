package app.callbacks;

import app.request.AisleSortRequest;

/**
 * Row actions of the aisle list: remove by aisle id, or update with the row's name, sort order and
 * id.
 */
public interface ViewCallback {
    void onStatusChanged(String aisleId);

    void onOptionSelected(AisleSortRequest aisleRequest);
}
