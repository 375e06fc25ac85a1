package com.renmenex.services;

import android.app.Activity;

import java.util.Date;

public final class AdLoader {

    public static AdLoader instance;
    public boolean loaded;
    public com.badlogic.gdx.utils.Array<LoadCallback> callbacks;
    public String userId;
    public Activity activity;


    private long startTime = 0;


    /**
     * @param activity Activity parent
     * @param callback Callback implementation for notification when loading finishs
     */
    public AdLoader(Activity activity, LoadCallback callback) {

        this.activity = activity;
        // Load start time in milliseconds since the epoch, taken before the task starts.
        this.startTime = new Date().getTime();
        // The callback given to the constructor starts as the only entry.
        this.callbacks = new com.badlogic.gdx.utils.Array<LoadCallback>(new LoadCallback[]{callback});

        // The task starts last, after every field it may read has been set.
        new AdLoaderTask(this,activity).execute();
    }

    /**
     * Callback for when loading finishes
     */
    public interface LoadCallback {

        void onLoaded(String userId);
    }
}
