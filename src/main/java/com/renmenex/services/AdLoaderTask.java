package com.renmenex.services;

import android.app.Activity;
import android.os.AsyncTask;
import android.provider.Settings;

/**
 * Reads the device's user id off the UI thread, then marks the loader as loaded and notifies its callbacks.
 */
final class AdLoaderTask extends AsyncTask<Void, Void, String> {

    final AdLoader owner;
    final Activity activity;

    AdLoaderTask(AdLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    protected final String doInBackground(Void... params) {
        // This runs off the UI thread. It returns null when the device has no such setting.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected final void onPostExecute(String userId) {
        // onPostExecute runs on the UI thread, so owner's fields and callbacks are touched only
        // there.
        owner.userId = userId;
        owner.loaded = true;
        // Callbacks get the same id stored in owner, null included.
        for (AdLoader.LoadCallback callback : owner.callbacks) {
            callback.onLoaded(userId);
        }
    }
}
