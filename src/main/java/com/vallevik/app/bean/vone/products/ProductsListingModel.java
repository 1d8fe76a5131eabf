/*
 * Holds one product listing entry that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Every field is a string written and read in one fixed order, so the
 * Parcel constructor and writeToParcel must change together. Getters mostly return raw values.
 * getDiscount, getOpStatusAsInt and getEffectivePrice parse those strings into numbers, falling
 * back to defaults when parsing fails.
 */
package com.vallevik.app.bean.vone.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductsListingModel implements Parcelable {

	/**
	 * Android's Parcelable contract requires this static creator to rebuild instances through the
	 * Parcel constructor.
	 */
	public static final Creator<ProductsListingModel> CREATOR = new Creator<ProductsListingModel>() {
		@Override
		public ProductsListingModel createFromParcel(Parcel in) {
			return new ProductsListingModel(in);
		}

		@Override
		public ProductsListingModel[] newArray(int size) {
			return new ProductsListingModel[size];
		}
	};

	@SerializedName("image")
	@Expose
	private String image;

	@SerializedName("product_option_value_id")
	@Expose
	private String productOptionValueId;

	@SerializedName("aisle_id")
	@Expose
	private String aisleId;

	@SerializedName("mrp")
	@Expose
	private String mrp;

	@SerializedName("date_end")
	@Expose
	private String dateEnd;

	@SerializedName("option_date_added")
	@Expose
	private String optionDateAdded;

	@SerializedName("date_start")
	@Expose
	private String dateStart;

	@SerializedName("product_type")
	@Expose
	private String productType;

	@SerializedName("product_option_id")
	@Expose
	private String productOptionId;

	@SerializedName("pricecurrency")
	@Expose
	private String priceCurrency;

	@SerializedName("option_date_modified")
	@Expose
	private String optionDateModified;

	@SerializedName("special_price")
	@Expose
	private String specialPrice;

	@SerializedName("vendor_id")
	@Expose
	private String vendorId;

	@SerializedName("product_id")
	@Expose
	private String productId;

	/**
	 * Either JSON key, name or product_name, fills this field, so both response shapes map onto
	 * the same model.
	 */
	@SerializedName(value = "name", alternate = {"product_name"})
	@Expose
	private String name;

	@SerializedName("sku")
	@Expose
	private String sku;

	@SerializedName("op_status")
	@Expose
	private String opStatus;

	@SerializedName("product_option_name")
	@Expose
	private String productOptionName;

	@SerializedName("discount")
	@Expose
	private String discount;

	@SerializedName("weight")
	@Expose
	private String weight;

	@SerializedName("priority")
	@Expose
	private String priority;

	@SerializedName("imageoption")
	@Expose
	private String imageOption;

	/**
	 * Reads the 22 strings in exactly the sequence writeToParcel writes them. Adding, removing or
	 * reordering a field on only one side shifts every later value into the wrong field.
	 */
	public ProductsListingModel(Parcel in) {
		image = in.readString();
		productOptionValueId = in.readString();
		aisleId = in.readString();
		mrp = in.readString();
		this.dateEnd = in.readString();
		optionDateAdded = in.readString();
		dateStart = in.readString();
		productType = in.readString();
		productOptionId = in.readString();
		priceCurrency = in.readString();
		optionDateModified = in.readString();
		specialPrice = in.readString();
		vendorId = in.readString();
		productId = in.readString();
		name = in.readString();
		sku = in.readString();
		opStatus = in.readString();
		productOptionName = in.readString();
		discount = in.readString();
		weight = in.readString();
		priority = in.readString();
		imageOption = in.readString();
	}

	public String getAisleId() {
		return aisleId;
	}

	public void setAisleId(String aisle_id) {
		this.aisleId = aisle_id;
	}

	public String getOptionDateAdded() {
		return optionDateAdded;
	}

	public String getDateEnd() {
		return dateEnd;
	}
	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getOptionDateModified() {
		return optionDateModified;
	}
	public void setOptionDateModified(String optionDateModified) {
		this.optionDateModified = optionDateModified;
	}

	public String getDateStart() {
		return dateStart;
	}
	public void setDateStart(String dateStart) {
		this.dateStart = dateStart;
	}

	/**
	 * Uses the server's discount string when it parses as an integer. When it is null or not an
	 * integer, such as "12.5", the percentage is derived from mrp and specialPrice instead.
	 */
	public int getDiscount() {
		int discountPercent = 0;
		try{
			if(discount!=null)
				discountPercent = Integer.parseInt(discount);
			else
				discountPercent = computeDiscountPercent(mrp,specialPrice);
		}catch (NumberFormatException e){
			discountPercent = computeDiscountPercent(mrp,specialPrice);
		}
		return discountPercent;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}


	/**
	 * Computes (mrp - special) / mrp * 100 and truncates it toward zero. For mrp "199" and special
	 * "150", 49 / 199 * 100 is about 24.62, so the result is 24. A null or unparseable price is
	 * caught and yields 0. An mrp of "0" throws nothing, because double division gives infinity or
	 * NaN, which the int cast turns into an int extreme or 0.
	 */
	private int computeDiscountPercent(String mrp, String specialPrice) {
		int discountPercent = 0;
		double p1, p2, per;
		try {
			p1 = Double.parseDouble(mrp);
			p2 = Double.parseDouble(specialPrice);
			per = (p1 - p2) / p1 * 100;
			discountPercent = (int) per;
		}catch (NumberFormatException | NullPointerException p){
			p.printStackTrace();
		}
		return discountPercent;
	}

	public String getImage() {
		return image;
	}

	public String getImageOption() {
		return imageOption;
	}

	public String getMrp() {
		return mrp;
	}
	public void setMrp(String mrp) {
		this.mrp = mrp;
	}

	public String getName() {
		return name;
	}

	/**
	 * A null or non-integer status yields 0, so callers cannot tell that case from a real status
	 * of "0".
	 */
	public int getOpStatusAsInt() {
		int s = 0;
		try{
			if(opStatus==null)
				return 0;
			s = Integer.parseInt(opStatus);
		}catch (NumberFormatException e){

		}
		return s;
	}
	public String getOpStatus() {
		return opStatus;
	}
	public void setOpStatus(String opStatus) {
		this.opStatus = opStatus;
	}

	public String getPriceCurrency() {
		return priceCurrency;
	}

	public String getPriority() {
		return priority;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductOptionId() {
		return productOptionId;
	}

	public String getProductOptionName() {
		return productOptionName;
	}

	public String getProductOptionValueId() {
		return productOptionValueId;
	}

	public String getProductType() {
		return productType;
	}

	@Override
	public String toString() {
		// The discount, weight, priority and imageOption fields are left out, and the labels
		// follow the JSON key names rather than the field names.
		return "ClassPojo [image = " + image + ", product_option_value_id = " + productOptionValueId + ", aisle_id = " + aisleId + ", mrp = " + mrp + ", date_end = " + dateEnd + ", date_added = " + optionDateAdded + ", date_start = " + dateStart + ", product_type = " + productType + ", product_option_id = " + productOptionId + ", pricecurrency = " + priceCurrency + ", date_modified = " + optionDateModified + ", special_price = " + specialPrice + ", vendor_id = " + vendorId + ", product_id = " + productId + ", name = " + name + ", sku = " + sku + ", op_status = " + opStatus + ", product_option_name = " + productOptionName + "]";
	}

	public String getSku() {
		return sku;
	}

	/**
	 * Prefers the special price when it parses as a positive number, and otherwise uses the mrp. A
	 * special price of "0", an empty string or null all fall to the mrp. An unparseable special
	 * price, such as "abc", throws and is caught, then the mrp is tried. If the mrp also fails,
	 * the method returns 0.
	 */
	public double getEffectivePrice() {
		double price = 0;
		try {
			if (specialPrice == null || specialPrice.length() <= 0 || Double.parseDouble(specialPrice) <= 0) {
				price = Double.parseDouble(mrp);
			} else {
				price = Double.parseDouble(specialPrice);
			}
		}catch (NumberFormatException | NullPointerException e){
			try {
				price = Double.parseDouble(mrp);
			}catch (NumberFormatException | NullPointerException e2){

			}
		}
		return price;
	}

	public String getSpecialPrice() {
		return specialPrice;
	}
	public void setSpecialPrice(String specialPrice) {
		this.specialPrice = specialPrice;
	}

	/**
	 * Returns 0 because the parcel carries only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored. The write order here is the read order the Parcel constructor
	 * depends on.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(image);
		parcel.writeString(productOptionValueId);
		parcel.writeString(aisleId);
		parcel.writeString(mrp);
		parcel.writeString(dateEnd);
		parcel.writeString(optionDateAdded);
		parcel.writeString(dateStart);
		parcel.writeString(productType);
		parcel.writeString(productOptionId);
		parcel.writeString(priceCurrency);
		parcel.writeString(optionDateModified);
		parcel.writeString(specialPrice);
		parcel.writeString(vendorId);
		parcel.writeString(productId);
		parcel.writeString(name);
		parcel.writeString(sku);
		parcel.writeString(opStatus);
		parcel.writeString(productOptionName);
		parcel.writeString(discount);
		parcel.writeString(weight);
		parcel.writeString(priority);
		parcel.writeString(imageOption);
	}

	public String getWeight() {
		return weight;
	}
}
