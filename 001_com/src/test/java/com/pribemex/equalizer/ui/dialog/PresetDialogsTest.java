/*
 * The tests drive the save and load dialogs through HomeActivity's buttons. Each dialog is found
 * by its fragment tag once the fragment manager has added it, and the tests check the stored
 * settings, the SeekBars and the equalizer from deviceEqualizer. A save finishes the activity, so
 * later steps launch HomeActivity again. A band's SeekBar progress is its level plus 1500, the
 * lower end of the band level range that deviceEqualizer sets.
 */
package com.pribemex.equalizer.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribemex.equalizer.AppTestBase;
import com.pribemex.equalizer.R;
import com.pribemex.equalizer.ui.home.HomeActivity;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Presets saved and loaded through HomeActivity's dialogs, stored by Room.
 */
public class PresetDialogsTest extends AppTestBase {

    private static Dialog open(HomeActivity home, int button, String tag) {
        home.findViewById(button).performClick();
        // Showing a DialogFragment is committed through the main looper, so the tag lookup is
        // retried until the fragment exists.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Saves the screen's values under the name; the save closes the screen. */
    private static void save(HomeActivity home, String name) {
        Dialog dialog = open(home, R.id.btnSavePreset, "savePreset");
        ((EditText) dialog.findViewById(R.id.category_text)).setText(name);
        dialog.findViewById(R.id.save_text).performClick();
        waitUntil(home::isFinishing);
    }

    /** Opens the load dialog once its list shows the given number of presets. */
    private static RecyclerView openLoadList(HomeActivity home, int presets) {
        RecyclerView list = open(home, R.id.btnLoadPreset, "loadPreset").findViewById(R.id.rvPresetList);
        // Both the adapter's count and the laid-out row views must match, since rows are then read
        // by child position.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == presets
                && list.getChildCount() == presets);
        return list;
    }

    private static <T extends View> T row(RecyclerView list, int position, int view) {
        return list.getChildAt(position).findViewById(view);
    }

    @Test
    public void twoSavedPresetsCanBeLoadedAndDeleted() {
        Equalizer equalizer = deviceEqualizer();
        EqualizerViewModel settings = settings();
        // Band 0 is stored at -900; Rock saves that, bass boost at 250 and bass boost on.
        settings.setSlider(-900, 0);
        settings.setBBSlider(250);
        settings.setBBSwitch(true);
        save(launchHome().get(), "Rock");
        assertEquals("Preset saved", ShadowToast.getTextOfLatestToast());

        HomeActivity home = launchHome().get();
        ((SeekBar) home.findViewById(R.id.sbBand0)).setProgress(1500 + 700);
        home.findViewById(R.id.swBassBoost).performClick();
        save(home, "Pop");

        home = launchHome().get();
        RecyclerView list = openLoadList(home, 2);
        assertEquals("Rock", ((TextView) row(list, 0, R.id.tvItemPresetName)).getText().toString());
        row(list, 0, R.id.tvItemPresetName).performClick();

        assertEquals(-900, settings.getSlider(0));
        assertTrue(settings.getBBSwitch());
        // The bar shows -900 + 1500 = 600, while the equalizer receives the level -900 itself.
        assertEquals(1500 - 900, ((SeekBar) home.findViewById(R.id.sbBand0)).getProgress());
        assertEquals(250, ((SeekBar) home.findViewById(R.id.sbBassBoost)).getProgress());
        assertEquals(-900, equalizer.getBandLevel((short) 0));

        list = openLoadList(home, 2);
        // Deleting row 1, Pop, and opening the list again must leave only Rock.
        row(list, 1, R.id.imgItemDeletePreset).performClick();
        list = openLoadList(home, 1);
        assertEquals("Rock", ((TextView) row(list, 0, R.id.tvItemPresetName)).getText().toString());
        Dialog dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("loadPreset")).getDialog();
        // Deleting the last preset closes the dialog, and a new load dialog then shows an empty
        // list.
        row(list, 0, R.id.imgItemDeletePreset).performClick();
        waitUntil(() -> !dialog.isShowing());
        openLoadList(home, 0);
    }

    @Test
    public void aBlankNameSavesNothing() {
        HomeActivity home = launchHome().get();
        Dialog dialog = open(home, R.id.btnSavePreset, "savePreset");
        ((EditText) dialog.findViewById(R.id.category_text)).setText("   ");
        dialog.findViewById(R.id.save_text).performClick();

        assertEquals("Please enter a preset name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.findViewById(R.id.cancel_text).performClick();
        openLoadList(home, 0);
    }
}
