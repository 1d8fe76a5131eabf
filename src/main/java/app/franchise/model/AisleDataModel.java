/*
 * Maps a JSON reply holding a success flag, a list of aisle entries and a total count, and can
 * also be built directly through the constructor. Only the list and the flag have getters;
 * toString prints those two but not the total.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallevik.app.bean.AisleModel;

import java.util.ArrayList;

public class AisleDataModel {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("aisle_data")
    @Expose
    private ArrayList<AisleModel> aisleData = new ArrayList<AisleModel>();

    @SerializedName("total")
    @Expose
    private int total;

    public AisleDataModel(boolean success, ArrayList<AisleModel> aisleModelArrayList, int total) {
        this.success = success;
        this.aisleData = aisleModelArrayList;
        this.total = total;
    }

    public ArrayList<AisleModel> getAisleData() {
        return aisleData;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // The list is labelled aisleModelArrayList here although its JSON key is aisle_data.
        String s = "AisleDataModel{" +
                "success=" + success +
                ", aisleModelArrayList=" + aisleData +
                '}';
        return s;
    }
}
