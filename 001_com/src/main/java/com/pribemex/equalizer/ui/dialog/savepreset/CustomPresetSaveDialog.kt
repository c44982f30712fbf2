/*
 * Shows a dialog that asks for a preset name, then copies the current equalizer settings from the
 * activity-scoped EqualizerViewModel into a CustomPreset and inserts it. The save button checks
 * the trimmed name, calls savePreset, shows a toast and passes the host activity to finishDelayed.
 * Cancel only dismisses the dialog.
 */
package com.pribemex.equalizer.ui.dialog.savepreset

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.pribemex.equalizer.R
import com.pribemex.equalizer.viewmodel.EqualizerViewModel
import app.common.ViewUtilsKt.finishDelayed
import preset.db.CustomPreset

class CustomPresetSaveDialog : DialogFragment() {
    /**
     * Stays null until savePreset assigns it, so the click handlers do not read it before a save.
     */
    var equalizerViewModel: EqualizerViewModel? = null

    var presetNameEditText: AppCompatEditText? = null
    private var saveButton: AppCompatTextView? = null
    var cancelTextView: AppCompatTextView? = null
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialogue_save, null)
        presetNameEditText = view.findViewById(R.id.category_text)
        saveButton = view.findViewById(R.id.save_text)
        cancelTextView = view.findViewById(R.id.cancel_text)

        // Focus goes to the name field so that the visible soft-input mode set below opens the
        // keyboard for it.
        presetNameEditText?.requestFocus()

        builder.setView(view)

        saveButton?.setOnClickListener {
            // Only control characters and spaces count as blank
            val name = presetNameEditText?.text.toString().trim { it <= ' ' }
            // A blank name only shows an error toast, and the dialog stays open for another try.
            if (name.isEmpty()) {
                Toast.makeText(context, getString(R.string.error_empty_name), Toast.LENGTH_SHORT).show()
            } else {
                savePreset()
                Toast.makeText(
                    context,
                    getString(R.string.preset_saved_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                // By this point savePreset has already dismissed the dialog, and the activity (not
                // the dialog) is handed to finishDelayed with 300.
                finishDelayed(this.requireActivity() as AppCompatActivity, 300)
            }
        }

        cancelTextView?.setOnClickListener {
            dismiss() // Close the dialog
        }

        val dialog = builder.create()
        // The window is read after create() because the builder has none before that.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // A transparent window background lets only the inflated layout draw, without the default
        // dialog frame colour.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    private fun savePreset() {

        // Obtain references to ViewModel data
        equalizerViewModel = ViewModelProvider(requireActivity()).get(EqualizerViewModel::class.java)
        // The untrimmed text is stored, so a name typed as "  Rock " keeps its spaces. Trimming
        // only decided whether the name counted as empty.
        val name = presetNameEditText?.text.toString()
        val virProgress = equalizerViewModel!!.getVirSlider()
        val bbProgress = equalizerViewModel!!.getBBSlider()
        val volumeProgress = equalizerViewModel!!.getVolumeSlider()
        // Reads the five band sliders with indices 0 to 4, in that order.
        val eqProgress = IntArray(5) { equalizerViewModel!!.getSlider(it) }
        val selectedPreset = equalizerViewModel!!.getSpinnerPos()
        val isVirBoostActive = equalizerViewModel!!.getVirSwitch()
        val isBbBoostActive = equalizerViewModel!!.getBBSwitch()
        val isVolumeBoostActive = equalizerViewModel!!.getVolumeSwitch()
        val isEqActive = equalizerViewModel!!.getEqSwitch()
        val isSelectedPositionCustom = equalizerViewModel!!.getIsCustomSelected()

        // Build the preset from the current settings and store it through the view model
        val preset = CustomPreset(
            0,
            name,
            virProgress,
            bbProgress,
            volumeProgress,
            eqProgress,
            selectedPreset,
            isVirBoostActive,
            isBbBoostActive,
            isVolumeBoostActive,
            isEqActive,
            isSelectedPositionCustom
        )
        // The preset is inserted before dismiss(), while the fragment is still attached and
        // requireActivity() has already resolved the view model.
        equalizerViewModel!!.insert(preset)
        dismiss()

    }

}
