/*
 * Binds BaseResponse's payload type to the nested Aisles class, which declares no fields.
 */
package com.vallevik.app.bean.vendor;

import app.franchise.model.BaseResponse;

public class GetVendorAislesResponse extends BaseResponse<GetVendorAislesResponse.Aisles> {

    public class Aisles{
    }

}
