package com.ralretro.ui.login

import app.franchise.model.VendorProfileResponse

/**
 * Callbacks LoginViewModel uses for the login and store selection screens. The three failure
 * callbacks have empty default bodies, so a screen overrides only the ones it reports.
 */
interface LoginView {
  fun showLoading()

  fun hideLoading()

  /**
   * A vendor login succeeded with these account details. Franchise logins do not call this.
   */
  fun onLoginSuccess(vendor: VendorProfileResponse.VendorProfile?)

  /**
   * The session is stored: the screen may open the home screen.
   */
  fun goToHome()

  /**
   * The request could not reach the server.
   */
  fun onNoConnection() {}

  /**
   * The server answered with an error code or an unreadable body.
   */
  fun onRequestFailed() {}

  /**
   * The server refused the request with this message.
   */
  fun onRequestFailedWithMessage(message: String) {}
}
