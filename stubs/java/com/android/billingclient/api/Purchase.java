// Stand-in for Play Billing 1.x com.android.billingclient.api.Purchase: a purchase read from its
// JSON. The billing stand-in only hands out purchases a test made with
// BillingClient.setTestPurchase(...) and bought through the flow.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    /** The order id. */
    public String a() {
        return json.optString("orderId");
    }

    /** The SKU. */
    public String b() {
        return json.optString("productId");
    }

    /** The developer payload. */
    public String c() {
        return json.optString("developerPayload");
    }

    /** Whether the subscription renews. */
    public boolean d() {
        return json.optBoolean("autoRenewing");
    }

    /** The purchase time in milliseconds. */
    public long e() {
        return json.optLong("purchaseTime");
    }

    /** The purchase token. */
    public String f() {
        return json.optString("purchaseToken");
    }

    /** Whether the purchase is acknowledged. */
    public boolean g() {
        return json.optBoolean("acknowledged");
    }

    /** The package name. */
    public String h() {
        return json.optString("packageName");
    }

    /** The signature. */
    public String i() {
        return signature;
    }

    /** The original JSON. */
    @Override
    public String toString() {
        return originalJson;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        /** The purchases. */
        public List<Purchase> a() {
            return purchasesList;
        }

        /** The response code. */
        public int b() {
            return responseCode;
        }
    }
}
