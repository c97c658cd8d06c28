/*
 * Base activity that loads the Customer singleton and the app data in onCreate and runs in-app
 * purchases through a Billing object that subclasses create. startPurchase finds the app's
 * subscription and attaches any extras. When billing is already bound it purchases at once;
 * otherwise it calls createBilling, binds, and purchases in the bind callback. Billing gets the
 * first chance to handle activity results and is released in onDestroy.
 */
package com.zalletia.android.infiniapp.tv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalletia.android.infiniapp.api.model.Customer;
import com.zalletia.android.infiniapp.billing.Billing;
import com.zalletia.android.infiniapp.billing.InAppPurchase;
import com.zalletia.android.infiniapp.model.InfiniAppData;
import com.zalletia.android.infiniapp.model.InfiniApplication;

@Deprecated
public abstract class InfiniAppActivity extends AppCompatActivity {
	protected Customer customer;
	protected Billing billing;
	protected InfiniAppData appData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customer = Customer.getInstance(getApplicationContext());
		// appData must be set here, because startPurchase reads it with no null check.
		appData = createAppData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (billing != null) {
			// billing may still be null here, because only startPurchase makes it exist, through
			// createBilling.
			billing.release();
		}
	}

	/**
	 * to handle the result of the purchase flow
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the billing class gets the result first; if it could not handle it, the super implementation does
		if(billing != null ? !billing.handleActivityResult(requestCode, resultCode, data) : true) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}


	public void handlePurchase(InAppPurchase purchase) {
		if (billing != null) {
			if (purchase.isSubscription()) {
				if(!billing.isPurchased(purchase)) {
					billing.subscribe(purchase);
				}
			} else if (purchase.isProduct()) {
				billing.buy(purchase);
			}
		}
	}

	public void startPurchase(Bundle bundle) {
		InAppPurchase subscription =
				appData.findSubscription(
						(InfiniApplication) getApplication(), appData.getAndroidApp()
				);
		// A null bundle leaves the subscription's extras as they are.
		if (bundle != null) {
			subscription.setExtras(bundle);
		}
		if (billing != null && billing.isBound()) {
			handlePurchase(subscription);
		} else {
			// createBilling must assign a non-null billing, since bind is called on it on the next
			// line.
			createBilling();
			billing.bind(subscription, new Billing.OnBillingBoundListener() {
				@Override
				public void onHandleDeleted(InAppPurchase purchase) {
					// The purchase passed back by the callback goes through the same subscription
					// and product checks as the already-bound path.
					handlePurchase(purchase);
				}
			});
		}
	}

	public InfiniApplication getInfiniApplication() {
		return (InfiniApplication) getApplication();
	}

	public abstract void createBilling();
	public abstract InfiniAppData createAppData();

}
