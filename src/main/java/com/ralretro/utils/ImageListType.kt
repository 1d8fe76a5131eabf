package com.ralretro.utils

import com.google.gson.reflect.TypeToken
import app.franchise.model.BillImage

/**
 * Gson needs this subclass to keep the BillImage element type at runtime. A plain ArrayList class
 * would yield maps instead.
 */
internal class ImageListType: TypeToken<ArrayList<BillImage?>>()
