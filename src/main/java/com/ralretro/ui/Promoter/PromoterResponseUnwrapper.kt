package com.ralretro.ui.Promoter

import app.franchise.model.SimpleResponse2
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.IOException
import retrofit2.Response

internal object PromoterResponseUnwrapper :
    Function<Response<SimpleResponse2?>, SingleSource<SimpleResponse2?>> {
    @Throws(IOException::class)
    override fun apply(response: Response<SimpleResponse2?>): SingleSource<SimpleResponse2?> {
        var body: SimpleResponse2? = null
        // When the reply is not successful and has an error body, its text is parsed by Gson into the same
        // type. Without an error body, body stays null.
        if (response.isSuccessful) {
            body = response.body()
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                body =
                    gson.fromJson(response.errorBody()!!.string(), SimpleResponse2::class.java)
            }
        }
        return Single.just(body)
    }
}
