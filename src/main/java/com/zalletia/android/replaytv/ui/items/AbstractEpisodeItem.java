/*
 * Base list item for an episode row. Binding fills title, description, number and a Glide-loaded
 * image. When the holder has a DownloadManager, it also subscribes to Realm change streams for the
 * episode's files and customer content, which drive the download and watched progress bars.
 * Subclasses provide the model, files, customer content and Realm configuration. DownloadManager
 * tracks bound files by path, adds and removes them on the wrapped download listener as the list
 * changes, and picks the bar state from total progress. Unbinding cancels the image load, disposes
 * the subscriptions, resets the manager and blanks the views.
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
import com.google.common.collect.MapDifference;
import com.google.common.collect.Maps;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageButton;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelFileInterface;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytv.utils.DownloadListenerWrapper;
import com.zalletia.android.replaytvlib.font.ReplayTvFont;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import timber.log.Timber;

public abstract class AbstractEpisodeItem<Item extends AbstractEpisodeItem, VH extends AbstractEpisodeItem.ViewHolder> extends AbstractItem<Item, VH> {
    /**
     * Collects every subscription made in bindProgress; disposeBindings clears it on unbind so
     * Realm updates stop reaching a recycled holder. It must be non-null before bindProgress adds
     * to it.
     */
    protected CompositeDisposable disposables;

    /**
     * Each call opens a new Realm instance that the caller must close, as updateFiles does in its
     * finally block.
     */
    protected Realm openRealm() {
        return Realm.getInstance(getRealmConfiguration());
    }

    protected abstract RealmConfiguration getRealmConfiguration();

    public abstract long getId();

    public abstract InfiniModelEpisodeInterface getModel();

    public abstract int getPosition();

    public int getEpisodeNumber() {
        return getModel().getEpisodeNumber();
    }

    protected abstract RealmResults<InfiniModelFile> getFiles();

    protected abstract Optional<InfiniModelCustomerContent> getCustomerContent();

    /**
     * Data is read only after the base bind; a disabled model returns early without touching the
     * views.
     */
    @Override
    public void bindView(VH holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        Timber.d("holder: %s", holder.toString());

        InfiniModelEpisodeInterface model = getModel();
        if (!model.isEnabled()) {
            Timber.d("data is no more valid");
            return;
        }
        Context context = holder.itemView.getContext();

        final String imageUrl = model.getVideoUrl();
        // A null or empty URL loads the placeholder drawable directly instead of a request that
        // would fail into it.
        if (!Strings.isNullOrEmpty(imageUrl)) {
            GlideApp.with(context)
                    .load(imageUrl)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder)
                    .setError(R.drawable.generic_content_item_placeholder)
                    .into(holder.image);
        } else { // no image: load the placeholder itself
            GlideApp.with(context)
                    .load(R.drawable.generic_content_item_placeholder)
                    .into(holder.image);
        }

        holder.name.setText(model.getTitle());
        holder.description.setText(model.getDescription());
        // The format string receives the list position first and the model's episode number
        // second.
        holder.number.setText(String.format(context.getString(R.string.episode_item_number_format), getPosition(), model.getEpisodeNumber()));

        bindProgress(holder);
    }

    /**
     * Shows the current download state at once, then keeps the download and watched bars in step
     * with Realm change notifications; each subscription joins disposables so unbind can stop it.
     */
    protected void bindProgress(final ViewHolder holder) {
        if (holder.downloadManager == null) {
            return;
        }

        manageDownloadStatus(holder, null);

        // The Realm change stream is converted from RxJava 1 to RxJava 2; each emission hands the
        // new file list to the manager.
        disposables.add(RxJavaInterop.toV2Observable(getFiles().asObservable()).subscribe(new Consumer<RealmResults<InfiniModelFile>>() {
            @Override
            public void accept(RealmResults<InfiniModelFile> files) {
                updateFiles(holder, files);
            }
        }));

        Optional<InfiniModelCustomerContent> customerContentOptional = getCustomerContent();
        // Without customer content no subscription is made, so the watched bar stays hidden as
        // unbind left it.
        if (customerContentOptional.isPresent()) {
            Observable<InfiniModelCustomerContent> customerContentObservable = RxJavaInterop.toV2Observable(customerContentOptional.get().asObservable());
            disposables.add(customerContentObservable.subscribe(new Consumer<InfiniModelCustomerContent>() {

                @Override
                public void accept(InfiniModelCustomerContent customerContent) {
                    // Playback time over duration in milliseconds as a rounded percentage: 30000
                    // of 120000 gives 0.25 * 100 = 25, matching the bar's max of 100.
                    int progressPercent = Math.round((float) customerContent.getPlaybackTime() / getModel().getDuration().getMillis() * 100f);
                    holder.seeingProgressBar.setProgress(progressPercent);
                    holder.seeingProgressBar.setVisibility(View.VISIBLE);
                }
            }));
        }
    }


    /**
     * Hands the manager a copy of the files read from a Realm opened for it and closed once copied.
     */
    protected void updateFiles(ViewHolder holder, RealmResults<InfiniModelFile> files) {
        Realm realm = openRealm();
        try {
            holder.downloadManager.updateFiles(realm.a(files));
        } finally {
            // Closing in finally releases the Realm even when the manager throws.
            realm.close();
        }
    }

    /**
     * Takes one path only: with any files, sync them into the manager; otherwise, with a task,
     * attach its id and refresh; otherwise just refresh the bar from the current totals.
     */
    protected void manageDownloadStatus(final ViewHolder holder, final BaseDownloadTask baseDownloadTask) {
        if (holder.downloadManager == null) { // nothing to update without a download manager
            return;
        }

        if (getFiles().size() > 0) {
            Timber.d("manageDownloadStatus() -> filesList.size() > 0");
            updateFiles(holder, getFiles());
        } else if (baseDownloadTask != null) {
            Timber.d("manageDownloadStatus() -> baseDownloadTask != null");
            holder.downloadManager.attachTask(baseDownloadTask.getId());
            holder.downloadManager.refreshViews();
        } else {
            holder.downloadManager.refreshViews();
        }
    }

    @Override
    public void unbindView(VH holder) {
        Timber.d("holder.itemView.isShown(): %b", holder.itemView.isShown());
        // The Glide request is cleared before the drawable is nulled, so a pending load cannot
        // repaint a recycled row.
        GlideApp.with(holder.itemView.getContext()).clear(holder.image);
        disposeBindings(holder);
        holder.name.setText(null);

        holder.description.setText(null);
        holder.number.setText(null);
        holder.image.setImageDrawable(null);
        holder.seeingProgressBar.setVisibility(View.GONE);
        holder.downloadProgressBar.setVisibility(View.GONE);
        holder.seeingProgressBar.setProgress(0);
        holder.downloadProgressBar.setProgress(0);
        super.unbindView(holder);
    }

    protected void disposeBindings(ViewHolder holder) {
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the container
        // usable for the next bind.
        disposables.clear();
        if (holder.downloadManager != null) {
            holder.downloadManager.reset();
        }
    }

    /**
     * Holds the row's views, bound by Butter Knife, plus two 20dp icons built once per holder.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_title)
        public TextView name;
        @BindView(R.id.content_description)
        public TextView description;
        @BindView(R.id.episode_number)
        public TextView number;
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.seeing_progress_bar)
        public MaterialProgressBar seeingProgressBar;
        @BindView(R.id.download_progress_bar)
        public MaterialProgressBar downloadProgressBar;
        @BindView(R.id.action_button)
        public IconicsImageButton actionButton;
        @BindView(R.id.play_button)
        public IconicsImageButton playButton;
        public IconicsDrawable downloadIcon;
        public IconicsDrawable checkedIcon;
        /**
         * Null by default; while null, bindProgress and manageDownloadStatus return without
         * touching the bars.
         */
        DownloadManager downloadManager;

        public ViewHolder(View view) {
            super(view);
            Context ctx = view.getContext();
            ButterKnife.bind(this, view);

            downloadIcon = new IconicsDrawable(ctx)
                    .sizeDp(20)
                    .icon(ReplayTvFont.Icon.rtv_download_arrow);

            checkedIcon = new IconicsDrawable(ctx)
                    .sizeDp(20)
                    .icon(ReplayTvFont.Icon.rtv_checked_plain);

            // INITIALIZING VIEWS' PROPERTIES
            seeingProgressBar.setMax(100);
            // Both bars use a range of 0 to 100, so the rounded percentages set elsewhere map
            // directly onto them.
            downloadProgressBar.setMax(100);
            downloadProgressBar.setIndeterminate(false);
        }
    }

    /**
     * Updates the download progress view of a ViewHolder.
     */
    protected static class DownloadManager extends DownloadListenerWrapper {
        protected ViewHolder holder;
        // when files are updated, files not present in this list are added to the DownloadListenerWrapper's task
        protected HashMap<String, InfiniModelFileInterface> boundFiles;

        public DownloadManager(ViewHolder holder) {
            this.holder = holder;
            boundFiles = new HashMap<>(0);
        }

        /**
         * Empties the bound files before the base reset, so the next updateFiles call treats every
         * file as new and passes it to addModelFile.
         */
        @Override
        public boolean reset() {
            boundFiles.clear();
            return super.reset();
        }

        /**
         * Reads current at index 0 and total at index 1 from getTotalProgress. For example, 200 of
         * 200 hides the bar and 50 of 200 shows it determinate. With total 0, more than one
         * taskProgress entry shows the bar indeterminate; otherwise it is hidden.
         */
        public void refreshViews() {
            AtomicLongArray totalProgressArray = getTotalProgress();
            long current = totalProgressArray.get(0);
            long total = totalProgressArray.get(1);

            if (total > 0) {
                if (current == total) {
                    this.hideCompletedProgress();
                } else {
                    this.showDeterminateProgress();
                }
            } else if (taskProgress.size() > 1) {
                this.showIndeterminateProgress();
            } else {
                this.hideProgress();
            }
        }

        protected void hideCompletedProgress() {
            holder.downloadProgressBar.setVisibility(View.GONE);
        }

        protected void showDeterminateProgress() {
            holder.downloadProgressBar.setIndeterminate(false);
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
        }

        protected void showIndeterminateProgress() {
            holder.downloadProgressBar.setIndeterminate(true);
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
        }

        protected void hideProgress() {
            holder.downloadProgressBar.setVisibility(View.GONE);
        }

        /**
         * Shows the download progress, or an indeterminate progress when the total is unknown.
         *
         * @param soFarBytes  the so far downloaded bytes
         * @param totalBytes  the total bytes need to download
         */
        @Override
        protected void onProgress(long soFarBytes, long totalBytes) {
            super.onProgress(soFarBytes, totalBytes);
            if (0 < totalBytes) {
                int percentage = Math.round((float) soFarBytes / totalBytes * 100f);
                holder.downloadProgressBar.setIndeterminate(false);
                holder.downloadProgressBar.setProgress(percentage);
            }
            else {
                holder.downloadProgressBar.setIndeterminate(true);
            }
        }

        /**
         * Both listener hooks let the base class record the change before refreshViews reads the
         * totals.
         */
        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            refreshViews();
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            refreshViews();
        }

        /**
         * Rebuilds the bound map: a path absent from the old map is kept only if addModelFile
         * returns true, while a path already bound is kept. Example: old {a, b} and files [b, c]
         * with c accepted gives {b, c} and removeModelFile(a); a rejected c is tried again on the
         * next update. Because the check uses the old map, a path repeated in one list reaches
         * addModelFile once per repeat.
         */
        public void updateFiles(List<? extends InfiniModelFileInterface> files) {
            HashMap<String, InfiniModelFileInterface> newBoundFiles = new HashMap<>(files.size());
            boolean addToDownloads;
            for (InfiniModelFileInterface file : files) {
                if (!boundFiles.containsKey(file.getFilePath())) {
                    Timber.d("Bind new element: %s", file.getFilePath());
                    addToDownloads = addModelFile(file);
                } else {
                    addToDownloads = true;
                }

                if (addToDownloads) {
                    newBoundFiles.put(file.getFilePath(), file);
                }
            }

            // entriesOnlyOnLeft holds paths that were bound before but are not kept now; a path
            // kept with a different object falls among the differing entries and is not removed.
            MapDifference<String, InfiniModelFileInterface> diff = Maps.difference(boundFiles, newBoundFiles);
            // unbind everything which is not anymore presents
            for (InfiniModelFileInterface missingFile : diff.entriesOnlyOnLeft().values()) {
                Timber.d("unbind %s: ", missingFile.getFilePath());
                removeModelFile(missingFile);
            }

            boundFiles = newBoundFiles;

            Timber.d("->checkAndDisplayViews()");
            refreshViews();
        }
    }
}
