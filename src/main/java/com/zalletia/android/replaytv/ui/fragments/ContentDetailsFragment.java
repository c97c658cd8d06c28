/*
 * Shows the details header for one content item chosen by contentId. The item comes from the local
 * store in onCreate, and if that finds nothing it is fetched for the customer over the network in
 * onResume or when the empty view is tapped. The item is kept in content, which the title,
 * description and image getters read, and they return null while it is absent. bindHeader chooses
 * between the empty view and the inherited header binding depending on whether content is set. The
 * play button opens a follow-up fragment built from the content once it exists.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

import es.dmoral.toasty.Toasty;

import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

public class ContentDetailsFragment extends BaseDetailsFragment {

    public static final String TAG = ContentDetailsFragment.class.getCanonicalName();

    /**
     * Optional display title from the data_title extra; getTitle prefers it over the content's own
     * title.
     */
    protected String dataTitle;

    /**
     * Id from the required data_id extra, used for both the local lookup and the network request.
     */
    protected long contentId;

    protected ReplayTvAppApi.ContentApi contentApi =
            ReplayTvMobileAppApi.getInstance().getContentApi();
    protected InfiniModelContent content;

    /**
     * Only data_id is stored here, so getTitle falls back to the loaded content's title.
     */
    public static ContentDetailsFragment newInstance(long dataId) {
        ContentDetailsFragment fragment = new ContentDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("data_id", dataId);
        fragment.setArguments(args);
        return fragment;
    }

    public static ContentDetailsFragment newInstance(long dataId, String dataTitle) {
        ContentDetailsFragment fragment = new ContentDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("data_id", dataId);
        args.putString("data_title", dataTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null result from the local store leaves content unset, so onResume then starts a
        // network load.
        InfiniModelContent content = contentApi.loadContent(realm, this.contentId);
        if(content != null) {
            this.content = content;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Tapping the empty view runs the network load again, so the user can retry from that
        // view.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadContent();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fetch happens only when nothing was found locally; a locally stored item is not
        // refreshed here.
        if(content == null) {
            loadContent();
        }
    }

    @Override
    public void bindHeader() {
        // The inherited header binding runs only once content is set, so the getters it may use
        // never return null from here.
        if(content == null) {
            emptyView.c();
        } else {
            super.bindHeader();
            emptyView.d();
        }
    }

    public void loadContent() {
        // When offline the method returns without touching the empty view, which keeps whatever
        // state it already showed.
        if(!ConnectivityUtils.isNetworkAvailable(getContext())) {
            return;
        }

        // The observer is tracked in disposables, and onSuccess and onError each remove it once
        // they finish, so finished observers are not kept.
        disposables.add(contentApi.loadCustomerContent(realm, customer, contentId)
            .subscribeWith(new DisposableSingleObserver<InfiniModelContent>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    ContentDetailsFragment.this.emptyView.a();
                }

                @Override
                public void onSuccess(InfiniModelContent item) {
                    // The fetched item is stored before binding so that bindHeader and the getters
                    // see it.
                    ContentDetailsFragment.this.content = item;

                    ContentDetailsFragment.this.disposables.remove(this);
                    ContentDetailsFragment.this.bindHeader();
                }

                @Override
                public void onError(Throwable e) {
                    // Network error
                    if(!LogUtils.handleNetworkException(e, getContext())) {

                        // Handle API errors
                        Timber.d(e);
                        if(e instanceof ApiErrorException) {
                            // Error code 20 gets the content_not_found message. Any other API
                            // code, and any non-API exception, gets the generic error.
                            if(((ApiErrorException) e).getErrorCode() != 20) {
                                ContentDetailsFragment.this.emptyView.a(R.string.generic_error);
                            } else {
                                ContentDetailsFragment.this.emptyView.a(R.string.content_not_found);
                            }
                        }

                        // Handle unexpected errors
                        else {
                            Timber.d(e);
                            ContentDetailsFragment.this.emptyView.a(R.string.generic_error);
                        }
                    }
                    ContentDetailsFragment.this.disposables.remove(this);
                }
            }));
    }

    @OnClick(R.id.content_fab_play)
    protected void onClickButtonPlay() {
        // Without loaded content the button only shows a short toast with the an_error_occurred
        // string.
        if(!hasContent()) {
            Toasty.c(getContext(), getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is attached when forContent returns null.
        Fragment nextFragment = BaseFragment.forContent(customer, 3, content);
        if(nextFragment != null) {
            fragmentManagerProvider.attachFragment(nextFragment);
        }
    }

    @Override
    protected boolean hasContent() {
        return content != null;
    }

    @Override
    protected String getContentTitle() {
        if(content == null) {
            return null;
        }
        return content.getTitle();
    }

    @Override
    protected String getImageUrl() {
        if(content == null) {
            return null;
        }

        // The image URL is tried in order: thumbnail, then subtitle, then video URL. For example,
        // an empty thumbnail and a null subtitle yield the video URL, which may itself be null or
        // empty.
        String url = content.getThumbnailUrl();
        if(Strings.isNullOrEmpty(url)) {
            url = content.getSubtitle();
        }
        if(Strings.isNullOrEmpty(url)) {
            url = content.getVideoUrl();
        }

        return url;
    }

    @Override
    protected String getDescription() {
        if(content == null) {
            return null;
        }
        return content.getDescription();
    }

    @Override
    public String getTitle() {
        // The passed title wins unless it is null or empty. In that case the content title is
        // used, or, while content is not loaded, dataTitle itself is returned.
        if (Strings.isNullOrEmpty(dataTitle)) {
            if(content != null) {
                return content.getTitle();
            }
        }

        return dataTitle;
    }

    @Override
    public String getTransactionTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_content_details;
    }
}
