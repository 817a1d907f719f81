package javax.microedition.b;

import android.app.Activity;

import javax.microedition.rms.RecordStore;

/**
 * The display of the game's activity: shows one displayable at a time as the activity's content.
 */
public class m {
    private static m display;
    private static o current;
    private final Activity activity;

    private m(Activity activity) {
        this.activity = activity;
    }

    /** The display of this activity; binds the record stores to the app's storage. */
    public static m b(Activity activity) {
        if (display == null || display.activity != activity) {
            display = new m(activity);
            RecordStore.context = activity.getApplicationContext();
        }
        return display;
    }

    /** The displayable shown now, or null. */
    public static o AQ() {
        return current;
    }

    public void setCurrent(o next) {
        current = next;
        if (next instanceof c) {
            c.bcQ = (c) next;
        }
        activity.setContentView(next.view);
        next.view.requestFocus();
    }
}
