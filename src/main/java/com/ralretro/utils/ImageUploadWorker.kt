/*
 * Uploads one image file to an S3 bucket with public-read access and returns the object's URL.
 * doWork needs both "image-path" and "image-name", and uses the name as the object key. On success
 * it passes on the URL with the "upload_bill_data" and "current-image" values it received. A
 * missing input or any upload exception ends in failure.
 */
package com.ralretro.utils

import android.content.Context
import android.webkit.MimeTypeMap
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.vallevik.app.utils.StringHolder
import java.io.File

class ImageUploadWorker(
        context: Context,
        private val workerParams: WorkerParameters
) : Worker(context, workerParams) {
    /**
     * The client is built when the worker is constructed, from two AppPrefs values passed as the
     * access key and the secret key.
     */
    private val s3Client = AmazonS3Client(BasicAWSCredentials(AppPrefs.getUserId(context), AppPrefs.getStoreId(context)))

    override fun doWork(): Result {

        val inputData = workerParams.inputData
        Logger.debug(ImageUploadWorker::class.java.simpleName, inputData.keyValueMap.toString())
        val imagePath = inputData.getString("image-path")
        val imageName = inputData.getString("image-name")
        if (imagePath != null && imageName != null) {
            val stringHolder = StringHolder()
            val fileToUpload = File(imagePath)
            val fileLength = fileToUpload.length()
            // The MIME type always comes from the fixed "jpg" extension, whatever the file really
            // holds.
            val extension = "jpg"
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            val metadata = ObjectMetadata()
            metadata.contentType = mimeType
            // File.length() returns 0 for a missing or empty file, so a content length is set only
            // when the file has bytes.
            if (fileLength != 0L) {
                metadata.contentLength = fileLength
            }

            // The try yields the URL on success; the catch leaves doWork at once with failure.
            val resultMsg = try {
                val file = File(imagePath)
                val por = PutObjectRequest("sample-app-storage", imageName, file)
                        .withCannedAcl(CannedAccessControlList.PublicRead)
                        .withMetadata(metadata)
                s3Client.putObject(por)
                "https://sample-app-storage.example/" + imageName
            } catch (uploadFailure: Exception) {
                stringHolder.setValue(uploadFailure.message)
                return Result.failure()
            }

            val outputData = Data.Builder()
                    .putString("image-url", resultMsg)
                    .putString("upload_bill_data", inputData.getString("upload_bill_data"))
                    .putInt("current-image", inputData.getInt("current-image", 1))
                    .build()
            Logger.debug(ImageUploadWorker::class.java.simpleName, resultMsg)
            return Result.success(outputData)
        }
        return Result.failure()
    }
}
