// Stand-in for the ads SDK's view-tree listener holder (obfuscated name).
package android.support.v4.app;

import android.view.View;
import android.view.ViewTreeObserver;
import java.lang.ref.WeakReference;

public abstract class r {
    private final WeakReference view;

    public r(View view) {
        this.view = new WeakReference(view);
    }

    public abstract void a(ViewTreeObserver observer);
    public abstract void b(ViewTreeObserver observer);

    protected final void ai() {
        View v = (View) view.get();
        if (v != null && v.getViewTreeObserver().isAlive()) {
            b(v.getViewTreeObserver());
        }
    }
}
