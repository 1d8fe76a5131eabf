/*
 * Shows and edits a vendor's promoter and supervisor contacts. setupViews wires the toolbar,
 * loading dialog, view model and repository, then starts the fetch; showDetails later fills both
 * sections and stores the loaded values in the view model's LiveData. Two flags keep at most one
 * section editable. The edit buttons toggle that mode, and leaving it restores the stored values,
 * after a confirmation dialog when the fields differ from them. Save validates the open section,
 * builds a PromoterSuperVisorRequest typed "promoter" or "supervisor" and hands it to the view
 * model; onSaveSuccess then closes the screen.
 */
package com.ralretro.ui.Promoter

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.request.PromoterSuperVisorRequest
import app.franchise.model.UserDetailResponse
import app.remote.service.PromoterRepository
import butterknife.ButterKnife
import com.vallevik.app.R
import com.vallevik.app.utils.LoadingDialog
import com.ralretro.ui.base.BaseActivity
import com.ralretro.utils.AppUtils
import com.ralretro.utils.Constants

/**
 * Implements PromoterDetailView, so the view model reports loaded data, save results and loading
 * state back through the overrides below.
 */
class PromoterDetailActivity : BaseActivity(), PromoterDetailView {

    /**
     * Its promoterList and supervisorData hold the last loaded values, which the change checks
     * compare against and the reset methods restore.
     */
    private lateinit var mViewModel: PromoterViewModel
    /**
     * Created once in setupViews and passed to both the fetch and every save call.
     */
    private lateinit var mPromoterRepository: PromoterRepository
    /**
     * One dialog instance serves showLoading, hideLoading and the progress aliases.
     */
    private lateinit var loadingDialog: LoadingDialog

    // Views of activity_promoter_detail
    private val btn_pt_edit by lazy { findViewById<ImageView>(R.id.btn_pt_edit) }
    private val btn_sv_edit by lazy { findViewById<ImageView>(R.id.btn_sv_edit) }
    private val btn_save by lazy { findViewById<Button>(R.id.btn_save) }
    private val et_pt_name by lazy { findViewById<EditText>(R.id.et_pt_name) }
    private val et_pt_mobile_no by lazy { findViewById<EditText>(R.id.et_pt_mobile_no) }
    private val et_sv_name by lazy { findViewById<EditText>(R.id.et_sv_name) }
    private val et_sv_mobile_no by lazy { findViewById<EditText>(R.id.et_sv_mobile_no) }
    private val ll_parent by lazy { findViewById<LinearLayout>(R.id.ll_parent) }
    private val ll_pt by lazy { findViewById<LinearLayout>(R.id.ll_pt) }
    private val ll_sv by lazy { findViewById<LinearLayout>(R.id.ll_sv) }
    private val tv_no_data by lazy { findViewById<TextView>(R.id.tv_no_data) }

    // Track edit mode separately so only one section can be edited at a time
    private var promoterEditing = false
    private var supervisorEditing = false

    /**
     * Selects which section the edit check and the validation act on.
     */
    enum class EditTarget { PROMOTER, SUPERVISOR }

    /** Shows a yes/no confirmation dialog before discarding unsaved changes. */
    private fun showDiscardConfirmation(listener: DialogInterface.OnClickListener) {
        // Yes and No share one listener, so the caller tells them apart by the button id it
        // receives as which.
        AlertDialog.Builder(this)
            .setMessage("Discard Changes?")
            .setPositiveButton("Yes", listener)
            .setNegativeButton("No", listener)
            .show()
    }

    /** Returns false and shows a toast if the other section is already being edited. */
    private fun checkNoOtherEditing(target: EditTarget): Boolean {
        // Guards only against the other section being open; callers reach this only while the
        // target's own flag is still false.
        return when (target) {
            EditTarget.PROMOTER -> {
                if (supervisorEditing) {
                    Toast.makeText(this, "Already Editing Supervisor. Please Save or Discard changes.", Toast.LENGTH_SHORT).show()
                    false
                } else true
            }
            EditTarget.SUPERVISOR -> {
                if (promoterEditing) {
                    Toast.makeText(this, "Already Editing Promoter. Please Save or Discard changes.", Toast.LENGTH_SHORT).show()
                    false
                } else true
            }
        }
    }

    /** Resets the promoter section to its saved (original) data and exits edit mode. */
    private fun resetPromoterViews() {
        clearErrors()
        // Clearing the flag makes the next tap on this edit button enter edit mode again.
        promoterEditing = false
        btn_pt_edit.setBackgroundResource(R.drawable.ic_edit_grey)
        // Disabled fields stop typing; the close icon is swapped back to the edit icon above.
        et_pt_name.setEnabled(false)
        et_pt_mobile_no.setEnabled(false)
        // Restore original saved data so unsaved changes are truly discarded
        et_pt_name.setText(mViewModel.promoterList.value?.name)
        // If nothing was loaded, the stored value is null and the field ends up empty.
        et_pt_mobile_no.setText(mViewModel.promoterList.value?.mobile)
    }

