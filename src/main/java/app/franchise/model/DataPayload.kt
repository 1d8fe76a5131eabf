package app.franchise.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Order counts shown on the dashboard. Absent counts read as 0.
 */
class DataPayload : Serializable {
    @SerializedName("inprogress_order")
    var inProgressCount = 0

    @SerializedName("pending_order")
    var pendingCount = 0
}
