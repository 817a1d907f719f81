/*
 * Walks the view hierarchy into a JSON tree, compares it with the previous snapshot and sends the
 * new tree to the ad sessions whose views appear in it. runWalk is the entry point: prepareWalk
 * resets counters, walkTree picks a traverser and recurses through walkViewTree, and finishWalk
 * clears the set of session ids found. Walks repeat every 100 ms while the static handler exists;
 * startTicking creates it and stopTicking drops it.
 */
package com.callazo.tracking;

import android.text.TextUtils;
import android.view.View;

import com.a.a.a.a.session.impl.AdSession;
import com.callazo.tracking.state.TreeState;
import com.callazo.tracking.state.TreeWalker;
import com.a.a.a.a.tracking.SessionTracker;
import com.a.a.a.a.traverse.TraverserProvider;
import com.a.a.a.a.traverse.ViewTraverser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewTreeTracker {
    List pendingNodes;
    final TreeState treeState;

    /**
     * Session ids whose tracked view was met during the current walk. walkViewTree fills it,
     * notifySessions reads it and finishWalk empties it.
     */
    final HashSet trackedViews;
    private long startTime;
    private long endTime;
    private int nodeCount;
    static WalkHandler handler;
    static final Runnable tickRunnable = new WalkTicker();

    private static ViewTreeTracker instance = new ViewTreeTracker();

    public static ViewTreeTracker getInstance()
    {
        return instance;
    }

{
        pendingNodes = new ArrayList();
        treeState = new TreeState();
        trackedViews = new HashSet();
    }

    private void dispatchElapsed(long elapsed)
    {
        if (pendingNodes.size() > 0) {
            // Entries are visited without being given the elapsed time
            for (Object node : pendingNodes) {
            }
        }
    }

    static void startTicking()
    {
        if (handler == null) {
            handler = new WalkHandler();
            // The handler is created only when absent, so repeated calls do not stack a second 100
            // ms loop.
            handler.postDelayed(tickRunnable, 100);
        }
    }

    private JSONObject walkViewTree(View view, ViewTraverser traverser, JSONObject prevNode)
    {
        JSONObject node = traverser.getViewRect(view);
        boolean tracked = false;
        boolean isRoot = view == null;
        if (!isRoot) {
            AdSession match = null;
            for (AdSession session : (Collection<AdSession>) SessionTracker.getInstance().sessionsById.values()) {
                // The first session whose tracker contains this view claims it. The root pass has
                // a null view and never matches.
                if (session.viewTracker.contains(view)) {
                    match = session;
                    break;
                }
            }
            if (match != null && match.isSessionActive()) {
                trackedViews.add(match.sessionInfo.sessionId);
                TreeWalker.setId(node, match.sessionInfo.sessionId);
                tracked = true;
            }
        }

        // Views owned by an active session are not descended into
        List children;
        if (tracked) {
            children = new ArrayList();
        } else {
            children = traverser.getChildViews(view);
        }

        JSONArray prevChildren = null;
        // Previous children are used only while the tree still looks unchanged; once the flag is
        // set, deeper nodes get no earlier node to compare with.
        if (!treeState.isEmpty && prevNode != null) {
            prevChildren = prevNode.optJSONArray("childViews");
        }

        // A different child count from the previous snapshot sets the flag
        if (!treeState.isEmpty) {
            int currentCount = children != null ? children.size() : 0;
            int prevCount = prevChildren != null ? prevChildren.length() : 0;
            // Example: three children now against two before sets the flag to true, and the rest
            // of the walk skips comparison.
            treeState.isEmpty = (currentCount != prevCount);
        }

        if (!children.isEmpty()) {
            JSONArray childArray = new JSONArray();
            int index = 0;
            for (Object child : children) {
                View childView = (View) child;
                JSONObject childPrev = null;
                // Children are paired with earlier ones by index, and a child beyond the old
                // array's length gets null.
                if (!treeState.isEmpty && prevChildren != null && index < prevChildren.length()) {
                    childPrev = prevChildren.optJSONObject(index);
                }
                childArray.put(walkViewTree(childView, traverser.asTraverser(), childPrev));
                index++;
            }
            try {
                node.put("childViews", childArray);
            } catch (JSONException e) {
                if (!TextUtils.isEmpty("AvidTreeWalker.walkViewTree(): error with populating children")) {
                }
            }
        }

        traverser.populateJson(node);
        if (!treeState.isEmpty) {
            // A node counts as changed when no previous node exists or TreeWalker.sameNode reports
            // a difference. Its children were already compared, since the recursion ran above.
            treeState.isEmpty = !(prevNode != null && TreeWalker.sameNode(node, prevNode));
        }
        nodeCount++;
        return node;
    }

    private void notifySessions(JSONObject treeJson)
    {
        String payload = null;
        // The payload is built only when some session's view was found, so every session in
        // trackedViews receives a non-null message.
        if (!trackedViews.isEmpty()) {
            JSONObject message = TreeWalker.wrapTree(treeJson);
            payload = message.toString();
        }

        for (AdSession session : (Collection<AdSession>) SessionTracker.getInstance().sessionsById.values()) {
            if (trackedViews.contains(session.sessionInfo.sessionId)) {
                session.sendMessage(payload);
            } else {
                // Sessions without a visible tracked view get flushEvents instead of the tree.
                session.flushEvents();
            }
        }
    }

    private void prepareWalk()
    {
        nodeCount = 0;
        startTime = TreeWalker.now();
        treeState.updateEmpty();
    }

    private void finishWalk()
    {
        endTime = TreeWalker.now();
        dispatchElapsed(endTime - startTime);
        trackedViews.clear();
    }

    private void walkTree()
    {
        ViewTraverser traverser;
        if (SessionTracker.getInstance().hasActiveSessions()) {
            TraverserProvider provider = TraverserProvider.getInstance();
            traverser = provider.getActivityTraverser();
        } else {
            TraverserProvider provider = TraverserProvider.getInstance();
            traverser = provider.getNullTraverser();
        }
        JSONObject root = walkViewTree(null, traverser, treeState.treeJson);
        // The stored snapshot and the session messages change only when the walk flagged a
        // difference.
        if (treeState.isEmpty) {
            treeState.treeJson = root;
            notifySessions(root);
        }
    }

    void runWalk()
    {
        prepareWalk();
        walkTree();
        finishWalk();
    }

    static void stopTicking()
    {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
            // Nulling the handler also stops WalkTicker from reposting, since it checks the
            // handler first.
            handler = null;
        }
    }
}
