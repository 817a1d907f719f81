/*
 * An AlertDialog created for a context, with no behaviour of its own.
 */
package javax.microedition.b;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The wrapper's alert dialog.
 */
public class a extends AlertDialog {

    public a(Context context) {
        super(context);
    }
}
