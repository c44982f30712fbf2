/*
 * Binds a list of custom presets to item_preset rows, each showing the preset name and a delete
 * icon. The owner must call setOnPresetClickListener before the RecyclerView creates rows, because
 * onCreateViewHolder passes that listener to each ModelViewHolder and throws if it is unset. Each
 * bound row sends a tap on the name to onPresetClick and a tap on the delete icon to
 * onDeleteClick, passing the preset at that row. The list the constructor receives is kept as
 * given, so changes to it show up only after a notify call.
 */
package com.pribemex.equalizer.ui.dialog.loadpreset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pribemex.equalizer.R;

import preset.db.CustomPreset;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PresetLoadAdapter extends RecyclerView.Adapter<PresetLoadAdapter.ModelViewHolder> {
    /**
     * The order of this list sets the order of the rows, and its size sets the row count.
     */
    private final List<CustomPreset> presetList;
    /**
     * Stays null until setOnPresetClickListener is called.
     */
    private PresetLoadAdapter.OnPresetClickListener onPresetClickListener;

    @Override
    public int getItemCount() {
        return this.presetList.size();
    }

    @Override
    public void onBindViewHolder(PresetLoadAdapter.ModelViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // position indexes presetList directly, so it has to lie between 0 and size minus 1;
        // RecyclerView keeps it there while getItemCount matches the list.
        holder.bindItems(this.presetList.get(position));
    }

    @Override
    public PresetLoadAdapter.ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        PresetLoadAdapter.OnPresetClickListener listener = this.onPresetClickListener;
        // Throws UninitializedPropertyAccessException if setOnPresetClickListener was never
        // called.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onPresetClickListener");
        }
        return new ModelViewHolder(view, listener);
    }

    public final void setOnPresetClickListener(PresetLoadAdapter.OnPresetClickListener onPresetClickListener) {
        Intrinsics.checkParameterIsNotNull(onPresetClickListener, "onPresetClickListener");
        this.onPresetClickListener = onPresetClickListener;
    }

    public PresetLoadAdapter(List<CustomPreset> presetList) {
        Intrinsics.checkParameterIsNotNull(presetList, "presetList");
        this.presetList = presetList;
    }

    public static final class ModelViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView presetName;
        private final AppCompatImageView deletePreset;
        private final PresetLoadAdapter.OnPresetClickListener onPresetClickListener;

        /**
         * A recycled holder is bound again with another preset, and both listeners are replaced
         * each time, so a tap always reports the preset bound last to that row. A null preset
         * shows an empty name but is still passed to the listener.
         */
        public final void bindItems(@Nullable CustomPreset customPreset) {
            this.presetName.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    ModelViewHolder.this.onPresetClickListener.onPresetClick(customPreset);
                }
            });
            this.deletePreset.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    ModelViewHolder.this.onPresetClickListener.onDeleteClick(customPreset);
                }
            });
            this.presetName.setText(customPreset != null ? customPreset.getPresetName() : null);
        }

        public ModelViewHolder(View view, PresetLoadAdapter.OnPresetClickListener onPresetClickListener) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(onPresetClickListener, "onPresetClickListener");
            this.onPresetClickListener = onPresetClickListener;
            this.presetName = view.findViewById(R.id.tvItemPresetName);
            Intrinsics.checkExpressionValueIsNotNull(this.presetName, "view.findViewById(R.id.tvItemPresetName)");
            this.deletePreset = view.findViewById(R.id.imgItemDeletePreset);
            Intrinsics.checkExpressionValueIsNotNull(this.deletePreset, "view.findViewById(R.id.imgItemDeletePreset)");
        }
    }

    /**
     * The hosting dialog implements this interface; both callbacks receive the preset of the
     * tapped row, which may be null.
     */
    public interface OnPresetClickListener {
        void onPresetClick(@Nullable CustomPreset customPreset);

        void onDeleteClick(@Nullable CustomPreset customPreset);
    }
}
