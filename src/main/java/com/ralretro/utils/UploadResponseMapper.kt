/*
 * Turns an upload response into an ImageUploadResponse even when the call failed. A successful
 * body is used as it is, an error body is parsed from JSON, and a default instance is returned
 * when neither gives a value. If reading or parsing the error body throws, flatMap turns the
 * exception into an error of the Single.
 */
package com.ralretro.utils

import com.google.gson.Gson
import app.franchise.model.ImageUploadResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object UploadResponseMapper : Function<Response<ImageUploadResponse>, SingleSource<out ImageUploadResponse?>> {
    override fun apply(it: Response<ImageUploadResponse>): SingleSource<out ImageUploadResponse?> {
        var body: ImageUploadResponse? = null
        if (it.isSuccessful && it.body() != null) {
            body = it.body()
        } else if (it.errorBody() != null) {
            val errorBodyString = it.errorBody()!!.string()
            body = Gson().fromJson(errorBodyString, ImageUploadResponse::class.java)
        }
        return Single.just(body ?: ImageUploadResponse())
    }
}
