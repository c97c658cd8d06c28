package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Button;

import butterknife.BindView;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.infiniapp.ui.fragments.AbstractBaseFragment;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

/**
 * Base of the app's screens: inflates getLayoutResId(), holds the customer, binds the screen to
 * its Apollo events, and decides through the access gates whether the customer may play an item
 * or must log in or subscribe first.
 */
public abstract class BaseFragment extends AbstractBaseFragment {

    @Nullable @BindView(R.id.empty_button) protected Button emptyButton;

    protected ReplayTvAppApi.CustomerApi customerApi = ReplayTvMobileAppApi.getInstance()
            .getCustomerApi();

    protected ModelCustomer customer;

    /** Set by bindEvents, ended in onStop. */
    protected ApolloBinder eventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The customer is read from this screen's Realm. It must not be null for the static gates
        // below, which call its methods directly.
        customer = customerApi.loadCustomer(realm);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause closed the Realm the customer was read from.
        customer = customerApi.loadCustomer(realm);

        // The shown screen gives the host its title (the first screen has no back-stack change).
        titleChangeListener.onTitleChanged(this);
    }

    @Override
    public void onStop() {
        // A stopped screen gets no Apollo events. bindEvents must run again on the next resume, as
        // DownloadsFragment does.
        if (eventBinder != null) {
            eventBinder.unbind();
            eventBinder = null;
        }

        super.onStop();
    }

    /**
     * Binds this screen to the Apollo events its class listens for; a screen already bound stays
     * bound once.
     */
    protected void bindEvents() {
        // Repeated calls, such as one on every resume, keep a single binding.
        if (eventBinder == null) {
            eventBinder = Apollo.bind(this);
        }
    }

    protected abstract int getLayoutResId();

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    public String getFragmentTag() {
        return getClass().getCanonicalName();
    }

    @Override
    public String getTransactionTag() {
        return getFragmentTag();
    }

    /**
     * Null when the customer has the access asked for; otherwise the login screen for a customer
     * who is not registered, and the billing screen for one who is.
     */
    public static Fragment gateAccess(ModelCustomer customer, int access) {
        // A verified customer passes every gate, whatever the access type. Anyone else passes only
        // with that access.
        if (customer.isCustomerVerified() || hasAccess(customer, access)) {
            return null;
        }

        // A customer who is not enabled gets the login screen. An enabled one without the access
        // gets the billing screen.
        if (!customer.isCustomerEnabled()) {
            return LoginFragment.newInstance();
        }

        return BillingFragment.createForCustomer(customer);
    }

    protected static boolean hasAccess(ModelCustomer customer, int access) {
        // Any other access value gives false, so an unverified customer is always sent to login or
        // billing for it.
        switch (access) {
            case 1: // episodes of series on demand
                return customer.hasSeriesOnDemandAccess();
            case 2: // live channels
                return customer.hasLiveAccess();
            case 3: // replay contents
                return customer.hasReplayAccess();
            default:
                return false;
        }
    }

    /** The gate, or null when there is none. */
    public static Fragment forContent(ModelCustomer customer, int access) {
        return gateAccess(customer, access);
    }

    /** The gate, else the content's video screen; null for no content. */
    public static Fragment forContent(ModelCustomer customer, int access,
                                      InfiniModelContent content) {
        Fragment gate = gateAccess(customer, access);
        // A gate wins even when content is null. Without a gate, null content gives null, and
        // callers must attach nothing.
        if (gate != null || content == null) {
            return gate;
        }

        // Only the data id is passed, so the video screen reads the item itself.
        return ContentVideoFragment.newInstance(content.getDataId());
    }

    /** The gate, else the episode's video screen; null for no episode. */
    public static Fragment forEpisode(ModelCustomer customer, int access,
                                      InfiniModelEpisode episode) {
        Fragment gate = gateAccess(customer, access);
        if (gate != null || episode == null) {
            return gate;
        }

        return EpisodeVideoFragment.newInstance(episode.getDataId());
    }

    /** The gate, else the live video screen of the schedule's channel; null for no channel. */
    public static Fragment forSchedule(ModelCustomer customer, int access,
                                       InfiniModelChannel channel, InfiniModelSchedule schedule) {
        Fragment gate = gateAccess(customer, access);
        // Only the channel is checked; the live screen opens by the channel's id.
        if (gate != null || channel == null) {
            return gate;
        }

        return LiveVideoFragment.newInstance(channel.getDataId());
    }
}
