/*
 * Plays one content item chosen by contentId. onCreate looks the item up in the local store. When
 * playback starts, a missing item is fetched for the customer over the network, with failures
 * shown in the empty view. Once an item is available, it is assigned to the inherited content
 * field and onPlaybackStopped is called. The resume position is read from the customer's stored
 * link to the loaded item, or is 0 when there is none.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;

import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerContentInterface;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

/**
 * Video screen for a single content item. loadedContent holds the loaded item, and the content field
 * is filled in from it.
 */
public class ContentVideoFragment extends AbstractContentVideoFragment {

    public static final String TAG = ContentVideoFragment.class.getCanonicalName();

    /**
     * Id from the required data_id extra, used for the local lookup and the network fetch.
     */
    protected long contentId;

    protected ReplayTvAppApi.ContentApi contentApi =
            ReplayTvMobileAppApi.getInstance().getContentApi();
    protected InfiniModelContent loadedContent;

    public static ContentVideoFragment newInstance(long dataId) {
        ContentVideoFragment fragment = new ContentVideoFragment();
        Bundle args = new Bundle();
        args.putLong("data_id", dataId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the item is found locally, both fields are set at once, so playback can use it
        // without a fetch.
        InfiniModelContent content = contentApi.loadContent(realm, this.contentId);
        if(content != null) {
            this.loadedContent = content;
            this.content = content;
        }
    }

    @Override
    protected void onPlaybackStarted() {

        // Fetch the content from the network when it was not found locally
        if(loadedContent == null) {
            // The observer is tracked in disposables, and success and error each remove it when
            // they finish.
            disposables.add(contentApi.loadCustomerContent(realm, customer, contentId)
                    .subscribeWith(new DisposableSingleObserver<InfiniModelContent>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            ContentVideoFragment.this.emptyView.a();
                        }

                        @Override
                        public void onSuccess(InfiniModelContent item) {
                            ContentVideoFragment.this.disposables.remove(this);
                            // loadedContent is set first, so getResumePosition and any later
                            // onPlaybackStarted call see the fetched item.
                            loadedContent = item;
                            content = loadedContent;
                            onPlaybackStopped();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network error
                            if(!LogUtils.handleNetworkException(e, getContext())) {

                                // Handle API errors
                                Timber.d(e);
                                if(e instanceof ApiErrorException) {
                                    // Error code 20 shows the content_not_found message and any
                                    // other API code the generic error; non-API exceptions also
                                    // get the generic error.
                                    if(((ApiErrorException) e).getErrorCode() != 20) {
                                        ContentVideoFragment.this.emptyView.a(R.string.generic_error);
                                    } else {
                                        ContentVideoFragment.this.emptyView.a(R.string.content_not_found);
                                    }
                                }

                                // Handle unexpected errors
                                else {
                                    Timber.d(e);
                                    ContentVideoFragment.this.emptyView.a(R.string.generic_error);
                                }
                            }
                            ContentVideoFragment.this.disposables.remove(this);
                        }
                    }));
        } else {
            // A locally loaded item skips the network and is applied directly.
            this.content = loadedContent;
            onPlaybackStopped();
        }
    }

    @Override
    protected long getResumePosition() {
        // Without a loaded item, or without a customer link for it, the position is 0.
        if(loadedContent != null) {
            InfiniModelCustomerContentInterface customerContent = customerContentApi.loadCustomerContentLink(realm, customer, loadedContent);
            if (customerContent != null) {
                return customerContent.getCustomerContentId();
            }
        }
        return 0;
    }

    @Override
    public String getTransactionTag() {
        return TAG;
    }
}
