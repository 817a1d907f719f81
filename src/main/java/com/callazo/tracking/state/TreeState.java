/*
 * Pairs a tree JSON with a flag; updateEmpty sets isEmpty to whether no tree is held.
 */
package com.callazo.tracking.state;

import org.json.JSONObject;

public final class TreeState {
    public boolean isEmpty;
    public JSONObject treeJson;

    public final void updateEmpty() {
        this.isEmpty = this.treeJson == null;
    }
}
