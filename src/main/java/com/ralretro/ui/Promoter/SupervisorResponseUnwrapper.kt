package com.ralretro.ui.Promoter

import app.franchise.model.UserDetailResponse
import com.google.gson.Gson
import h.a.m_2
import h.a.p.e_2
import java.io.IOException
import retrofit2.k_2

internal object SupervisorResponseUnwrapper :
    e_2<k_2<UserDetailResponse?>?, m_2<UserDetailResponse?>?> {
    @Throws(IOException::class)
    override fun apply(response: k_2<UserDetailResponse?>): m_2<UserDetailResponse?> {
        var body: UserDetailResponse? = null
        // If e() is false, the y() text from a non-null d() is parsed by Gson as a
        // UserDetailResponse. If d() is null, body remains null.
        if (response.e()) {
            body = response.a()
        } else {
            if (response.d() != null) {
                val gson = Gson()
                body =
                    gson.fromJson(response.d()!!.y(), UserDetailResponse::class.java)
            }
        }
        return h.a.k_2.d(body)
    }
}
