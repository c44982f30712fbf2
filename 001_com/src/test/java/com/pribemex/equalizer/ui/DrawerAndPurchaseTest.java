/*
 * Each test launches HomeActivity through launchHome, clicks a drawer row and then checks what the
 * Robolectric shadows recorded: the next started activity, the latest toast and its count, or the
 * stored settings read back through settings(). Since every launchHome builds a new activity that
 * reads stored settings, launching again shows whether a change was persisted. The purchase tests
 * build PurchaseActivity directly and feed billing results to its helper. AppTestBase clears
 * settings and the database before each test, so each test starts from defaults.
 */
package com.pribemex.equalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.pribemex.equalizer.AppTestBase;
import com.pribemex.equalizer.R;
import com.pribemex.equalizer.ui.home.HomeActivity;
import com.pribemex.equalizer.ui.ourotherapps.OurOtherAppsActivity;
import com.pribemex.equalizer.ui.purchase.PurchaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import purchase.billing.PurchaseHelper;

/**
 * The drawer's rows from HomeActivity, and the purchase screen with no Play Store.
 */
public class DrawerAndPurchaseTest extends AppTestBase {

    /**
     * Takes the next recorded start from the shadow, so repeated calls walk through later starts.
     * It returns the component's class name for an explicit intent, the data string for one
     * without a component (such as the store link), or null when nothing was started.
     */
    private static String nextStarted(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
    }

    @Test
    public void theVibrateSwitchPersists() {
        launchHome().get().findViewById(R.id.swVibrator).performClick();
        assertTrue(settings().isVibrate());
        // This is a second, freshly built activity, so its checked switch can only come from the
        // stored value and not from the clicked view.
        assertTrue(((SwitchCompat) launchHome().get().findViewById(R.id.swVibrator)).isChecked());
    }

    @Test
    public void aPickedColourIsStoredAndHomeRestarts() {
        HomeActivity home = launchHome().get();
        home.findViewById(R.id.rvChangeColor).performClick();
        ArrayList<View> swatches = new ArrayList<>();
        // The colour dialog's swatches carry their colour string as content description, so they
        // are found with FIND_VIEWS_WITH_CONTENT_DESCRIPTION rather than by visible text.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()
                .findViewsWithText(swatches, "#D50000", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();

        assertEquals("#D50000", settings().getThemeColor());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // Only the CLEAR_TASK bit is tested, so the restart intent may carry other flags as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void theMenuRowsOpenTheirScreensOnlineAndOnlyToastOffline() {
        HomeActivity home = launchHome().get();
        home.findViewById(R.id.rvAdsBlock).performClick();
        assertEquals(PurchaseActivity.class.getName(), nextStarted(home));
        home.findViewById(R.id.rvOurOtherApps).performClick();
        assertEquals(OurOtherAppsActivity.class.getName(), nextStarted(home));
        home.findViewById(R.id.rvRateUs).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.pribemex.equalizer", nextStarted(home));

        // With no active network the app counts as offline. The toast count covers the whole test,
        // so 2 also proves the three online clicks before this showed no toast.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.rvAdsBlock).performClick();
        home.findViewById(R.id.rvOurOtherApps).performClick();
        assertNull(nextStarted(home));
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theAdsBlockIsHiddenOncePurchased() {
        assertEquals(View.VISIBLE, launchHome().get().findViewById(R.id.rvAdsBlock).getVisibility());
        // The flag is written to the same store the activity reads when it is created, so only a
        // new launch shows the row gone.
        settings().setIsPurchased(true);
        assertEquals(View.GONE, launchHome().get().findViewById(R.id.rvAdsBlock).getVisibility());
    }

    @Test
    public void withNoBillingServiceThePurchaseScreenShowsTheErrorAndBuyOnlyToasts() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // The billing error arrives asynchronously, so the test runs the looper until the error
        // toast shows.
        waitUntil(() -> "Purchases are not available right now".equals(ShadowToast.getTextOfLatestToast()));
        purchase.findViewById(R.id.btnBuy).performClick();
        // The second toast is the Buy click's; nothing is started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted(purchase));

        purchase.findViewById(R.id.tvRestorePurchase).performClick();
        assertEquals("No purchase to restore", ShadowToast.getTextOfLatestToast());
        assertFalse(settings().isPurchased());
    }

    @Test
    public void onlyAPurchasedResultMarksTheAppPurchasedAndLeavesTheScreen() throws JSONException {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // The helper is a private field of the activity, so it is fetched by reflection to pass
        // purchase results straight to its listener method.
        PurchaseHelper helper = ReflectionHelpers.getField(purchase, "purchaseHelper");
        Purchase bought = new Purchase("{\"productId\":\"two_dollar\",\"purchaseToken\":\"token\",\"purchaseState\":0}", "");

        // Response code 1 is BillingResponseCode.USER_CANCELED: with it, the same purchase must
        // change nothing and leave the screen open.
        helper.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), Collections.singletonList(bought));
        assertFalse(settings().isPurchased());
        assertFalse(purchase.isFinishing());

        // Code 0 is OK, so the purchase is stored, thanked and the screen finishes.
        helper.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(bought));
        assertTrue(settings().isPurchased());
        assertEquals("Thank you! Ads are removed", ShadowToast.getTextOfLatestToast());
        assertTrue(purchase.isFinishing());
    }
}
