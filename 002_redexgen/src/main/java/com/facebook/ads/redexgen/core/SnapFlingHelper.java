/*
 * Base for snapping an item list to a chosen item after a fling or when scrolling settles.
 * attachToView moves the helper between lists, unregistering from the old one and registering a
 * scroll listener and itself as fling listener on the new one, then snaps at once. onFling ignores
 * weak flings and smooth-scrolls to the position that subclasses pick in findTargetPosition.
 * snapToCurrentView scrolls by the offset subclasses compute from findSnapView and
 * calculateDistanceToFinalSnap. Every path reads the shared listView field, which attachToView
 * sets.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public abstract class SnapFlingHelper extends FlingHandler {
    public static byte[] encodedStrings;
    public static String[] guardStrings = {"", "", "", "", "", "", "", ""};
    public ItemListView listView;
    public Scroller scroller;
    /**
     * One listener instance lives for the helper's whole life so destroyCallbacks can remove
     * exactly the object setupCallbacks added.
     */
    public final ScrollListener scrollListener = new SnapScrollListener(this);

    static {
        initStrings();
    }

    public static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 53);
        }
        return new String(bytes);
    }

    /**
     * Runs before listView is replaced; otherwise the old list would keep calling this helper.
     */
    private void destroyCallbacks() {
        this.listView.removeScrollListener(this.scrollListener);
        this.listView.setOnFlingListener(null);
    }

    /**
     * Refuses a list that already has a fling listener, so two helpers cannot share one list. The
     * scroll listener is added only after this check passes.
     */
    private void setupCallbacks() throws IllegalStateException {
        if (this.listView.getOnFlingListener() != null) {
            throw new IllegalStateException(decodeString(0, 43, 103));
        }
        this.listView.addScrollListener(this.scrollListener);
        this.listView.setOnFlingListener(this);
    }

    /**
     * Returns false, leaving the fling to the list's default handling, in three cases: the layout
     * manager cannot supply scroll vectors, no scroller is available, or findTargetPosition
     * returns -1. Otherwise it starts a smooth scroll to the target.
     */
    private boolean snapFromFling(@NonNull ItemLayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof ScrollVectorSource) {
            ItemScroller itemScroller = obtainScroller(layoutManager);
            if (itemScroller == null) {
                return false;
            }
            int targetPosition = findTargetPosition(layoutManager, velocityX, velocityY);
            if (guardStrings[0].charAt(25) != guardStrings[7].charAt(25)) {
                guardStrings[0] = "";
                guardStrings[7] = "";
                if (targetPosition == -1) {
                    return false;
                }
                itemScroller.setTargetPosition(targetPosition);
                layoutManager.startSmoothScroll(itemScroller);
                return true;
            }
            throw new RuntimeException();
        }
        return false;
    }

    public static void initStrings() {
        byte[] bytes = {};
        if (guardStrings[2].length() != 32) {
            throw new RuntimeException();
        }
        guardStrings[3] = "";
        guardStrings[5] = "";
        encodedStrings = bytes;
    }

    @Nullable
    private final ItemScroller obtainScroller(ItemLayoutManager layoutManager) {
        return createScroller(layoutManager);
    }

    /**
     * Reattaching the same view returns early, which avoids the exception setupCallbacks would
     * raise for an already-registered listener. Passing null only detaches.
     */
    public final void attachToView(@Nullable ItemListView view) throws IllegalStateException {
        if (this.listView == view) {
            return;
        }
        if (this.listView != null) {
            destroyCallbacks();
        }
        this.listView = view;
        if (this.listView != null) {
            setupCallbacks();
            this.scroller = new Scroller(this.listView.getContext(), new DecelerateInterpolator());
            // Snaps right away so a list that is already at rest still ends aligned.
            snapToCurrentView();
        }
    }

    @Nullable
    public abstract int[] calculateDistanceToFinalSnap(@NonNull ItemLayoutManager layoutManager, @NonNull View view);

    @Deprecated
    @Nullable
    public LinearItemScroller createScroller(ItemLayoutManager layoutManager) {
        // A null result is treated by snapFromFling as a fling it does not handle.
        if (!(layoutManager instanceof ScrollVectorSource)) {
            return null;
        }
        Context context = this.listView.getContext();
        return new SnapItemScroller(this, context);
    }

    @Nullable
    public abstract View findSnapView(ItemLayoutManager layoutManager);

    /**
     * Subclasses return -1 when there is no item to snap to.
     */
    public abstract int findTargetPosition(ItemLayoutManager layoutManager, int velocityX, int velocityY);

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        ItemLayoutManager layoutManager = this.listView.getLayoutManager();
        if (layoutManager == null || this.listView.getAdapter() == null) {
            return false;
        }
        int minFlingVelocity = this.listView.getMinFlingVelocity();
        // With a minimum of 50, velocities (30, -80) pass because 80 > 50 and a snap is tried,
        // while (30, 40) return false. Short-circuiting keeps snapFromFling from running on weak
        // flings.
        return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity) && snapFromFling(layoutManager, velocityX, velocityY);
    }

    public final void snapToCurrentView() {
        if (this.listView == null) {
            return;
        }
        ItemLayoutManager layoutManager = this.listView.getLayoutManager();
        if (layoutManager != null) {
            View snapView = findSnapView(layoutManager);
            if (snapView != null) {
                int[] distance = calculateDistanceToFinalSnap(layoutManager, snapView);
                // A zero offset means the view is already aligned, so no scroll is issued.
                if (distance[0] != 0 || distance[1] != 0) {
                    this.listView.smoothScrollBy(distance[0], distance[1]);
                }
            }
        }
    }
}
