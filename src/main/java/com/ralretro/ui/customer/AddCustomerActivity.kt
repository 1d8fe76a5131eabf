/*
 * Shows a form for adding a customer with a name, a mobile number and an ON/OFF notify toggle, and
 * submits it through HomePresenter. The add button checks the fields and, only when both pass,
 * calls addCustomer, which builds a ConsentRequest from the current fields and toggle and observes
 * the LiveData that fetchReport returns. The add button is disabled while a request is in flight
 * and is re-enabled either on a validation failure or when a reply arrives. The toggle's state
 * lives only in the selected flag of the switch text view, which addCustomer reads at submit time.
 */
package com.ralretro.ui.customer

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.request.ConsentRequest
import app.franchise.model.SimpleResponse
import ui.styles.ViewIds
import com.vallevik.app.R
import com.vallevik.app.utils.AppUtils
import com.vallevik.app.utils.LoadingDialog
import com.ralretro.ui.home.HomePresenter
import com.ralretro.utils.Constants

class AddCustomerActivity : AppCompatActivity() {

    private var viewModel: HomePresenter? = null
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_customer)

        loadingDialog = LoadingDialog(this, false)
        // ViewModelProviders ties the HomePresenter to this activity, so the same instance is
        // returned after a configuration change such as rotation.
        viewModel = ViewModelProviders.of(this).get(HomePresenter::class.java)

        // Toolbar
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(
            ViewIds.toolbar
        )
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = "Add Customer"

        // Toggle Setup
        findViewById<AppCompatTextView>(ViewIds.switchText).translationX = 0f
        findViewById<AppCompatTextView>(ViewIds.switchText).isSelected = true
        findViewById<AppCompatTextView>(ViewIds.switchText).text = "ON"
        findViewById<AppCompatTextView>(ViewIds.switchText).animate().translationX(AppUtils.dpToPx(15, this).toFloat()).setDuration(200)

        findViewById<LinearLayout>(ViewIds.switchLayout).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?) {
                // Each tap flips the selected flag and the label and slides the text between 0 and
                // 15 dp, so the flag always matches the label shown.
                if (findViewById<AppCompatTextView>(
                        ViewIds.switchText
                    ).isSelected()
                ) {
                    findViewById<AppCompatTextView>(ViewIds.switchText)
                        .setText("OFF")
                    findViewById<AppCompatTextView>(ViewIds.switchText)
                        .setSelected(false)
                    findViewById<AppCompatTextView>(ViewIds.switchText)
                        .animate().translationX(0f)
                        .setDuration(200)
                } else {
                    findViewById<AppCompatTextView>(ViewIds.switchText)
                        .setText("ON")
                    findViewById<AppCompatTextView>(ViewIds.switchText)
                        .setSelected(true)
                    findViewById<AppCompatTextView>(ViewIds.switchText)
                        .animate().translationX(AppUtils.dpToPx(15, this@AddCustomerActivity).toFloat())
                        .setDuration(200)
                }
            }
        })

        findViewById<CardView>(ViewIds.addBtn).setOnClickListener {
            // Disabling the button first stops repeated taps from sending duplicate requests; each
            // failing branch below turns it back on, and the submit path leaves that to onChanged.
            findViewById<CardView>(ViewIds.addBtn).setEnabled(false)
            findViewById<AppCompatTextView>(ViewIds.nameError).setVisibility(View.GONE)
            findViewById<AppCompatTextView>(ViewIds.mobileError).setVisibility(View.GONE)

            // Checks run in order, so a blank name is reported first and the mobile is only
            // checked once the name is filled; at most one error label is visible.
            when {
                findViewById<AppCompatEditText>(ViewIds.name).text.toString()
                    .isBlank() -> {
                    findViewById<AppCompatTextView>(ViewIds.nameError).setVisibility(View.VISIBLE)
                    findViewById<AppCompatTextView>(ViewIds.mobileError).setVisibility(View.GONE)
                    findViewById<CardView>(
                        ViewIds.addBtn
                    ).setEnabled(true)
                }
                // The mobile passes when its trimmed text has at least 10 characters; for example
                // " 123456789 " trims to 9 and fails, while "98765 43210" counts 11 with the inner
                // space and passes, since only the ends are trimmed and digits are not checked.
                findViewById<AppCompatEditText>(ViewIds.mobile)
                    .text.toString().isBlank() || findViewById<AppCompatEditText>(ViewIds.mobile)
                    .text.toString().trim().length < 10 -> {
                    findViewById<AppCompatTextView>(ViewIds.nameError).setVisibility(View.GONE)
                    findViewById<AppCompatTextView>(ViewIds.mobileError).setVisibility(View.VISIBLE)
                    findViewById<CardView>(
                        ViewIds.addBtn
                    ).setEnabled(true)
                }
                else -> {
                    addCustomer()
                }
            }
        }
    }

    private fun addCustomer() {
        loadingDialog?.show("Adding Customer")
        viewModel?.let {
            // The toggle's selected flag is sent as 1 for ON and 0 for OFF.
            var isOptedToNotify = 0
            if (findViewById<AppCompatTextView>(ViewIds.switchText).isSelected) {
                isOptedToNotify = 1
            }
            // Name and mobile are sent as typed, without trimming, together with the vendor ID
            // from Constants.getUserVendorID.
            it.fetchReport(ConsentRequest(
                findViewById<AppCompatEditText>(
                    ViewIds.name
                ).text.toString(),
                findViewById<AppCompatEditText>(
                    ViewIds.mobile
                ).text.toString(),
                isOptedToNotify, Constants.getUserVendorID(this)
            ))?.observe(this, object : Observer<SimpleResponse?> {
                override fun onChanged(response: SimpleResponse?) {
                    // Every reply, good or bad, closes the dialog and re-enables the button before
                    // the reply is inspected.
                    loadingDialog?.dismiss()
                    findViewById<CardView>(
                        ViewIds.addBtn
                    ).setEnabled(true)
                    // A null value is treated as a failed request and gets a fixed message.
                    if (response == null) {
                        Toast.makeText(
                            this@AddCustomerActivity,
                            "Unable to add customer",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (response.success!!) {
                            // On success only the two text fields are cleared so another customer
                            // can be entered; the toggle keeps its current state.
                            findViewById<AppCompatEditText>(
                                ViewIds.name
                            ).setText("")
                            findViewById<AppCompatEditText>(
                                ViewIds.mobile
                            ).setText("")
                            Toast.makeText(
                                this@AddCustomerActivity,
                                response.message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            // For a failed reply the first entry of errors is preferred, and
                            // message is shown only when errors is null or empty.
                            if (!response.errors.isNullOrEmpty()) {
                                Toast.makeText(
                                    this@AddCustomerActivity,
                                    response.errors!![0],
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    this@AddCustomerActivity,
                                    response.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes this screen;
        // other items go to the default handling.
        return if (id == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
