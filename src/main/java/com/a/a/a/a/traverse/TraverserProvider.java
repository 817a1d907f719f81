/*
 * Singleton that creates one ActivityTraverser and one NullTraverser on first request and returns
 * the same instances afterwards. The ViewGroupTraverser field has package access, so
 * ActivityTraverser.asTraverser creates and caches it here.
 */
package com.a.a.a.a.traverse;

public final class TraverserProvider {
    private static TraverserProvider instance;
    private ActivityTraverser activityTraverser;
    ViewGroupTraverser viewGroupTraverser;
    private NullTraverser nullTraverser;

    static {
        TraverserProvider.instance = new TraverserProvider();
    }

    public static TraverserProvider getInstance() {
        return TraverserProvider.instance;
    }

    public final ViewTraverser getActivityTraverser() {
        if(this.activityTraverser == null) {
            this.activityTraverser = new ActivityTraverser();
        }

        return this.activityTraverser;
    }

    public final ViewTraverser getNullTraverser() {
        if(this.nullTraverser == null) {
            this.nullTraverser = new NullTraverser();
        }

        return this.nullTraverser;
    }
}
