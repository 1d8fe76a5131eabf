/*
 * Reads a Retrofit response into text. It returns the body when the call succeeded, otherwise the
 * error body, and an empty string when neither exists or reading throws an IOException. A 404
 * whose error body is "not found" yields "not found". string() consumes the body, so each body can
 * be read only once.
 */
package com.ralretro.utils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

internal object ResponseBodyToStringMapper : Function<Response<ResponseBody>, SingleSource<out String?>> {
    override fun apply(it: Response<ResponseBody>): SingleSource<out String?> {
        var result = ""
        if (it.isSuccessful && it.body() != null) {
            try {
                result = it.body()!!.string()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (it.errorBody() != null) {
            try {
                result = it.errorBody()!!.string()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return Single.just(result)
    }
}
