/*
 * Lets a franchise user pick one of its stores, then exchanges the franchise token for a store
 * token and opens the home screen. onCreate sets the franchise login flag and calls setupView,
 * which wires the toolbar, view model and adapter and then starts fetchVendors. fetchVendors loads
 * the vendor list, and mergeVendors then loads per-vendor counts, copies them onto matching
 * vendors, sorts the result and hands it to the adapter. Tapping a store saves its ids and calls
 * selectVendor. The shared selecting flag lets the failure callbacks show the retry button only
 * while the list is loading, not during a selection.
 */
package com.ralretro.ui.login

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.config.keys.PreferenceKeys
import app.databinding.ActivitySelectStoreBinding
import com.vallevik.app.R
import com.vallevik.app.utils.LoadingDialog
import com.vallevik.app.utils.PreferenceUtils
import app.franchise.model.FranchiseAuthResponse
import app.franchise.model.VendorItem
import app.franchise.model.VendorListPage
import app.franchise.model.VendorListResponse
import app.franchise.model.VendorProfileResponse
import app.franchise.model.VendorRequest
import com.ralretro.ui.MyApplication
import com.ralretro.ui.base.BaseActivity
import com.ralretro.ui.home.HomeActivity
import com.ralretro.utils.AppPrefs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import java.util.Comparator

/**
* Activity for selecting store for current Franchise.
*/
class SelectStoreActivity() : BaseActivity(), LoginView {

  private var loadingDialog: LoadingDialog? = null
  private lateinit var binding: ActivitySelectStoreBinding
  private lateinit var loginViewModel: LoginViewModel
  private var logoutDialog: MaterialDialog.Builder? = null
  private var adapter: VendorListAdapter? = null
  /**
   * True while a store selection request is in flight. fetchVendors and mergeVendors reset it to
   * false, and the failure callbacks show the retry button only when it is false, so a failed
   * selection does not offer to reload the list.
   */
  private var selecting = false

  /**
   * Initialize UI elements.
   */
  fun setupView() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    val toolbar = findViewById<View>(R.id.app_bar_sign_in) as Toolbar
    setSupportActionBar(toolbar)
    val appBarCentreText = toolbar.findViewById<View>(R.id.app_bar_centre_text) as TextView
    appBarCentreText.text = "Select Store"
    // The built-in title is hidden because the centred TextView above already shows the screen
    // name.
    supportActionBar!!.setDisplayShowTitleEnabled(false)

