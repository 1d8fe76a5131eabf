/*
 * Captures the auth token and API key from AppPrefs when constructed and holds a
 * CompositeDisposable for Rx subscriptions, which dispose() clears.
 */
package app.remote.client;

import android.content.Context;

import com.ralretro.utils.AppPrefs;

import io.reactivex.disposables.CompositeDisposable;

public class BaseSession {
    private final String TAG = BaseSession.class.getSimpleName();
    private CompositeDisposable disposables;
    public Context context;
    /**
     * Already prefixed with "Bearer " and fixed at construction, so a token saved later is not
     * seen; ApiManager methods that add the prefix themselves need the bare token instead.
     */
    public String token;
    public String userId;

    public BaseSession(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        token = "Bearer " + AppPrefs.getAuthToken(context);
        userId = AppPrefs.getApiKey(context);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * clear() disposes every added subscription but keeps the container usable, so new
     * subscriptions can be added after dispose().
     */
    public void dispose() {
        if (disposables != null) {
            if (!disposables.isDisposed())
                disposables.clear();
        }
    }

}
