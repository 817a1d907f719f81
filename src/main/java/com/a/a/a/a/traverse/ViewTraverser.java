/*
 * Per-kind strategy for walking views: children, rectangle, JSON post-processing and next
 * traverser.
 */
package com.a.a.a.a.traverse;

import android.view.View;

import java.util.List;

import org.json.JSONObject;

public interface ViewTraverser {
    ViewTraverser asTraverser();

    List getChildViews(View view);

    JSONObject getViewRect(View view);

    void populateJson(JSONObject json);
}
