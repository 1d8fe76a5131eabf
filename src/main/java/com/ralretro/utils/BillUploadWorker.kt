/*
 * Uploads bill images in one multipart request and turns the server's reply into a WorkManager
 * result. createWork reads a JSON array of file paths from "image-path". buildImageParts turns
 * each path into a "prod_image[]" part, rewriting large files in place. The parts go to the
 * repository with the vendor id. UploadResponseMapper then turns the HTTP response into an
 * ImageUploadResponse, and UploadResultMapper packs it with the carried-over input into the
 * result.
 */
package com.ralretro.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import app.remote.service.OrderService
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream

class BillUploadWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : RxWorker(context, workerParams) {
    private var repository = OrderService(context)

    override fun createWork(): Single<Result> {
        val inputData = workerParams.inputData
        // Gson parses into a raw ArrayList, so JSON strings come back as plain strings; this runs
        // as soon as createWork is called, outside the deferred block.
        val imageList = Gson().fromJson(inputData.getString("image-path"), ArrayList::class.java)
                as ArrayList<String>
        // Deferring means the files are read and rewritten only when WorkManager subscribes, not
        // when createWork returns.
        return Single.defer<Result> {
            val filesToUpload = buildImageParts(imageList, applicationContext)

            // The catch covers only exceptions thrown while the chain is built; errors emitted
            // later by the Single go down the chain instead.
            try {
                repository.getShippingRates(filesToUpload, AppPrefs.getVendorIdFromContext(applicationContext))
                    .flatMap(UploadResponseMapper)
                    .map(UploadResultMapper(inputData))
            } catch (e: Exception) {
                Single.just(Result.failure())
            }
        }
    }

    // If fileList has files, build Multipart Body.Part using files.
    private fun buildImageParts(
        fileList: ArrayList<String>,
        context: Context
    ): Array<MultipartBody.Part?> {
        var index = 0
        // Parts keep the order of fileList; a slot stays null when a large file's bitmap can't be
        // loaded or written back.
        val parts: Array<MultipartBody.Part?> = arrayOfNulls(fileList.size)
        fileList.forEach {
            val file = File(it)
            val fileName = "bill_${System.currentTimeMillis()}${file.name}"
            // The body reads the file when the request is written, so for a large file it sends
            // the rewritten JPEG, not the original bytes.
            val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // Files of 1 MB or more are downscaled and rewritten as JPEG before upload
            if ((file.length() / (1024 * 1024)) >= 1) {
                ImageBitmapHelper.loadRotatedBitmap(it, applicationContext)?.run {
                    // Bounds are 1050 high by 700 wide, so a 4000×3000 photo becomes 700×525.
                    val scaledBitmap = ImageBitmapHelper.scaleBitmap(this, 1050, 700)
                    try {
                        val fOut = FileOutputStream(file)
                        scaledBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                        fOut.flush()
                        fOut.close()
                        parts.set(index, MultipartBody.Part.createFormData("prod_image[]", fileName, fileBody))
                    } catch (e: Exception) {
                        Log.e("AddPackageModel", "Error writing bitmap", e)
                    }
                }
            } else {
                parts.set(index, MultipartBody.Part.createFormData("prod_image[]", fileName, fileBody))
            }
            index++
        }
        return parts
    }
}
