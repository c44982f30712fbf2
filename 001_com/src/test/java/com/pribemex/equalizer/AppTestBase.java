package com.pribemex.equalizer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.audiofx.Equalizer;
import android.os.Looper;

import com.pribemex.equalizer.db.AppDatabase;
import com.pribemex.equalizer.ui.home.HomeActivity;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

import app.ads.manager.AppInitializer;
import app.common.AdsHelper;
import app.common.PrefsManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.api.ApiServer;

/**
 * Runs the app under Robolectric against the API stand-in on a loopback port. The app keeps some
 * singletons in static fields, and its settings and database outlive a test here: each test starts
 * them anew, as a new install would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final ApiServer API;

    static {
        try {
            API = new ApiServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        API.start();
        System.setProperty(AppInitializer.BASE_URL_PROPERTY, API.getBaseUrl());
    }

    @Before
    public void freshProcess() {
        PrefsManager.setInstance(null);
        PrefsManager.companion.getOrCreateInstance(app()).prefs.edit().clear().commit();
        AppDatabase.Companion.setInstance(null);
        app().deleteDatabase("custom_preset");
        EffectInstance.setEqualizer(null);
        EffectInstance.setBassBoost(null);
        EffectInstance.setVirtualizer(null);
        EffectInstance.setLoudnessEnhancer(null);
        AdsHelper.adsEnabled = true;
        AppInitializer.initialize();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The settings as the app keeps them. */
    protected static EqualizerViewModel settings() {
        return new EqualizerViewModel(app());
    }

    /**
     * Builds the Equalizer on the output mix as the app does, with a device's band level range:
     * Robolectric's own is 0..0.
     */
    protected static Equalizer deviceEqualizer() {
        EffectInstance.audioSessionId = 0;
        Equalizer equalizer = EffectInstance.Companion.getEqualizer();
        ByteBuffer key = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(Equalizer.PARAM_LEVEL_RANGE);
        ByteBuffer range = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort((short) -1500).putShort((short) 1500);
        equalizer.setParameter(key.array(), range.array());
        return equalizer;
    }

    protected static ActivityController<HomeActivity> launchHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /**
     * Runs the main looper, its clock going on by 10 ms a turn, and lets background work land, until
     * the condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
