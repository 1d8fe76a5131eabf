/*
 * Holds one image URL and thumbnail alongside lists of further images and thumbnails; nothing here
 * keeps the two lists' lengths matched.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductImages : Serializable {
    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null

    @SerializedName("image_thumb")
    @Expose
    var imageThumb: String? = null

    /**
     * Holds BillImage objects, while imageThumbs holds plain strings.
     */
    @SerializedName("image_urls")
    @Expose
    var imageUrls: ArrayList<BillImage>? = null

    @SerializedName("image_thumbs")
    @Expose
    var imageThumbs: ArrayList<String>? = null

}
