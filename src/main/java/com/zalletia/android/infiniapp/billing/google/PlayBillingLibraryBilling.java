/*
 * Connects the Play Billing client to the app's billing layer and its server. startConnection sets
 * up the client and, on success, fills the cached subscription and purchase lists before calling
 * onReady. launchBillingFlow starts a purchase, and queryPurchases reads owned items. Purchase
 * updates arrive in onPurchasesUpdated, are converted to the app's Purchase model and passed to
 * deliverResult. deliverResult notifies the purchases listener, then saves each purchase through
 * the server client and reports each reply or error to the response listener. Pending saves share
 * one CompositeDisposable, which onDestroy clears.
 */
package com.zalletia.android.infiniapp.billing.google;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.billing.AbstractBilling;
import com.zalletia.android.infiniapp.billing.CompatBillingFlowParams;
import com.zalletia.android.infiniapp.billing.Purchase;
import com.zalletia.android.infiniapp.billing.PurchaseInterface;
import com.zalletia.android.infiniapp.billing.google.api.BillingGoogleClient;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class PlayBillingLibraryBilling extends AbstractBilling
        implements PurchasesUpdatedListener {

    protected BillingClient playBillingClient;
    protected BillingGoogleClient googleApiClient;
    /**
     * Holds the in-flight server saves started by deliverResult; each removes itself when it
     * finishes, and onDestroy disposes the rest.
     */
    protected CompositeDisposable disposables;

    public PlayBillingLibraryBilling(BillingGoogleClient billingClient,
                                     Activity activity) {
        super(activity);
        this.googleApiClient = Preconditions.checkNotNull(billingClient, "Null parameter %s",
                "apiClient");
        // Registers this object as the client's listener, so purchase updates come back through
        // onPurchasesUpdated.
        this.playBillingClient = BillingClient.newBuilder(this.activity).setListener(this).build();
        disposables = new CompositeDisposable();
    }

    @Override
    public String getPublicName() {
        return activity.getString(R.string.play_billing_public_name);
    }

    /**
     * The argument checks and the a() check run at call time and throw directly; because of
     * Single.defer, the flow itself runs only when the returned Single is subscribed.
     */
    @Override
    public Single<Integer> launchBillingFlow(Activity activity, CompatBillingFlowParams compatBillingFlowParams) {
        Preconditions.checkNotNull(activity, "Null parameter %s",
                "activity");
        Preconditions.checkNotNull(compatBillingFlowParams, "Null parameter %s",
                "compatBillingFlowParams");

        // The connected flag is cleared before throwing, so later callers see that the client was
        // not ready.
        if (!playBillingClient.a()) {
            connected = false;
            throw new IllegalStateException("Billing client is not ready");
        }

        return Single.defer(new Callable<SingleSource<? extends Integer>>() {

            @Override
            public SingleSource<? extends Integer> call() {
                // The a("subscriptions") code is checked on each subscription; a non-zero code,
                // for example 2, is emitted unchanged as the Single's value, and no flow is
                // started.
                int responseCode = playBillingClient
                        .a("subscriptions");
                // 0 is the Play Billing "OK" response code
                if (responseCode != 0) {
                    return Single.just(responseCode);
                }

                // Only "Subscription" and "Purchase" map to a type; any other value gives a null
                // sku type here.
                String skuType = toBillingType(compatBillingFlowParams.getSkuType());
                // An absent account id is passed on as null through orNull().
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                        .a(compatBillingFlowParams.getSku())
                        .b(skuType)
                        .c(compatBillingFlowParams.getAccountId().orNull())
                        .a(compatBillingFlowParams.isOfferPersonalized())
                        .d(compatBillingFlowParams.getProfileId());
                ImmutableList<String> vrOldSkus = compatBillingFlowParams.getOldSkus();
                // Old SKUs are set only when there are some, copied into a mutable ArrayList; an
                // empty list leaves the builder without them.
                if (!vrOldSkus.isEmpty()) {
                    builder.a(new ArrayList<>(vrOldSkus));
                }

                // Emits the int returned by the client's a(activity, params) call.
                return Single.just(playBillingClient.a(activity, builder.a()));
            }
        });
    }

    /**
     * The server call runs on the io scheduler and its result is observed on the main thread;
     * nothing is sent until the caller subscribes.
     */
    @Override
    public Single<BillingResponseInterface> restorePurchase(PurchaseInterface purchase) {
        return googleApiClient.getBillingApi().restorePurchase(purchase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronous: the item type goes through toBillingType and the client's result through
     * convertResult, so only "Subscription" and "Purchase" map to a type.
     */
    @Override
    public Purchase.PurchasesResult queryPurchases(String itemType) {
        return convertResult(playBillingClient.b(toBillingType(itemType)));
    }

    /**
     * A null purchase list gives a result with an empty list but the same response code, so
     * listeners never receive a null list.
     */
    @Override
    public void onPurchasesUpdated(int responseCode,
                                   List<com.android.billingclient.api.Purchase> purchases) {
        ImmutableList.Builder<Purchase> purchasesBuilder = ImmutableList.builder();
        Purchase.PurchasesResult.Builder resultBuilder = Purchase
                .PurchasesResult.builder()
                .setResponseCode(responseCode);

        if (purchases != null) {
            for (com.android.billingclient.api.Purchase purchase: purchases) {
                purchasesBuilder.add(convertPurchase(purchase));
            }
        }

        deliverResult(resultBuilder
                .setPurchases(purchasesBuilder.build())
                .build());
    }

    /**
     * The purchases listener is notified first, then one server save starts per purchase; with an
     * empty list only the listener is called.
     */
    public void deliverResult(Purchase.PurchasesResult purchasesResult) {
        if (purchasesListener != null) {
            purchasesListener.onNext(purchasesResult);
        }

        for (PurchaseInterface purchase : purchasesResult.getPurchases()) {
            disposables.add(googleApiClient.getBillingApi().savePurchase(purchase)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<BillingResponseInterface>() {
                        @Override
                        public void onSuccess(BillingResponseInterface item) {
                            // Each observer removes itself once done so the composite does not
                            // keep finished subscriptions; remove also disposes it, which has no
                            // effect after completion.
                            disposables.remove(this);
                            if (responseListener != null) {
                                responseListener.onNext(item);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            disposables.remove(this);
                            if (responseListener != null) {
                                responseListener.onError(e);
                            }
                        }
                    }));
        }
    }

    /**
     * super.startConnection runs first with the caller's listener, before the client setup begins.
     */
    @Override
    public void startConnection(Object vListener) {
        super.startConnection(vListener);

        playBillingClient.a(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Code 0 means setup succeeded; any other code clears connected and goes to
                // onConnectionFailed, leaving the cached lists untouched.
                connected = (responseCode == 0);
                if (!connected) {
                    onConnectionFailed(responseCode);
                } else {
                    // The cached lists are filled only when purchases is null or empty, so a later
                    // setup keeps earlier results; onReady is called either way.
                    if (purchases == null || purchases.isEmpty()) {
                        ImmutableList.Builder<Purchase> subscriptionsBuilder = ImmutableList.builder();
                        Purchase.PurchasesResult subPurchases = queryPurchases("Subscription");
                        // A failed query leaves an empty list rather than null; for example, a
                        // non-zero code for subscriptions makes subscriptions an empty
                        // ImmutableList.
                        if (subPurchases.getResponseCode() == 0) {
                            subscriptionsBuilder.addAll(subPurchases.getPurchases());
                        }
                        subscriptions = subscriptionsBuilder.build();

                        ImmutableList.Builder<Purchase> purchasesBuilder = ImmutableList.builder();
                        Purchase.PurchasesResult allPurchases = queryPurchases("Purchase");
                        if (allPurchases.getResponseCode() == 0) {
                            purchasesBuilder.addAll(allPurchases.getPurchases());
                        }
                        purchases = purchasesBuilder.build();
                    }
                    onReady();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Disconnection only clears the flag and notifies; no reconnect is attempted here.
                connected = false;
                onDisconnected();
            }
        });
    }

    /**
     * Clears pending server saves so their callbacks no longer fire, then calls the client's b();
     * an IllegalArgumentException from it is logged at debug level and swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        try {
            playBillingClient.b();
        } catch (IllegalArgumentException exception) {
            Timber.d(exception);
        }
    }

    /**
     * A null a() list from the library result becomes an empty list; the response code is copied
     * unchanged from b().
     */
    protected static Purchase.PurchasesResult convertResult(com.android.billingclient.api.Purchase.PurchasesResult purchasesResult) {
        Preconditions.checkNotNull("Null parameter %s", "result");
        ImmutableList.Builder<Purchase> purchasesBuilder = ImmutableList.builder();
        if (purchasesResult.a() != null) {
            for (com.android.billingclient.api.Purchase purchase :  purchasesResult.a()) {
                purchasesBuilder.add(convertPurchase(purchase));
            }
        }
        return Purchase.PurchasesResult.builder()
                .setResponseCode(purchasesResult.b())
                .setPurchases(purchasesBuilder.build())
                .build();
    }

    /**
     * Copies each library value into the matching Purchase builder field; the raw JSON field takes
     * the library object's toString() value.
     */
    protected static Purchase convertPurchase(com.android.billingclient.api.Purchase inPurchase) {
        Preconditions.checkNotNull("Null parameter %s", "purchase");
        return Purchase.builder()
                .setOrderId(inPurchase.a())
                .setPackageName(inPurchase.h())
                .setProductId(inPurchase.b())
                .setPurchaseTime(inPurchase.e())
                .setAutoRenewing(inPurchase.d())
                .setPurchaseToken(inPurchase.f())
                .setSignature(inPurchase.i())
                .setDeveloperPayload(inPurchase.c())
                .setAcknowledged(inPurchase.g())
                .setRawJson(inPurchase.toString())
                .build();
    }

    /**
     * Maps the app's item type names to the library's SkuType constants; any other string yields
     * null, and a null value throws NullPointerException because a String switch dereferences it.
     */
    protected static String toBillingType(String value) {
        switch (value) {
            case "Subscription":
                return BillingClient.SkuType.SUBS;
            case "Purchase":
                return BillingClient.SkuType.INAPP;
            default:
                return null;
        }
    }
}
