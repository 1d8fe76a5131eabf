/*
 * Represents one weight class entry with a unit and title. Equality and hashing consider only
 * weightClassId, ignoring case, so list or set lookups treat "KG" and "kg" as the same entry.
 */
package com.vallevik.app.bean.weightparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum{

	@SerializedName("weight_class_id")
	@Expose
	private String weightClassId;
	@SerializedName("language_id")
	@Expose
	private String languageId;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("unit")
	@Expose
	private String unit;

	public Datum(String weightClassId, String languageId, String title, String unit) {
		this.weightClassId = weightClassId;
		this.languageId = languageId;
		this.title = title;
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares only the ids, case-insensitively. The title, unit and language are ignored.
		return obj instanceof Datum && ((Datum) obj).getWeightClassId().equalsIgnoreCase(this.getWeightClassId());
	}

	@Override
	public int hashCode() {
		// Folds each character through upper case and then lower case before hashing, so ids that
		// equalsIgnoreCase treats as equal also hash equally. For example, "KG" and "kg" both hash
		// as "kg". A null id hashes to 0.
		if (weightClassId == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < weightClassId.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(weightClassId.charAt(i)));
		}
		return h;
	}

	public String getWeightClassId() {
		return weightClassId;
	}
}
