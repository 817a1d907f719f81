/*
 * Android progress dialog subclass that adds nothing beyond the platform's ProgressDialog
 * constructor.
 */
package javax.microedition.b;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wrapper's progress dialog.
 */
public class s extends ProgressDialog {

    public s(Context context) {
        super(context);
    }
}
