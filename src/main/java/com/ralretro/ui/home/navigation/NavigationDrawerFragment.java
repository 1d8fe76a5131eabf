/*
 * A side navigation drawer that shows a profile header and a menu list, forwards menu taps to the
 * host activity, and keeps one row highlighted. The host activity must implement
 * NavigationDrawerCallbacks, which onAttach checks, and must call setUp with its DrawerLayout
 * before anything tries to close the drawer. Views are bound in onCreateView, and
 * onActivityCreated then fills the header and builds the list adapter. The adapter also serves as
 * the NavigationItemListener that receives highlight positions. Tapping flipLayout switches
 * between expanded and collapsed modes, rebuilding the adapter each time, while a broadcast
 * receiver registered between onResume and onPause redraws the list.
 */
package com.ralretro.ui.home.navigation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;

import com.vallevik.app.R;
import com.vallevik.app.adapters.NavigationDrawerAdapter;
import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.ui.profile.ProfileActivity;
import com.ralretro.utils.AppPrefs;

import app.config.keys.PreferenceKeys;

public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {
    /**
     * Key in the private "drawerpref" file, stored as the string "true" or "false".
     */
    public static final String PREF_USER_LEARNED_DRAWER = "user_learned_drawer";
    public static Boolean defaultFlag = Boolean.FALSE;
    @BindView(R.id.navCollapseIV)
    ImageView navCollapseIV;
    @BindView(R.id.nav_profile_image)
    ImageView navProfileImage;
    @BindView(R.id.nav_profile_name)
    TextView navProfileName;
    @BindView(R.id.nav_profile_email)
    TextView navProfileEmail;
    @BindView(R.id.nav_profile_url)
    TextView navProfileUrl;
    @BindView(R.id.navigation_list)
    ListView navigationList;
    @BindView(R.id.version_TV)
    TextView versionTV;
    @BindView(R.id.nav_profile_plan)
    TextView navProfilePlan;
    @BindView(R.id.flipLayout)
    RelativeLayout flipLayout;
    @BindView(R.id.nav_profile_header)
    RelativeLayout navProfileHeader;
    /**
     * Always points at the current adapter, so it must be reassigned whenever a new adapter is
     * created.
     */
    public NavigationItemListener itemListener;
    private NavigationDrawerCallbacks callbacks;
    private NavigationDrawerAdapter navigationAdapter;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View fragmentContainerView;
    /**
     * Mode passed to each new adapter; toggled only by taps on flipLayout.
     */
    private Boolean collapsed = false;
    private Boolean learnedDrawer;
    private Boolean hadSavedState;
    /**
     * Highlighted row for collapsed and expanded mode respectively; -1 means no highlight in that
     * mode, and row 1 is highlighted on first display.
     */
    private int collapsedPosition = -1;
    private int selectedPosition = 1;
    /**
     * Clears the list's cached drawing and flips its visibility before notifying the adapter, so
     * every row is redrawn with fresh data.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            navigationList.destroyDrawingCache();
            navigationList.setVisibility(View.INVISIBLE);
            navigationList.setVisibility(View.VISIBLE);

            navigationAdapter.notifyDataSetChanged();

        }
    };

    public NavigationDrawerFragment() {
    }

    /**
     * Returns defaultValue when the key has never been written.
     */
    public static String readPreference(Context context, String pref, String defaultValue) {
        return context.getSharedPreferences("drawerpref", Context.MODE_PRIVATE).getString(pref, defaultValue);
    }

    /**
     * apply() writes asynchronously, so a read right after this call still sees the new value in
     * memory.
     */
    public static void writePreference(Context context, String pref, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("drawerpref", Context.MODE_PRIVATE).edit();
        editor.putString(pref, value);
        editor.apply();
    }

    /**
     * drawerLayout is assigned only in setUp, so that must run first.
     */
    public void closeDrawer(){
        drawerLayout.closeDrawers();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter takes the mode at construction, so the current value of collapsed decides
        // the row set.
        navigationAdapter = new NavigationDrawerAdapter(getActivity(), collapsed);
        navigationList.setAdapter(navigationAdapter);
        flipLayout.setOnClickListener(this);

        navProfileEmail.setText(AppPrefs.getUserEmail(getActivity()));

        // "NA" marks an unset domain; both it and an empty string fall back to the store base URL.
        String user_top_domain = PreferenceUtils.getStringPref(getActivity(), "user_top_domain", "NA");

        if (!user_top_domain.equals("NA")&&!user_top_domain.isEmpty()) {
            navProfileUrl.setText(user_top_domain);
        } else {
            navProfileUrl.setText(AppPrefs.getStoreBaseUrl(getActivity()));
        }
        navProfilePlan.setText("Active Plan : " +AppPrefs.getUserPlanName(getActivity()));
        // Highlights the initial selectedPosition, which is row 1 unless it was changed earlier.
        itemListener = navigationAdapter;
        itemListener.onPositionSelected(selectedPosition);
        navProfileHeader.setOnClickListener(this);

        navigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null until setUp runs; in that case the drawer is simply not closed.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(fragmentContainerView);
                }
                if (callbacks != null) {
                    // The franchise flag must both exist and be true; only then is the tapped
                    // position passed through unchanged.
                    if(PreferenceUtils.getPrefs(requireContext()).contains(PreferenceKeys.franchiseLogin) && PreferenceUtils.getBooleanPref(requireContext(), PreferenceKeys.franchiseLogin,false)){
                        callbacks.onNavigationItemSelected(position,collapsed);
                    }else {
                        // Without the franchise flag, positions from 3 on are reported one further
                        if (position < 3) {
                            callbacks.onNavigationItemSelected(position,collapsed);
                        } else {
                            callbacks.onNavigationItemSelected(position + 1,collapsed);
                        }
                    }
                }
                // Highlight logic uses the tapped position, not the remapped one. In collapsed
                // mode rows 1–3 leave the highlight alone. Any other row becomes the collapsed
                // highlight and clears the expanded one, so switching back shows no highlight.
                if (collapsed) {
                    if (position == 1 || position == 2 || position == 3) {

                    } else {
                        collapsedPosition = position;
                        itemListener.onPositionSelected(collapsedPosition);
                        selectedPosition = -1;
                    }
                } else {
                    // In expanded mode rows 2, 3, 6 and 7 leave the highlight unchanged; any other
                    // row becomes the highlight and clears the collapsed one.
                    if (position == 2 || position == 3 || position==6 || position==7 ) {

                    } else {
                        selectedPosition = position;
                        itemListener.onPositionSelected(selectedPosition);
                        collapsedPosition = -1;
                    }
                }

            }


        });
        navProfileName.setText(PreferenceUtils.getStringPref(getActivity(), "user_name", "USER"));
        String profileText=PreferenceUtils.getStringPref(getActivity(), "user_name", "USER");
        // Builds two initials for the avatar: "Jane Doe" gives "JD" and "USER" gives "US". A
        // one-character name, or one that yields an empty or missing word, throws inside the try,
        // and profileText then keeps the full name.
        try {
            if(profileText.contains(" ")) {
                String[] arr = profileText.split(" ");
                profileText = ""+arr[0].charAt(0) + arr[1].charAt(0);
            }
            else
            {
                profileText = ""+profileText.charAt(0) + profileText.charAt(1);
            }
        }catch (Exception in){
            in.printStackTrace();
        }

        // Round white badge with the initials drawn in the dark primary color.
        TextDrawable drawable = TextDrawable.builder().beginConfig().
                textColor(getActivity().getResources().getColor(R.color.primaryColorDark)).
                endConfig().buildRound(profileText, Color.WHITE);

        navProfileImage.setImageDrawable(drawable);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flipLayout:
                if (collapsed) {
                    versionTV.setVisibility(View.INVISIBLE);
                    collapsed = false;
                    navigationAdapter = new NavigationDrawerAdapter(getActivity(), collapsed);
                    navigationList.setAdapter(navigationAdapter);
                    navCollapseIV.setImageResource(R.drawable.ic_down_arrow);
                } else {
                    versionTV.setVisibility(View.VISIBLE);
                    collapsed = true;
                    navigationAdapter = new NavigationDrawerAdapter(getActivity(), collapsed);
                    navigationList.setAdapter(navigationAdapter);
                    navCollapseIV.setImageResource(R.drawable.ic_up_arrow);
                }
                // The new adapter receives the stored highlight for its mode, which is -1 if the
                // last effective tap was made in the other mode.
                itemListener = navigationAdapter;
                if (collapsed) {
                    itemListener.onPositionSelected(collapsedPosition);
                } else {
                    itemListener.onPositionSelected(selectedPosition);
                }
                break;
            case R.id.nav_profile_header:
                // Opens the profile screen; closing the drawer relies on setUp having set
                // drawerLayout.
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                startActivity(intent);
                drawerLayout.closeDrawer(fragmentContainerView);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Boolean.valueOf yields true only for "true" (any case), so a missing key reads as false.
        learnedDrawer = Boolean.valueOf(readPreference(getActivity(), PREF_USER_LEARNED_DRAWER, "false"));

        hadSavedState = savedInstanceState != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so list taps after detach skip the callback through the null check in the item
        // listener.
        callbacks = null;
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with registering in onResume, so the receiver is registered
        // only while the fragment is resumed.
        getActivity().unregisterReceiver(statusReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        getActivity().registerReceiver(statusReceiver, new IntentFilter("com.kartrocket.unread_status_change"));
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Label reads as the app name followed by a fixed version string.
        versionTV.setText(String.format("%s %s", getString(R.string.app_name), "3.5.13"));

    }

    /**
     * Called by the host after attachment; fragmentId must name a view in the activity layout, and
     * it is used as the drawer to close.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        fragmentContainerView = getActivity().findViewById(fragmentId);

        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Every opening persists the learned flag as "true", refreshes the options menu
                // and tells the host the drawer is open.
                if (!learnedDrawer) {
                    learnedDrawer = Boolean.TRUE;
                }
                writePreference(getActivity(), PREF_USER_LEARNED_DRAWER, String.valueOf(learnedDrawer));
                getActivity().invalidateOptionsMenu();
                callbacks.onDrawerStateChanged(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
                callbacks.onDrawerStateChanged(false);
            }
        };

        // Replaces any drawer listener set before, so the toggle is the only one receiving drawer
        // events.
        drawerLayout.setDrawerListener(drawerToggle);

        // Posting defers syncState until the DrawerLayout has processed its queued work, so the
        // toggle icon matches the drawer's actual state.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    /**
     * Implemented by the list adapter; it receives the row to highlight, or -1 for none.
     */
    public interface NavigationItemListener {
        void onPositionSelected(int position);

    }

    /**
     * Implemented by the host activity; it receives the possibly shifted position with the
     * collapsed flag, and open or close events.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationItemSelected(int position,Boolean activePositionFlag);
        void onDrawerStateChanged(Boolean isOpened);
    }
}
