/*
 * Maps a vendor profile reply. It has the usual success, message, code and errors fields and one
 * VendorProfile payload. The profile holds identifiers, contact details, store name and status, an
 * API key, an auth token and the owner's first and last name. Setters on the envelope let code set
 * the status fields directly.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallevik.app.utils.AppUtils;

import java.util.ArrayList;

public class VendorProfileResponse {
	@SerializedName("success")
	@Expose
	private boolean success;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("code")
	@Expose
	private int code;

	@SerializedName("errors")
	@Expose
	private ArrayList<String> errors;

	@SerializedName("data")
	@Expose
	private VendorProfile data;

	public VendorProfile getData() {
		return data;
	}

	public ArrayList<String> getErrors() {
		return errors;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setCode (int code) {
		this.code = code;
	}

	public void setErrors (ArrayList<String> errors) {
		this.errors = errors;
	}

	public void setMessage (String message) {
		this.message = message;
	}

	public void setSuccess (boolean success) {
		this.success = success;
	}

	/**
	 * Static nested class, so it can be created without an enclosing response.
	 */
	public static class VendorProfile {

		@SerializedName("vendor_id")
    @Expose
		String vendorId;

		@SerializedName("user_id")
    @Expose
		String userId;

		@SerializedName("email")
    @Expose
		String email;

		@SerializedName("telephone")
    @Expose
		String telephone;

		@SerializedName("store_name")
    @Expose
		String storeName;

		/**
		 * The getter rebuilds this field from firstname and lastname, so toString shows the JSON
		 * store_owner value until getStoreOwner has been called once.
		 */
		@SerializedName("store_owner")
    @Expose
		String storeOwner;

		@SerializedName("status")
    @Expose
		String status;

		@SerializedName("date_added")
    @Expose
		String dateAdded;

		@SerializedName("api_key")
    @Expose
		String apiKey;

		@SerializedName("auth_token")
    @Expose
		String authToken;

		@SerializedName("firstname")
		@Expose
		String firstname;


		@SerializedName("lastname")
		@Expose
		String lastname;

		public String getApiKey() {
			return apiKey;
		}

		public String getAuthToken() {
			return authToken;
		}

		public String getDateAdded() {
			return dateAdded;
		}

		public String getEmail() {
			return email;
		}

		// Builds the owner name from first and last name and caches it.
		public String getStoreOwner() {
			// With firstname "A" and lastname null, the result is "A " with a trailing space; with
			// both names null, it is a single space. So the result is never null and never empty.
			return storeOwner = AppUtils.nullToEmpty(firstname) + " " + AppUtils.nullToEmpty(lastname);
		}

		public String getStatus() {
			return status;
		}

		public String getStoreName() {
			return storeName;
		}

		public String getUserId() {
			return userId;
		}

		public String getVendorId() {
			return vendorId;
		}

		@Override
		public String toString() {
			// Omits firstname and lastname, and prints dateAdded under the label data_added.
			String s =
					"vendor_id: " + vendorId + "\n" +
					"user_id: " + userId + "\n" +
							"email: " + email + "\n" +
							"telephone: " + telephone + "\n";
			s +=
					"store_name: " + storeName + "\n" +
					"store_owner: " + storeOwner + "\n" +
							"status: " + status + "\n" +
							"data_added: " + dateAdded + "\n" +
							"api_key: " + apiKey + "\n" +
							"auth_token: " + authToken;
			return s;
		}
	}

	@Override
	public String toString() {
		// As with the other envelopes, no separator follows code or errors, so the labels run
		// together in the output.
		String s =
				"success: " + success + "\n" +
				"message: " + message + "\n" +
						"code: " + code +
						"errors: " + ((errors != null && !errors.isEmpty()) ? errors.toString() : "")
						+ "data: " + data;
		return s;
	}
}
