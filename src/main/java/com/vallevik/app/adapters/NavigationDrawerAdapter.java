/*
 * Supplies the rows of a navigation drawer list. The constructor picks one fixed pair of parallel
 * title and icon arrays from the logout flag and the saved franchise-login preference, and getView
 * draws each row from them. The drawer fragment reports taps through onPositionSelected, which
 * stores the position and redraws so the highlight follows. Highlighting, the divider under
 * position 3 and the unread-chat badge on position 1 apply only when the logout flag is false.
 */
package com.vallevik.app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.vallevik.app.R;
import com.vallevik.app.utils.AppUtils;
import com.vallevik.app.utils.PreferenceUtils;
import com.vallevik.app.utils.TintOnStateImageView;
import com.ralretro.ui.home.navigation.NavigationDrawerFragment;

import app.config.keys.PreferenceKeys;

public class NavigationDrawerAdapter extends BaseAdapter implements NavigationDrawerFragment.NavigationItemListener {
    /**
     * titles and icons are parallel: index i of each describes the same row, so entries must be
     * added to both at the same index.
     */
    private String titles[];
    private int icons[];
    /**
     * Position 1 starts highlighted; the drawer fragment moves it through onPositionSelected.
     */
    private int selectedPosition = 1;
    private Activity activity;
    private Boolean logoutMenu;
    MaterialRippleLayout rippleLayout;

    @Override
    public void onPositionSelected(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }

    public NavigationDrawerAdapter(Activity act, Boolean logoutMenu) {
        activity=act;
        this.logoutMenu = logoutMenu;
        // With the logout flag set, the four-entry list ending in Logout is built; otherwise the
        // franchise preference, which must both exist and be true, chooses eight entries over
        // seven.
        if (!logoutMenu) {
            // Franchise logins get an extra entry to return to the store list
            if (PreferenceUtils.getPrefs(activity).contains(PreferenceKeys.franchiseLogin) && PreferenceUtils.getBooleanPref(activity, PreferenceKeys.franchiseLogin, false)) {
                // Inserting at index 3 shifts the later rows, so position 3 is Back to Store List
                // here but Contact Us in the seven-entry list.
                titles = new String[]{"Dashboard", "Orders", "Products", "Back to Store List",
                        "Contact Us",activity.getString(R.string.promoter_details), "Privacy Policy","Terms and Conditions"};
                icons = new int[]{R.drawable.ic_dashboard, R.drawable.ic_orders, R.drawable.ic_products, R.drawable.ic_baseline_arrow_back_24,
                        R.drawable.ic_contact_us,R.drawable.ic_promoter, R.drawable.ic_privacy_policy,R.drawable.ic_terms_and_conditions};
            } else {
                titles = new String[]{"Dashboard", "Orders", "Products",
                        "Contact Us",activity.getString(R.string.promoter_details), "Privacy Policy","Terms and Conditions"};
                icons = new int[]{R.drawable.ic_dashboard, R.drawable.ic_orders, R.drawable.ic_products,
                        R.drawable.ic_contact_us,R.drawable.ic_promoter, R.drawable.ic_privacy_policy,R.drawable.ic_terms_and_conditions};
            }
        }else{
            titles=new String[]{activity.getString(R.string.promoter_details),"Privacy Policy","Terms and Conditions","Logout"};
            icons=new int[]{R.drawable.ic_promoter,R.drawable.ic_privacy_policy,R.drawable.ic_terms_and_conditions,R.drawable.ic_logout};
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the title; rows are identified by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Rows are recycled, so each styled property below is set in both branches; otherwise a
        // reused row would keep a previous row's highlight, divider or badge.
        if (vi == null) {
            LayoutInflater lif=activity.getLayoutInflater();
            vi = lif.inflate(R.layout.navigation_layout,null);
        }

        TextView title = (TextView) vi
                .findViewById(R.id.navigationTV);
        ImageView unreadIV=vi.findViewById(R.id.unreadBadge);

        RelativeLayout navigation_rel = (RelativeLayout) vi
                .findViewById(R.id.navigation_rel);
        TintOnStateImageView imageView = (TintOnStateImageView) vi
                .findViewById(R.id.navigationIconIV);
        // Kept in a field, so it ends up holding the ripple of whichever row was bound last.
        rippleLayout = vi.findViewById(R.id.ripple);
        View navigationBottomLine = (View) vi
                .findViewById(R.id.navigationBottomLine);

        title.setText(titles[position]);
        imageView.setImageResource(icons[position]);
        // Example: after onPositionSelected(2), the Products row gets the blue background, tint
        // and text, and every other row white with grey text.
        if (selectedPosition == position && !logoutMenu) {
            navigation_rel.setBackgroundColor(activity.getResources().getColor(R.color.mainBlueAlpha));
            imageView.setColorFilter(Color.argb(255, 2, 136, 209));
            title.setTextColor(activity.getResources().getColor(R.color.mainBlue));
        } else {
            navigation_rel.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            imageView.clearColorFilter();
            title.setTextColor(activity.getResources().getColor(R.color.grey_900));
        }
        // Draws a divider under the fourth row in the full menus; in the logout menu it stays
        // hidden.
        if (position == 3 && !logoutMenu) {
            navigationBottomLine.setVisibility(View.VISIBLE);
        } else {
            navigationBottomLine.setVisibility(View.INVISIBLE);
        }
        // Shows the badge on the Orders row only when AppUtils reports an unread chat; it is
        // re-checked each time the list redraws, such as after a selection.
        if (position==1 && !logoutMenu && AppUtils.hasUnreadChat(activity)){
            unreadIV.setVisibility(View.VISIBLE);
        }
        else{
            unreadIV.setVisibility(View.INVISIBLE);
        }
        return vi;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
