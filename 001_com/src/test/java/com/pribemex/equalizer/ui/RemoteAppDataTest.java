/*
 * Each test builds a screen with Robolectric and waits, through waitUntil, for data that the app
 * fetches asynchronously from an ApiServer. By default this is the shared server started in
 * AppTestBase. withBaseUrl points the app at another address for one block, either a closed port
 * or a second ApiServer serving its own JSON, and restores the shared URL afterwards. The helpers
 * wait for the splash to finish, for the other-apps screen to stop loading, or for a list to show
 * a given number of rows, and then read the row names in order.
 */
package com.pribemex.equalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribemex.equalizer.AppTestBase;
import com.pribemex.equalizer.R;
import com.pribemex.equalizer.ui.home.HomeActivity;
import com.pribemex.equalizer.ui.ourotherapps.OurOtherAppsActivity;
import com.pribemex.equalizer.ui.splash.SplashActivity;

import app.ads.manager.AppInitializer;
import app.common.PrefsManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.api.ApiServer;

/**
 * The splash's ad details and the other-apps screen, from the API stand-in.
 */
public class RemoteAppDataTest extends AppTestBase {

    /**
     * Sets the property and then calls initialize(), the same order AppTestBase uses. The finally
     * puts back the shared server's URL even when an assertion fails, and freshProcess calls
     * initialize() again before the next test.
     */
    private static void withBaseUrl(String baseUrl, Runnable run) {
        System.setProperty(AppInitializer.BASE_URL_PROPERTY, baseUrl);
        AppInitializer.initialize();
        try {
            run.run();
        } finally {
            System.setProperty(AppInitializer.BASE_URL_PROPERTY, API.getBaseUrl());
        }
    }

    private static void assertSplashOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static OurOtherAppsActivity loadedOtherApps() {
        OurOtherAppsActivity screen = Robolectric.buildActivity(OurOtherAppsActivity.class).setup().get();
        // The progress bar turning GONE is taken as the end of the load; the lists are read only
        // after this.
        waitUntil(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return screen;
    }

    private static List<String> names(Activity screen, int list, int rows) {
        RecyclerView recyclerView = screen.findViewById(list);
        // Waits for exactly the given number of row views and then reads each row's app name in
        // order. A count that never matches fails through waitUntil's timeout.
        waitUntil(() -> recyclerView.getChildCount() == rows);
        List<String> names = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            names.add(((TextView) recyclerView.getChildAt(row).findViewById(R.id.tvItemAppName)).getText().toString());
        }
        return names;
    }

    @Test
    public void theSplashStoresTheServersFlagsAndOpensHome() {
        // The update flag is read by its raw key with true as the default, so a missing key would
        // also fail the assertion.
        PrefsManager prefs = PrefsManager.companion.getOrCreateInstance(app());
        // The flags start opposite to what the server sends, so the checks after the splash pass
        // only if it stored the server's values.
        settings().setIsShowAds(false);
        settings().setIsAppUpdate(true);

        assertSplashOpensHome();

        assertTrue(settings().isShowAds());
        // The server's version is the installed one and its update flag is off.
        assertFalse(prefs.getBoolean("is_app_update", true));
    }

    @Test
    public void theSplashOpensHomeWithTheServerDown() throws IOException {
        // Binding to port 0 and closing the socket at once gives a local port on which nothing
        // listens, so the app's request there cannot connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        settings().setIsShowAds(false);
        withBaseUrl("http://127.0.0.1:" + closedPort + "/", RemoteAppDataTest::assertSplashOpensHome);
        // After the failed request, the stored show-ads flag is still the false set before.
        assertFalse(settings().isShowAds());
    }

    @Test
    public void otherAppsListsTheActiveAppsButThisOneWithFavouritesInBothLists() {
        OurOtherAppsActivity screen = loadedOtherApps();

        // From the shared server's list, Music Player appears both as the only favourite and among
        // the two active apps.
        assertEquals(Arrays.asList("Music Player"), names(screen, R.id.rvFavoriteApps, 1));
        assertEquals(Arrays.asList("Music Player", "Volume Booster"), names(screen, R.id.rvAllApps, 2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llFavoriteApps).getVisibility());

        ((RecyclerView) screen.findViewById(R.id.rvAllApps)).getChildAt(1).performClick();
        // Clicking the second row opens Volume Booster's store page: a VIEW intent whose URL ends
        // in the row's package name.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.volumebooster", open.getDataString());
    }

    @Test
    public void otherAppsHidesAnEmptySectionAndSkipsAnEntryWithNoActiveFlag() throws IOException {
        // Of the four entries, this app's own package is left out even though it is active and a
        // favourite. Player is active and not a favourite, and Radio, with no favourite flag, is
        // listed like Player. Recorder has no active flag and is skipped. The result is two rows
        // in all apps and no favourites, so that section is hidden.
        String json = "{\"apps\": ["
                + "{\"appName\": \"Equalizer\", \"appPackageName\": \"com.pribemex.equalizer\", \"appIsFavorite\": true, \"appIsActive\": true},"
                + "{\"appName\": \"Player\", \"appPackageName\": \"com.example.player\", \"appIsFavorite\": false, \"appIsActive\": true},"
                + "{\"appName\": \"Radio\", \"appPackageName\": \"com.example.radio\", \"appIsActive\": true},"
                + "{\"appName\": \"Recorder\", \"appPackageName\": \"com.example.recorder\", \"appIsFavorite\": true}"
                + "], \"appDetails\": []}";
        // A second server on its own port is built with this JSON as its data, in place of the
        // shared server's list.
        ApiServer server = new ApiServer(0, new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            withBaseUrl(server.getBaseUrl(), () -> {
                OurOtherAppsActivity screen = loadedOtherApps();
                assertEquals(Arrays.asList("Player", "Radio"), names(screen, R.id.rvAllApps, 2));
                assertEquals(View.GONE, screen.findViewById(R.id.llFavoriteApps).getVisibility());
            });
        } finally {
            // Stopped in finally so its port is released even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void theBannerShowsUnlessPurchasedOrTheServerSaidNo() {
        // The banner is visible by default, hidden when the server's show-ads flag is off, and
        // hidden after a purchase even with that flag back on.
        assertEquals(View.VISIBLE, launchHome().get().findViewById(R.id.rvAdsContainer).getVisibility());
        settings().setIsShowAds(false);
        assertEquals(View.GONE, launchHome().get().findViewById(R.id.rvAdsContainer).getVisibility());
        settings().setIsShowAds(true);
        settings().setIsPurchased(true);
        assertEquals(View.GONE, launchHome().get().findViewById(R.id.rvAdsContainer).getVisibility());
    }
}
