/*
 * Collects a store's sign-up details in a form, checks them field by field, and passes them to
 * SignupPresenter as a StoreDetailsRequest. The presenter is obtained through ViewModelProviders
 * and given this activity as its SignupView, and it answers through the override methods. showCity
 * fills the city field after a six-character pincode is entered, showStoreAgreement caches the
 * agreement text and opens CommonWebView, and showSuccess reveals the success panel.
 * progressMessage is shared state: each action sets it just before calling the presenter, so that
 * a later showProgress call shows text matching that action. Views are looked up lazily, so they
 * may only be touched after onCreate has set the content view.
 */
package com.ralretro.ui.signup

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProviders

import com.vallevik.app.R
import com.vallevik.app.utils.LoadingDialog
import com.ralretro.ui.base.BaseActivity
import com.ralretro.utils.AppUtils
import com.ralretro.utils.StringUtils

import app.request.StoreDetailsRequest
import app.franchise.model.StoreAgreementResponse
import app.franchise.model.CityResponse

class SignupActivity : BaseActivity(), SignupView {

    /**
     * Cache of the agreement text. While it stays empty, each tap on agreement_tv asks the
     * presenter for it again instead of opening the page.
     */
    private var storeAgreement: String = ""
    private var presenter: SignupPresenter? = null
    /**
     * Read only by showProgress. It keeps whatever value the most recent action wrote until the
     * next action overwrites it.
     */
    private var progressMessage: String = "Please wait..."
    private var progressHelper: LoadingDialog? = null
    /**
     * Never changed in this class, so onStop dismisses the progress dialog every time the activity
     * stops.
     */
    private var dismissDialogOnStop = true

    // Views of activity_signup_sellerform
    private val scroll_view by lazy { findViewById<ScrollView>(R.id.scroll_view) }
    private val store_name_et by lazy { findViewById<EditText>(R.id.store_name_et) }
    private val store_owner_et by lazy { findViewById<EditText>(R.id.store_owner_et) }
    private val mobile_number_et by lazy { findViewById<EditText>(R.id.mobile_number_et) }
    private val email_et by lazy { findViewById<EditText>(R.id.email_et) }
    private val hul_code_et by lazy { findViewById<EditText>(R.id.hul_code_et) }
    private val store_address_et by lazy { findViewById<EditText>(R.id.store_address_et) }
    private val pincode_et by lazy { findViewById<EditText>(R.id.pincode_et) }
    private val city_et by lazy { findViewById<EditText>(R.id.city_et) }
    private val store_nav_url_et by lazy { findViewById<EditText>(R.id.store_nav_url_et) }
    private val store_nav_help_iv by lazy { findViewById<ImageView>(R.id.store_nav_help_iv) }
    private val agreement_cb by lazy { findViewById<CheckBox>(R.id.agreement_cb) }
    private val agreement_tv by lazy { findViewById<TextView>(R.id.agreement_tv) }
    private val submit_btn by lazy { findViewById<Button>(R.id.submit_btn) }
    private val success_layout by lazy { findViewById<LinearLayout>(R.id.success_layout) }
    private val message_tv by lazy { findViewById<TextView>(R.id.message_tv) }
    private val ok_btn by lazy { findViewById<Button>(R.id.ok_btn) }

    /**
     * progressHelper is null until initViews runs; before that, this call and hideProgress do
     * nothing.
     */
    override fun showProgress() {
        progressHelper?.show(progressMessage)
    }

