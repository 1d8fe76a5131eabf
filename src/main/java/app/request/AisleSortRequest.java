/*
 * Request body for sorting an aisle, carrying its name, id and sort order as strings. Fields are
 * filled through setters before the object is serialised.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AisleSortRequest {

    @Expose
    @SerializedName("aisle_name")
    String aisleName;

    /**
     * Write-only here: it is set through setAisleId and sent as aisle_id, but has no getter.
     */
    @Expose
    @SerializedName("aisle_id")
    String aisleId;

    /**
     * The order position is sent as a string, not a number.
     */
    @Expose
    @SerializedName("sort_order")
    String sortOrder;

    public String getAisleName() {
        return aisleName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setAisleId(String aisleId) {
        this.aisleId = aisleId;
    }

    public void setAisleName(String aisleName) {
        this.aisleName = aisleName;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
