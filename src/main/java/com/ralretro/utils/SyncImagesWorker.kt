/*
 * Writes uploaded bill image URLs into an UploadBillRequest and sends it to the order-update call.
 * It reads the keys that UploadResultMapper writes: the serialized request, the upload response,
 * the old images, the image slot and the edit flag. In edit mode one new URL replaces a single
 * slot; otherwise old and new images are merged into the three URL fields. The response text
 * becomes the "data" output along with the edit flag.
 */
package com.ralretro.utils

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import app.request.UploadBillRequest
import app.franchise.model.BillImage
import app.franchise.model.ImageUploadResponse
import app.remote.service.OrderService
import io.reactivex.Single

class SyncImagesWorker(
        context: Context,
        private val workerParams: WorkerParameters
) : RxWorker(context, workerParams) {
    private var repository = OrderService(context)

    override fun createWork(): Single<Result> {
        val inputData = workerParams.inputData
        Logger.debug(SyncImagesWorker::class.java.simpleName, inputData.keyValueMap.toString())

        val currentImage = inputData.getInt("current-image", 0)
        val isEdit = inputData.getBoolean("edit-image", false)
        // A missing "upload_bill_data" parses to null, which skips straight to the failure at the
        // end.
        val uploadBillData = Gson().fromJson(inputData.getString("upload_bill_data"), UploadBillRequest::class.java)
        val uploadResponse = Gson().fromJson(inputData.getString("upload_response"), ImageUploadResponse::class.java).data
        // The cast does not copy, so addAll below adds to the response's own list.
        val imageData = uploadResponse!!.imageUrls as ArrayList<BillImage>

        uploadBillData?.let {
            if (isEdit) {
                // Only the first returned URL is used; slots 1 to 3 pick the field, and any other
                // slot leaves the request unchanged.
                when (currentImage) {
                    1 -> uploadBillData.billUrl = imageData[0].url
                    2 -> uploadBillData.billUrl2 = imageData[0].url
                    3 -> uploadBillData.billUrl3 = imageData[0].url
                }
            } else {
                val imageArrayListType = ImageListType().type
                val oldImageList = Gson().fromJson(inputData.getString("image-old"), imageArrayListType) as ArrayList<BillImage>
                // Old images go first, so with one old and two new images billUrl gets the old URL
                // and billUrl2 and billUrl3 get the new ones; entries past the third are ignored.
                imageData.addAll(0, oldImageList)
                imageData.forEachIndexed { index, it ->
                    when (index) {
                        0 -> uploadBillData.billUrl = it.url
                        1 -> uploadBillData.billUrl2 = it.url
                        2 -> uploadBillData.billUrl3 = it.url
                    }
                }
            }
            return try {
                // The order id for the update is taken from the request itself.
                repository.updateOrderItems(uploadBillData.orderId, uploadBillData)
                        .flatMap(ResponseBodyToStringMapper)
                        .map {
                            // Only an empty, blank or "null" string fails. An error body with
                            // text counts as success.
                            when (StringUtils.isNullOrEmpty(it)) {
                                true -> Result.failure()
                                false -> {
                                    Logger.debug(this.javaClass.simpleName, it)
                                    Result.success(Data.Builder().putString("data", it).putBoolean("edit", isEdit).build())
                                }
                            }
                        }
            } catch (e: Exception) {
                Single.just(Result.failure())
            }
        }
        return Single.just(Result.failure())
    }
}
