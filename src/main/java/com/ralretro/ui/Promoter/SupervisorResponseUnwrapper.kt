package com.ralretro.ui.Promoter

import app.franchise.model.UserDetailResponse
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.IOException
import retrofit2.Response

internal object SupervisorResponseUnwrapper :
    Function<Response<UserDetailResponse?>, SingleSource<UserDetailResponse?>> {
    @Throws(IOException::class)
    override fun apply(response: Response<UserDetailResponse?>): SingleSource<UserDetailResponse?> {
        var body: UserDetailResponse? = null
        // If the reply is not successful, the text of its error body is parsed by Gson as a
        // UserDetailResponse. Without an error body, body remains null.
        if (response.isSuccessful) {
            body = response.body()
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                body =
                    gson.fromJson(response.errorBody()!!.string(), UserDetailResponse::class.java)
            }
        }
        return Single.just(body)
    }
}
