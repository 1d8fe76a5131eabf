package com.ralretro.utils

import com.google.gson.reflect.TypeToken
import com.ralretro.data.network.models.response.ImageURL

/**
 * Gson needs this subclass to keep the ImageURL element type at runtime. A plain ArrayList class
 * would yield maps instead.
 */
internal class ImageListType: TypeToken<ArrayList<ImageURL?>>()
