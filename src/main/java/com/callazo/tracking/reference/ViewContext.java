/*
 * Weak holder for views that always starts empty whatever view is passed; a view is stored later
 * through set.
 */
package com.callazo.tracking.reference;

import android.view.View;

public final class ViewContext extends WeakContext {
    public ViewContext(View view) {
        super(null);
    }
}
