package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One uploaded bill image, as an element of ProductImages.imageUrls ("image_urls"). The same JSON
 * is written into the "image-old" work input and read back by SyncImagesWorker.
 */
public class BillImage implements Serializable {

    @SerializedName("image_url")
    @Expose
    private String url;

    public BillImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
