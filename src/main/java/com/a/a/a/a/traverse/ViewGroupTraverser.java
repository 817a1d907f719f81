/*
 * Traverser for ordinary views. A ViewGroup's children are the visible, non-transparent ones,
 * ordered by elevation where the platform has it; other views have no children. A view's rectangle
 * is its on-screen position with its width and height, and it returns itself for the next level.
 */
package com.a.a.a.a.traverse;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.callazo.tracking.state.TreeWalker;

import org.json.JSONObject;

public final class ViewGroupTraverser implements ViewTraverser {
    public ViewGroupTraverser() {
        super();
    }

    // Insert position keeping the list ordered by z; -1 means append
    private static int indexByElevation(View view, List list) {
        // Before API 21 there is no getZ, so children keep their draw order.
        if (Build.VERSION.SDK_INT >= 21) {
            float elevation = view.getZ();
            int size = list.size();
            int res = 0;
            // Scans from the top for the last child no higher than the new one, so ties go after
            // it. For example, with z values [0, 4], z 2 gives res 1 (inserted between them), z 5
            // gives res 2 == size and so -1 (appended), and z -1 leaves res 0 (inserted at the
            // front).
            int i = size - 1;
            while (i >= 0) {
                if (elevation >= ((View) list.get(i)).getZ()) {
                    res = i + 1;
                    break;
                }

                --i;
            }

            if (res != size) {
                return res;
            }

            return -1;
        }

        return -1;
    }

    @Override
    public final ViewTraverser asTraverser() {
        return this;
    }

    @Override
    public final List getChildViews(View view) {
        List viewChildren;
        if (view instanceof ViewGroup) {
            viewChildren = new ArrayList();
            ViewGroup group = (ViewGroup) view;
            int numChildren = group.getChildCount();
            int i = 0;
            while (i < numChildren) {

                View child = group.getChildAt(i);

                boolean isVisible = true;

                // Zero is View.VISIBLE, so INVISIBLE and GONE children are left out.
                if (child.getVisibility() != 0) {
                    isVisible = false;
                } else if (Build.VERSION.SDK_INT >= 11 && !(child.getAlpha() > 0.0f)) {
                    isVisible = false;
                }
                if (isVisible) {
                    // Placing each child at its z slot keeps viewChildren sorted as it grows.
                    int index = indexByElevation(child, viewChildren);
                    if (index < 0) {
                        viewChildren.add(child);
                    } else {
                        viewChildren.add(index, child);
                    }
                }

                ++i;
            }

        } else {
            viewChildren = new ArrayList();
        }

        return viewChildren;
    }

    @Override
    public final JSONObject getViewRect(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        int[] position = new int[2];
        // Screen coordinates rather than parent-relative ones, so rectangles from every level
        // share one origin.
        view.getLocationOnScreen(position);
        return TreeWalker.createRect(position[0], position[1], width, height);
    }

    /**
     * Leaves the JSON unchanged.
     */
    @Override
    public final void populateJson(JSONObject json) {
    }
}
