/*
 * Traverser that ends a walk: it reports no children and a zero rectangle, adds nothing to the
 * JSON, and returns itself as the next traverser.
 */
package com.a.a.a.a.traverse;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.callazo.tracking.state.TreeWalker;

import org.json.JSONObject;

public final class NullTraverser implements ViewTraverser {
    public NullTraverser() {
        super();
    }

    @Override
    public final ViewTraverser asTraverser() {
        return this;
    }

    @Override
    public final List getChildViews(View view) {
        // A new list on every call, never shared between calls.
        return new ArrayList();
    }

    @Override
    public final JSONObject getViewRect(View view) {
        return TreeWalker.createRect(0, 0, 0, 0);
    }

    @Override
    public final void populateJson(JSONObject json) {
    }
}
