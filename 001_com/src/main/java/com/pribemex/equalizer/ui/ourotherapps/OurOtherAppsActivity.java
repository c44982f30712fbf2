/*
 * Shows a screen listing other apps from an app list delivered through a data callback registered
 * with AppInitializer. The callback keeps only active entries that are not this app itself and
 * sorts them into a favorites list and a full list. Each list is bound to its own RecyclerView,
 * and its section is shown or hidden depending on whether the list is empty. Tapping an entry in
 * either list logs an analytics event with the entry's package name, then opens its redirect URL.
 * The progress bar is hidden whether the load succeeds or fails.
 */
package com.pribemex.equalizer.ui.ourotherapps;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hk.telvatia.model.appinformation.Data;
import com.hk.telvatia.response.DataAllAppResponse;
import com.pribemex.equalizer.R;
import com.pribemex.equalizer.ui.ourotherapps.adapter.AllAppsAdapter;
import com.pribemex.equalizer.ui.ourotherapps.adapter.FavoriteAppsAdapter;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

import app.common.AdsHelper;
import app.common.OtherAppsEvent;
import remote.apps.api.AppDataCallback;
import app.ads.manager.AppInitializer;
import app.equalizer.core.feature.otherapps.model.OtherApps;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import static app.common.ViewUtilsKt.goUrl;
import static app.common.ViewUtilsKt.gone;
import static app.common.ViewUtilsKt.visible;

/**
 * Acts as the click listener for both adapters, so taps in either list come back to the two click
 * methods below.
 */
