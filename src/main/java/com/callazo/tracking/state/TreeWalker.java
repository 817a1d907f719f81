/*
 * Static helpers that build and compare JSON view-tree nodes. createRect makes a node with x, y,
 * width and height. wrapTree puts a node under rootView with the current time in milliseconds, and
 * sameNode compares two nodes by those four numbers and their id. JSON errors are caught and not
 * rethrown, so callers get whatever was put before the failure.
 */
package com.callazo.tracking.state;

import android.text.TextUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class TreeWalker {
    private static String[] ATTRIBUTES = new String[]{"x", "y", "width", "height"};

    /**
     * A zero-sized rectangle at the origin, wrapped with a timestamp.
     */
    public static JSONObject createEmptyTree() {
        return wrapTree(createRect(0, 0, 0, 0));
    }

    public static long now() {
        return new Date().getTime();
    }

    /**
     * Returns false at the first of x, y, width and height that differs. optInt reads a missing
     * key as 0, so two nodes that both lack a key match on it. Ids are compared as strings, and a
     * missing id counts as empty.
     */
    public static boolean sameNode(JSONObject node1, JSONObject node2) {
        boolean same = false;
        for (String key : ATTRIBUTES) {
            if (node1.optInt(key) != node2.optInt(key)) {
                return same;
            }
        }
        return node1.optString("id", "").equals(node2.optString("id", ""));
    }

    public static void setId(JSONObject node, String nodeId) {
        try {
            node.put("id", nodeId);
        } catch (JSONException e) {
            TextUtils.isEmpty("AvidTreeWalker.walkViewTree(): error with setting avid id");
        }
    }

    public static JSONObject wrapTree(JSONObject tree) {
        JSONObject wrapped = new JSONObject();
        long timestamp = now();
        try {
            wrapped.put("timestamp", timestamp);
            wrapped.put("rootView", tree);
        } catch (JSONException e) {
            TextUtils.isEmpty("AvidTreeWalker.getTreeJSONObject(): error with creating getTreeJSONObject()");
        }
        return wrapped;
    }

    public static JSONObject createRect(int x, int y, int width, int height) {
        JSONObject rect = new JSONObject();
        try {
            rect.put("x", x);
            rect.put("y", y);
            rect.put("width", width);
            rect.put("height", height);
        } catch (JSONException e) {
            TextUtils.isEmpty("AvidTreeWalker.getTreeJSONObject(): error with creating getTreeJSONObject()");
        }
        return rect;
    }
}