    loadingDialog = LoadingDialog(this, false)
    loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
    loginViewModel.setView(this)
    // The adapter starts with an empty list that mergeVendors fills. A click writes the vendor id,
    // store name and franchise id to AppPrefs before selectVendor runs, so those values are saved
    // even if the selection request later fails.
    adapter = VendorListAdapter(
        ArrayList(),
        object : StoreClickListener {
          override fun onItemClick(vendor: VendorItem?) {
            vendor?.let {
              AppPrefs.setVendorId(it.vendorId, this@SelectStoreActivity)
              AppPrefs.setStoreName(it.vendorName, this@SelectStoreActivity)
              AppPrefs.setFranchiseId(it.franchiseId, this@SelectStoreActivity)
              selectVendor(it.vendorId)
            }
          }
        })
    binding.storeList.adapter = adapter
    fetchVendors()
    // Retry reruns the whole two-step load and hides itself; a failure callback makes it visible
    // again.
    binding.retryButton.setOnClickListener {
      fetchVendors()
      binding.retryButton.visibility = View.GONE
    }
  }

  /**
   * Fetch list of Vendors from server.
   */
  private fun fetchVendors() {
    selecting = false
    val storesObserver =
        loginViewModel.fetchStoreDetails(
            AppPrefs.getFranchiseAuthToken(
                this
            )
        )

    // Each call registers a new observer bound to this activity's lifecycle on whatever the view
    // model returns for this request.
    storesObserver.observe(
        this,
        object : Observer<VendorListResponse> {
          override fun onChanged(vendorList: VendorListResponse) {
            val vendors = vendorList?.data
            // A missing or empty vendor list stops here: mergeVendors is not called, and the list
            // and empty text stay as they were.
            if (vendors != null && vendors.isNotEmpty()) {
              mergeVendors(vendors)
            }
          }
        })
  }

  /**
   * Merge current vendor list with fetched vendor list and display updated on UI.
   * @param vendors vendor list.
   */
  private fun mergeVendors(vendors: ArrayList<VendorItem>) {
    selecting = false
    val storesObserver =
        loginViewModel.fetchFranchiseDetails(
            AppPrefs.getFranchiseAuthToken(
                this
            )
        )
    storesObserver.observe(
        this,
        object : Observer<VendorListPage> {
          // The counts are matched by position, not looked up by id. The item at index i takes its
          // counts from data[i] only when both have the same vendorId. For vendors [A, B, C] and
          // data [A, C], A gets counts, B is skipped because C differs, and C gets none because
          // data has no index 2.
          override fun onChanged(t: VendorListPage) {
            val data = t?.data
            if (data != null && data.isNotEmpty()) {
              binding.emptyText.visibility = View.INVISIBLE
              var position = 0
              // item is the same element as vendors[position], so the counts are written straight
              // into the fetched list.
              vendors.forEach { item ->
                if (data.size > position) {
                  if (vendors[position].vendorId == data[position].vendorId) {
                    item.dateDiffCount = data[position].dateDiffCount
                    item.statusCount = data[position].statusCount
                  }
                }
                position += 1
              }
              // The list is ordered by VendorComparator, with the largest dateDiffCount first, and
              // the adapter receives a fresh ArrayList copy.
              val list = vendors.sortedWith(VendorComparator())
              adapter?.setVendors(ArrayList(list))
            } else {
              // When the counts page is empty, the empty text is shown and the adapter is not
              // updated, so the vendors fetched in the first step are not displayed.
              binding.emptyText.visibility = View.VISIBLE
            }
          }
        })
  }

  /**
   * This comparator class compares vendor objects to display vendors with
   * the most delayed acceptances on top of vendors list.
   */
  private class VendorComparator : Comparator<VendorItem> {
    override fun compare(vendor1: VendorItem, vendor2: VendorItem): Int {
      // The arguments are swapped to give descending order. compareValues ranks null below any
      // number, so a vendor with no count goes last: the counts 0, null, 5 sort to 5, 0, null.
      return compareValues(vendor2.dateDiffCount, vendor1.dateDiffCount)
    }
  }

  /**
   * Callback for Logout icon click.
   */
  private fun showLogoutDialog() {
    logoutDialog = MaterialDialog.Builder(this)
    logoutDialog?.title("Logout")
        ?.content("Are you sure you want log out?")
        ?.positiveText("Proceed")
        ?.negativeText("Cancel")
        ?.callback(
            object : MaterialDialog.ButtonCallback() {
              override fun onPositive(dialog: MaterialDialog) {
                super.onPositive(dialog)
                (application as MyApplication).logout()
                finish()
              }

              override fun onNegative(dialog: MaterialDialog) {
                super.onNegative(dialog)
                // Cancelling also dismisses the loading dialog, which setupView always creates
                // before any menu action can open this dialog.
                loadingDialog!!.dismiss()
                dialog.cancel()
              }
            })
        ?.theme(Theme.LIGHT)
        ?.positiveColorRes(R.color.mainBlue)
        ?.negativeColorRes(R.color.mainBlue)
        ?.show()
  }

  override fun showLoading() {
    loadingDialog?.show("Please wait")
  }

  override fun hideLoading() {
    loadingDialog?.dismiss()
  }

  override fun onLoginSuccess(vendor: VendorProfileResponse.VendorProfile?) {}

  override fun onNoConnection() {
    super.onNoConnection()
    // The base class handles the error first; the retry button appears only when the failure came
    // from loading the list.
    if (!selecting)
      binding.retryButton.visibility = View.VISIBLE
  }

  override fun onRequestFailed() {
    super.onRequestFailed()
    if (!selecting)
      binding.retryButton.visibility = View.VISIBLE
  }

  override fun onRequestFailedWithMessage(message: String) {
    super.onRequestFailedWithMessage(message)
    if (!selecting)
      binding.retryButton.visibility = View.VISIBLE
  }

  /**
   * Select selected vendor.
   */
  fun selectVendor(vendorId: String?) {
    // The flag is set before the request, so any failure callback it triggers leaves the retry
    // button hidden.
    selecting = true
    val vendor = VendorRequest()
    vendor.vendorId = vendorId
    val vendorObserver =
        loginViewModel.submitProfile(
            AppPrefs.getFranchiseAuthToken(this),
            vendor
        )
    vendorObserver.observe(
        this,
        object : Observer<FranchiseAuthResponse> {
          override fun onChanged(response: FranchiseAuthResponse) {
            val data = response?.data
            if (data != null) {
              // The returned apiKey becomes the auth token, and the store-selected flag is
              // recorded for this session.
              AppPrefs.setAuthToken(data.apiKey, this@SelectStoreActivity)
              PreferenceUtils.putBooleanPref(
                  this@SelectStoreActivity, PreferenceKeys.franchiseStoreSelected, true
              )
              AppPrefs.clearAllPreferences(this@SelectStoreActivity)
              // The dashboard counters are reset to zero before the home screen opens, as strings
              // for the three totals and as ints for the two order counts.
              PreferenceUtils.putStringPref(this@SelectStoreActivity, "order_count", "0")
              PreferenceUtils.putStringPref(this@SelectStoreActivity, "total_business", "0")
              PreferenceUtils.putStringPref(this@SelectStoreActivity, "customer_count", "0")
              PreferenceUtils.putIntPref(this@SelectStoreActivity, "inprogress_order", 0)
              PreferenceUtils.putIntPref(this@SelectStoreActivity, "pending_order", 0)
              val hIntent = Intent(this@SelectStoreActivity, HomeActivity::class.java)
              // The order_id extra is forwarded only when it is non-empty and the returned
              // vendorId equals the vendor_id extra.
              if (data.vendorId == intent.getStringExtra("vendor_id")) {
                if (!intent.getStringExtra("order_id").isNullOrEmpty()) {
                  hIntent.putExtra(
                      "order_id",
                      intent.getStringExtra("order_id")
                  )
                }
              }
              this@SelectStoreActivity.startActivity(hIntent)
              // Finishing removes this screen from the back stack, so Back from home does not
              // return to store selection.
              finish()
            }
          }
        })
  }

  override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    when (menuItem.itemId) {
      R.id.action_logout -> {
        showLogoutDialog()
        return true
      }
      else -> return super.onOptionsItemSelected(menuItem)
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    val searchItem = menu?.findItem(R.id.action_search)
    // This cast assumes the menu contains action_search with a SearchView as its action view; a
    // null result cannot be cast and throws.
    val searchView = searchItem?.actionView as SearchView
    searchView.queryHint = getString(R.string.search_vendor)

    // The second menu item's icon is tinted white. mutate keeps the tint off any other user of the
    // same drawable.
    if (menu!!.size() > 1) {
      val item = menu.getItem(1)
      val icon = item.icon
      icon?.mutate()
          ?.setColorFilter(
              ContextCompat.getColor(this, R.color.white),
              PorterDuff.Mode.SRC_ATOP
          )
    }

    searchView.setIconifiedByDefault(false)
    searchView.imeOptions = EditorInfo.IME_ACTION_DONE
    val searchIcon = searchView.findViewById<View>(R.id.search_mag_icon) as ImageView
    searchIcon.adjustViewBounds = true
    // The magnifier icon is collapsed by zero maximum width, wrap-content bounds and a null
    // drawable, leaving only the text field.
    searchIcon.maxWidth = 0
    val lp = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    searchIcon.layoutParams = lp
    searchIcon.setImageDrawable(null)
    val searchCloseIcon = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
    searchCloseIcon.setColorFilter(ContextCompat.getColor(this, R.color.white))
    val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText
    searchEditText.textSize = 16f
    searchEditText.setPadding(0, 0, 0, 0)
    searchEditText.setTextColor(ContextCompat.getColor(this, R.color.white))
    val searchPlate = searchView.findViewById<View>(R.id.search_plate) as View
    searchPlate.background = null
    // Each edit runs the adapter's name filter with the full current text.
    searchEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        adapter?.filter?.filter(editable.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
    return super.onPrepareOptionsMenu(menu)
  }

  override fun goToHome() {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivitySelectStoreBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The franchise login flag is written on every creation, before setupView starts loading
    // stores.
    PreferenceUtils.putBooleanPref(this, PreferenceKeys.franchiseLogin, true)
    setupView()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.select_store_menu, menu)
    return true
  }
}
