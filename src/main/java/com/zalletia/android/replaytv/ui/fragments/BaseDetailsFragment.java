package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.common.base.Strings;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytv.ui.widget.ExtendedEmptyView;

/**
 * Base of the detail screens (content, episode): a header image, a title and a description inside
 * an empty view that shows loading and errors until the subclass has its item.
 */
public abstract class BaseDetailsFragment extends BaseFragment {

    @BindView(R.id.empty_view_wrapper) protected ExtendedEmptyView emptyView;

    @BindView(R.id.content_list_header_image) protected ImageView headerImage;

    @BindView(R.id.content_title) protected TextView contentTitle;

    @BindView(R.id.content_description) protected TextView contentDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // An item already read from Realm is shown at once; otherwise the empty view stays until
        // the subclass's load binds it.
        bindHeader();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, while headerImage is still bound, so a pending image
        // request does not land in the destroyed view.
        GlideApp.with(this).clear(headerImage);
        super.onDestroyView();
    }

    /** Shows the item's image, title and description; does nothing without an item. */
    public void bindHeader() {
        // Public and callable before the item is loaded: the subclass getters below are only asked
        // once hasContent is true.
        if (!hasContent()) {
            return;
        }

        String url = getImageUrl();
        // A null or empty URL shows the placeholder at once. A real URL also shows it while
        // loading and when the load fails.
        if (Strings.isNullOrEmpty(url)) {
            GlideApp.with(this)
                    .load(Integer.valueOf(R.drawable.generic_content_item_placeholder))
                    .into(headerImage);
        } else {
            GlideApp.with(this)
                    .load(url)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder)
                    .setError(R.drawable.generic_content_item_placeholder)
                    .into(headerImage);
        }

        // Both are set whether or not they hold text; TextView shows null as empty text.
        contentTitle.setText(getContentTitle());
        contentDescription.setText(getDescription());
    }

    protected abstract boolean hasContent();

    protected abstract String getImageUrl();

    protected abstract String getContentTitle();

    protected abstract String getDescription();
}
