/*
 * ViewModel base that holds its view behind a SoftReference; setView must run before getView,
 * which otherwise throws NullPointerException, and getView may return null once the view is
 * collected.
 */
package com.ralretro.ui.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.lang.ref.SoftReference;

public abstract class BasePresenter<V> extends AndroidViewModel {
    private SoftReference<V> viewRef;
    private final String TAG = BasePresenter.class.getSimpleName();

    public BasePresenter(Application application) {
        super(application);
    }

    public V getView() {
        return viewRef.get();
    }

    public void setView(V view) {
        viewRef = new SoftReference<V>(view);
    }
}