    override fun hideProgress() {
        progressHelper?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_sellerform)
        initViews()
    }

    fun initViews() {
        setupToolbar()
        // ViewModelProviders hands back the same SignupPresenter across configuration changes, so
        // setView must run on every creation to point it at the current activity instance.
        presenter = ViewModelProviders.of(this).get(SignupPresenter::class.java)
        presenter?.setView(this)
        progressHelper = LoadingDialog(this, false)

        store_nav_help_iv.setOnClickListener { showNavigationDialog() }
        submit_btn.setOnClickListener { validateAndSubmit() }
        ok_btn.setOnClickListener { finish() }

        pincode_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The check is on the exact, untrimmed length. Typing 123456 fetches when the
                // sixth digit lands, and deleting one digit and retyping it fetches again. A
                // seventh character does not fetch.
                if (s?.toString()?.length == 6) {
                    progressMessage = "Getting City name from pincode..."
                    presenter?.fetchCityByPincode(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        agreement_tv.text = HtmlCompat.fromHtml("I accept that I have read the <font color='#0288D1'>terms and conditions.</font>",
            HtmlCompat.FROM_HTML_MODE_COMPACT)

        // On the first tap the agreement is fetched, and showStoreAgreement opens the page when it
        // arrives. Later taps open the page from the cached text.
        agreement_tv.setOnClickListener {
            if (storeAgreement.isEmpty()) {
                progressMessage = "Getting Store Agreement..."
                presenter?.fetchDetails()
            } else {
                launchAgreementPage()
            }
        }
    }

    private fun setupToolbar() {
        // The cast throws if app_bar is not a Toolbar. The home arrow enabled here is handled in
        // onOptionsItemSelected.
        setSupportActionBar(findViewById<View>(R.id.app_bar) as Toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = "Sign Up"
    }

    private fun showNavigationDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val sheetView = inflater.inflate(R.layout.navigation_url_step_layout, null, false)
        builder.setView(sheetView)
        val alertDialog = builder.create()
        // This ok_btn is looked up in the inflated dialog layout, not the activity's ok_btn, which
        // finishes the activity instead.
        sheetView.findViewById<View>(R.id.ok_btn).setOnClickListener(DismissDialogListener(alertDialog))
        alertDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * All fields are trimmed first, and the checks run in a fixed order; the first failure marks
     * that field, focuses and scrolls to it, and returns without submitting. For example, a store
     * name of "  ab " trims to "ab", has length 2, and stops here.
     */
    private fun validateAndSubmit() {
        val storeName = store_name_et.text.toString().trim()
        val name = store_owner_et.text.toString().trim()
        val mobile = mobile_number_et.text.toString().trim()
        val email = email_et.text.toString().trim()
        val hulCode = hul_code_et.text.toString().trim()
        val address = store_address_et.text.toString().trim()
        val pincode = pincode_et.text.toString().trim()
        val city = city_et.text.toString().trim()
        val navigationURL = store_nav_url_et.text.toString().trim()
        if (storeName.length < 3) {
            store_name_et.error = "Store Name must contain min 3 word"
            store_name_et.requestFocus()
            scroll_view.smoothScrollTo(store_name_et.x.toInt(), store_name_et.y.toInt())
            return
        }
        if (name.length < 3) {
            store_owner_et.error = "Name must contain min 3 word"
            store_owner_et.requestFocus()
            scroll_view.smoothScrollTo(store_owner_et.x.toInt(), store_owner_et.y.toInt())
            return
        }
        // Only a minimum length is checked, so any text of 10 or more characters passes.
        if (mobile.length < 10) {
            mobile_number_et.error = "Enter valid Mobile number"
            mobile_number_et.requestFocus()
            scroll_view.smoothScrollTo(mobile_number_et.x.toInt(), mobile_number_et.y.toInt())
            return
        }
        // A CheckBox gets a toast rather than an inline error. This check runs before the email
        // check, so an unchecked box is reported first.
        if (!agreement_cb.isChecked) {
            Toast.makeText(this, "Please accept user agreement", Toast.LENGTH_SHORT).show()
            agreement_cb.requestFocus()
            scroll_view.smoothScrollTo(agreement_cb.x.toInt(), agreement_cb.y.toInt())
            return
        }
        if (!AppUtils.isValidEmail(email)) {
            email_et.error = "Enter valid Email"
            email_et.requestFocus()
            scroll_view.smoothScrollTo(email_et.x.toInt(), email_et.y.toInt())
            return
        }
        // The rules for hul_code_et and for the email field live in StringUtils and AppUtils.
        if (StringUtils.isNullOrEmpty(hulCode)) {
            hul_code_et.error = "Enter valid HUL Code"
            hul_code_et.requestFocus()
            scroll_view.smoothScrollTo(hul_code_et.x.toInt(), hul_code_et.y.toInt())
            return
        }
        if (address.length < 3) {
            store_address_et.error = "Enter valid Address"
            store_address_et.requestFocus()
            scroll_view.smoothScrollTo(store_address_et.x.toInt(), store_address_et.y.toInt())
            return
        }
        // Exactly six characters are required after trimming, which matches the length that
        // triggers the city lookup.
        if (pincode.length != 6) {
            pincode_et.error = "Enter valid Pincode"
            pincode_et.requestFocus()
            scroll_view.smoothScrollTo(pincode_et.x.toInt(), pincode_et.y.toInt())
            return
        }
        if (city.length < 3) {
            city_et.error = "Enter valid City name"
            city_et.requestFocus()
            scroll_view.smoothScrollTo(city_et.x.toInt(), city_et.y.toInt())
            return
        }
        if (StringUtils.isNullOrEmpty(navigationURL)) {
            store_nav_url_et.error = "Enter valid Google Map Navigation URL"
            store_nav_url_et.requestFocus()
            scroll_view.smoothScrollTo(store_nav_url_et.x.toInt(), store_nav_url_et.y.toInt())
            return
        }
        val details =
            StoreDetailsRequest(storeName, name, pincode, mobile, city, address, email, hulCode, navigationURL)
        progressMessage = "Submitting Request..."
        presenter?.submitSignup(details)
    }

    override fun showStoreAgreement(response: StoreAgreementResponse) {
        // A null or empty agreement is turned into "" before it is cached. The cache then stays
        // empty, so the next tap fetches again, while this call still opens the page with empty
        // text.
        if (StringUtils.isNullOrEmpty(response.data.storeAgreement)) {
            response.data.storeAgreement = ""
        }
        storeAgreement = response.data.storeAgreement
        launchAgreementPage()
    }

    private fun launchAgreementPage() {
        startActivity(Intent(this, CommonWebView::class.java).apply {
            // The cached text is passed under the key store_agreement, even when it is empty.
            putExtra("store_agreement", storeAgreement)
        })
    }

    /**
     * A null response or a missing city clears the field, since setText with null shows empty
     * text.
     */
    override fun showCity(response: CityResponse?) {
        val city = response?.data?.city
        city_et.setText(city)
    }

    override fun showToast(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    override fun showSuccess(s: String) {
        // The message is fixed text. Revealing success_layout exposes ok_btn, which initViews
        // wired to finish the activity.
        message_tv.text = "The login details will be shared to your registered email within a day"
        success_layout.visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // Closes the progress dialog whenever the activity leaves the screen, for example when the
        // agreement page opens on top of it.
        if (dismissDialogOnStop) {
            progressHelper?.dismiss()
        }
    }
}
