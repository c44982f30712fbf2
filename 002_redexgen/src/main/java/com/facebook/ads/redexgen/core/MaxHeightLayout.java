/*
 * A view group whose height is forced to the tallest child's natural height, but never below
 * minHeight. onMeasure measures each child with the parent's width spec and an unspecified height,
 * then hands the base class an exact height. updateMinHeight sets the floor without requesting
 * layout, so the new value applies on the next measure pass.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.view.View;

public final class MaxHeightLayout extends BaseViewGroup {
    public static String[] guardStrings = {"", "", "", "", "", "", "", ""};
    public int minHeight;

    public MaxHeightLayout(Context context) {
        super(context);
        this.minHeight = 0;
    }

    private void applyMinHeight(int height) {
        this.minHeight = height;
    }

    public static void updateMinHeight(MaxHeightLayout layout, int height) {
        layout.applyMinHeight(height);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The floor seeds the running maximum. With minHeight 100, children of 80 and 150 give
        // 150, while children of 80 and 60 give 100.
        int maxHeight = this.minHeight;
        for (int index = 0; ; index++) {
            int childCount = getChildCount();
            if (guardStrings[4].charAt(3) != guardStrings[0].charAt(3)) {
                throw new RuntimeException();
            }
            guardStrings[2] = "";
            if (index >= childCount) {
                break;
            }
            View childAt = getChildAt(index);
            // An UNSPECIFIED height lets each child report its full height, unconstrained by the
            // parent's own height spec.
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (guardStrings[3].charAt(2) != 'N') {
                int measuredHeight = childAt.getMeasuredHeight();
                if (measuredHeight > maxHeight) {
                    maxHeight = measuredHeight;
                }
            } else {
                guardStrings[7] = "";
                int measuredHeight = childAt.getMeasuredHeight();
                if (measuredHeight > maxHeight) {
                    maxHeight = measuredHeight;
                }
            }
        }
        // EXACTLY makes the base class use the computed height rather than the height spec passed
        // in.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }
}
