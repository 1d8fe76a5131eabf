/*
 * Walks single orders seeded in the stub through the detail screen's actions. After each one it
 * checks both the status code the stub stores and the label the screen shows. Orders are opened
 * and clicked through helpers inherited from OrdersTestBase, and every confirmation, mode choice,
 * OTP or address entry goes through the latest AlertDialog. The expected codes trace the flow:
 * accepting with a delivery partner stores 17, self ship 30, reject 7, ship 3, picked up 5 and
 * delivery with the right OTP 27. An order on hold keeps 1.
 */
package com.ralretro.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralretro.ui.order.detail.OrderDetailActivity;
import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.OrderRoutes;

/** One order (O4–O11): what the detail screen shows, and each action against the stub. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrdersTestBase {

    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(OrderDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The latest dialog is cast to the AndroidX AlertDialog, so this fails for a dialog of any
     * other type.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(AlertDialog dialog) {
        // Clicks the positive button, then idles so the request and the screen's update finish
        // before the assertions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void opensTheOrderWithItsTotalsCommentAndActions() {
        OrderDetailActivity activity = openOrder("5012");

        assertEquals("Order #5012", text(activity, R.id.item_retailer_order_order_tv));
        assertEquals("New", text(activity, R.id.item_retailer_order_order_status_tv));
        assertEquals("Please ring the bell", text(activity, R.id.orderDetailComment));
        // Three lines are expected in the totals list. For a new order the accept actions show
        // while the deliver button stays hidden.
        assertEquals(3, ((ListView) activity.findViewById(R.id.orderDetailTotals)).getAdapter().getCount());
        assertTrue(shown(activity, R.id.orderAcceptContainer));
        assertTrue(!shown(activity, R.id.orderDeliverButton));
    }

    @Test
    public void aSuccessWithoutAMessageStillMarksTheOrderChanged() {
        OrderDetailActivity activity = openOrder("5012");
        // Both handlers get a reply with success true and a null message. The activity must still
        // set RESULT_OK, which marks the order as changed for the caller.
        activity.showInvoiceResult(new Gson().fromJson("{\"success\":true,\"message\":null}", JsonObject.class));
        activity.showOrderUpdate(new Gson().fromJson("{\"success\":true,\"message\":null}", JsonObject.class));
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void acceptAfterTheHoldCheckWithTheChosenShipmentMode() {
        OrderDetailActivity activity = clickView(openOrder("5012"), R.id.orderDetailAcceptButton);
        ListView modes = dialog().getListView();
        // The row view for position 1 is built from the adapter and passed with position and id 1,
        // as a tap on that row reports them.
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, 1); // Delivery Partner
        idle();

        // Expects status 17, a generated invoice number, and a button that now offers shipping.
        assertEquals("17", storedStatus("5012"));
        assertEquals("INV-5012", stored("5012").get("invoice_number").getAsString());
        assertEquals("In Progress", text(activity, R.id.item_retailer_order_order_status_tv));
        assertEquals("Ship Order", text(activity, R.id.orderDeliverButton));
    }

    @Test
    public void orderOnHoldIsNotAccepted() {
        // Order 5011 is on hold. The dialog says when it can be accepted, the status stays 1 and
        // the accept button is left enabled.
        OrderDetailActivity activity = clickView(openOrder("5011"), R.id.orderDetailAcceptButton);

        assertTrue(dialog().isShowing());
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("Order is on hold. You can accept it in"));
        assertEquals("1", storedStatus("5011"));
        assertTrue(activity.findViewById(R.id.orderDetailAcceptButton).isEnabled());
    }

    @Test
    public void selfShipSetsStatusThirty() {
        OrderDetailActivity activity = clickView(openOrder("5012"), R.id.orderSelfAcceptButton);

        assertEquals("30", storedStatus("5012"));
        assertEquals("Ready", text(activity, R.id.item_retailer_order_order_status_tv));
    }

    @Test
    public void rejectAfterConfirming() {
        OrderDetailActivity activity = clickView(openOrder("5012"), R.id.orderDetailRejectButton);
        // Reject asks for confirmation first; once confirmed, the accept actions are hidden.
        confirm(dialog());

        assertEquals("7", storedStatus("5012"));
        assertEquals("Rejected", text(activity, R.id.item_retailer_order_order_status_tv));
        assertTrue(!shown(activity, R.id.orderAcceptContainer));
    }

    @Test
    public void shipAnAcceptedOrder() {
        OrderDetailActivity activity = clickView(openOrder("5010"), R.id.orderDeliverButton);

        // Shipping an accepted order stores 3 and moves the button on to delivery.
        assertEquals("3", storedStatus("5010"));
        assertEquals("Deliver Order", text(activity, R.id.orderDeliverButton));
    }

    @Test
    public void markAStorePickupOrderPickedUp() {
        OrderDetailActivity activity = openOrder("5008");
        // The picked-up button is expected for this store-pickup order.
        assertTrue(shown(activity, R.id.orderDetailPickedUpButton));
        clickView(activity, R.id.orderDetailPickedUpButton);

        assertEquals("5", storedStatus("5008"));
        assertEquals("Picked Up", text(activity, R.id.item_retailer_order_order_status_tv));
    }

    @Test
    public void deliverWithTheOtpTheCustomerReceived() {
        OrderDetailActivity activity = clickView(openOrder("5007"), R.id.orderDeliverButton);
        // The OTP the stub issued for the order is read back from the stub, so the test needs no
        // fixed code.
        AlertDialog otpDialog = dialog();
        ((EditText) otpDialog.findViewById(R.id.orderOtpInput)).setText(OrderRoutes.current().otpOf("5007"));
        confirm(otpDialog);

        assertEquals("27", storedStatus("5007"));
        assertEquals("Delivered", text(activity, R.id.item_retailer_order_order_status_tv));
    }

    @Test
    public void wrongOtpLeavesTheOrderShipped() {
        clickView(openOrder("5007"), R.id.orderDeliverButton);
        String otp = OrderRoutes.current().otpOf("5007");
        // The code entered always differs from the real one: 4321 when the real one is 1234,
        // otherwise 1234.
        AlertDialog otpDialog = dialog();
        ((EditText) otpDialog.findViewById(R.id.orderOtpInput)).setText(otp.equals("1234") ? "4321" : "1234");
        confirm(otpDialog);

        // A wrong code keeps the shipped status 3 and shows the error toast.
        assertEquals("3", storedStatus("5007"));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editTheShippingAddress() {
        OrderDetailActivity activity = clickView(openOrder("5012"), R.id.editAddress);
        AlertDialog form = dialog();
        ((EditText) form.findViewById(R.id.addressLine1)).setText("22 Park Street");
        confirm(form);

        assertEquals("22 Park Street", stored("5012").get("shipping_address_1").getAsString());
        // The shown address starts with the new first line, followed by a comma and the rest.
        assertTrue(text(activity, R.id.orderDetailAddress).startsWith("22 Park Street, "));
        assertEquals("Address updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidAddressIsRefusedAndNotStored() {
        clickView(openOrder("5012"), R.id.editAddress);
        AlertDialog form = dialog();
        ((EditText) form.findViewById(R.id.addressMobile)).setText("12345");
        ((EditText) form.findViewById(R.id.addressLine1)).setText("22 Park Street");
        // A five-digit mobile makes the form invalid, so the changed first line is not stored.
        confirm(form);

        assertEquals("10 MG Road", stored("5012").get("shipping_address_1").getAsString());
    }

    @Test
    public void updateThePaymentReference() {
        OrderDetailActivity activity = clickView(openOrder("5010"), R.id.orderDetailPaymentButton);
        AlertDialog form = dialog();
        ((EditText) form.findViewById(R.id.paymentReferenceInput)).setText("UPI-778899");
        confirm(form);

        // The new reference must be both stored and shown on the detail screen.
        assertEquals("UPI-778899", stored("5010").get("payment_reference_no").getAsString());
        assertEquals("UPI-778899", text(activity, R.id.orderDetailPaymentReference));
    }
}
