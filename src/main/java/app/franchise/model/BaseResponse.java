/*
 * Generic envelope for a JSON reply: success flag, message, numeric code, error strings, and a
 * payload of type T that each subclass fixes to its own data class. Getters cover every field
 * except code, and setters cover every field except data, so a code set here cannot be read back
 * through this class.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseResponse<T> {

	@SerializedName("success")
	@Expose
	private Boolean success;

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
	private T data;


	public T getData() {
		return data;
	}

	public ArrayList<String> getErrors() {
		return errors;
	}

	public String getMessage() {
		return message;
	}

	public Boolean getSuccess() {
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

	public void setSuccess (Boolean success) {
		this.success = success;
	}
}
