/*
 * Fills a RecyclerView with favourite OtherApps entries from item_favorite_apps rows, each showing
 * an icon and a name, and passes a tapped entry to a FavoriteAppsClickListener. Rows are created
 * in onCreateViewHolder, which gives each holder the adapter's current listener. onBindViewHolder
 * then fills the holder from the list entry at that position. The listener therefore has to be set
 * before rows are first created.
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

public final class FavoriteAppsAdapter extends RecyclerView.Adapter<FavoriteAppsAdapter.ModelViewHolder> {

    /**
     * The list passed in is kept as is; the row count is its size at each call, and edits to it
     * only show after the RecyclerView is notified.
     */
    private final List<OtherApps> appList;
    private FavoriteAppsClickListener onFavoriteAppsClickListener;

    public FavoriteAppsAdapter(List<OtherApps> appList) {
        this.appList = appList;
    }


    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite_apps, parent, false);
        // Each holder stores the listener current at creation time; setting a new one later does
        // not update holders that already exist.
        return new ModelViewHolder(view, this.onFavoriteAppsClickListener);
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
        private final FavoriteAppsClickListener onFavoriteAppsClickListener;
        private final RelativeLayout rootItem;
        private final AppCompatImageView appIcon;
        private final AppCompatTextView appName;

        public ModelViewHolder(View view, FavoriteAppsClickListener onFavoriteAppsClickListener) {
            super(view);
            this.onFavoriteAppsClickListener = onFavoriteAppsClickListener;
            this.rootItem = view.findViewById(R.id.rootViewItemApps);
            this.appIcon = view.findViewById(R.id.imgItemAppIcon);
            this.appName = view.findViewById(R.id.tvItemAppName);
        }

        public final void bindItems(final OtherApps item) {
            // Rebinding replaces the click listener, so the captured item is always the entry
            // bound last, which keeps recycled rows from reporting stale entries.
            this.rootItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ModelViewHolder.this.onFavoriteAppsClickListener.onFavoriteAppsClick(item);
                }
            });
            ViewUtilsKt.loadImage(this.appIcon, item.getAppIcon());
            this.appName.setText(item.getAppName());
        }
    }

    public interface FavoriteAppsClickListener {
        void onFavoriteAppsClick(OtherApps appInfo);
    }

    /**
     * Takes effect only for holders created after this call, since each holder copies the listener
     * in its constructor.
     */
    public final void setOnFavoriteAppsClickListener(FavoriteAppsClickListener onFavoriteAppsClickListener) {
        this.onFavoriteAppsClickListener = onFavoriteAppsClickListener;
    }
}
