package com.renmenex.popper.hud2;

import android.app.Activity;

import com.renmenex.bubble.pop.UndoAdManager;

/**
 * Loads the undo ad only when undoAdClickCount is a multiple of 5, then resets the counter.
 */
class  UndoClickListener$1 implements Runnable {
    final UndoClickListener listener;

    final Activity activity;

    UndoClickListener$1(UndoClickListener outer, Activity activity) {
        this.listener = outer;
        this.activity = activity;
    }

    public void run() {
        if(UndoClickListener.undoAdClickCount%5==0){
            UndoAdManager.loadFbNativeUndoAd(activity);
            UndoClickListener.undoAdClickCount=0;
        }
    }
}
