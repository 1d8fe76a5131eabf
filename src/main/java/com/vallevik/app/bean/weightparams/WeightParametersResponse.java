/*
 * Gson target for a response holding a success flag and a list of weight class entries. The data
 * list stays null when the key is absent.
 */
package com.vallevik.app.bean.weightparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeightParametersResponse {

	@SerializedName("success")
	@Expose
	private Boolean success;
	@SerializedName("data")
	@Expose
	private List<Datum> data = null;

	public List<Datum> getData() {
		return data;
	}

}
