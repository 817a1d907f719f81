/*
 * Receives status results. It stores the new mode in ConfigLoader's shared static field and, only
 * when that mode is ON, calls onModeOn on each registered listener.
 */
package com.cyrerel.sdk.core;

import java.util.Iterator;

final class ConfigCallback implements StatusListener {
    ConfigCallback(ConfigLoader loader) {
    }

    @Override
    public final void onStatusChanged(Mode mode) {
        ConfigLoader.mode = mode;
        Iterator it = ConfigLoader.listeners.iterator();
        while (it.hasNext()) {
            Listener listener = (Listener) it.next();
            if (mode == Mode.ON) {
                listener.onModeOn();
            }
        }
    }
}
