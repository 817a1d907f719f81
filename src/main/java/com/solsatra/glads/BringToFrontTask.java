/*
 * Raises every child of FrontViewManager's root group whose tag is a FrontTag to the top, keeping
 * their relative order. Matches are collected first because bringToFront reorders the parent's
 * children, which would disturb the index-based scan.
 */
package com.solsatra.glads;

import android.view.View;

import java.util.ArrayList;

final class BringToFrontTask implements Runnable {
    @Override
    public void run() {
        ArrayList<View> viewList = new ArrayList<View>();
        
        for (int i = 0; i < FrontViewManager.rootGroup.getChildCount(); i++) {
            View child = FrontViewManager.rootGroup.getChildAt(i);
            if (child.getTag() instanceof FrontTag) {
                viewList.add(child);
            }
        }
        
        for (View v : viewList) {
            v.bringToFront();
        }
    }
}
