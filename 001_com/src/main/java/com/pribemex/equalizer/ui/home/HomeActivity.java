/*
 * Runs the equalizer screen. onCreate builds the preset names from the device Equalizer and shares
 * one listener across all eight seek bars and another across the four switches. It then shows the
 * stored values, applies them, and starts the foreground service if the equalizer is on. Each user
 * change is written to EqualizerViewModel, and changed() then pushes every stored value to the
 * effects from EffectInstance. showValues raises the showing flag while it sets the controls, so
 * the listeners ignore those changes. A preset loaded elsewhere arrives through the view model's
 * isPresetClicked flag, which the observer clears and then shows and applies the preset.
 */
package com.pribemex.equalizer.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.pribemex.equalizer.EffectInstance;
import com.pribemex.equalizer.R;
import com.pribemex.equalizer.service.ForegroundService;
import com.pribemex.equalizer.ui.dialog.loadpreset.CustomPresetLoadDialog;
import com.pribemex.equalizer.ui.dialog.savepreset.CustomPresetSaveDialog;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

import app.common.AdsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The equalizer screen: five bands, a preset spinner ("Custom" and the Equalizer's own presets),
 * bass boost, virtualizer and loudness with their switches, the preset dialogs and the drawer.
 * It shows the values of EqualizerViewModel, writes every change back there and applies all of
 * them to the effects of EffectInstance.
 */
public final class HomeActivity extends AppCompatActivity {
    /**
     * Sent to ForegroundService by switchService: this action when the equalizer switch turns on,
     * ACTION_STOP when it turns off.
     */
    private static final String ACTION_START = "com.pribemex.foregroundservice.action.startforeground";
    private static final String ACTION_STOP = "com.pribemex.foregroundservice.action.stopforeground";
    /**
     * Array order is band order: index 0 drives band 0. The array length, five, fixes how many
     * band bars exist.
     */
    private static final int[] BAND_IDS = {R.id.sbBand0, R.id.sbBand1, R.id.sbBand2, R.id.sbBand3, R.id.sbBand4};
    /**
     * Strength range shared by bass boost and virtualizer; the view model keeps those values in 0
     * to 1000.
     */
    private static final int MAX_STRENGTH = 1000;
    /**
     * Top of the loudness bar, applied as the LoudnessEnhancer target gain in millibels.
     */
    private static final int MAX_LOUDNESS_GAIN = 2000;

    private EqualizerViewModel equalizerViewModel;
    private final SeekBar[] bandSeekBars = new SeekBar[BAND_IDS.length];
    private SeekBar bbSeekBar;
    private SeekBar virSeekBar;
    private SeekBar loudSeekBar;
    private SwitchCompat eqSwitch;
    private SwitchCompat bbSwitch;
    private SwitchCompat virSwitch;
    private SwitchCompat loudSwitch;
    private Spinner presetSpinner;
    /**
     * Band range used when no Equalizer could be built; otherwise getBandLevelRange replaces both
     * values.
     */
    private short minBandLevel = -1500;
    private short maxBandLevel = 1500;
    // True while values are put on the controls, so that their listeners write nothing back.
    private boolean showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        equalizerViewModel = new ViewModelProvider(this).get(EqualizerViewModel.class);

        // The output mix, set before any effect is first built.
        EffectInstance.audioSessionId = 0;
        // Entry 0 is always Custom, so device preset n sits at spinner position n + 1; the spinner
        // listener undoes this with position - 1. With 10 device presets the list has 11 entries.
        List<String> presetNames = new ArrayList<>();
        presetNames.add(getString(R.string.custom));
        Equalizer equalizer = EffectInstance.Companion.getEqualizer();
        if (equalizer != null) {
            short[] range = equalizer.getBandLevelRange();
            minBandLevel = range[0];
            maxBandLevel = range[1];
            for (short preset = 0; preset < equalizer.getNumberOfPresets(); preset++) {
                presetNames.add(equalizer.getPresetName(preset));
            }
        }

        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips changes made by showValues, so showing stored values does not write them
                // back or vibrate.
                if (showing) {
                    return;
                }
                if (seekBar == bbSeekBar) {
                    equalizerViewModel.setBBSlider(progress);
                } else if (seekBar == virSeekBar) {
                    equalizerViewModel.setVirSlider(progress);
                } else if (seekBar == loudSeekBar) {
                    equalizerViewModel.setVolumeSlider(progress);
                } else {
                    // Finds which band bar moved by identity and stores its level.
                    for (int band = 0; band < bandSeekBars.length; band++) {
                        if (bandSeekBars[band] == seekBar) {
                            // Progress is an offset from the minimum: with a range of -1500 to
                            // 1500, progress 1800 stores 300 millibels.
                            equalizerViewModel.setSlider(minBandLevel + progress, band);
                        }
                    }
                    // A band moved by hand makes the settings a custom preset.
                    if (equalizerViewModel.getSpinnerPos() != 0) {
                        // The stored position is set to 0 before setSelection(0). When the spinner
                        // then reports position 0, its listener sees the stored value and returns
                        // without treating it as a new choice.
                        equalizerViewModel.setSpinnerPos(0);
                        equalizerViewModel.setIsCustomSelected(true);
                        presetSpinner.setSelection(0);
                    }
                }
                // Reapplies every effect, not only the one that moved, and vibrates if that is
                // turned on.
                changed();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int band = 0; band < bandSeekBars.length; band++) {
            bandSeekBars[band] = findViewById(BAND_IDS[band]);
            // A seek bar cannot go negative, so its range is the width of the level range: -1500
            // to 1500 gives a max of 3000.
            bandSeekBars[band].setMax(maxBandLevel - minBandLevel);
            bandSeekBars[band].setOnSeekBarChangeListener(seekBarListener);
        }
        bbSeekBar = findViewById(R.id.sbBassBoost);
        virSeekBar = findViewById(R.id.sbVirtualizer);
        loudSeekBar = findViewById(R.id.sbLoudness);
        bbSeekBar.setMax(MAX_STRENGTH);
        virSeekBar.setMax(MAX_STRENGTH);
        loudSeekBar.setMax(MAX_LOUDNESS_GAIN);
        for (SeekBar seekBar : new SeekBar[]{bbSeekBar, virSeekBar, loudSeekBar}) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }

        CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (showing) {
                    return;
                }
                // Only the equalizer switch starts or stops the foreground service; the other
                // switches change only their effect.
                if (buttonView == eqSwitch) {
                    equalizerViewModel.setEqSwitch(isChecked);
                    switchService(isChecked);
                } else if (buttonView == bbSwitch) {
                    equalizerViewModel.setBBSwitch(isChecked);
                } else if (buttonView == virSwitch) {
                    equalizerViewModel.setVirSwitch(isChecked);
                } else {
                    // Any other switch reaching here is the loudness switch, the last of the four.
                    equalizerViewModel.setVolumeSwitch(isChecked);
                }
                changed();
            }
        };
        eqSwitch = findViewById(R.id.swEqualizer);
        bbSwitch = findViewById(R.id.swBassBoost);
        virSwitch = findViewById(R.id.swVirtualizer);
        loudSwitch = findViewById(R.id.swLoudness);
        for (SwitchCompat effectSwitch : new SwitchCompat[]{eqSwitch, bbSwitch, virSwitch, loudSwitch}) {
            effectSwitch.setOnCheckedChangeListener(switchListener);
        }

        presetSpinner = findViewById(R.id.spPresets);
        presetSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, presetNames));
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored position is already shown: this is not a new choice.
                if (showing || position == equalizerViewModel.getSpinnerPos()) {
                    return;
                }
                // The choice is stored before any preset is applied, so a band moved later resets
                // it to Custom.
                equalizerViewModel.setSpinnerPos(position);
                equalizerViewModel.setIsCustomSelected(position == 0);
                Equalizer equalizer = EffectInstance.Companion.getEqualizer();
                // Position 0 (Custom) keeps the stored band values. A device preset is applied to
                // the Equalizer, its levels are read back into the view model, and showValues puts
                // them on the bars with showing raised.
                if (position > 0 && equalizer != null) {
                    // Undoes the offset from the Custom entry: spinner position 3 uses device
                    // preset 2.
                    equalizer.usePreset((short) (position - 1));
                    for (int band = 0; band < bandSeekBars.length; band++) {
                        equalizerViewModel.setSlider(equalizer.getBandLevel((short) band), band);
                    }
                    showValues();
                }
                changed();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.btnMenu).setOnClickListener(v ->
                ((DrawerLayout) findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START));
        // The dialogs work through the view model; loading a preset sets isPresetClicked, which
        // the observer below handles.
        findViewById(R.id.btnSavePreset).setOnClickListener(v ->
                new CustomPresetSaveDialog().show(getSupportFragmentManager(), "savePreset"));
        findViewById(R.id.btnLoadPreset).setOnClickListener(v ->
                new CustomPresetLoadDialog().show(getSupportFragmentManager(), "loadPreset"));

        // Stored values are shown before they are applied, and the service starts only if the
        // equalizer was left on.
        showValues();
        applyEffects();
        if (equalizerViewModel.getEqSwitch()) {
            switchService(true);
        }
        // A loaded preset has been written to the view model: show and apply it.
        equalizerViewModel.getIsPresetClicked().observe(this, clicked -> {
            if (clicked) {
                // Cleared first, so the flag stays true only until the observer has handled it.
                // The false value this sends back to the observer does nothing.
                equalizerViewModel.setIsPresetClicked(false);
                // Read before showValues, which sets the switch to the loaded value. The
                // comparison then starts or stops the service only when the preset changed the
                // equalizer's on state.
                boolean wasOn = eqSwitch.isChecked();
                showValues();
                applyEffects();
                if (wasOn != equalizerViewModel.getEqSwitch()) {
                    switchService(equalizerViewModel.getEqSwitch());
                }
            }
        });
        // Color.parseColor throws IllegalArgumentException if the stored theme string is not a
        // colour it can parse.
        tint(Color.parseColor(equalizerViewModel.getThemeColor()));
        AdsHelper.Companion.loadBanner(this, findViewById(R.id.rvAdsContainer));
    }

    private short bandLevel(int band) {
        // Clamps the stored level to the device range: a stored 2000 with a range of -1500 to 1500
        // becomes 1500.
        return (short) Math.max(minBandLevel, Math.min(maxBandLevel, equalizerViewModel.getSlider(band)));
    }

    private void showValues() {
        // Must be cleared at the end; while it is true, every control listener ignores its input.
        showing = true;
        for (int band = 0; band < bandSeekBars.length; band++) {
            bandSeekBars[band].setProgress(bandLevel(band) - minBandLevel);
        }
        bbSeekBar.setProgress(equalizerViewModel.getBBSlider());
        virSeekBar.setProgress(equalizerViewModel.getVirSlider());
        // The stored float gain is truncated to whole millibels for the bar.
        loudSeekBar.setProgress((int) equalizerViewModel.getVolumeSlider());
        eqSwitch.setChecked(equalizerViewModel.getEqSwitch());
        bbSwitch.setChecked(equalizerViewModel.getBBSwitch());
        virSwitch.setChecked(equalizerViewModel.getVirSwitch());
        loudSwitch.setChecked(equalizerViewModel.getVolumeSwitch());
        // The spinner may report this selection after showing is cleared, so its listener also
        // returns when the position equals the stored one.
        presetSpinner.setSelection(equalizerViewModel.getSpinnerPos());
        showing = false;
    }

    /**
     * Applies every value to its effect; an effect that could not be built is skipped.
     */
    private void applyEffects() {
        Equalizer equalizer = EffectInstance.Companion.getEqualizer();
        if (equalizer != null) {
            // Sets no more bands than both sides have: a device Equalizer with 3 bands gets only
            // bands 0 to 2.
            for (short band = 0; band < Math.min(bandSeekBars.length, equalizer.getNumberOfBands()); band++) {
                equalizer.setBandLevel(band, bandLevel(band));
            }
            equalizer.setEnabled(equalizerViewModel.getEqSwitch());
        }
        BassBoost bassBoost = EffectInstance.Companion.getBassBoost();
        if (bassBoost != null) {
            // Cast to short; stored strengths stay within 0 to 1000, which fits.
            bassBoost.setStrength((short) equalizerViewModel.getBBSlider());
            bassBoost.setEnabled(equalizerViewModel.getBBSwitch());
        }
        Virtualizer virtualizer = EffectInstance.Companion.getVirtualizer();
        if (virtualizer != null) {
            virtualizer.setStrength((short) equalizerViewModel.getVirSlider());
            virtualizer.setEnabled(equalizerViewModel.getVirSwitch());
        }
        LoudnessEnhancer loudnessEnhancer = EffectInstance.Companion.getLoudnessEnhancer();
        if (loudnessEnhancer != null) {
            loudnessEnhancer.setTargetGain((int) equalizerViewModel.getVolumeSlider());
            loudnessEnhancer.setEnabled(equalizerViewModel.getVolumeSwitch());
        }
    }

    private void changed() {
        applyEffects();
        // A short 30 ms pulse, only when the vibrate setting is on and a vibrator service exists.
        if (equalizerViewModel.isVibrate()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(30);
            }
        }
    }

    private void switchService(boolean on) {
        Intent intent = new Intent(this, ForegroundService.class);
        if (on) {
            // Starting is done with startForegroundService; stopping sends the stop action with a
            // plain startService.
            ContextCompat.startForegroundService(this, intent.setAction(ACTION_START));
        } else {
            startService(intent.setAction(ACTION_STOP));
        }
    }

    private void tint(int color) {
        ColorStateList themeColor = ColorStateList.valueOf(color);
        // A switch that is off keeps a grey thumb.
        ColorStateList switchThumb = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}}, new int[]{color, Color.LTGRAY});
        // Lists all eight bars, so it needs bandSeekBars filled; onCreate calls tint only after
        // that.
        for (SeekBar seekBar : new SeekBar[]{bandSeekBars[0], bandSeekBars[1], bandSeekBars[2],
                bandSeekBars[3], bandSeekBars[4], bbSeekBar, virSeekBar, loudSeekBar}) {
            seekBar.setProgressTintList(themeColor);
            seekBar.setThumbTintList(themeColor);
        }
        for (SwitchCompat effectSwitch : new SwitchCompat[]{eqSwitch, bbSwitch, virSwitch, loudSwitch}) {
            effectSwitch.setThumbTintList(switchThumb);
        }
        ((TextView) findViewById(R.id.tvTitle)).setTextColor(themeColor);
    }
}
