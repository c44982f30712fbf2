/*
 * Stores the equalizer's settings as keyed values in the shared PrefsManager. Each getter supplies
 * a default when its key is missing, so before anything is saved the bands read 0, the switches
 * read off and Custom is selected. Preset reads and writes go straight to CustomPresetRepository.
 * The only state held in memory is the isPresetClicked LiveData flag. It is set through
 * setIsPresetClicked, and HomeActivity clears it after showing the loaded values.
 */
package com.pribemex.equalizer.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.ColorPalette;
import app.common.PrefsManager;
import app.repository.CustomPresetRepository;
import preset.db.CustomPreset;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The equalizer's settings, kept in PrefsManager so every screen and every start sees the same
 * values, and the saved presets through CustomPresetRepository. Band values are levels in
 * millibels, strengths run from 0 to 1000 and the loudness is a gain in millibels.
 */
public final class EqualizerViewModel extends AndroidViewModel {
    private final CustomPresetRepository repository;
    /**
     * Obtained through getOrCreateInstance, so each EqualizerViewModel reads and writes the same
     * stored values.
     */
    private final PrefsManager prefs;
    /**
     * Starts false, so a new observer does nothing until it is set. It lives only as long as this
     * view model and is not saved.
     */
    private final MutableLiveData<Boolean> isPresetClicked = new MutableLiveData<>(false);

    public EqualizerViewModel(Application application) {
        super(application);
        // Fails at once on a null application, before the repository or prefs are built from it.
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.repository = new CustomPresetRepository(application);
        this.prefs = PrefsManager.companion.getOrCreateInstance(application);
    }

    /**
     * The LiveData comes from the repository, which gets it from the DAO's live query, so it
     * follows later changes to the saved presets.
     */
    public final LiveData<List<CustomPreset>> getAllEntry() {
        return repository.getPresets();
    }

    public final void insert(CustomPreset customPreset) {
        repository.insert(customPreset);
    }

    public final void delete(CustomPreset customPreset) {
        repository.delete(customPreset);
    }

    public final int getVirSlider() {
        return prefs.getInt("vir_slider", 0);
    }

    public final void setVirSlider(int value) {
        prefs.putInt("vir_slider", value);
    }

    public final int getBBSlider() {
        return prefs.getInt("bb_slider", 0);
    }

    public final void setBBSlider(int value) {
        prefs.putInt("bb_slider", value);
    }

    /**
     * Stored as a float although HomeActivity truncates it to int before showing or applying it.
     */
    public final float getVolumeSlider() {
        return prefs.getFloat("loud_slider", 0f);
    }

    public final void setVolumeSlider(float value) {
        prefs.putFloat("loud_slider", value);
    }

    /**
     * Each band has its own key: band 2 reads "slider_2". A missing key gives 0 millibels.
     */
    public final int getSlider(int band) {
        return prefs.getInt("slider_" + band, 0);
    }

    public final void setSlider(int value, int band) {
        prefs.putInt("slider_" + band, value);
    }

    /**
     * Position 0 is Custom; position n stands for device preset n - 1.
     */
    public final int getSpinnerPos() {
        return prefs.getInt("spinner_pos", 0);
    }

    public final void setSpinnerPos(int position) {
        prefs.putInt("spinner_pos", position);
    }

    public final boolean getVirSwitch() {
        return prefs.getBoolean("vir_switch", false);
    }

    public final void setVirSwitch(boolean on) {
        prefs.putBoolean("vir_switch", on);
    }

    public final boolean getBBSwitch() {
        return prefs.getBoolean("bb_switch", false);
    }

    public final void setBBSwitch(boolean on) {
        prefs.putBoolean("bb_switch", on);
    }

    public final boolean getVolumeSwitch() {
        return prefs.getBoolean("loud_switch", false);
    }

    public final void setVolumeSwitch(boolean on) {
        prefs.putBoolean("loud_switch", on);
    }

    public final boolean getEqSwitch() {
        return prefs.getBoolean("eq_switch", false);
    }

    public final void setEqSwitch(boolean on) {
        prefs.putBoolean("eq_switch", on);
    }

    public final boolean getIsCustomSelected() {
        // Defaults to true, which matches the default spinner position 0, Custom.
        return prefs.getBoolean("is_custom_selected", true);
    }

    public final void setIsCustomSelected(boolean selected) {
        prefs.putBoolean("is_custom_selected", selected);
    }

    /**
     * True once a saved preset has been loaded into these settings, until the screen has shown it.
     */
    public final LiveData<Boolean> getIsPresetClicked() {
        return isPresetClicked;
    }

    public final void setIsPresetClicked(boolean clicked) {
        // setValue must be called on the main thread, as LiveData requires, and observers are
        // notified right away.
        isPresetClicked.setValue(clicked);
    }

    public final boolean isPurchased() {
        return prefs.getBoolean("is_purchased", false);
    }

    public final void setIsPurchased(boolean purchased) {
        prefs.putBoolean("is_purchased", purchased);
    }

    public final boolean isShowAds() {
        // Defaults to true, so AdsHelper shows its banner until this is set false or a purchase is
        // stored.
        return prefs.getBoolean("is_show_ads", true);
    }

    public final void setIsShowAds(boolean showAds) {
        prefs.putBoolean("is_show_ads", showAds);
    }

    public final void setIsAppUpdate(boolean update) {
        prefs.putBoolean("is_app_update", update);
    }

    /**
     * A "#RRGGBB" string.
     */
    public final String getThemeColor() {
        // The default comes from ColorPalette when no theme colour has been stored.
        return prefs.getString("theme_color", ColorPalette.colorCyanPrimary.getHexColor());
    }

    public final void setThemeColor(String themeColor) {
        prefs.putString("theme_color", themeColor);
    }

    public final boolean isVibrate() {
        return prefs.getBoolean("is_vibrate", false);
    }

    // Named for Kotlin's isVibrate property.
    public final void setVibrate(boolean vibrate) {
        prefs.putBoolean("is_vibrate", vibrate);
    }
}
