/*
 * Binds an app bar that is already inflated inside another layout; it has no inflate method of its
 * own. The root passed in must be a Toolbar that contains the centre text view. Otherwise bind
 * throws, as the outer select-store binding relies on.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.vallevik.app.R;

public final class AppBarBinding {
  private final Toolbar rootView;

  public final TextView centreText;

  private AppBarBinding(Toolbar rootView, TextView centreText) {
    this.rootView = rootView;
    this.centreText = centreText;
  }

  public static AppBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_centre_text;
      TextView centreText = rootView.findViewById(id);
      if (centreText == null) {
        break missingId;
      }

      // A root that is not a Toolbar throws ClassCastException instead of the missing-id message.
      return new AppBarBinding((Toolbar) rootView, centreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
