package app.callbacks;

import app.request.AisleSortRequest;

/**
 * Row actions of the aisle list: remove an aisle by id, or edit the one carried in the request.
 */
public interface ViewCallback {
    void onStatusChanged(String aisleId);

    void onOptionSelected(AisleSortRequest aisleModel);
}
