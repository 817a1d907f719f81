/*
 * Root-level traverser: its single child is the decor view of a focused, shown activity from
 * SessionRegistry, and its own rectangle is all zeros. While collecting that child it removes
 * registry entries whose activity is gone, destroyed, or on older platforms finishing.
 * populateJson later sizes the root from the far edges of its child rectangles. asTraverser hands
 * back the shared ViewGroupTraverser from TraverserProvider, creating it on first use.
 */
package com.a.a.a.a.traverse;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.callazo.tracking.reference.ActivityContext;
import com.a.a.a.a.registry.SessionRegistry;
import com.callazo.tracking.state.TreeWalker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityTraverser implements ViewTraverser {
    public ActivityTraverser() {
        super();
    }

    @Override
    public final ViewTraverser asTraverser() {
        TraverserProvider provider = TraverserProvider.getInstance();
        if (provider.viewGroupTraverser == null) {
            provider.viewGroupTraverser = new ViewGroupTraverser();
        }
        return provider.viewGroupTraverser;
    }

    @Override
    public final List getChildViews(View view) {
        // The view argument is ignored; the result depends only on the registry contents.
        SessionRegistry registry = SessionRegistry.getInstance();
        List res = new ArrayList();
        Iterator i = registry.sessions.iterator();
        View currentDecorView = null;
        // Drops dead activities and keeps the decor view of the last focused, shown one
        while (i.hasNext()) {
            ActivityContext activityContext = (ActivityContext) i.next();
            Activity activity = (Activity) activityContext.ref.get();
            // isDestroyed exists from API 17, so older versions fall back to isFinishing; removing
            // through the iterator avoids a concurrent modification error.
            if (activity == null || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed() || Build.VERSION.SDK_INT < 17 && activity.isFinishing()) {
                i.remove();
            } else {
                Activity activity2 = (Activity) activityContext.ref.get();
                View decorView = null;
                if (activity2 != null) {
                    Window window = activity2.getWindow();
                    // An activity without window focus contributes nothing.
                    if (window != null && activity2.hasWindowFocus()) {
                        decorView = window.getDecorView();
                        if (decorView == null || !decorView.isShown()) {
                            decorView = null;
                        }
                    }
                }

                // Later matches overwrite earlier ones, so with two focused, shown activities the
                // one later in the list wins.
                if (decorView != null) {
                    currentDecorView = decorView;
                }
            }
        }
        // With no qualifying activity the list is empty and the root has no children.
        if (currentDecorView != null) {
            res.add(currentDecorView);
        }
        return res;
    }

    @Override
    public final JSONObject getViewRect(View view) {
        // The root has no position or size of its own; populateJson fills in width and height.
        return TreeWalker.createRect(0, 0, 0, 0);
    }

    @Override
    public final void populateJson(JSONObject json) {
        // Without a childViews array the object is left untouched.
        JSONArray childViews = json.optJSONArray("childViews");
        if (childViews != null) {
            int maxWidth = 0;
            int maxHeight = 0;
            int i = 0;
            int len = childViews.length();
            while (i < len) {
                JSONObject childView = childViews.optJSONObject(i);
                if (childView != null) {
                    int childLeft = childView.optInt("x");
                    int childTop = childView.optInt("y");
                    int childWidth = childView.optInt("width");
                    int childHeight = childView.optInt("height");

                    // Far right and bottom edges. For example, children (x 10, y 20, w 100, h 50)
                    // and (0, 0, 80, 200) give width max(110, 80) = 110 and height max(70, 200) =
                    // 200. Missing keys read as 0, and results never drop below 0.
                    maxWidth = Math.max(maxWidth, childWidth + childLeft);
                    maxHeight = Math.max(maxHeight, childHeight + childTop);
                }

                ++i;
            }

            try {
                json.put("width", maxWidth);
                json.put("height", maxHeight);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
