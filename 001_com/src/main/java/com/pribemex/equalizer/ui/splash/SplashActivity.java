/*
 * Shows a splash screen while ad settings are requested, then opens the home screen. onCreate sets
 * up the view model and passes the callback to AppInitializer. On success, the callback copies the
 * show-ads flag and an update flag from the server data into the view model. Success and failure
 * both end in openHomeActivity, which swaps to HomeActivity after a fixed delay.
 */
package com.pribemex.equalizer.ui.splash;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hk.telvatia.model.adsinformation.Data;
import com.hk.telvatia.response.DataAdsResponse;
import com.pribemex.equalizer.R;
import com.pribemex.equalizer.ui.home.HomeActivity;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

import app.ads.manager.AppInitializer;
import app.ads.manager.DataCallback;
import app.common.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {

    private EqualizerViewModel equalizerViewModel;

    /**
     * A null response or null data still navigates home, just without touching the view model.
     */
    private final DataCallback dataCallback = new DataCallback() {
        @Override
        public void onSuccess(DataAdsResponse response) {
            if (response != null && response.getData() != null) {
                Boolean adIsShowAds;
                Boolean adIsUpdate;
                String adAppVersion = response.getData() != null ? response.getData().getAdAppVersion() : null;
                if (response.getData() != null) {
                    adIsUpdate = response.getData().getAdIsUpdate();
                } else {
                    adIsUpdate = null;
                }
                if (response.getData() != null) {
                    adIsShowAds = response.getData().getAdIsShowAds();
                } else {
                    adIsShowAds = null;
                }
                ViewUtilsKt.logDebugText("IsShowAds: " + adIsShowAds);
                ViewUtilsKt.logDebugText("IsAppUpdate:" + isAppUpdate(adAppVersion, adIsUpdate));
                // A null flag leaves the view model as it was.
                if (adIsShowAds != null) {
                    equalizerViewModel.setIsShowAds(adIsShowAds);
                }
                // Example: installed "1.2" against server "1.3" gives true; equal versions give
                // the server's flag, which may be null.
                Boolean appIsUpdate = isAppUpdate(adAppVersion, adIsUpdate);
                if (appIsUpdate != null) {
                    equalizerViewModel.setIsAppUpdate(appIsUpdate);
                }
                openHomeActivity();
                return;
            }
            openHomeActivity();
        }

        @Override
        public void onFailure(String message) {
            openHomeActivity();
        }
    };

    // An installed version that differs from the server's always counts as an update.
    private Boolean isAppUpdate(String serverVersion, Boolean serverIsUpdate) {
        try {
            String packageName = getPackageName();
            // getPackageInfo declares the checked NameNotFoundException, which is rethrown
            // unchecked through sneakyThrow.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            String versionName = packageInfo.versionName;
            if (!Intrinsics.areEqual(versionName, serverVersion)) {
                return true;
            }
            return serverIsUpdate;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void openHomeActivity() {
        // The delay is 2000 ms, counted from when the ad callback fires, not from launch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                // Finishing removes the splash from the back stack, so Back from home does not
                // return here.
                SplashActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it is in place when the layout inflates.
        setTheme(R.style.Theme_EqualizerSound);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The view model must be assigned before init, because the callback writes to it.
        equalizerViewModel = new ViewModelProvider(this).get(EqualizerViewModel.class);
        AppInitializer.Companion.init(getPackageName(), dataCallback);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
