/*
 * Login request body carrying an email and a password.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

	@Expose
	@SerializedName("email")
	private String email;

	@Expose
	@SerializedName("password")
	private String password;


	// The type argument is accepted but not sent.
	public LoginRequest(String mobile, String type, String password) {
		// The mobile argument is stored and sent under the email key.
		this.email = mobile;


		this.password = password;
	}


	@Override
	public String toString() {
		// Prints both stored values.
		String s = "Email: " + email + "\n"
				+ "Password: " + password;
		return s;
	}
}
