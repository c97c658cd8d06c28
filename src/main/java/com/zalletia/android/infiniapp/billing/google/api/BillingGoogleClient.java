/*
 * Sends Google Play purchases to the app's own server. BillingGoogleApiImpl posts a purchase's
 * original JSON and signature to a save or a restore endpoint and turns the XML reply into a
 * BillingResponse. Both calls are lazy Singles built with fromCallable, so the request runs on the
 * subscriber's scheduler and nothing is sent before subscription. Failures are logged through
 * ApiClient.logError and rethrown, so they reach the subscriber as onError. Both endpoints share
 * parseResponse, which reads a Result and a Customer element from the reply.
 */
package com.zalletia.android.infiniapp.billing.google.api;

import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.api.ApiClient;
import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.api.XmlDocument;
import com.zalletia.android.infiniapp.billing.AbstractBillingClient;
import com.zalletia.android.infiniapp.billing.PurchaseInterface;
import com.zalletia.android.infiniapp.billing.model.BillingResponse;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.w3c.dom.Element;

import timber.log.Timber;

public class BillingGoogleClient extends AbstractBillingClient {

    /**
     * Adds no methods; it only names the BillingApi used for this provider.
     */
    public interface BillingGoogleApi extends BillingApi {}

    protected BillingApi billingApi;
    protected ApiClient apiClient;

    /**
     * Builds the ApiClient from a base URL and token.
     */
    public BillingGoogleClient(String baseUrl, String token) {
        this(new ApiClient(baseUrl, token));
    }

    public BillingGoogleClient(ApiClient apiClient) {
        this.apiClient = apiClient;
        // The implementation keeps this same ApiClient, so its requests go through the client
        // passed here.
        this.billingApi = new BillingGoogleApiImpl(apiClient);
    }

    public BillingApi getBillingApi() {
        return billingApi;
    }

    @Override
    public String getClientName() {
        // Same string as the billing_type parameter the implementation sends.
        return "GooglePlay";
    }

    protected static class BillingGoogleApiImpl implements BillingGoogleApi {

        protected ApiClient apiClient;
        protected InfiniWebClient webClient;

        public BillingGoogleApiImpl(ApiClient apiClient) {
            this.apiClient = Preconditions.checkNotNull(apiClient);
            // The web client is used only to reach its customer parser in parseResponse.
            this.webClient = new InfiniWebClient(this.apiClient);
        }

        @Override
        public Single<BillingResponseInterface> savePurchase(PurchaseInterface purchase) {
            return Single.fromCallable(new Callable<BillingResponseInterface>() {
                @Override
                public BillingResponseInterface call() throws Exception {
                    // The null check runs inside the callable, so a null purchase surfaces as the
                    // Single's error rather than being thrown at call time.
                    Preconditions.checkNotNull(purchase, "Null parameter %s", "purchase");
                    Timber.d("purchase.originalJson(): %s", purchase.getOriginalJson());
                    Timber.d("purchase.signature(): %s", purchase.getSignature());

                    // Sized for the three form parameters sent.
                    Map<String, String> params = new HashMap<>(3);
                    params.put("billing_type", "GooglePlay");
                    params.put("json", purchase.getOriginalJson());
                    params.put("signature", purchase.getSignature());

                    try {
                        XmlDocument result = apiClient.postXml(
                                "billing/google-play/save",
                                params);
                        return parseResponse(result);
                    } catch (Exception iox) {
                        ApiClient.logError(iox);
                        throw iox;
                    }
                }
            });
        }

        @Override
        public Single<BillingResponseInterface> restorePurchase(PurchaseInterface purchase) {
            return Single.fromCallable(new Callable<BillingResponseInterface>() {
                @Override
                public BillingResponseInterface call() throws Exception {
                    Preconditions.checkNotNull(purchase, "Null parameter %s", "purchase");
                    Map<String, String> params = new HashMap<>(3);
                    params.put("billing_type", "GooglePlay");
                    params.put("json", purchase.getOriginalJson());
                    params.put("signature", purchase.getSignature());
                    Timber.d("purchase.originalJson(): %s", purchase.getOriginalJson());
                    Timber.d("purchase.signature(): %s", purchase.getSignature());
                    try {
                        XmlDocument xmlResponse = apiClient.postXml(
                                "billing/google-play/restore",
                                params);
                        return parseResponse(xmlResponse);
                    } catch (Exception iox) {
                        ApiClient.logError(iox);
                        throw iox;
                    }
                }
            });
        }

        /**
         * Takes the first Customer and Result elements; success is true only when the Result text
         * is exactly "1", so "0" or "true" give false. The code calls get(0), so both elements
         * must be present.
         */
        public BillingResponseInterface parseResponse(XmlDocument document) {
            List<Element> customerEl = ApiClient.selectElements(document, "Customer", 1);
            List<Element> resultEl = ApiClient.selectElements(document, "Result", 1);
            return BillingResponse.builder()
                    .setSuccess(XmlDocument.getElementText(resultEl.get(0)).equals("1"))
                    .setCustomer(webClient.getCustomerApi().parseCustomer(customerEl.get(0)))
                    .build();
        }
    }
}
