/*
 * Shows the saved custom presets as a list in a dialog and applies or deletes them through the
 * activity-scoped EqualizerViewModel. onCreateDialog inflates the layout and wires the close
 * button. It takes the view model from the activity, so the dialog shares state with the screen
 * behind it, and it observes getAllEntry. Each change to that list builds a new PresetLoadAdapter
 * with this dialog as its click listener. Tapping a preset copies each saved field into the view
 * model, marks the preset as clicked and dismisses the dialog; tapping delete removes the preset
 * and closes the dialog once no presets remain.
 */
package com.pribemex.equalizer.ui.dialog.loadpreset;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribemex.equalizer.R;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

import preset.db.CustomPreset;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CustomPresetLoadDialog extends DialogFragment implements PresetLoadAdapter.OnPresetClickListener {
    /**
     * This stays null when the layout has no view with that id, and the close listener is attached
     * only when the view is found.
     */
    private AppCompatImageView imgCloseDialog;

    private RecyclerView presetListRecyclerView;
    /**
     * The adapter is null until getAllEntry first emits, and each later emission replaces it with
     * a new one.
     */
    private PresetLoadAdapter adapter;

    /**
     * Scoped to the activity, so values written here are read by everything else in the same
     * activity that uses this view model.
     */
    private EqualizerViewModel equalizerViewModel;

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // The layout is inflated with a null root because setView attaches it to the AlertDialog's
        // own parent afterwards.
        View view = inflater.inflate(R.layout.preset_load_dialog, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…preset_load_dialog, null)");
        this.imgCloseDialog = view.findViewById(R.id.imgCloseDialog);
        if (this.imgCloseDialog != null) {
            this.imgCloseDialog.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    CustomPresetLoadDialog.this.dismiss();
                }
            });
        }

        // requireActivity() throws when the fragment is not attached. The provider returns the
        // instance the activity already holds, creating it only on first use.
        this.equalizerViewModel = new ViewModelProvider(this.requireActivity()).get(EqualizerViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(this.equalizerViewModel, "ViewModelProvider(requir…zerViewModel::class.java)");
        this.presetListRecyclerView = view.findViewById(R.id.rvPresetList);

        if (this.presetListRecyclerView != null) {
            this.presetListRecyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false));
        }

        builder.setView(view);
        // get() does not return null, so this check only guards the field read on the next line.
        if (this.equalizerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("equalizerViewModel");
        }
        LiveData<List<CustomPreset>> allEntry = this.equalizerViewModel.getAllEntry();

        if (allEntry != null) {
            // With the fragment as owner, the subscription ends when the dialog is destroyed. Each
            // emission replaces the adapter instead of updating it, and the listener is set before
            // setAdapter because onCreateViewHolder throws without it.
            allEntry.observe(this, new Observer<List<CustomPreset>>() {
                @Override
                public void onChanged(List<CustomPreset> customPresets) {
                    Intrinsics.checkExpressionValueIsNotNull(customPresets, "it");
                    CustomPresetLoadDialog.this.adapter = new PresetLoadAdapter(customPresets);
                    adapter.setOnPresetClickListener(CustomPresetLoadDialog.this);
                    if (presetListRecyclerView != null) {
                        presetListRecyclerView.setAdapter(adapter);
                    }
                }
            });
        }
        Dialog dialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
        Window softInputWindow = dialog.getWindow();
        if (softInputWindow == null) {
            Intrinsics.throwNpe();
        }
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to show when the dialog window gains
        // focus.
        softInputWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        Window backgroundWindow = dialog.getWindow();
        if (backgroundWindow == null) {
            Intrinsics.throwNpe();
        }
        // A transparent background, so only the inflated layout's own background shows.
        backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }


    @Override
    public void onDeleteClick(@Nullable CustomPreset customPreset) {
        equalizerViewModel.delete(customPreset);
        adapter.notifyDataSetChanged();

        LiveData<List<CustomPreset>> allEntry = equalizerViewModel.getAllEntry();
        if (allEntry != null) {
            // Each delete adds one more observer with this owner, and any of them dismisses the
            // dialog when the emitted list is null or empty. For example, deleting the only saved
            // preset produces an empty list and closes the dialog.
            allEntry.observe(this, new Observer<List<CustomPreset>>() {
                @Override
                public void onChanged(List<CustomPreset> customPresets) {
                    boolean isEmpty = customPresets == null || customPresets.isEmpty();
                    if (isEmpty) {
                        CustomPresetLoadDialog.this.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onPresetClick(@Nullable CustomPreset customPreset) {
        equalizerViewModel.setVirSlider(customPreset.getVirSlider());
        equalizerViewModel.setBBSlider(customPreset.getBbSlider());
        equalizerViewModel.setVolumeSlider(customPreset.getVolumeSlider());

        // This loop covers five band sliders, indexes 0 to 4, so getSlider() needs at least five
        // entries or it throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; ++i) {
            equalizerViewModel.setSlider(customPreset.getSlider()[i], i);
        }

        equalizerViewModel.setIsCustomSelected(customPreset.getIsCustomSelected());
        equalizerViewModel.setVolumeSwitch(customPreset.getVolumeSwitch());
        equalizerViewModel.setBBSwitch(customPreset.getBbSwitch());
        equalizerViewModel.setVirSwitch(customPreset.getVirSwitch());
        equalizerViewModel.setEqSwitch(customPreset.getEqSwitch());
        equalizerViewModel.setSpinnerPos(customPreset.getSpinnerPos());
        equalizerViewModel.setIsPresetClicked(true);
        dismiss();
    }
}
