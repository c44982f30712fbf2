package app.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pribemex.equalizer.R;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

/**
 * Stand-in for the app's helper over its ad network, which is not rebuilt here: the banner is a
 * plain labelled strip. No banner shows once the user has purchased, when the server said not to
 * show ads, or after ads were disabled.
 */
public final class AdsHelper {
    public static boolean adsEnabled = true;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void loadBanner(AppCompatActivity activity, ViewGroup container) {
            EqualizerViewModel equalizerViewModel = new ViewModelProvider(activity).get(EqualizerViewModel.class);
            container.removeAllViews();
            if (!adsEnabled || equalizerViewModel.isPurchased() || !equalizerViewModel.isShowAds()) {
                container.setVisibility(View.GONE);
                return;
            }
            TextView banner = new TextView(activity);
            banner.setText(R.string.ad_banner);
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setMinHeight(activity.getResources().getDimensionPixelSize(R.dimen.banner_height));
            container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container.setVisibility(View.VISIBLE);
        }

        public final void setAdsEnabled(boolean enabled) {
            adsEnabled = enabled;
        }
    }
}
