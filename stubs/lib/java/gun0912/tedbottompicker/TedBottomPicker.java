// Stand-in for the TedBottomPicker image picker library, which no registry reachable here serves.
package gun0912.tedbottompicker;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builder with the calls the app makes. Instead of the library's own gallery sheet it asks the
 * system for images (ACTION_GET_CONTENT, several allowed) through the activity's result registry,
 * so the picked images come back as an activity result, as they do on a device. A pick of fewer
 * than the minimum or more than the maximum shows the matching error text and is not delivered;
 * a cancelled pick delivers nothing. Peek height, title and button text belong to the library's
 * sheet and are only kept.
 */
public class TedBottomPicker {

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private int peekHeight;
        private boolean showTitle = true;
        private String completeButtonText;
        private String title;
        private int selectMinCount = 0;
        private int selectMaxCount = Integer.MAX_VALUE;
        private String selectMinCountErrorText;
        private String selectMaxCountErrorText;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setCompleteButtonText(String completeButtonText) {
            this.completeButtonText = completeButtonText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSelectMinCount(int selectMinCount) {
            this.selectMinCount = selectMinCount;
            return this;
        }

        public Builder setSelectMaxCount(int selectMaxCount) {
            this.selectMaxCount = selectMaxCount;
            return this;
        }

        public Builder setSelectMinCountErrorText(String selectMinCountErrorText) {
            this.selectMinCountErrorText = selectMinCountErrorText;
            return this;
        }

        public Builder setSelectMaxCountErrorText(String selectMaxCountErrorText) {
            this.selectMaxCountErrorText = selectMaxCountErrorText;
            return this;
        }

        public void showMultiImage(final TedBottomSheetDialogFragment.OnMultiImageSelectedListener listener) {
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String> images = activity.getActivityResultRegistry().register(
                    "TedBottomPicker#" + REQUESTS.incrementAndGet(),
                    new ActivityResultContracts.GetMultipleContents(),
                    (List<Uri> uris) -> {
                        launcher[0].unregister();
                        if (uris == null || uris.isEmpty()) {
                            return;
                        }
                        if (uris.size() < selectMinCount) {
                            Toast.makeText(activity, selectMinCountErrorText, Toast.LENGTH_SHORT).show();
                        } else if (uris.size() > selectMaxCount) {
                            Toast.makeText(activity, selectMaxCountErrorText, Toast.LENGTH_SHORT).show();
                        } else {
                            listener.onImagesSelected(uris);
                        }
                    });
            launcher[0] = images;
            images.launch("image/*");
        }
    }
}
