/*
 * Runnable that clears the keep-screen-on flag from the MIDlet's window, undoing what i adds, so
 * the screen can turn off again.
 */
package javax.microedition.midlet;

import android.view.WindowManager;

/** "MIDlet://allowSleep": lets the screen turn off again. */
final class j implements Runnable {
    private final MIDlet midlet;

    j(MIDlet midlet) {
        this.midlet = midlet;
    }

    @Override
    public final void run() {
        midlet.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
