/*
 * Builds the worker result after an upload. It copies the bill request, old images, image slot and
 * edit flag from the worker input and adds the response serialized as JSON under
 * "upload_response". Only a success value of false gives failure, and every other value gives
 * success. Both results carry the same output data.
 */
package com.ralretro.utils

import androidx.work.Data
import androidx.work.ListenableWorker
import com.google.gson.Gson
import app.franchise.model.ImageUploadResponse
import io.reactivex.functions.Function

internal class UploadResultMapper(private val inputData: Data) : Function<ImageUploadResponse?, ListenableWorker.Result> {
    override fun apply(it: ImageUploadResponse): ListenableWorker.Result {
        val outputData = Data.Builder()
                .putString("upload_bill_data", inputData.getString("upload_bill_data"))
                .putString("upload_response", Gson().toJson(it))
                .putString("image-old", inputData.getString("image-old"))
                .putInt("current-image", inputData.getInt("current-image", 0))
                .putBoolean("edit-image", inputData.getBoolean("edit-image", false))
                .build()
        return when (it.success) {
            false -> ListenableWorker.Result.failure(outputData)
            else -> ListenableWorker.Result.success(outputData)
        }
    }
}
