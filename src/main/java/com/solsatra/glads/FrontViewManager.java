/*
 * Keeps chosen views of one root group on top. attach stores the group and installs a hierarchy
 * listener, replacing any earlier one on that group. Tagging or untagging a view overwrites its
 * tag and posts a BringToFrontTask to the group's message queue. Before attach, nothing is posted.
 */
package com.solsatra.glads;

import android.view.View;
import android.view.ViewGroup;

public final class FrontViewManager {
    static ViewGroup rootGroup = null;
    
    public static void attach(ViewGroup v) {
        rootGroup = v;
        ViewGroup.OnHierarchyChangeListener list = new HierarchyListener();
        rootGroup.setOnHierarchyChangeListener(list);
    }
    
    public static void tagForFront(View future) {
        FrontTag tag = new FrontTag();
        future.setTag(tag);
        bringTaggedToFront();
    }
    
    public static void untagFront(View future) {
        future.setTag(null);
        bringTaggedToFront();
    }
    
    static void bringTaggedToFront() {
        if (rootGroup != null) {
            rootGroup.post(new BringToFrontTask());
        }
    }
}
