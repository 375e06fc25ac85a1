package com.renmenex.popper.hud2;

import android.app.Activity;

import com.renmenex.bubble.pop.UndoAdManager;

/**
 * Loads the undo ad only when undoAdClickCount is a multiple of 5, then resets the counter.
 */
class  UndoAdLoadRunnable implements Runnable {
    final UndoClickListener listener;

    final Activity activity;

    UndoAdLoadRunnable(UndoClickListener outer, Activity activity) {
        this.listener = outer;
        this.activity = activity;
    }

    public void run() {
        // A count of 0 also passes, since 0 % 5 == 0, and so does any negative multiple of 5.
        if(UndoClickListener.undoAdClickCount%5==0){
            UndoAdManager.loadFbNativeUndoAd(activity);
            // The count is reset only after a load, so counts 1 to 4 keep adding up toward the
            // next one.
            UndoClickListener.undoAdClickCount=0;
        }
    }
}
