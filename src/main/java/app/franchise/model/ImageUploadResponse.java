package app.franchise.model;

/**
 * Reply of the single and multiple image uploads. A single upload fills data.imageUrl; a multiple
 * upload fills data.imageUrls.
 */
public class ImageUploadResponse extends BaseResponse<ProductImages> {
}
