/*
 * Binds the tab layout, pager and Continue button into BillingChoiceFragment, and routes clicks on
 * the Continue and restore buttons to onClickContinue and onClickSubscriptionRestore. The parent
 * binding handles emptyButton. unbind clears this level's fields, detaches both click listeners
 * and then calls the parent.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class BillingChoiceFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BillingChoiceFragment target;

    /**
     * Kept so unbind can remove the listeners set here.
     */
    private View continueView;
    private View restoreView;

    public BillingChoiceFragment_ViewBinding(final BillingChoiceFragment target, View source) {
        super(target, source);
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);

        // The Continue view is looked up once and used both for the buttonContinue field, after
        // castView checks that it is a Button, and as the click source.
        View continueButtonView =
                Utils.findRequiredView(source, R.id.button_continue, "field 'buttonContinue' and method 'onClickContinue'");
        target.buttonContinue = Utils.castView(continueButtonView, R.id.button_continue, "field 'buttonContinue'", Button.class);
        continueView = continueButtonView;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach the fragment.
        continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickContinue();
            }
        });
        // The restore button has no field; it is bound only for its click.
        View subsRestoreButtonView =
                Utils.findRequiredView(source, R.id.button_subscription_restore, "method 'onClickSubscriptionRestore'");
        restoreView = subsRestoreButtonView;
        subsRestoreButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSubscriptionRestore();
            }
        });
    }

    @Override
    public void unbind() {
        BillingChoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.buttonContinue = null;

        // Listeners are removed so the views no longer call into a fragment whose bindings are
        // cleared.
        continueView.setOnClickListener(null);
        continueView = null;
        restoreView.setOnClickListener(null);
        restoreView = null;

        super.unbind();
    }
}
