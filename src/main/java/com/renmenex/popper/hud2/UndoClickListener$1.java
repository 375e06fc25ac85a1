package com.renmenex.popper.hud2;

import android.app.Activity;

import com.renmenex.bubble.pop.UndoAdManager;

/**
 * Loads the undo ad only when NUM is a multiple of 5, then resets the counter.
 */
class  UndoClickListener$1 implements Runnable {
    final UndoClickListener this$0;

    final Activity val$activity;

    UndoClickListener$1(UndoClickListener outer, Activity activity) {
        this.this$0 = outer;
        this.val$activity = activity;
    }

    public void run() {
        if(UndoClickListener.NUM%5==0){
            UndoAdManager.loadFbNativeUndoAd(val$activity);
            UndoClickListener.NUM=0;
        }
    }
}
