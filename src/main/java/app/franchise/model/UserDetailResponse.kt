/*
 * Binds a reply whose payload nests three levels deep: data holds userDetail, which holds a
 * promoter and a supervisor, each with a name and mobile string. Any of these levels may be null
 * when its key is absent, so readers must check each step. Every nested class is Serializable, so
 * the whole tree can be Java-serialized along with the envelope.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserDetailResponse : Serializable {
    @SerializedName("success")
    @Expose
    var success = false

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("code")
    @Expose
    var code = 0

    @SerializedName("errors")
    @Expose
    var errors: ArrayList<String>? = null

    @SerializedName("data")
    @Expose
    var data: UserDetailData? = null

    /**
     * Either contact may be missing independently of the other.
     */
    class UserDetail : Serializable {
        @SerializedName("promoter")
        @Expose
        var promoter: Promoter? = null

        @SerializedName("supervisor")
        @Expose
        var supervisor: Supervisor? = null
    }

    /**
     * Has the same two fields as Supervisor but is a separate type, so the two cannot be used
     * interchangeably.
     */
    class Promoter : Serializable {
        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("mobile")
        @Expose
        var mobile: String? = null
    }

    class Supervisor : Serializable {
        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("mobile")
        @Expose
        var mobile: String? = null
    }

    /**
     * Wraps the user_detail key, which sits one level below data in the JSON.
     */
    class UserDetailData : Serializable {
        @SerializedName("user_detail")
        @Expose
        var userDetail: UserDetail? = null
    }
}
