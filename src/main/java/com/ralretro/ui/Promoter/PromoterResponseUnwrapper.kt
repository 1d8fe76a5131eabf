package com.ralretro.ui.Promoter

import app.franchise.model.SimpleResponse2
import com.google.gson.Gson
import h.a.m_2
import h.a.p.e_2
import java.io.IOException
import retrofit2.k_2

internal object PromoterResponseUnwrapper :
    e_2<k_2<SimpleResponse2?>?, m_2<SimpleResponse2?>?> {
    @Throws(IOException::class)
    override fun apply(response: k_2<SimpleResponse2?>): m_2<SimpleResponse2?> {
        var body: SimpleResponse2? = null
        // When e() is false and d() is non-null, the y() text is parsed by Gson into the same
        // type. If d() is null, body stays null.
        if (response.e()) {
            body = response.a()
        } else {
            if (response.d() != null) {
                val gson = Gson()
                body =
                    gson.fromJson(response.d()!!.y(), SimpleResponse2::class.java)
            }
        }
        return h.a.k_2.d(body)
    }
}
