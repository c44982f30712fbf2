/*
 * Shows a list of OtherApps entries as icon-and-name rows in a RecyclerView and reports which
 * entry the user tapped. The adapter inflates item_all_apps rows and hands each new holder the
 * click listener it holds at that moment. It then binds the entry at each position into a holder.
 * Call setOnAllAppsClickListener before the list first creates rows, because a holder keeps the
 * listener it was built with.
 */
package com.pribemex.equalizer.ui.ourotherapps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.core.feature.otherapps.model.OtherApps;
import app.common.ViewUtilsKt;

import com.pribemex.equalizer.R;

import java.util.List;

public final class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.ModelViewHolder> {
    /**
     * Held by reference, not copied, so the item count and bound entries follow this list. Changes
     * to it need the matching RecyclerView notify calls.
     */
    private final List<OtherApps> appList;
    private AllAppsClickListener onAllAppsClickListener;

    public AllAppsAdapter(List<OtherApps> appList) {
        this.appList = appList;
    }

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_apps, parent, false);
        // The listener is copied into the holder here, so a listener set later reaches only
        // holders created after that.
        return new ModelViewHolder(view, this.onAllAppsClickListener);
    }

    @Override
    public void onBindViewHolder(ModelViewHolder holder, int position) {
        holder.bindItems(appList.get(position));
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public static final class ModelViewHolder extends RecyclerView.ViewHolder {
        private final AllAppsClickListener onAllAppsClickListener;
        private final RelativeLayout rootItem;
        private final AppCompatImageView appIcon;
        private final AppCompatTextView appName;

        public ModelViewHolder(View view, AllAppsClickListener onAllAppsClickListener) {
            super(view);
            this.onAllAppsClickListener = onAllAppsClickListener;
            this.rootItem = view.findViewById(R.id.rootViewItemApps);
            this.appIcon = view.findViewById(R.id.imgItemAppIcon);
            this.appName = view.findViewById(R.id.tvItemAppName);
        }

        public final void bindItems(final OtherApps item) {
            // A new click listener is set on every bind, so a recycled holder reports the entry it
            // was most recently bound to, not the first one.
            this.rootItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ModelViewHolder.this.onAllAppsClickListener.onAllAppsClick(item);
                }
            });
            ViewUtilsKt.loadImage(this.appIcon, item.getAppIcon());
            this.appName.setText(item.getAppName());
        }
    }

    public final void setOnAllAppsClickListener(AllAppsClickListener onAllAppsClickListener) {
        this.onAllAppsClickListener = onAllAppsClickListener;
    }

    public interface AllAppsClickListener {
        void onAllAppsClick(OtherApps appInfo);
    }
}
