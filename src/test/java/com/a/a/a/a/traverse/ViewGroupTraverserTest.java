/*
 * Robolectric test of ViewGroupTraverser.getChildViews on a FrameLayout whose children differ in z
 * and in visibility.
 */
package com.a.a.a.a.traverse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewGroupTraverserTest {
    private View child(FrameLayout group, float z) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setZ(z);
        group.addView(view);
        return view;
    }

    @Test
    public void childrenSkipHiddenOnesAndGoInZOrder() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View high = child(group, 2);
        View low = child(group, 0);
        // One child is invisible and the next is fully transparent, and neither is expected in the
        // result.
        child(group, 1).setVisibility(View.INVISIBLE);
        child(group, 1).setAlpha(0);
        View middle = child(group, 1);
        View alsoLow = child(group, 0);
        // The expected order is ascending z, with equal z keeping insertion order: low and alsoLow
        // (0), then middle (1), then high (2).
        assertEquals(Arrays.asList(low, alsoLow, middle, high), new ViewGroupTraverser().getChildViews(group));
    }
}
