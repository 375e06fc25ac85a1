package com.zalririx.jelly.mobile.mpub;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK-wide switch. It starts OFF; each change of mode is reported to every state listener.
 */
class SdkManager {

    enum Mode {
        OFF,
        ON
    }

    interface StateListener {
        void onOn();

        void onOff();
    }

    private static final SdkManager instance = new SdkManager();

    private final List<StateListener> listeners = new ArrayList<>();
    private Mode mode = Mode.OFF;

    static SdkManager getInstance() {
        return instance;
    }

    Mode getMode() {
        return mode;
    }

    void addStateListener(StateListener listener) {
        // Duplicates are kept, so a listener added twice is told twice.
        listeners.add(listener);
    }

    /**
     * Listeners are told only when the mode actually changes.
     */
    void setMode(Mode mode) {
        if (this.mode == mode) {
            return;
        }

        this.mode = mode;

        // Iterates over a copy, so a listener may add listeners during the call. Those new
        // listeners are told only on the next change.
        for (StateListener listener : new ArrayList<>(listeners)) {
            if (mode == Mode.ON) {
                listener.onOn();
            } else {
                listener.onOff();
            }
        }
    }
}