    /** Resets the supervisor section to its saved (original) data and exits edit mode. */
    private fun resetSupervisorViews() {
        clearErrors()
        supervisorEditing = false
        btn_sv_edit.setBackgroundResource(R.drawable.ic_edit_grey)
        et_sv_name.setEnabled(false)
        et_sv_mobile_no.setEnabled(false)
        // Restore original saved data so unsaved changes are truly discarded
        et_sv_name.setText(mViewModel.supervisorData.value?.name)
        et_sv_mobile_no.setText(mViewModel.supervisorData.value?.mobile)
    }

    /** Clears any error messages left on input fields. */
    private fun clearErrors() {
        // Clears all four fields, not just one section, so errors from a failed save disappear
        // whichever section is reset.
        et_pt_name.error = null
        et_pt_mobile_no.error = null
        et_sv_name.error = null
        et_sv_mobile_no.error = null
    }

    /**
     * Validates the fields for the given target section.
     * Sets errors on invalid fields and returns true only when all are valid.
     */
    private fun validateFields(target: EditTarget): Boolean {
        // Every check runs even after one fails, so each bad field gets a message; a later check
        // on the same field replaces the earlier message.
        var isValid = true
        when (target) {
            EditTarget.PROMOTER -> {
                val name = et_pt_name.text.toString()
                val phone = et_pt_mobile_no.text.toString()
                if (name.isEmpty()) { et_pt_name.error = "This Field can't be Empty"; isValid = false }
                // An empty name fails here too (length 0 is below 3), so "Name should be 3-30"
                // replaces the empty-field message; a 31-character name fails only this check.
                if (name.length > 30 || name.length < 3) { et_pt_name.error = "Name should be 3-30"; isValid = false }
                if (phone.isEmpty()) { et_pt_mobile_no.error = "This Field can't be Empty"; isValid = false }
                // An empty phone also reaches this check, and what isValidPhone returns for it
                // decides which message stays.
                if (!AppUtils.isValidPhone(phone)) { et_pt_mobile_no.error = "Please Enter valid Mobile no."; isValid = false }
            }
            EditTarget.SUPERVISOR -> {
                val name = et_sv_name.text.toString()
                val phone = et_sv_mobile_no.text.toString()
                if (name.isEmpty()) { et_sv_name.error = "This Field can't be Empty"; isValid = false }
                if (name.length > 30 || name.length < 3) { et_sv_name.error = "Name should be 3-30"; isValid = false }
                if (phone.isEmpty()) { et_sv_mobile_no.error = "This Field can't be Empty"; isValid = false }
                if (!AppUtils.isValidPhone(phone)) { et_sv_mobile_no.error = "Please Enter valid Mobile no."; isValid = false }
            }
        }
        return isValid
    }

