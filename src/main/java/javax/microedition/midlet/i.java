package javax.microedition.midlet;

import android.view.WindowManager;

/** "MIDlet://stayAwake": keeps the screen on while the game's window shows. */
final class i implements Runnable {
    private final MIDlet midlet;

    i(MIDlet midlet) {
        this.midlet = midlet;
    }

    @Override
    public final void run() {
        midlet.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
