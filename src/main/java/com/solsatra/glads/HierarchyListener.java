/*
 * Each child added to the root group triggers a new front pass, so a newly added view cannot stay
 * above tagged ones; removals are ignored.
 */
package com.solsatra.glads;

import android.view.View;
import android.view.ViewGroup;

final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        FrontViewManager.bringTaggedToFront();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
