/*
 * Lets a user edit the products of an order passed in through the intent and attach up to three
 * bill images to it. initViews reads the OrderDetailsBean extra, fills the customer views and
 * product list, and loads the three bill slots (bill1Url, bill2Url, bill3Url) from the first
 * order. The slot buttons set currentImageIndex and call requestBillImages, which checks
 * permissions and opens a picker. uploadImage then enqueues a WorkManager chain of
 * BillUploadWorker followed by SyncImagesWorker, and observeUploadWork turns each worker's output
 * back into slot URLs and views. saveOrder builds an EditOrderRequest and hands it to
 * EditOrderPresenter, whose results return through the EditOrderView callbacks.
 */
package com.ralretro.ui.order.edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.request.EditOrderRequest
import app.request.UploadBillRequest
import app.franchise.model.BaseResponse
import app.franchise.model.BillImage
import app.franchise.model.ImageUploadResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.vallevik.app.R
import com.vallevik.app.bean.EditOrderProduct
import com.vallevik.app.bean.EditOrderTotal
import com.vallevik.app.bean.OrderDetailsBean
import com.vallevik.app.bean.OrderProduct
import com.vallevik.app.bean.OrderTotal
import com.vallevik.app.bean.Orders
import com.vallevik.app.utils.LoadingDialog
import com.vallevik.app.utils.PreferenceUtils
import com.ralretro.ui.base.BaseActivity
import com.ralretro.utils.AppUtils
import com.ralretro.utils.BillUploadWorker
import com.ralretro.utils.Constants
import com.ralretro.utils.Logger
import com.ralretro.utils.StringUtils
import com.ralretro.utils.SyncImagesWorker
import com.afollestad.materialdialogs.MaterialDialog
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import gun0912.tedbottompicker.TedBottomPicker
import gun0912.tedbottompicker.TedBottomSheetDialogFragment
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderEditActivity : BaseActivity(), EditOrderView {
    companion object

    private val logTag = "OrderEditActivity"
    /**
     * Created in initViews. It shows loadingMessage, is dismissed on stop, and most dismissals are
     * skipped unless isActive is true.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Products are gathered from every order in data.orders, but customer fields, bill URLs and
     * the save request come from the first order only.
     */
    private var orderDetails: OrderDetailsBean? = null
    private var adapter: EditOrderProductsAdapter? = null
    /**
     * The same list instance is handed to EditOrderProductsAdapter in initViews, and saveOrder
     * reads it to build the product list of the request.
     */
    private val orderProducts: MutableList<OrderProduct> = ArrayList()
    private lateinit var orderListView: ListView
    private lateinit var orderDetailsTextView: TextView
    private lateinit var customerEmailTextView: TextView
    private lateinit var customerPhoneTextView: TextView
    private lateinit var customerLocationTextView: TextView
    private lateinit var customerNameTextView: TextView
    private lateinit var saveButton: Button
    /**
     * Read from the "order_id" intent extra. Requests format it with toString(), so a null id is
     * sent as the text "null".
     */
    private var orderId: String? = null
    private var viewModel: EditOrderPresenter? = null
    private var orderStatusId: String? = null
    /**
     * A slot is empty when its value is null (never set) or "" (cleared by removeBill). Every
     * check uses isNullOrEmpty, so both states are treated the same way.
     */
    private var bill1Url: String? = null
    private var bill2Url: String? = null
    private var bill3Url: String? = null
    private var photoUri: Uri? = null
    private var photoFileName: String = System.currentTimeMillis().toString() + ".jpg"
    private var uriPermissionGranted: Boolean = false
    /**
     * Set just before a dialog is shown, because setLoading and showProgress both read this field
     * instead of taking a message argument.
     */
    private var loadingMessage: String = "Please wait..."
    /**
     * customerFullName, customerPhone, customerId and vendorCode are filled from the first order
     * in initViews and copied into every UploadBillRequest built here. vendorCode takes the
     * order's total field.
     */
    private var customerFullName: String = ""
    private var customerPhone: String = ""
    private var customerId: String = ""
    private var vendorCode: String = ""
    /**
     * 1-based bill slot from 1 to 3. Click handlers set it before picking or deleting. removeBill,
     * the edit branch of the upload observer and the worker input key "current-image" all read it.
     */
    private var currentImageIndex: Int = 1
    private val permissionRequestCode = 100
    /**
     * Holds the picker mode while the permission dialog is open, so onRequestPermissionsResult can
     * reopen the picker in that mode.
     */
    private var pendingEditImage: Boolean = false
    private var crashlytics: FirebaseCrashlytics? = null
    /**
     * removeBill sets a slot's flag to 1 when that slot is cleared, and the flag is sent in its
     * UploadBillRequest. Nothing resets the flags, so a slot deleted once is still sent as 1 on
     * later deletions. uploadImage always sends 0, 0, 0.
     */
    private var bill1Edited: Int = 0
    private var bill2Edited: Int = 0
    private var bill3Edited: Int = 0
    /**
     * Replaced on every non-empty picker selection. buildUploadData reads it to produce the
     * "image-path" list.
     */
    private var selectedImageUris = ArrayList<Uri>()
    /**
     * collectUploadedUrls recomputes these from the number of filled slots. With 0 filled they are
     * 2 and 3, with 1 filled they are 1 and 2, with 2 filled 0 and 1, and with 3 filled -1 and 0.
     */
    private var minImageCount = 2
    private var maxImageCount = 3
    /**
     * Rebuilt by collectExistingImages and returned by reference from getExistingImages. It is
     * serialized as "image-old" and placed ahead of new results in the upload observer.
     */
    private val existingImages = ArrayList<BillImage>()
    /**
     * Non-empty slot URLs in slot order. Only its size is used, to derive the picker min and max
     * counts.
     */
    private val existingImageUrls = ArrayList<String>()

    /**
     * Pulls a decimal number that follows "= " from a text. For example, "Weight = 2.50" gives
     * "2.50". Text without "= " and a decimal point, such as "2.5" or "x = 3", gives "0.0". The
     * greedy ".+" backtracks to the last "= number", so "a = 1.0 b = 2.0" yields "2.0". Because
     * find() is used, trailing text after the number is allowed.
     */
    private fun parseAmount(amount: String): String {
        val p = Pattern.compile(".+= (\\d+\\.\\d+)")
        val m = p.matcher(amount)
        var amt = "0.0"
        if (m.find()) {
            amt = m.group(1)
        }
        return amt
    }

    /**
     * Generic failure toast. It also clears the loading dialog so the screen does not stay blocked
     * after a failed upload or sync.
     */
    private fun showUploadFailure() {
        Toast.makeText(
            this, "Failed to Upload Bill",
            Toast.LENGTH_LONG
        ).show()
        setLoading(false, false)
    }

    /**
     * Shows the server-supplied message as a toast and hides the loading dialog.
     */
    private fun showUploadError(error: String?) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        setLoading(false, false)
    }

    /**
     * Debug logging of each non-null slot URL. The tag argument only prefixes the log tag.
     */
    private fun logBillUrls(tag: String) {
        val url1 = bill1Url
        if (url1 != null) {
            Log.d("$tag url1 ~~~", url1)
        }
        val url2 = bill2Url
        if (url2 != null) {
            Log.d("$tag url2 ~~~", url2)
        }
        val url3 = bill3Url
        if (url3 != null) {
            Log.d("$tag url3 ~~~", url3)
        }
    }

    /**
     * Attaches one lifecycle-bound observer to each work request in the upload chain. WorkManager
     * emits every state change, such as enqueued and running, but only SUCCEEDED and FAILED are
     * handled here. The upload observer fills the slot URLs and thumbnails. The sync observer then
     * hides the loading dialog and refreshes the containers and buttons. The loading dialog shown
     * by uploadImage therefore stays up until the sync worker finishes, unless an error path
     * dismisses it first.
     */
    private fun observeUploadWork(
        workManager: WorkManager, uploadWorkRequest: OneTimeWorkRequest,
        syncImageWork: OneTimeWorkRequest
    ) {
        // upload bill part
        workManager.getWorkInfoByIdLiveData(uploadWorkRequest.id)
            .observe(
                this,
                object : Observer<WorkInfo?> {
                    // A null WorkInfo is treated as a failed upload.
                    override fun onChanged(workInfo: WorkInfo?) {
                        if (workInfo == null) {
                            showUploadFailure()
                            return
                        }
                        // The worker reports its server reply as JSON under "upload_response", and
                        // it is parsed before the state is checked so both branches can read its
                        // message.
                        val output: Data = workInfo.outputData
                        val response: String? =
                            output.getString("upload_response")
                        val image_response =
                            Gson().fromJson(response, ImageUploadResponse::class.java)
                        // Results are applied only when isActive is true, so a finished upload
                        // does not touch views when the check fails.
                        if (workInfo.state == WorkInfo.State.SUCCEEDED && isActive) {
                            if (image_response.getSuccess()) {
                                val result: ArrayList<BillImage>? =
                                    image_response.getData().imageUrls
                                if (result != null) {
                                    // imagesList and result are the same list, so inserting
                                    // existing images at the front also shifts result. For
                                    // example, with slot 1 filled and new images A and B, result
                                    // becomes [bill1, A, B], and slots 1, 2 and 3 get bill1, A and
                                    // B.
                                    val imagesList: ArrayList<BillImage> = result
                                    // Add mode: slots are refilled in order from the merged list.
                                    // Indices past 2 match no branch and are dropped, so at most
                                    // three URLs are kept.
                                    if (!output.getBoolean("edit-image", false)) {
                                        imagesList.addAll(0, getExistingImages())
                                        for (i in imagesList.indices) {
                                            when (i) {
                                                0 -> {
                                                    bill1Url =
                                                        result[0].getUrl()
                                                    loadBillWithGlide(
                                                        bill1Url!!,
                                                        findViewById<AppCompatImageView>(R.id.uploaded_bill)
                                                    )
                                                }
                                                1 -> {
                                                    bill2Url =
                                                        result[1].getUrl()
                                                    loadBillWithGlide(
                                                        bill2Url!!,
                                                        findViewById<AppCompatImageView>(R.id.uploaded_bill2)
                                                    )
                                                }
                                                2 -> {
                                                    bill3Url =
                                                        result[2].getUrl()
                                                    loadBillWithGlide(
                                                        bill3Url!!,
                                                        findViewById<AppCompatImageView>(R.id.uploaded_bill3)
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // Edit mode: the single uploaded image (result[0])
                                        // replaces only the slot chosen by currentImageIndex. The
                                        // other slots are untouched.
                                        when (currentImageIndex) {
                                            1 -> {
                                                bill1Url =
                                                    result[0].getUrl()
                                                loadBillWithGlide(
                                                    bill1Url!!,
                                                    findViewById<AppCompatImageView>(R.id.uploaded_bill)
                                                )
                                            }
                                            2 -> {
                                                bill2Url =
                                                    result[0].getUrl()
                                                loadBillWithGlide(
                                                    bill2Url!!,
                                                    findViewById<AppCompatImageView>(R.id.uploaded_bill2)
                                                )
                                            }
                                            3 -> {
                                                bill3Url =
                                                    result[0].getUrl()
                                                loadBillWithGlide(
                                                    bill3Url!!,
                                                    findViewById<AppCompatImageView>(R.id.uploaded_bill3)
                                                )
                                            }
                                        }
                                    }
                                    // Recomputes the picker counts for the new slot contents.
                                    // Returning here leaves the loading dialog for the sync
                                    // observer to dismiss.
                                    collectUploadedUrls()
                                    logBillUrls("workRequest")
                                    return
                                }
                            }
                            // Reached when the reply is not successful or carries no imageUrls
                            // list.
                            showUploadError(image_response.getMessage())
                        } else if (workInfo.state == WorkInfo.State.FAILED && isActive) {
                            // For a failed upload, the server message is preferred when the worker
                            // returned one, and the generic toast is shown otherwise.
                            if (image_response != null && !image_response.getMessage().isEmpty()) {
                                showUploadError(image_response.getMessage())
                            } else {
                                showUploadFailure()
                            }
                        }
                    }
                })

        // observe sync response
        workManager.getWorkInfoByIdLiveData(syncImageWork.id)
            .observe(
                this,
                object : Observer<WorkInfo?> {
                    // Runs for the SyncImagesWorker that follows the upload. When the upload
                    // fails, WorkManager also marks this dependent work as failed, so its FAILED
                    // branch can run as well.
                    override fun onChanged(workInfo: WorkInfo?) {
                        if (workInfo == null) {
                            showUploadFailure()
                            return
                        }
                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                            // Checked before setLoading, so the dialog is left alone when isActive
                            // is false.
                            if (!isActive) {
                                return
                            }
                            setLoading(false, false)
                            val output: Data = workInfo.outputData
                            val response: String? =
                                output.getString("data")
                            var resp: BaseResponse<*>? = null
                            // The reply under "data" is parsed leniently. Malformed JSON leaves
                            // resp null, and the else branch then shows a toast with a null
                            // message.
                            try {
                                resp = Gson().fromJson(response, BaseResponse::class.java)
                            } catch (e: JsonSyntaxException) {
                                // do nothing
                            }
                            if (resp != null && resp.success) {
                                // On success the upload button, the containers of the filled slots
                                // and the delete buttons are refreshed from the slot URLs set by
                                // the upload observer.
                                updateBillSection(bill1Url, bill2Url, bill3Url)
                                if (!bill1Url.isNullOrEmpty()) {
                                    findViewById<View>(R.id.uploaded_bill_container).visibility = View.VISIBLE
                                }
                                if (!bill2Url.isNullOrEmpty()) {
                                    findViewById<View>(R.id.uploaded_bill_container2).visibility =
                                        View.VISIBLE
                                }
                                if (!bill3Url.isNullOrEmpty()) {
                                    findViewById<View>(R.id.uploaded_bill_container3).visibility =
                                        View.VISIBLE
                                }
                                if (!bill1Url.isNullOrEmpty() || !bill2Url.isNullOrEmpty() || !bill3Url.isNullOrEmpty()) {
                                    updateDeleteBillsVisibility(false)
                                }
                                Toast.makeText(
                                    this@OrderEditActivity,
                                    resp.message, Toast.LENGTH_SHORT
                                ).show()
                                // Stored flag that records an image was added. It is read outside
                                // this activity.
                                PreferenceUtils.putBooleanPref(
                                    this@OrderEditActivity,
                                    "image-added", true
                                )
                                // RESULT_OK tells the caller the order changed, even if the user
                                // leaves without saving.
                                setResult(Activity.RESULT_OK)
                            } else {
                                Toast.makeText(
                                    this@OrderEditActivity,
                                    resp?.message, Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (workInfo.state == WorkInfo.State.FAILED && isActive) {
                            showUploadFailure()
                        }
                    }
                })
    }

    private fun requestBillImages(isEditImage: Boolean) {
        // Storage and camera permissions are requested at runtime from API 23. After a grant,
        // onRequestPermissionsResult reopens the picker in the mode that was requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val permissionsNeeded = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                // Saved before the permission dialog opens, because the retry in
                // onRequestPermissionsResult does not receive the original argument.
                pendingEditImage = isEditImage
                ActivityCompat.requestPermissions(
                    this,
                    permissionsNeeded, permissionRequestCode
                )
                return
            }
        }
        photoFileName = System.currentTimeMillis().toString() + ".jpg"
        // Both collections are refreshed right before the picker opens, so minImageCount and
        // maxImageCount match the current filled slots. For example, with one slot filled the user
        // must pick 1 or 2 images.
        collectExistingImages()
        collectUploadedUrls()
        // Add mode fills empty slots and uses the computed counts. When all three slots are filled
        // the upload container is hidden by updateBillSection, so this mode is not reached from it
        // with max 0.
        if (!isEditImage) {
            TedBottomPicker.with(this)
                .setPeekHeight(1600)
                .showTitle(false)
                .setCompleteButtonText("Upload")
                .setSelectMinCount(minImageCount)
                .setSelectMaxCount(maxImageCount)
                .setSelectMinCountErrorText("Upload atleast two images")
                .setSelectMaxCountErrorText("Choose only 3 images at max")
                .setTitle("Select a maximum $maxImageCount images")
                .showMultiImage(object : TedBottomSheetDialogFragment.OnMultiImageSelectedListener {
                    override fun onImagesSelected(images: List<Uri>?) {
                        // A null or empty selection is ignored. Otherwise the previous selection
                        // is replaced before uploading.
                        if (images != null && images.size > 0) {
                            selectedImageUris.clear()
                            selectedImageUris.addAll(images)
                            uploadImage(isEditImage)
                        }
                    }
                })
        } else {
            // Edit mode replaces one slot, so exactly one image must be chosen.
            TedBottomPicker.with(this)
                .setPeekHeight(1600)
                .showTitle(false)
                .setCompleteButtonText("Upload")
                .setSelectMinCount(1)
                .setSelectMaxCount(1)
                .setTitle("Select an image")
                .setSelectMinCountErrorText("Upload third image")
                .setSelectMaxCountErrorText("Choose only 1 image")
                .showMultiImage(object : TedBottomSheetDialogFragment.OnMultiImageSelectedListener {
                    override fun onImagesSelected(images: List<Uri>?) {
                        if (images != null && images.size > 0) {
                            selectedImageUris.clear()
                            selectedImageUris.addAll(images)
                            uploadImage(isEditImage)
                        }
                    }
                })
        }
    }

    /**
     * Opens the bill in any app that handles ACTION_VIEW for the URL. resolveActivity is checked
     * first so startActivity is never called without a handler, and a toast is shown instead.
     */
    private fun openBillUrl(url: String) {
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this, "No App Found to handle this intent",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Lists the non-empty slot URLs and derives the picker limits as 2 and 3 minus their count.
     * For example, with slots 1 and 3 filled the list has two entries, min becomes 0 and max
     * becomes 1.
     */
    private fun collectUploadedUrls() {
        existingImageUrls.clear()
        if (!bill1Url.isNullOrEmpty()) {
            existingImageUrls.add(bill1Url!!)
        }
        if (!bill2Url.isNullOrEmpty()) {
            existingImageUrls.add(bill2Url!!)
        }
        if (!bill3Url.isNullOrEmpty()) {
            existingImageUrls.add(bill3Url!!)
        }
        minImageCount = 2 - existingImageUrls.size
        maxImageCount = 3 - existingImageUrls.size
    }

    /**
     * Wraps the non-empty slot URLs in BillImage in slot order, skipping empties, so positions can
     * shift. If only slot 2 is filled, the list is [bill2] at index 0.
     */
    private fun collectExistingImages() {
        existingImages.clear()
        if (!bill1Url.isNullOrEmpty()) {
            existingImages.add(BillImage(bill1Url!!))
        }
        if (!bill2Url.isNullOrEmpty()) {
            existingImages.add(BillImage(bill2Url!!))
        }
        if (!bill3Url.isNullOrEmpty()) {
            existingImages.add(BillImage(bill3Url!!))
        }
    }

    /**
     * Re-renders all three slots. Empty slots have their container hidden, and filled slots are
     * loaded through Picasso, which shows the container. initViews declares a local lambda with
     * the same name that only loads filled slots and never hides empty ones, so calls inside
     * initViews use the lambda.
     */
    private fun showUploadedBills() {
        if (StringUtils.isNullOrEmpty(bill1Url)) {
            findViewById<View>(R.id.uploaded_bill_container).visibility = View.GONE
        } else {
            loadBillWithPicasso(
                findViewById<ConstraintLayout>(
                    R.id.uploaded_bill_container
                ), bill1Url, findViewById<ImageView>(
                    R.id.uploaded_bill
                )
            )
        }
        if (StringUtils.isNullOrEmpty(bill2Url)) {
            findViewById<View>(R.id.uploaded_bill_container2).visibility = View.GONE
        } else {
            loadBillWithPicasso(
                findViewById<ConstraintLayout>(
                    R.id.uploaded_bill_container2
                ), bill2Url,
                findViewById<ImageView>(R.id.uploaded_bill2)
            )
        }
        if (StringUtils.isNullOrEmpty(bill3Url)) {
            findViewById<View>(R.id.uploaded_bill_container3).visibility = View.GONE
        } else {
            loadBillWithPicasso(
                findViewById<ConstraintLayout>(
                    R.id.uploaded_bill_container3
                ), bill3Url,
                findViewById<ImageView>(R.id.uploaded_bill3)
            )
            findViewById<View>(R.id.uploaded_bill_container3).visibility = View.VISIBLE
        }
        // Re-sizes the upload button and toggles its container to match the new slot state.
        updateBillSection(bill1Url, bill2Url, bill3Url)
    }

    /**
     * Builds an EditOrderRequest from the first order and the current product list, then hands it
     * to the presenter. The bill-mandatory check runs before the try block, so it relies on
     * orderDetails holding a first order with isBillMandatary set. Parse problems in single fields
     * are caught locally and leave that field unset. Any other exception is caught by the outer
     * block and shown as "Something Went Wrong".
     */
    private fun saveOrder() {
        if (orderDetails?.data?.orders?.get(0)?.isBillMandatary!!) {
            // When a bill is required, one filled slot out of three is enough.
            if (bill1Url.isNullOrEmpty() && bill2Url.isNullOrEmpty() && bill3Url.isNullOrEmpty()) {
                Toast.makeText(
                    this, "Please Upload Bill",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        try {
            if (orderProducts.isNotEmpty()) {
                // Falls back to 0 when the stored vendor id is not numeric. Every product in the
                // request gets this value.
                var vendorId = 0
                try {
                    vendorId = Constants.getUserVendorID(this).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var currentOrder: Orders =
                    orderDetails?.data?.orders!![0]
                val orderRequest: EditOrderRequest = EditOrderRequest()
                try {
                    orderRequest.setOrderId(currentOrder.orderId?.toLong() ?: 0L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                orderRequest.setFirstname(currentOrder.firstname)
                orderRequest.setLastname(currentOrder.lastname)
                orderRequest.setEmail(currentOrder.email)
                orderRequest.setMobile(currentOrder.mobile)
                orderRequest.setTelephone(currentOrder.telephone)
                orderRequest.setPaymentFirstname(currentOrder.paymentFirstname)
                orderRequest.setPaymentLastname(currentOrder.paymentLastname)
                orderRequest.setPaymentAddress1(currentOrder.paymentAddress1)
                orderRequest.setPaymentAddress2(currentOrder.paymentAddress2)
                try {
                    orderRequest.setPaymentPostcode(
                        currentOrder.paymentPostcode?.toInt()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                orderRequest.setPaymentCompany(currentOrder.paymentCompany)
                orderRequest.setPaymentMobile(currentOrder.paymentMobile)
                orderRequest.setPaymentCity(currentOrder.paymentCity)
                orderRequest.setShippingFirstname(currentOrder.shippingFirstname)
                orderRequest.setShippingLastname(currentOrder.shippingLastname)
                orderRequest.setShippingAddress1(currentOrder.shippingAddress1)
                orderRequest.setShippingAddress2(currentOrder.shippingAddress2)
                try {
                    orderRequest.setShippingPostcode(
                        currentOrder.shippingPostcode?.toInt()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                orderRequest.setShippingCompany(currentOrder.shippingCompany)
                orderRequest.setShippingMobile(currentOrder.shippingMobile)
                orderRequest.setShippingCity(currentOrder.shippingCity)
                orderRequest.setShippingMethod(currentOrder.shippingMethod)
                orderRequest.setPaymentMethod(currentOrder.paymentMethod)
                orderRequest.setPaymentCode(currentOrder.paymentCode)
                // The country code is fixed here and not taken from the order.
                orderRequest.setCountryCode("IN")
                // String concatenation turns a null status id or status into the text "null".
                orderRequest.setOrderStatusId("" + currentOrder.orderStatusId)
                orderRequest.setStatus("" + currentOrder.status)
                val products: ArrayList<EditOrderProduct> =
                    ArrayList()
                val productSize: Int = orderProducts.size
                var totalProductSum = 0.0
                //Setting order products
                for (j in 0 until productSize) {
                    val product: EditOrderProduct = EditOrderProduct()
                    Logger.log(
                        "neevlog",
                        "mOrder.getOrder_product_id() = " + orderProducts.get(j).getOrderProductId()
                    )
                    product.setOrderProductId(orderProducts.get(j).getOrderProductId())
                    product.setProductId(orderProducts.get(j).getProductId())
                    product.setName(orderProducts.get(j).getName())
                    product.setModel(orderProducts.get(j).getModel())
                    product.setQuantity(orderProducts.get(j).getQuantity())
                    Logger.log(
                        "neevlog",
                        "mrp from loop for prod $j = " + orderProducts.get(j).getMrp()
                    )
                    product.setMrp(orderProducts.get(j).getMrp())
                    product.setPrice(orderProducts.get(j).getPrice())
                    product.setHsnCode(orderProducts.get(j).getHsnCode())
                    product.setTotal(orderProducts.get(j).getTotal())
                    product.setTax(orderProducts.get(j).getTax())
                    product.setSku(orderProducts.get(j).getSku())
                    product.setVendorId(vendorId)
                    product.setWeight(orderProducts.get(j).getWeight())
                    product.setWeightClassId(orderProducts.get(j).getWeightClassId())
                    product.setWeightUnit(orderProducts.get(j).getWeightUnit())
                    product.setWeightValue(orderProducts.get(j).getWeightValue())
                    product.setWeightInKg(orderProducts.get(j).getWeightInKg())
                    totalProductSum += orderProducts.get(j).getTotal()
                    products.add(product)
                }
                // The weight is sent as a decimal string extracted by parseAmount, or "0.0" when
                // parsing throws.
                try {
                    orderRequest.setWeight(parseAmount(currentOrder.weight.toString()))
                } catch (e: Exception) {
                    e.printStackTrace()
                    orderRequest.setWeight("0.0")
                }
                orderRequest.setWeightClassId(currentOrder.weightClassId)
                orderRequest.setWeightUnit(currentOrder.weightUnit)
                orderRequest.setWeightValue(currentOrder.weightValue)
                orderRequest.setWeightInKg(currentOrder.weightInKg)
                //Adding Order Totals
                val editOrderTotal: ArrayList<EditOrderTotal> =
                    ArrayList()
                var coupon = 0.0
                var home_delivery = 0.0
                var shipping = 0.0
                var discount = 0.0
                val originalOrderTotals: List<OrderTotal>? =
                    currentOrder.orderTotals
                // Finds the adjustment values by code, ignoring case. If a code appears more than
                // once, the last entry wins, and a missing code counts as 0.0.
                if (originalOrderTotals != null) {
                    for (i in originalOrderTotals.indices) {
                        if (originalOrderTotals.get(i).getCode()
                                .equals("coupon", ignoreCase = true)
                        ) {
                            coupon = originalOrderTotals.get(i).getValue()
                        }
                        if (originalOrderTotals.get(i).getCode()
                                .equals("shipping", ignoreCase = true)
                        ) {
                            shipping = originalOrderTotals.get(i).getValue()
                        }
                        if (originalOrderTotals.get(i).getCode()
                                .equals("home_delivery", ignoreCase = true)
                        ) {
                            home_delivery = originalOrderTotals.get(i).getValue()
                        }
                        if (originalOrderTotals.get(i).getCode()
                                .equals("discount", ignoreCase = true)
                        ) {
                            discount = originalOrderTotals.get(i).getValue()
                        }
                    }
                }
                // For example, products summing to 500.0 with shipping 40.0, discount 50.0 and no
                // coupon or home_delivery give 490.0. The coupon value is added as stored, and
                // only discount is subtracted.
                val totalValue: Double =
                    coupon + totalProductSum + shipping + home_delivery - discount
                // With no totals list, the !! throws here and the outer catch shows the generic
                // toast, so nothing is sent.
                for (i in 0 until originalOrderTotals!!.size) {
                    //Populating total-list with orderTotal
                    val orderTotal: EditOrderTotal =
                        EditOrderTotal()
                    orderTotal.setCode(originalOrderTotals.get(i).getCode())
                    orderTotal.setTitle(originalOrderTotals.get(i).getTitle())
                    orderTotal.setText(originalOrderTotals.get(i).getText())
                    orderTotal.setValue(originalOrderTotals.get(i).getValue())
                    // Only sub_total and total are recomputed. Every other entry is copied with
                    // its original value and text.
                    if (orderTotal.getCode().equals("sub_total", ignoreCase = true)) {
                        orderTotal.setValue(totalProductSum)
                        val formatter: NumberFormat = DecimalFormat.getInstance()
                        // The text uses the default-locale number format, so 1234.5 becomes
                        // "Rs.1,234.5" in an English locale.
                        orderTotal.setText("Rs." + formatter.format(orderTotal.getValue()))
                    } else if (orderTotal.getCode().equals("total", ignoreCase = true)) {
                        orderTotal.setValue(totalValue)
                        val formatter: NumberFormat = DecimalFormat.getInstance()
                        orderTotal.setText("Rs." + formatter.format(orderTotal.getValue()))
                    }
                    editOrderTotal.add(orderTotal)
                }
                orderRequest.setOrderProducts(products)
                orderRequest.setOrderTotals(editOrderTotal)
                loadingMessage = "Saving..."
                progressDialog?.show("Saving...")
                // The outcome arrives through onOrderEdited or onEditOrderError.
                viewModel?.editOrder(orderRequest)
            } else {
                Toast.makeText(
                    this,
                    "At least one item should be there in order to save.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this,
                "Something Went Wrong",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the upload button's container while any slot is empty, and hides it once all three are
     * filled. The button is resized by converting dp to pixels with densityDpi / 160. At 480 dpi
     * the factor is 3, so 100 dp becomes 300 px.
     */
    private fun updateBillSection(bill1: String?, bill2: String?, bill3: String?) {
        val container: View = findViewById(R.id.upload_bill_container)
        if (bill1.isNullOrEmpty() || bill2.isNullOrEmpty() || bill3.isNullOrEmpty()) {
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
        val uploadBillImageView: View = findViewById(R.id.upload_bill)
        val containerLayoutParams: ConstraintLayout.LayoutParams =
            uploadBillImageView.layoutParams as ConstraintLayout.LayoutParams
        // With no bills the button is a 100 dp square and the placeholder cards are removed. With
        // at least one bill it gets width 0, which ConstraintLayout treats as match-constraints,
        // and a height of 200 dp, and the placeholder cards become INVISIBLE so they still take up
        // space.
        if (bill1.isNullOrEmpty() && bill2.isNullOrEmpty() && bill3.isNullOrEmpty()) {
            containerLayoutParams.width = (100 * (resources.displayMetrics.densityDpi / 160f)).toInt()
            containerLayoutParams.height = (100 * (resources.displayMetrics.densityDpi / 160f)).toInt()
            findViewById<CardView>(R.id.edit_bill_dummy).setVisibility(View.GONE)
            findViewById<CardView>(R.id.delete_bill_dummy).setVisibility(View.GONE)
        } else {
            containerLayoutParams.width = (0 * (resources.displayMetrics.densityDpi / 160f)).toInt()
            containerLayoutParams.height = (200 * (resources.displayMetrics.densityDpi / 160f)).toInt()
            findViewById<CardView>(R.id.edit_bill_dummy).setVisibility(View.INVISIBLE)
            findViewById<CardView>(R.id.delete_bill_dummy).setVisibility(View.INVISIBLE)
        }
        // The params object is modified in place, but it is assigned back and a layout is
        // requested so the new size takes effect.
        uploadBillImageView.layoutParams = containerLayoutParams
        uploadBillImageView.requestLayout()
    }

    /**
     * Loads the image scaled to the view's current width and height with center crop. The view's
     * measured size at call time decides the decode size.
     */
    private fun loadBillWithGlide(url: String, imageView: ImageView) {
        val options = RequestOptions().override(imageView.width, imageView.height)
            .centerCrop()
        Glide.with(this).asBitmap().apply(options)
            .load(url).into(imageView)
    }

    /**
     * Makes the container visible before loading. Errors are handled by ImageLoadCallback, which
     * hides the container again, and the placeholder shows while loading.
     */
    private fun loadBillWithPicasso(
        layoutContainer: View,
        url: String?, imageView: ImageView
    ) {
        layoutContainer.visibility = View.VISIBLE
        Picasso.get().load(url).placeholder(R.drawable.ic_image_loading_icon)
            .into(
                imageView,
                OrderEditActivity.ImageLoadCallback(
                    layoutContainer
                )
            )
    }

    /**
     * Clears the slot chosen by currentImageIndex to "", flags it as edited, and sends all three
     * URLs to the presenter. The outcome returns through onOrderUpdated or onRequestError. Every
     * caller passes true. The !! on all three URLs holds because the delete buttons are only
     * visible when all slots are filled.
     */
    private fun removeBill(isRemoveAll: Boolean) {
        if (isRemoveAll) {
            when (currentImageIndex) {
                1 -> {
                    bill1Url = ""
                    bill1Edited = 1
                }
                2 -> {
                    bill2Url = ""
                    bill2Edited = 1
                }
                3 -> {
                    bill3Url = ""
                    bill3Edited = 1
                }
            }
            viewModel?.updateOrder(
                orderId, UploadBillRequest(
                    orderId.toString(), customerPhone, customerId,
                    customerFullName, bill1Url!!, bill2Url!!, bill3Url!!, bill1Edited, bill2Edited,
                    bill3Edited, vendorCode
                ), isRemoveAll
            )
        }
    }

    // Delete buttons are shown only when all three bills are present
    private fun updateDeleteBillsVisibility(isVisible: Boolean) {
        if (!bill1Url.isNullOrEmpty() && !bill2Url.isNullOrEmpty() && !bill3Url.isNullOrEmpty()) {
            findViewById<CardView>(R.id.delete_bill).setVisibility(View.VISIBLE)
            findViewById<CardView>(R.id.delete_bill2).setVisibility(View.VISIBLE)
            findViewById<CardView>(R.id.delete_bill3).setVisibility(View.VISIBLE)
        } else {
            findViewById<CardView>(R.id.delete_bill).setVisibility(View.GONE)
            findViewById<CardView>(R.id.delete_bill2).setVisibility(View.GONE)
            findViewById<CardView>(R.id.delete_bill3).setVisibility(View.GONE)
        }
    }

    /**
     * Starts the upload of the selected images when a network is available. The request carries
     * the current slot URLs, with null sent as "", and edited flags of 0. Work requests are built
     * in a main-thread coroutine, so the Data building in buildUploadData runs on
     * Dispatchers.Default. Both workers wait for a connected network.
     */
    private fun uploadImage(isEditImage: Boolean) {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
            return
        }
        loadingMessage = "Uploading Bills..."
        setLoading(true, false)
        val uploadRequest = UploadBillRequest(
            orderId.toString(), customerPhone, customerId,
            customerFullName, if (bill1Url == null) "" else bill1Url!!, if (bill2Url == null) "" else bill2Url!!,
            if (bill3Url == null) "" else bill3Url!!, 0, 0, 0, vendorCode
        )
        GlobalScope.launch(Dispatchers.Main) {
            val uploadWorkCreator = OneTimeWorkRequest.Builder(BillUploadWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            val billUploadData = buildUploadData(uploadRequest, isEditImage)
            val uploadWorkRequest = uploadWorkCreator
                .setInputData(billUploadData.build())
                .build()
            val syncImageWorkCreator = OneTimeWorkRequest.Builder(SyncImagesWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            val workManager: WorkManager = WorkManager.getInstance(applicationContext)
            // The sync worker is chained after the upload. In a WorkManager chain the upload
            // worker's output becomes the sync worker's input, which is why no input data is set
            // on it here.
            workManager
                .beginWith(uploadWorkRequest)
                .then(syncImageWorkCreator)
                .enqueue()
            // Observation starts right after enqueueing, so the observers see the chain from its
            // first reported state.
            observeUploadWork(workManager, uploadWorkRequest, syncImageWorkCreator)
        }
    }

    /**
     * Packs the upload request JSON, the target slot, the mode, the selected image paths and the
     * existing slot images into worker input. Uri.getPath() values that are null are skipped.
     * Existing images are collected again here, so "image-old" reflects the slot URLs at build
     * time.
     */
    suspend fun buildUploadData(uploadRequest: UploadBillRequest, isEditImage: Boolean): Data.Builder {
        return withContext(Dispatchers.Default) {
            val builder: Data.Builder = Data.Builder()
            val request: String = Gson().toJson(uploadRequest)
            builder.putString("upload_bill_data", request)
            builder.putInt("current-image", currentImageIndex)
            builder.putBoolean("edit-image", isEditImage)
            val paths = ArrayList<String>()
            collectExistingImages()
            for (uri in selectedImageUris) {
                val path: String? = uri.getPath()
                if (path != null) {
                    paths.add(path)
                }
            }
            val oldPaths: String = Gson().toJson(paths)
            builder.putString("image-path", oldPaths)
            builder.putString("image-old", Gson().toJson(getExistingImages()))
            return@withContext builder
        }
    }

    /**
     * Result of saveOrder. On success the activity finishes with RESULT_OK and shows the server
     * message, or a default text if it is empty.
     */
    override fun onOrderEdited(standardResponse: BaseResponse<*>) {
        if (isActive) {
            progressDialog!!.dismiss()
        }
        if (standardResponse.success) {
            val message = standardResponse.message
            Toast.makeText(
                this,
                if (TextUtils.isEmpty(message)) "Saved successfully" else message,
                Toast.LENGTH_SHORT
            ).show()
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // Error lists are flattened by stripping brackets from toString(). For example,
            // [Invalid qty, Out of stock] becomes "Invalid qty, Out of stock". An empty result
            // falls back to the message, then to a generic text.
            var errorMessage: String = standardResponse.errors.toString()
                .replace("[", "")
                .replace("]", "")
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = standardResponse.message
            }
            Toast.makeText(
                this,
                if (TextUtils.isEmpty(errorMessage)) "Something Went Wrong" else errorMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Dismisses the loading dialog and the adapter's edit dialog after product data changes.
     */
    fun onDataChanged() {
        if (isActive) {
            progressDialog?.dismiss()
        }
        adapter?.dismissEditDialog()
    }

    override fun onOrderUpdated(
        updateResponse: BaseResponse<*>?,
        imageUpdateResponse: ImageUploadResponse?, isRefresh: Boolean
    ) {
        // Because && binds tighter than ||, the update counts as successful when updateResponse
        // exists with success not false, or when imageUpdateResponse reports success.
        if ((updateResponse != null
                    && updateResponse.success != false
                    || (imageUpdateResponse != null
                    && imageUpdateResponse.getSuccess()))
        ) {
            // The slot was already set to "" in removeBill, so these calls rebuild the counts,
            // delete buttons and containers from the cleared state. On failure the local slot
            // stays cleared.
            collectUploadedUrls()
            updateDeleteBillsVisibility(true)
            showUploadedBills()
            Toast.makeText(
                this,
                "Bill Deleted Successfully",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                this,
                updateResponse?.message, Toast.LENGTH_SHORT
            ).show()
        }
        // The result is set to RESULT_OK whether or not the update succeeded.
        setResult(Activity.RESULT_OK)
    }

    /**
     * Presenter request failures, such as bill updates from removeBill, are handed to the shared
     * handler.
     */
    override fun onRequestError(t: Throwable, isRefresh: Boolean) {
        AppUtils.handleError(t, this)
    }

    // in case of error
    override fun onEditOrderError(t: Throwable) {
        AppUtils.handleError(t, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViews looks up views by id, so it must run after setContentView.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_order_details)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Revokes the read and write grants on photoUri only when uriPermissionGranted was set.
        if (uriPermissionGranted) {
            revokeUriPermission(photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    /**
     * Returns the live field, so changes made by callers alter the list that later uploads
     * serialize.
     */
    fun getExistingImages(): ArrayList<BillImage> {
        return existingImages
    }

    /**
     * Reads the intent extras, fills the customer views and slot URLs, wires the product adapter
     * and presenter, and installs every click handler. Without extras, orderId stays null and the
     * slots stay empty.
     */
    fun initViews() {
        crashlytics = FirebaseCrashlytics.getInstance()
        progressDialog = LoadingDialog(this, false)
        setSupportActionBar(findViewById<View>(R.id.app_bar_order_details) as Toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setTitle("Edit Order")
        saveButton = findViewById<View>(R.id.saveButton) as Button
        orderListView = findViewById<View>(R.id.orderList) as ListView
        orderDetailsTextView = findViewById<View>(R.id.orderDetailsText) as TextView
        customerNameTextView = findViewById<View>(R.id.customerName) as TextView
        customerPhoneTextView = findViewById<View>(R.id.customerPhonetext) as TextView
        customerLocationTextView = findViewById<View>(R.id.customerLocationText) as TextView
        customerEmailTextView = findViewById<View>(R.id.customerEmailtext) as TextView
        orderListView.setFocusable(false)
        val intent: Intent = getIntent()
        if (intent.getExtras() != null) {
            orderDetails =
                intent.getExtras()!!.getParcelable<OrderDetailsBean>("OrderDetailsBean")
            if (orderDetails != null) {
                // Products from all orders in the bean are merged into one list for the adapter.
                for (index in orderDetails?.data?.orders!!.indices) {
                    val products = orderDetails?.data?.orders!!.get(index)
                        .orderProducts
                    if (products != null) {
                        orderProducts.addAll(products)
                    }
                }
            }
            orderId = intent.getStringExtra("order_id")
            customerId = orderDetails?.data?.orders?.get(0)
                ?.customerId.toString()
            // Kotlin turns a null name, phone or id into the text "null", so missing data shows up
            // as "null" in the views and upload requests.
            customerFullName =
                orderDetails?.data?.orders?.get(0)?.shippingFirstname
                    .toString() + " " + orderDetails?.data?.orders?.get(0)
                    ?.shippingLastname
            customerPhone =
                orderDetails?.data?.orders?.get(0)?.shippingMobile
                    .toString()
            customerPhone =
                orderDetails?.data?.orders?.get(0)?.shippingMobile
                    .toString()
            vendorCode = orderDetails?.data?.orders?.get(0)?.total.toString()
            customerNameTextView.setText(customerFullName)
            customerPhoneTextView.setText(customerPhone)
            customerEmailTextView.setText(orderDetails?.data?.orders?.get(0)?.email)
            customerLocationTextView.setText(
                (orderDetails?.data?.orders?.get(0)?.shippingAddress1 + ","
                        + " " + orderDetails?.data?.orders?.get(0)?.shippingAddress2 + ", "
                        + orderDetails?.data?.orders?.get(0)?.shippingZone + ", "
                        + orderDetails?.data?.orders?.get(0)
                    ?.shippingPostcode) + ", " + orderDetails?.data?.orders?.get(0)
                    ?.shippingCountry
            )
            orderDetailsTextView.setText("Order ID : " + orderDetails?.data?.orders?.get(0)?.orderId)
            orderStatusId = orderDetails?.data?.orders?.get(0)
                ?.orderStatusId
            bill1Url = orderDetails?.data?.orders?.get(0)?.paymentBillUrl
            bill2Url = orderDetails?.data?.orders?.get(0)?.paymentBillUrl2
            bill3Url = orderDetails?.data?.orders?.get(0)?.paymentBillUrl3
            // Delete buttons start visible only when all three slot URLs are present.
            updateDeleteBillsVisibility(true)
            logBillUrls("start")
        }
        // Created after the extras are read, so the adapter sees the merged product list and
        // orderId.
        adapter = EditOrderProductsAdapter(orderProducts, this, orderId)
        orderListView.setAdapter(adapter)
        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Logger.log("", orderProducts.toString())
                // Without product changes the screen simply closes, and no save request is sent.
                if (adapter?.isChanged()!!) {
                    saveOrder()
                } else {
                    finish()
                }
            }
        })
        viewModel = ViewModelProviders.of(this)
            .get(
                EditOrderPresenter::class.java
            )
        // Registers this activity as the presenter's view so presenter results reach the
        // EditOrderView callbacks.
        viewModel!!.setView(this)
        // Local helper that shadows the showUploadedBills method. It loads only filled slots and
        // leaves the layout visibility of empty containers as it is.
        val showUploadedBills: () -> Unit = {
            if (!bill1Url.isNullOrEmpty()) {
                loadBillWithPicasso(
                    findViewById<ConstraintLayout>(
                        R.id.uploaded_bill_container
                    ), bill1Url,
                    findViewById<ImageView>(
                        R.id.uploaded_bill
                    )
                )
            }
            if (!bill2Url.isNullOrEmpty()) {
                loadBillWithPicasso(
                    findViewById<ConstraintLayout>(
                        R.id.uploaded_bill_container2
                    ), bill2Url,
                    findViewById<ImageView>(
                        R.id.uploaded_bill2
                    )
                )
            }
            if (!bill3Url.isNullOrEmpty()) {
                loadBillWithPicasso(
                    findViewById<ConstraintLayout>(
                        R.id.uploaded_bill_container3
                    ), bill3Url,
                    findViewById<ImageView>(
                        R.id.uploaded_bill3
                    )
                )
            }
        }
        // For status "17" the bill card is always shown and the upload button is sized for the
        // current slots. Kotlin's equals on a null String returns false, so a missing status takes
        // the other branch.
        if (orderStatusId.equals("17", ignoreCase = true)) {
            findViewById<CardView>(R.id.bill_container).setVisibility(View.VISIBLE)
            showUploadedBills.invoke()
            updateBillSection(bill1Url, bill2Url, bill3Url)
        } else {
            // Otherwise the card is hidden unless all three slots are filled, in which case it
            // keeps its layout visibility.
            if (!bill1Url.isNullOrEmpty()) {
                if (bill2Url.isNullOrEmpty()) {
                    findViewById<CardView>(R.id.bill_container).setVisibility(View.GONE)
                } else if (bill3Url.isNullOrEmpty()) {
                    findViewById<CardView>(R.id.bill_container).setVisibility(View.GONE)
                }
            } else {
                findViewById<CardView>(R.id.bill_container).setVisibility(View.GONE)
            }
            showUploadedBills.invoke()
        }
        findViewById<View>(R.id.upload_bill_container)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // New uploads go into the first empty bill slot
                    currentImageIndex = 1
                    if (bill1Url.isNullOrEmpty()) {
                        currentImageIndex = 1
                    } else if (bill2Url.isNullOrEmpty()) {
                        currentImageIndex = 2
                    } else if (bill3Url.isNullOrEmpty()) {
                        currentImageIndex = 3
                    }
                    requestBillImages(false)
                }
            })
        // Each edit button targets its own slot and opens the picker in single-image mode.
        findViewById<CardView>(R.id.edit_bill)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    currentImageIndex = 1
                    requestBillImages(true)
                }
            })
        findViewById<CardView>(R.id.edit_bill2)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    currentImageIndex = 2
                    requestBillImages(true)
                }
            })
        findViewById<CardView>(R.id.edit_bill3)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    currentImageIndex = 3
                    requestBillImages(true)
                }
            })
        // Each delete button asks for confirmation, then sets its slot before removeBill reads
        // currentImageIndex.
        findViewById<CardView>(R.id.delete_bill)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    MaterialDialog.Builder(this@OrderEditActivity)
                        .title("Delete Bill?")
                        .content("Are you sure you want to delete this Bill?")
                        .positiveText("Yes")
                        .negativeText("Cancel")
                        .callback(object : MaterialDialog.ButtonCallback() {
                            override fun onPositive(materialDialog: MaterialDialog) {
                                super.onPositive(materialDialog)
                                currentImageIndex = 1
                                removeBill(true)
                            }
                        }).show()
                }
            })
        findViewById<CardView>(R.id.delete_bill2)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    MaterialDialog.Builder(this@OrderEditActivity)
                        .title("Delete Bill?")
                        .content("Are you sure you want to delete this Bill?")
                        .positiveText("Yes")
                        .negativeText("Cancel")
                        .callback(object : MaterialDialog.ButtonCallback() {
                            override fun onPositive(materialDialog: MaterialDialog) {
                                super.onPositive(materialDialog)
                                currentImageIndex = 2
                                removeBill(true)
                            }
                        }).show()
                }
            })
        findViewById<CardView>(R.id.delete_bill3)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    MaterialDialog.Builder(this@OrderEditActivity)
                        .title("Delete Bill?")
                        .content("Are you sure you want to delete this Bill?")
                        .positiveText("Yes")
                        .negativeText("Cancel")
                        .callback(object : MaterialDialog.ButtonCallback() {
                            override fun onPositive(materialDialog: MaterialDialog) {
                                super.onPositive(materialDialog)
                                currentImageIndex = 3
                                removeBill(true)
                            }
                        }).show()
                }
            })
        // Tapping a thumbnail opens its URL. Null slots are ignored, but a slot cleared to "" is
        // still passed on.
        findViewById<AppCompatImageView>(R.id.uploaded_bill)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val url = bill1Url
                    if (url != null) {
                        openBillUrl(url)
                    }
                }
            })
        findViewById<AppCompatImageView>(R.id.uploaded_bill2)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val url = bill2Url
                    if (url != null) {
                        openBillUrl(url)
                    }
                }
            })
        findViewById<AppCompatImageView>(R.id.uploaded_bill3)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val url = bill3Url
                    if (url != null) {
                        openBillUrl(url)
                    }
                }
            })
    }

    /**
     * The toolbar's up arrow closes the screen without saving.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Both grants are required. Results follow the order of the requested array, so index
            // 0 is storage and index 1 is camera. The picker then reopens in the saved mode.
            if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                requestBillImages(pendingEditImage)
            } else {
                Toast.makeText(
                    this,
                    "Please allow permission in order to Upload Bill",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismissed on stop so the dialog is not left attached while the activity is not visible.
        progressDialog?.dismiss()
    }

    override fun onValidationPassed(response: JsonObject) {
        // Validation results from the presenter go to the adapter, which owns the product editing.
        adapter?.onValidationResponse(response)
    }

    /**
     * Shows the dialog with the current loadingMessage. Dismissal happens only when isActive is
     * true.
     */
    override fun setLoading(isLoading: Boolean, isRefresh: Boolean) {
        if (isLoading) {
            progressDialog?.show(loadingMessage)
        } else {
            if (isActive) {
                progressDialog?.dismiss()
            }
        }
    }

    fun onEmptyList() {}

    /**
     * Uses whatever message was last stored in loadingMessage.
     */
    override fun showProgress() {
        progressDialog?.show(loadingMessage)
    }

    override fun hideProgress() {
        if (isActive) {
            progressDialog?.dismiss()
        }
    }

    // Picasso callback that hides the bill container when the image fails to load
    class ImageLoadCallback(
        private val layoutContainer: View
    ) : Callback {
        override fun onSuccess() {}
        /**
         * A failed load hides the whole container rather than leaving the placeholder visible.
         */
        override fun onError(e: Exception) {
            layoutContainer.visibility = View.GONE
        }
    }
}
