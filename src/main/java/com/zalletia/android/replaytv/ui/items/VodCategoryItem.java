/*
 * Shows a VOD category's name in a FastAdapter list, with the category supplied by a concrete
 * subclass. bindView skips categories that are not visible. Otherwise it sets the name and copies
 * the item's selected flag onto the TextView. unbindView clears the text.
 */
package com.zalletia.android.replaytv.ui.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelGenericDataListCategoryInterface;
import com.zalletia.android.replaytv.R;

import java.util.List;

import timber.log.Timber;

public abstract class VodCategoryItem extends AbstractItem<VodCategoryItem, VodCategoryItem.ViewHolder> {

    public abstract   InfiniModelGenericDataListCategoryInterface getCategory();

    @Override
    public int getType() {
        return R.id.fastadapter_vod_category_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_vod_category;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> list) {
        super.bindView(viewHolder, list);

        InfiniModelGenericDataListCategoryInterface category = getCategory();

        // For a hidden category binding stops here, so the text keeps its previous content, which
        // is empty after unbindView.
        if(! category.isVisible()) {
            Timber.d("data is no more valid");
            return;
        }

        viewHolder.name.setText(category.getCategoryName());
        // The TextView's selected state follows FastAdapter's selection of this item, so the
        // view's selected-state styling can highlight the chosen category.
        viewHolder.name.setSelected(isSelected());
    }

    @Override
    public void unbindView(ViewHolder viewHolder) {
        super.unbindView(viewHolder);
        // Clearing the text keeps a recycled holder from showing the previous category's name.
        viewHolder.name.setText(null);
    }

    @Override
    public VodCategoryItem.ViewHolder getViewHolder(View v) {
        return new VodCategoryItem.ViewHolder(v);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
