/*
 * Screen callbacks for the loaded aisle list and for add, update and delete result messages.
 */
package com.ralretro.ui.aisle;

import com.ralretro.ui.base.BaseView;
import app.franchise.model.AisleDataModel;

public interface AisleView extends BaseView {
    void onAisleListLoaded(AisleDataModel response);

    void onAisleAdded(String message);

    void onAisleUpdated(String message);

    void onAisleDeleted(String message);
}
