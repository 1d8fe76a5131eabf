/*
 * ButterKnife view binding for NavigationDrawerFragment, created by ButterKnife.bind in
 * onCreateView. The constructor copies ten views from the inflated layout into the fragment's
 * package-visible fields. unbind sets the same ten fields back to null so the fragment stops
 * holding those views.
 */
package com.ralretro.ui.home.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, with the quoted
   * field name in the message.
   */
  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    target.navigationList = Utils.findRequiredViewAsType(source, R.id.navigation_list, "field 'navigationList'", ListView.class);
    target.navProfileImage = Utils.findRequiredViewAsType(source, R.id.nav_profile_image, "field 'navProfileImage'", ImageView.class);
    target.navCollapseIV = Utils.findRequiredViewAsType(source, R.id.navCollapseIV, "field 'navCollapseIV'", ImageView.class);
    target.navProfileName = Utils.findRequiredViewAsType(source, R.id.nav_profile_name, "field 'navProfileName'", TextView.class);
    target.navProfileEmail = Utils.findRequiredViewAsType(source, R.id.nav_profile_email, "field 'navProfileEmail'", TextView.class);
    target.navProfileUrl = Utils.findRequiredViewAsType(source, R.id.nav_profile_url, "field 'navProfileUrl'", TextView.class);
    target.flipLayout = Utils.findRequiredViewAsType(source, R.id.flipLayout, "field 'flipLayout'", RelativeLayout.class);
    target.navProfileHeader = Utils.findRequiredViewAsType(source, R.id.nav_profile_header, "field 'navProfileHeader'", RelativeLayout.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.version_TV, "field 'versionTV'", TextView.class);
    target.navProfilePlan = Utils.findRequiredViewAsType(source, R.id.nav_profile_plan, "field 'navProfilePlan'", TextView.class);
  }

  /**
   * Works only once; a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationList = null;
    target.navProfileImage = null;
    target.navCollapseIV = null;
    target.navProfileName = null;
    target.navProfileEmail = null;
    target.navProfileUrl = null;
    target.flipLayout = null;
    target.navProfileHeader = null;
    target.versionTV = null;
    target.navProfilePlan = null;
  }
}
