/*
 * Describes one content card in a FastAdapter list, with a title, a description, an image and a
 * progress bar. bindView loads the image with Glide. If customer content is attached, it
 * subscribes to it and updates the progress bar on each emission, keeping the subscription in the
 * item's disposables. unbindView clears those subscriptions, cancels the image load and resets
 * every view, so a recycled holder starts blank. Content and customer content come from abstract
 * getters implemented by the builder's value class, and Builder sets the identifier from the
 * content's data id.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.iconics.view.IconicsImageButton;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import timber.log.Timber;

public abstract class ContentItem extends AbstractItem<ContentItem, ContentItem.ViewHolder> {

    public abstract InfiniModelContent getContent();
    protected abstract Optional<InfiniModelCustomerContent> getCustomerContent();

    /**
     * Belongs to the item, not the holder. Each bind with customer content adds one subscription
     * here, and it stays until unbindView clears it.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getType() {
        return R.id.fastadapter_content_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_content;
    }

    @Override
    public void bindView(final ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        InfiniModelContent c = getContent();
        // An invalid Realm object makes bindView return before any view is touched, so the holder
        // keeps the blank state from unbindView.
        if (!c.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        final Context ctx = holder.itemView.getContext();
        final String videoUrl = c.getVideoUrl();
        // With a URL, the same drawable serves as placeholder and error image. Without one, the
        // plain placeholder itself is loaded and the variant with corners shows while it loads or
        // if it fails.
        if (!Strings.isNullOrEmpty(videoUrl)) {
            GlideApp.with(ctx).load(videoUrl)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder)
                    .setError(R.drawable.generic_content_item_placeholder)
                    .into(holder.image);
        } else {
            GlideApp.with(ctx).load(R.drawable.generic_content_item_placeholder)
                    .setError(R.drawable.generic_content_item_placeholder_with_corners)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder_with_corners)
                    .into(holder.image);
        }

        holder.name.setText(c.getTitle());
        holder.description.setText(c.getDescription());

        Optional<InfiniModelCustomerContent> cc = getCustomerContent();
        if (cc.isPresent()) {
            // RxJavaInterop converts the RxJava 1 observable from asObservable into an RxJava 2
            // one, so its subscription can go into a CompositeDisposable.
            Observable<InfiniModelCustomerContent> source =
                    RxJavaInterop.toV2Observable(cc.get().asObservable());
            disposables.add(source
                    .subscribe(new Consumer<InfiniModelCustomerContent>() {
                        @Override
                        public void accept(InfiniModelCustomerContent cc) {
                            // The division is done in float and scaled to the 0–100 range set on
                            // the bar; 30000 over a duration of 120000 ms gives 0.25, which
                            // becomes 25.
                            int percent = Math.round(cc.getCustomerContentId()
                                    / (float) getContent().getDuration().getMillis() * 100);
                            holder.seeingProgressBar.setProgress(percent);
                            // The bar only becomes visible after a value arrives. Until then it
                            // stays gone, as unbindView left it.
                            holder.seeingProgressBar.setVisibility(View.VISIBLE);
                        }
                    })
            );
        }
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // Disposing first stops later emissions from writing into a holder that may be rebound to
        // another item. Unlike dispose, clear leaves the composite usable for the next bind.
        disposables.clear();

        GlideApp.with(holder.itemView.getContext())
                .clear(holder.image);
        holder.name.setText(null);
        holder.description.setText(null);
        holder.image.setImageDrawable(null);
        // The bar is hidden and reset to 0, so a row without customer content shows no leftover
        // progress.
        holder.seeingProgressBar.setVisibility(View.GONE);
        holder.seeingProgressBar.setProgress(0);

        super.unbindView(holder);
    }

    public static class Builder extends ContentItem_Builder {
        @Override
        public ContentItem build() {
            // super.build has already checked that content is set, so getContent cannot fail here.
            // The data id becomes the FastAdapter identifier.
            ContentItem ci = super.build();
            Timber.d("data().getId(): %d", getContent().getDataId());
            ci.withIdentifier(getContent().getDataId());
            return ci;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_title)
        public TextView name;
        @BindView(R.id.content_description)
        public TextView description;
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.seeing_progress_bar)
        public MaterialProgressBar seeingProgressBar;
        @BindView(R.id.play_button)
        public IconicsImageButton playButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // With max 100, the percentage computed in bindView maps straight onto the bar's fill.
            seeingProgressBar.setMax(100);
        }
    }
}
