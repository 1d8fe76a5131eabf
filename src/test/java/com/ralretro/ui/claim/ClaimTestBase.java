/*
 * Shared Robolectric setup for the claim screens. Before each test it routes RxJava work onto the
 * calling thread, logs the seeded vendor in and builds ClaimActivity. After each test it restores
 * the schedulers and fails if any Rx error went undelivered. Every helper acts on views of that
 * activity and ends by idling the main looper, so a subclass can click, read text and check
 * visibility in plain sequence. Lists are read through row() and scrollToEnd(), which scroll first
 * so the RecyclerView binds the wanted rows.
 */
package com.ralretro.ui.claim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralretro.utils.DatePickerFragment;
import com.vallevik.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import testsupport.StubBackend;

/** Starts ClaimActivity as the dashboard does, with the seeded vendor's session, against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ClaimTestBase {

    /**
     * Built fresh for each test in startClaims.
     */
    protected ClaimActivity activity;
    /** What RxJava could not deliver, such as a screen callback that threw: on a device, a crash. */
    private final List<Throwable> undelivered = new ArrayList<>();

    @Before
    public void startClaims() {
        // Collecting errors instead of rethrowing them keeps the test running; resetSchedulers
        // then fails the test if anything was collected.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // Trampoline runs io and main-thread work synchronously on the caller, so a reply from the
        // stub is handled before the call that triggered it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The init handler replaces the main-thread scheduler when it is first created, and the
        // next handler replaces it on each later lookup.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        // The session is put in place before setup() runs the activity through create and resume.
        StubBackend.loginVendor(app);
        activity = Robolectric.buildActivity(ClaimActivity.class, new Intent(app, ClaimActivity.class)).setup().get();
        idle();
    }

    @After
    public void resetSchedulers() {
        // Plugins are reset before the assertion, so a failing check still leaves the next test
        // with default schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        assertEquals("undelivered: " + undelivered, 0, undelivered.size());
    }

    protected void idle() {
        // Five passes of 50 ms advance the paused main looper 250 ms in all. Work posted during
        // one pass gets a later pass to run in.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void click(int id) {
        click(activity.findViewById(id));
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    protected boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    protected View row(RecyclerView rv, int position) {
        // Scrolling and idling make the RecyclerView lay out and bind the row. For an unbound
        // position the holder lookup returns null and the itemView access throws.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row until no further page arrives. */
    protected void scrollToEnd(RecyclerView rv) {
        // Example: with 10 rows, scrolling to row 9 loads 2 more. The next pass scrolls to row 11,
        // the count stays at 12 and the loop ends.
        int count;
        do {
            count = rv.getAdapter().getItemCount();
            rv.scrollToPosition(count - 1);
            idle();
        } while (rv.getAdapter().getItemCount() > count);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(String tag) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** What the picker dialog reports when the user sets a date (month 1-12). */
    protected void pickDate(String tag, int year, int month, int day) {
        DatePickerFragment picker = fragment(tag);
        // The listener takes a zero-based month, hence month - 1; no DatePicker view is passed.
        picker.onDateSet(null, year, month - 1, day);
        idle();
    }

    /** The claim list: "View order details" on the outstanding screen. */
    protected RecyclerView openClaimList() {
        click(R.id.view_order_details_btn);
        return list(R.id.date_wise_claim_rv);
    }

    /** The user's pull on a SwipeRefreshLayout ends in its listener's onRefresh. */
    protected void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no getter for its listener, so it is read by reflection.
        // setRefreshing(true) first puts the layout in the state a real pull leaves it in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports being offline.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The digits (and decimal point) of an amount as shown, e.g. "₹7,935.00" gives "7935.00". */
    protected static String amount(String shown) {
        // Everything except digits, the point and the minus sign is removed, so "-₹50.00" gives
        // "-50.00".
        return shown.replaceAll("[^0-9.\\-]", "");
    }
}