public final class OurOtherAppsActivity extends AppCompatActivity implements AllAppsAdapter.AllAppsClickListener,
        FavoriteAppsAdapter.FavoriteAppsClickListener {

    private FavoriteAppsAdapter favoriteAppsAdapter;
    private AllAppsAdapter allAppsAdapter;
    private EqualizerViewModel equalizerViewModel;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Filled only by the callback's onSuccess; every favorite entry is also added to the full
     * list, so the favorites are a subset of it.
     */
    private List<OtherApps> otherAllAppsList = new ArrayList<>();
    private List<OtherApps> otherFavoriteAppsList = new ArrayList<>();

    private AppDataCallback dataCallbackApp = new AppDataCallback() {
        @Override
        public void onError(final String errorMessage) {
            // On error only the spinner is hidden; both app sections stay as the layout defines
            // them.
            ProgressBar progressBar = findViewById(R.id.progressBar);
            gone(progressBar);
        }

        @Override
        public void onSuccess(final DataAllAppResponse appdetails) {

            // A null response or null data skips list building and section toggling, but control
            // still reaches the spinner hide at the end.
            if (appdetails != null && appdetails.getData() != null) {

                List<Data> appList = appdetails.getData();
                if (appList != null) {
                    for (Data data : appList) {

                        String appName = data.getAppName();
                        String appIcon = data.getAppIcon();
                        String appPackageName = data.getAppPackageName();
                        String appRedirectUrl = data.getAppRedirectUrl();
                        Boolean appFavorite = data.getAppIsFavorite();
                        Boolean appActive = data.getAppIsActive();


                        // Skips the entry for this app's own package; Intrinsics.areEqual compares
                        // with null handling, so a null package name is kept and goes on to the
                        // active check.
                        if (!Intrinsics.areEqual(appPackageName, getPackageName())) {
                            // Only entries flagged active are shown; inactive ones and those with
                            // no flag are dropped from both lists.
                            if (Boolean.TRUE.equals(appActive)) {
                                // Example: entries for this app, an active favorite and an active
                                // non-favorite give one favorite and two entries in the full list.
                                if (Boolean.TRUE.equals(appFavorite)) {
                                    otherFavoriteAppsList.add(new OtherApps(appName, appIcon, appPackageName, appRedirectUrl));
                                }
                                otherAllAppsList.add(new OtherApps(appName, appIcon, appPackageName, appRedirectUrl));
                            }
                        }

                    }
                }


                // The favorites section is made visible only when at least one favorite survived
                // filtering; otherwise it is removed from the layout.
                if (otherFavoriteAppsList.size() > 0) {
                    favoriteAppsAdapter = new FavoriteAppsAdapter(otherFavoriteAppsList);
                    favoriteAppsAdapter.setOnFavoriteAppsClickListener(OurOtherAppsActivity.this);
                    RecyclerView rvFavoriteApps = findViewById(R.id.rvFavoriteApps);
                    if (rvFavoriteApps != null) {
                        // Favorites scroll horizontally as a single row.
                        rvFavoriteApps.setLayoutManager(new LinearLayoutManager(OurOtherAppsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    }
                    rvFavoriteApps.setAdapter(favoriteAppsAdapter);

                    LinearLayout llFavApps = findViewById(R.id.llFavoriteApps);
                    visible(llFavApps);
                } else {
                    LinearLayout llFavApps = findViewById(R.id.llFavoriteApps);
                    gone(llFavApps);
                }

                if (otherAllAppsList.size() > 0) {
                    allAppsAdapter = new AllAppsAdapter(otherAllAppsList);
                    allAppsAdapter.setOnAllAppsClickListener(OurOtherAppsActivity.this);
                    RecyclerView rvAllApps = findViewById(R.id.rvAllApps);
                    if (rvAllApps != null) {
                        // The full list scrolls vertically.
                        rvAllApps.setLayoutManager(new LinearLayoutManager(OurOtherAppsActivity.this, LinearLayoutManager.VERTICAL, false));
                    }
                    rvAllApps.setAdapter(allAppsAdapter);

                    LinearLayout llAllApps = findViewById(R.id.llAllApps);
                    visible(llAllApps);
                } else {
                    LinearLayout llAllApps = findViewById(R.id.llAllApps);
                    gone(llAllApps);
                }

            }

            // Runs after both sections are set, so the spinner disappears once the lists are in
            // place.
            ProgressBar progressBar = findViewById(R.id.progressBar);
            gone(progressBar);
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the callback is registered, because the callback looks up
        // views with findViewById.
        setContentView(R.layout.activity_our_other_apps);

        equalizerViewModel = new ViewModelProvider(this).get(EqualizerViewModel.class);

        loadAds();

        previousPage();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // From here the callback drives the list loading; onCreate itself does not build any list.
        AppInitializer.registerDataCallback(dataCallbackApp);

        if (mFirebaseAnalytics != null) {

            // Logs a page-open event with a status parameter set to the opened-page value.
            String open_other_apps = OtherAppsEvent.open_other_apps.toString();
            Bundle openOtherAppsStatusBundle = new Bundle();
            openOtherAppsStatusBundle.putString(OtherAppsEvent.open_other_apps_status.toString(),
                    OtherAppsEvent.opened_other_apps_page.toString());

            mFirebaseAnalytics.logEvent(open_other_apps, openOtherAppsStatusBundle);
        }

    }

    @Override
    public void onFavoriteAppsClick(OtherApps appInfo) {

        if (mFirebaseAnalytics != null) {
            String other_apps = OtherAppsEvent.other_apps.toString();
            Bundle otherAppsBundle = new Bundle();

            // String.valueOf turns a null package name into the text "null" rather than passing
            // null to the bundle.
            otherAppsBundle.putString(OtherAppsEvent.app_package_name.toString(), String.valueOf(appInfo.getAppPackageName()));

            mFirebaseAnalytics.logEvent(other_apps, otherAppsBundle);
        }

        // The redirect URL also goes through String.valueOf, so a null URL reaches goUrl as the
        // text "null".
        goUrl(this, String.valueOf(appInfo.getAppRedirectUrl()));
    }

    @Override
    public void onAllAppsClick(OtherApps appInfo) {

        if (mFirebaseAnalytics != null) {
            String other_apps = OtherAppsEvent.other_apps.toString();
            Bundle otherAppsBundle = new Bundle();

            otherAppsBundle.putString(OtherAppsEvent.app_package_name.toString(), String.valueOf(appInfo.getAppPackageName()));

            mFirebaseAnalytics.logEvent(other_apps, otherAppsBundle);
        }

        goUrl(this, String.valueOf(appInfo.getAppRedirectUrl()));
    }

    /**
     * Requests a banner into the ads container, then calls setAdsEnabled(false) on the same
     * helper.
     */
    private void loadAds() {
        AdsHelper.Companion adsHelper = AdsHelper.Companion;
        RelativeLayout rvAdsContainer = findViewById(R.id.rvAdsContainer);
        adsHelper.loadBanner(this, rvAdsContainer);
        adsHelper.setAdsEnabled(false);
    }

    /**
     * The back button in the layout runs the same path as the system back action through
     * onBackPressed.
     */
    private void previousPage() {
        AppCompatImageButton imgPreviousPageButton = findViewById(R.id.imgPreviousPageButton);
        imgPreviousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
    }

}