    override fun showDetails(data: UserDetailResponse.UserDetail?) {
        try {
            // Null data, or a detail with neither person, swaps the whole form and the save button
            // for the no-data text.
            if (data == null || (data.promoter == null && data.supervisor == null)) {
                ll_parent.visibility = View.GONE
                btn_save.visibility = View.GONE
                tv_no_data.visibility = View.VISIBLE
            }
            // Each missing person hides only its own section; when both are missing these repeat
            // the hiding done above.
            if (data?.promoter == null) ll_pt.visibility = View.GONE
            if (data?.supervisor == null) ll_sv.visibility = View.GONE

            // These stored values become the baseline for change detection and discard; setValue
            // must run on the main thread.
            mViewModel.promoterList.setValue(data?.promoter)
            mViewModel.supervisorData.setValue(data?.supervisor)

            et_pt_name.setText(data?.promoter?.name)
            et_pt_mobile_no.setText(data?.promoter?.mobile)
            et_sv_name.setText(data?.supervisor?.name)
            et_sv_mobile_no.setText(data?.supervisor?.mobile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLoading() {
        loadingDialog.show("Loading details...")
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * The base view's progress calls reuse the same loading dialog and its fixed text.
     */
    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun onSaveSuccess(message: String?) {
        Toast.makeText(this, "Details saved Successfully", Toast.LENGTH_SHORT).show()
        // Closes the screen after the toast, so the saved values are not shown again here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promoter_detail)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean =
        super.onCreateOptionsMenu(menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation closes the activity, and super still runs, with its result returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    fun setupViews() {
        ButterKnife.bind(this)
        // Must come before the lines below, because supportActionBar is null until a toolbar is
        // set and !! would then throw.
        setSupportActionBar(findViewById<View>(R.id.app_bar) as Toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setTitle("Promoter Details")
        // Both lateinit fields are assigned here; reading either before this line throws.
        loadingDialog = LoadingDialog(this, false)
        // Scoped to this activity, so the same instance comes back after a configuration change.
        mViewModel = ViewModelProviders.of(this).get(PromoterViewModel::class.java)
        mViewModel.setView(this)
        mPromoterRepository = PromoterRepository(this)
        // Starts the only load on this screen; the listeners below read the view model only when
        // tapped, not during setup.
        mViewModel.fetchSupervisor(mPromoterRepository)

        // ── Edit Promoter button ──────────────────────────────────────────────
        // Tapping once enables editing. Tapping again while editing discards the
        // edits, asking for confirmation first if anything was changed.
        btn_pt_edit.setOnClickListener {
            // First tap: open this section unless the other is already open, and switch the icon
            // to a close mark.
            if (!promoterEditing) {
                if (checkNoOtherEditing(EditTarget.PROMOTER)) {
                    promoterEditing = true
                    btn_pt_edit.setBackgroundResource(R.drawable.ic_close_black)
                    et_pt_name.setEnabled(true)
                    et_pt_mobile_no.setEnabled(true)
                }
            } else {
                // Check if user actually changed anything before asking
                val noChanges = et_pt_name.text.toString() == mViewModel.promoterList.value?.name
                        && et_pt_mobile_no.text.toString() == mViewModel.promoterList.value?.mobile
                // The comparison is against the stored values: if nothing was loaded, the stored
                // name is null, and a String never equals null, so even untouched fields bring up
                // the dialog. With stored "abc" and field "abc" for both name and mobile, the
                // section resets at once; changing one character asks first.
                if (noChanges) {
                    resetPromoterViews()
                } else {
                    showDiscardConfirmation(DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            // No only dismisses the dialog, so the section stays in edit mode with
                            // the typed text.
                            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                            DialogInterface.BUTTON_POSITIVE -> resetPromoterViews()
                        }
                    })
                }
            }
        }

        // ── Edit Supervisor button ────────────────────────────────────────────
        btn_sv_edit.setOnClickListener {
            // Same toggle as the promoter button, using supervisorEditing, supervisorData and
            // resetSupervisorViews.
            if (!supervisorEditing) {
                if (checkNoOtherEditing(EditTarget.SUPERVISOR)) {
                    supervisorEditing = true
                    btn_sv_edit.setBackgroundResource(R.drawable.ic_close_black)
                    et_sv_name.setEnabled(true)
                    et_sv_mobile_no.setEnabled(true)
                }
            } else {
                val noChanges = et_sv_name.text.toString() == mViewModel.supervisorData.value?.name
                        && et_sv_mobile_no.text.toString() == mViewModel.supervisorData.value?.mobile
                if (noChanges) {
                    resetSupervisorViews()
                } else {
                    showDiscardConfirmation(DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                            DialogInterface.BUTTON_POSITIVE -> resetSupervisorViews()
                        }
                    })
                }
            }
        }

        // ── Save button ───────────────────────────────────────────────────────
        // Gate: if nothing is in edit mode, inform the user instead of saving nothing.
        btn_save.setOnClickListener {
            // The two flags are never both true, so at most one branch can match; a failed
            // validation leaves edit mode on so the user can correct the fields.
            when {
                promoterEditing -> {
                    // Validate before saving
                    if (validateFields(EditTarget.PROMOTER)) {
                        // The mobile text is converted with toLong only after validation has
                        // passed for this section.
                        val request = PromoterSuperVisorRequest(
                            vendorId = Constants.getUserVendorID(this).toInt(),
                            mobile = et_pt_mobile_no.text.toString().toLong(),
                            name = et_pt_name.text.toString(),
                            type = "promoter"
                        )
                        // Edit mode stays on here; the screen closes only when onSaveSuccess is
                        // called.
                        mViewModel.addPromoter(request, mPromoterRepository)
                    }
                }
                supervisorEditing -> {
                    if (validateFields(EditTarget.SUPERVISOR)) {
                        val request = PromoterSuperVisorRequest(
                            vendorId = Constants.getUserVendorID(this).toInt(),
                            mobile = et_sv_mobile_no.text.toString().toLong(),
                            name = et_sv_name.text.toString(),
                            type = "supervisor"
                        )
                        mViewModel.addPromoter(request, mPromoterRepository)
                    }
                }
                else -> {
                    Toast.makeText(this, "Please Edit any Promoter or Supervisor to save changes", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
