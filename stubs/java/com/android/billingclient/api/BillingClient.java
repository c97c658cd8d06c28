// Stand-in for Play Billing 1.x com.android.billingclient.api.BillingClient, with int response
// codes. It answers unpaid: setup succeeds, no purchases are owned and a purchase flow ends
// cancelled by the user. Only a test's own call, setTestPurchase(purchase), arms a purchase: the
// next flow for its SKU then ends with it, and from then on queryPurchases lists it.
// Results are delivered on the main thread, as the Play service does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int SERVICE_DISCONNECTED = -1;
    static final int DEVELOPER_ERROR = 5;

    /** Purchases armed by tests, by SKU. */
    private static final Map<String, Purchase> TEST_PURCHASES = new HashMap<>();
    /** Purchases bought through the flow, by SKU type. */
    private static final Map<String, List<Purchase>> OWNED = new HashMap<>();

    /** Test hook: the next purchase flow for the purchase's SKU ends with this purchase. */
    public static synchronized void setTestPurchase(Purchase purchase) {
        TEST_PURCHASES.put(purchase.b(), purchase);
    }

    /** Test hook: forgets armed and owned purchases. */
    public static synchronized void clearTestPurchases() {
        TEST_PURCHASES.clear();
        OWNED.clear();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private BillingClientStateListener stateListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Whether the client is connected. */
    public boolean a() {
        return ready;
    }

    /** Whether a feature is supported. */
    public int a(String feature) {
        // The feature argument is ignored here; the real client answers per feature and gives
        // FEATURE_NOT_SUPPORTED for ones it lacks.
        return ready ? OK : SERVICE_DISCONNECTED;
    }

    /** Connects to the billing service. */
    public void a(final BillingClientStateListener listener) {
        stateListener = listener;
        // This stub never calls onBillingServiceDisconnected, unlike the real client, which calls
        // it when the service connection drops.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener == listener) {
                    ready = true;
                    listener.onBillingSetupFinished(OK);
                }
            }
        });
    }

    /** Closes the connection. */
    public void b() {
        ready = false;
        stateListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Launches the purchase flow; its outcome reaches the PurchasesUpdatedListener. */
    public int a(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return SERVICE_DISCONNECTED;
        }
        if (params.sku == null || params.skuType == null) {
            return DEVELOPER_ERROR;
        }
        final Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = TEST_PURCHASES.remove(params.sku);
            if (purchase != null) {
                List<Purchase> owned = OWNED.get(params.skuType);
                if (owned == null) {
                    owned = new ArrayList<>();
                    OWNED.put(params.skuType, owned);
                }
                owned.add(purchase);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (purchase != null) {
                    listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
                } else {
                    listener.onPurchasesUpdated(USER_CANCELED, null);
                }
            }
        });
        return OK;
    }

    /** The purchases owned of the SKU type. */
    public Purchase.PurchasesResult b(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(SERVICE_DISCONNECTED, null);
        }
        if (skuType == null) {
            return new Purchase.PurchasesResult(DEVELOPER_ERROR, null);
        }
        synchronized (BillingClient.class) {
            List<Purchase> owned = OWNED.get(skuType);
            return new Purchase.PurchasesResult(OK,
                    owned == null ? new ArrayList<Purchase>() : new ArrayList<>(owned));
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
