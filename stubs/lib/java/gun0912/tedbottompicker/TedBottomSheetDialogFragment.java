// Stand-in for the TedBottomPicker image picker library, which no registry reachable here serves.
package gun0912.tedbottompicker;

import android.net.Uri;

import java.util.List;

/**
 * Holds the listener type the app implements; see {@link TedBottomPicker}.
 */
public class TedBottomSheetDialogFragment {

    /** Receives the images the user picked. */
    public interface OnMultiImageSelectedListener {
        void onImagesSelected(List<Uri> uriList);
    }
}
