/*
 * Lets the user pick one in-app purchase from pages in a ViewPager whose tabs come from a
 * TabLayout. onCreate reads the purchases from realm, sorts them by description into Video,
 * Service, ReplaySubscription order and hands them to ChoiceAdapter. The adapter inflates one page
 * per purchase showing its formatted price. onCreateView links the tabs, pager and adapter.
 * Continue opens BillingRegisterFragment for the purchase on the current page, and the restore
 * button calls restorePurchases.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelInAppPurchaseInterface;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;

public class BillingChoiceFragment extends AbstractBillingFragment {
    public static final String FRAGMENT_NAME = BillingChoiceFragment.class.getCanonicalName();

    /**
     * Built in onCreate, before the views exist, and set on the pager in onCreateView.
     */
    protected ChoiceAdapter choiceAdapter;

    @BindView(R.id.tabs) protected TabLayout tabLayout;

    @BindView(R.id.pager) protected ViewPager viewPager;

    @BindView(R.id.button_continue) protected Button buttonContinue;

    public static BillingChoiceFragment newInstance() {
        return new BillingChoiceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The raw List is copied into a typed list so it can be sorted without reordering the list
        // it came from.
        List purchases = ReplayTvMobileAppApi.getInstance().getDataApi().listInAppPurchases(realm);

        List<InfiniModelInAppPurchaseInterface> sorted = new ArrayList<>(purchases);

        Collections.sort(
                sorted,
                new Comparator<InfiniModelInAppPurchaseInterface>() {

                    // Ranks Video before Service before ReplaySubscription; equal descriptions,
                    // and any description not listed, compare as 0. Example: ReplaySubscription,
                    // Video, Service sorts to Video, Service, ReplaySubscription.
                    @Override
                    public int compare(InfiniModelInAppPurchaseInterface o1, InfiniModelInAppPurchaseInterface o2) {
                        // Order: Video, Service, ReplaySubscription
                        switch (o1.getDescription()) {
                            case "Video":
                                switch (o2.getDescription()) {
                                    case "Service":
                                        return -1;
                                    case "Video":
                                        return 0;
                                    case "ReplaySubscription":
                                        return -1;
                                }
                                break;
                            case "Service":
                                switch (o2.getDescription()) {
                                    case "Service":
                                        return 0;
                                    case "Video":
                                        return 1;
                                    case "ReplaySubscription":
                                        return -1;
                                }
                                break;
                            case "ReplaySubscription":
                                switch (o2.getDescription()) {
                                    case "ReplaySubscription":
                                        return 0;
                                    case "Service":
                                        return 1;
                                    case "Video":
                                        return 1;
                                }
                                break;
                        }
                        return 0;
                    }
                });

        // The adapter copies the list, so clearing sorted afterwards leaves the adapter's choices
        // intact.
        choiceAdapter = new ChoiceAdapter(getContext(), sorted);

        sorted.clear();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Tab titles come from ChoiceAdapter.getPageTitle; fixed mode lays out all tabs at once
        // instead of in a scrolling row.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager.setAdapter(choiceAdapter);

        // With exactly three choices, index 1 is the middle page; otherwise the pager stays on the
        // first page.
        if (choiceAdapter.getCount() == 3) {
            // Show the middle tab
            viewPager.setCurrentItem(1);
        }

        buttonContinue.setAllCaps(true);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this fragment to titleChangeListener on every resume, so the shown title follows
        // getTitle.
        titleChangeListener.onTitleChanged(this);
    }

    /** Subscription restore clicked */
    @OnClick(R.id.button_subscription_restore)
    protected void onClickSubscriptionRestore() {
        restorePurchases();
    }

    @OnClick(R.id.button_continue)
    protected void onClickContinue() {

        // The page index on screen picks the purchase passed to the register screen.
        InfiniModelInAppPurchaseInterface current = choiceAdapter.getChoice(viewPager.getCurrentItem());

        // Open the register page
        fragmentManagerProvider.attachFragment(BillingRegisterFragment.newInstance(current));
    }

    @Override
    public String getTitle() {
        return getString(R.string.register_fragment_title);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_NAME;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_billing_choice;
    }

    /**
     * Pages the purchase choices for the ViewPager; each page's key object is its own inflated
     * view.
     */
    public static class ChoiceAdapter extends PagerAdapter {

        protected List<InfiniModelInAppPurchaseInterface> choices;

        protected Context context;

        /**
         * A null list fails checkNotNull with a NullPointerException; a non-null list is copied,
         * so later changes to the caller's list do not reach the pager.
         */
        public ChoiceAdapter(Context context, List<InfiniModelInAppPurchaseInterface> choices) {
            Preconditions.checkNotNull(choices);

            this.context = context;
            this.choices = new ArrayList<>(choices);
        }

        /**
         * Returns null for a negative position.
         */
        public InfiniModelInAppPurchaseInterface getChoice(int position) {
            if (position > choices.size()) {
                return null;
            }
            if (position < 0) {
                return null;
            }
            return choices.get(position);
        }

        /**
         * instantiateItem returns the page view itself, so the key and the view are the same
         * object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = LayoutInflater.from(context);

            int res = 0;

            InfiniModelInAppPurchaseInterface current = choices.get(position);

            // A description outside the three known ones leaves res at 0 and throws
            // UnsupportedOperationException, while getPageTitle returns an empty title for it.
            switch (current.getDescription()) {
                case "Video":
                    res = R.layout.billing_choice_video;
                    break;
                case "Service":
                    res = R.layout.billing_choice_service;
                    break;
                case "ReplaySubscription":
                    res = R.layout.billing_choice_replay_subscription;
                    break;
            }

            // No layout for this purchase type
            if (res == 0) {
                throw new UnsupportedOperationException();
            }

            ViewGroup page = (ViewGroup) inflater.inflate(res, container, false);

            TextView price = (TextView) page.findViewById(R.id.billing_choice_price);

            // The format follows the device locale, while the currency comes from the purchase's
            // code; Currency.getInstance throws IllegalArgumentException for a code it does not
            // know.
            NumberFormat nf = NumberFormat.getCurrencyInstance();

            int periodPlural = 0;

            // Only Day, Week and Month have plural resources; any other unit keeps periodPlural at
            // 0, and the price text stays as the layout sets it.
            switch (current.getPeriodUnit()) {
                case "Day":
                    periodPlural = R.plurals.billing_day;
                    break;
                case "Week":
                    periodPlural = R.plurals.billing_week;
                    break;
                case "Month":
                    periodPlural = R.plurals.billing_month;
                    break;
            }

            nf.setCurrency(Currency.getInstance(current.getCurrencyCode()));

            if (periodPlural != 0) {

                // The formatted price and the period's plural string fill billing_choice_price;
                // getPeriod chooses the plural form, so a period of 1 and a period of 3 can read
                // differently.
                String message =
                        context.getString(
                                R.string.billing_choice_price,
                                nf.format(current.getPrice()),
                                context
                                        .getResources()
                                        .getQuantityString(periodPlural, current.getPeriod()));
                price.setText(message);
            }

            // The pager expects instantiateItem to add the page to the container itself;
            // destroyItem removes it again.
            container.addView(page);

            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return choices.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased in the default locale; unknown descriptions get an empty
            // title.
            switch (choices.get(position).getDescription()) {
                case "Video":
                    return context.getString(R.string.billing_choice_tab_name_video).toUpperCase();
                case "Service":
                    return context.getString(R.string.billing_choice_tab_name_service)
                            .toUpperCase();
                case "ReplaySubscription":
                    return context.getString(R.string.billing_choice_tab_name_replaysubscription)
                            .toUpperCase();
                default:
                    return "";
            }
        }
    }
}
