/*
 * The tests store values through settings(), launch HomeActivity, and check both the views and the
 * audio effects that EffectInstance holds, using a SeekBar progress of level plus 1500. The
 * equalizer switch is followed into ForegroundService, which the test builds and feeds the
 * recorded start intents itself, checking the ongoing notification under AppConfig.code. A custom
 * shadow records the session a LoudnessEnhancer is built on.
 */
package com.pribemex.equalizer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Vibrator;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.pribemex.equalizer.AppTestBase;
import com.pribemex.equalizer.EffectInstance;
import com.pribemex.equalizer.R;
import com.pribemex.equalizer.service.ForegroundService;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

import app.common.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void storedValuesAreShownAndAppliedToTheEffects() {
        Equalizer equalizer = deviceEqualizer();
        EqualizerViewModel settings = settings();
        // Band 1 at 600 should show as progress 2100.
        settings.setSlider(600, 1);
        settings.setBBSlider(400);
        settings.setBBSwitch(true);
        settings.setVirSlider(300);
        settings.setVolumeSlider(900f);
        settings.setVolumeSwitch(true);
        settings.setEqSwitch(true);

        HomeActivity home = launchHome().get();

        assertEquals(600 + 1500, ((SeekBar) home.findViewById(R.id.sbBand1)).getProgress());
        assertEquals(400, ((SeekBar) home.findViewById(R.id.sbBassBoost)).getProgress());
        assertTrue(((SwitchCompat) home.findViewById(R.id.swLoudness)).isChecked());
        // No virtualizer switch was stored, so it stays off while its stored strength of 300 is
        // still applied.
        assertFalse(((SwitchCompat) home.findViewById(R.id.swVirtualizer)).isChecked());
        assertEquals(600, equalizer.getBandLevel((short) 1));
        assertTrue(equalizer.getEnabled());
        assertEquals(400, EffectInstance.Companion.getBassBoost().getRoundedStrength());
        assertTrue(EffectInstance.Companion.getBassBoost().getEnabled());
        assertEquals(300, EffectInstance.Companion.getVirtualizer().getRoundedStrength());
        assertFalse(EffectInstance.Companion.getVirtualizer().getEnabled());
        assertEquals(900f, EffectInstance.Companion.getLoudnessEnhancer().getTargetGain(), 0f);
        // Built by the screen on the output mix.
        assertEquals(0, shadowOf(EffectInstance.Companion.getBassBoost()).getAudioSession());
    }

    @Test
    public void aMovedBandReachesTheEqualizerAndSurvivesARestart() {
        Equalizer equalizer = deviceEqualizer();
        HomeActivity home = launchHome().get();

        ((SeekBar) home.findViewById(R.id.sbBand3)).setProgress(1500 + 1200);

        // Progress 2700 is level 1200 on band 3. The relaunch after finish shows that value again
        // from the stored settings.
        assertEquals(1200, equalizer.getBandLevel((short) 3));
        home.finish();
        assertEquals(1500 + 1200, ((SeekBar) launchHome().get().findViewById(R.id.sbBand3)).getProgress());
    }

    @Test
    public void theEqualizerSwitchPostsTheOngoingNotificationAndRemovesIt() {
        HomeActivity home = launchHome().get();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);

        home.findViewById(R.id.swEqualizer).performClick();
        // The switch only requests the service. The test builds ForegroundService with that intent
        // and delivers each start command itself, with start ids 1, 2 and 3.
        Intent start = shadowOf(home).getNextStartedService();
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(notifications).getNotification(AppConfig.code);
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(settings().getEqSwitch());

        home.findViewById(R.id.swEqualizer).performClick();
        // The intent from switching off goes to the same service instance, which must remove the
        // notification.
        service.withIntent(shadowOf(home).getNextStartedService()).startCommand(0, 2);
        assertNull(shadowOf(notifications).getNotification(AppConfig.code));
        assertFalse(settings().getEqSwitch());

        // A restart after the process was killed may deliver no intent.
        service.get().onStartCommand(null, 0, 3);
        // A command without an intent must not post the notification again.
        assertNull(shadowOf(notifications).getNotification(AppConfig.code));
    }

    /** Robolectric's AudioEffect shadow keeps no session on SDK 35: this one keeps the enhancer's. */
    @Implements(LoudnessEnhancer.class)
    public static class LoudnessEnhancerSession {
        /**
         * Static, so it holds the session of the last LoudnessEnhancer built under this shadow,
         * and -1 before any is built.
         */
        static int audioSession = -1;

        @Implementation
        protected void __constructor__(int audioSession) {
            // Runs in place of the real constructor, recording the session it was given.
            LoudnessEnhancerSession.audioSession = audioSession;
        }
    }

    @Test
    @Config(shadows = LoudnessEnhancerSession.class)
    public void theLoudnessEnhancerIsBuiltOnTheSetSession() {
        // freshProcess clears the stored enhancer, so the getter builds a new one on session 7.
        // The finally resets the static to 0, the value deviceEqualizer also sets.
        EffectInstance.audioSessionId = 7;
        try {
            assertNotNull(EffectInstance.Companion.getLoudnessEnhancer());
            assertEquals(7, LoudnessEnhancerSession.audioSession);
        } finally {
            EffectInstance.audioSessionId = 0;
        }
    }

    @Test
    public void aChangeVibratesOnlyWhenVibrateIsOn() {
        HomeActivity home = launchHome().get();
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate is off after freshProcess, so this bass boost click must not vibrate.
        home.findViewById(R.id.swBassBoost).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());

        // The setting is changed while the activity is running, without a relaunch, so the test
        // expects it to be read at click time.
        settings().setVibrate(true);
        home.findViewById(R.id.swBassBoost).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void theThemeColourTintsTheControls() {
        settings().setThemeColor("#FF9800");
        HomeActivity home = launchHome().get();
        // The stored colour must reach the band SeekBars as their progress tint.
        assertEquals(Color.parseColor("#FF9800"),
                ((SeekBar) home.findViewById(R.id.sbBand0)).getProgressTintList().getDefaultColor());
    }
}
