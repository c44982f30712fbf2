/*
 * Ad view that places a media container, a title and description block and a call-to-action button
 * in a RelativeLayout. A0j builds the layout, and both boolean overrides return false. The padding
 * constant is 12 multiplied by Lm.A00 and truncated to int, so a factor of 2.5 gives 30.
 */
package com.facebook.ads.redexgen.X;

import android.widget.RelativeLayout;

public final class _26 extends _9z {
    public static final int A00 = ((int) (Lm.A00 * 12.0F));

    public _26(Od config, String placementId, S1 adListener) {
        super(config, true, placementId, adListener);
    }

    @Override
    public final boolean A00() {
        return false;
    }

    @Override
    public final boolean A0B_2() {
        return false;
    }

    @Override
    public final void A0j(Xo adContext) {
        OW titleDescContainer = getTitleDescContainer();
        titleDescContainer.setAlignment(3);
        RelativeLayout.LayoutParams titleDescParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_BOTTOM places the text block's bottom edge on the media container's bottom edge,
        // so the block overlaps the lower part of the media. The button is placed BELOW the media
        // instead.
        titleDescParams.addRule(RelativeLayout.ALIGN_BOTTOM, getMediaContainer().getId());
        titleDescContainer.setLayoutParams(titleDescParams);
        titleDescContainer.setPadding(A00, A00, A00, A00);
        ML.A0R(titleDescContainer, getAdContextWrapper());
        RelativeLayout.LayoutParams ctaButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ctaButtonParams.addRule(RelativeLayout.BELOW, getMediaContainer().getId());
        getCtaButton().setLayoutParams(ctaButtonParams);
        // Views added later draw above earlier ones, so the text block is drawn over the media it
        // overlaps.
        addView(getMediaContainer());
        addView(titleDescContainer);
        addView(getCtaButton());
    }
}
