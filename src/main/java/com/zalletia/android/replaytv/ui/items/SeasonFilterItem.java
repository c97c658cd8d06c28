/*
 * List item for a season filter entry, built on the FastAdapter AbstractItem. It shows a label
 * made from the season number and clears it on unbind. The raw-typed bindView and unbindView
 * overloads cast to the local ViewHolder and forward to the typed versions, which call the parent
 * implementation first. The builder sets the item identifier from its own getId.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.zalletia.android.replaytv.R;

import java.util.List;

public abstract class SeasonFilterItem extends AbstractItem {
    public abstract long getSeasonId();

    public abstract int getSeasonNumber();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) { return newViewHolder(view); }

    @Override
    public void unbindView(RecyclerView.ViewHolder viewHolder) { unbindView((ViewHolder)viewHolder); }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, List list) { bindView((ViewHolder)viewHolder, (List<Object>)list); }

    public void bindView(ViewHolder viewHolder, List<Object> list) {
        super.bindView(viewHolder, list);

        Context context = viewHolder.itemView.getContext();

        // getSeasonNumber fills the format argument of the label resource string.
        viewHolder.name.setText(context.getString(R.string.fragment_series_season_filter_item_name, getSeasonNumber()));
    }

    public void unbindView(ViewHolder viewHolder) {
        super.unbindView(viewHolder);

        // Clears the label so a recycled view holder shows no previous season.
        viewHolder.name.setText(null);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() { return R.id.fastadapter_season_filter_item_id; }

    @Override
    public int getLayoutRes() { return R.layout.item_season_filter; }

    public static Builder newBuilder() { return new Builder(); }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView name;

        public ViewHolder(View view) {
            super(view);

            // Binds the annotated name field to the item_name view inside this row.
            ButterKnife.bind(this, view);
        }
    }

    public static class Builder extends SeasonFilterItem_Builder {
        @Override
        public SeasonFilterItem build() {
            // withIdentifier is applied to the built item in place, so its return value is not
            // needed.
            final SeasonFilterItem item = super.build();
            item.withIdentifier(getId());
            return item;
        }
    }
}
