/*
 * Wraps one ApiClient in four groups of calls that turn XML replies into immutable model objects:
 * app settings with in-app purchases, customer login and registration, content and content lists,
 * and channels with their stream URLs. The constructor builds each group around the same ApiClient
 * and hands the content group to the channel group. Network methods return RxJava Single or
 * Completable values whose work, argument checks included, runs only when subscribed and again for
 * each subscriber. The parse methods read child elements by tag name through XmlDocument helpers
 * into builders, and the list parsers log and skip any item that throws.
 */
package com.zalletia.android.infiniapp.api;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.api.exceptions.UnsupportedContentException;
import com.zalletia.android.infiniapp.api.exceptions.XmlElementNotFoundException;
import com.zalletia.android.infiniapp.api.model.App;
import com.zalletia.android.infiniapp.api.model.Channel;
import com.zalletia.android.infiniapp.api.model.Content;
import com.zalletia.android.infiniapp.api.model.ContentList;
import com.zalletia.android.infiniapp.api.model.DownloadData;
import com.zalletia.android.infiniapp.api.model.ImmutableCustomer;
import com.zalletia.android.infiniapp.api.model.InAppPurchase;
import com.zalletia.android.infiniapp.api.model.ListContentList;
import com.zalletia.android.infiniapp.api.model.MediaUrl;
import com.zalletia.android.infiniapp.api.model.SingleSignOn;
import com.zalletia.android.infiniapp.api.model.Subscription;
import com.zalletia.android.infiniapp.api.model.interfaces.AppInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentListInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerSsoInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.InAppPurchaseInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.MediaUrlInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SingleSignOnInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SubscriptionInterface;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.TimeUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.joda.time.format.ISODateTimeFormat;
import org.w3c.dom.Element;

import timber.log.Timber;

/**
 * Holds one ApiClient and one instance of each API group. The groups are inner classes, so besides
 * their own client field they can reach the outer apiClient through InfiniWebClient.this.
 */
public class InfiniWebClient {
    protected static final String TAG = InfiniWebClient.class.getCanonicalName();

    /**
     * App-wide settings read from a document the caller has already fetched; the shown method
     * makes no request of its own.
     */
    public interface DataApi {
        // Returns null when the document has no App element
        AppInterface getApp(XmlDocument xmlDocument);
    }

    /**
     * Account calls. Methods returning a customer parse the first Customer element of the reply
     * with parseCustomer; logout and forgotPassword only complete or fail.
     */
    public interface CustomerApi {
        ImmutableCustomer parseCustomer(Element element);

        Completable forgotPassword(String email);

        Single<CustomerInterface> login(String login, String password);

        Single<CustomerInterface> loginWithCode(String login, String password, String code);

        Completable logout(String login);

        Single<CustomerInterface> registerCustomerWithSso(String ssoId, String ssoSource,
                                                          CustomerSsoInterface sso);

        Single<CustomerInterface> registerCustomer(String login, String password, String codePromo);

        Single<CustomerInterface> getCustomerBySso(String ssoId, String ssoSource,
                                                   CustomerSsoInterface sso);
    }

    /**
     * Content lookups, stream URLs and the XML parsers they share; the same instance is also given
     * to the channel group.
     */
    public interface ContentApi {
        ContentInterface parseContent(Element contentElement);

        Single<ContentInterface> getContent(long id);

        Single<Boolean> getPlaybackStatus(long contentId, long playbackTimeMillis);

        Single<MediaUrlInterface> getContentTvUrl(long contentId, String target, String usage);

        Single<MediaUrlInterface> getContentUrl(long contentId, String bearer, String usage,
                                                String profile);

        <C extends ContentInterface> ContentList.Builder<C> parseContentListBuilder(Element listElement);

        Single<ContentListInterface<ContentInterface>> getContentList(long contentListId);

        Single<DownloadData> getDownloadData(long contentId, String profile, String quality);

        <T extends ContentInterface> ContentListInterface<T> parseContentList(Element element);

        <L extends ContentListInterface<C>, C extends ContentInterface>
        ListContentList<L, C> parseListContentList(Element element);
    }

    /**
     * Channel lookup and channel stream URLs, built on the same ApiClient as the other groups.
     */
    public interface ChannelApi {
        ChannelInterface parseChannel(Element channelElement);

        Single<ChannelInterface> getChannel(long channelId);

        Single<MediaUrlInterface> getChannelUrl(long channelId, String target, String usage);

        Single<MediaUrlInterface> getChannelTvUrl(long channelId, String target, String usage);
    }

    /**
     * Shared by every group built in the constructor. Calls written as
     * InfiniWebClient.this.apiClient read this field at call time, while each group also keeps its
     * own reference taken at construction; both are the same object unless a subclass reassigns
     * one of them.
     */
    protected ApiClient apiClient;
    /**
     * Created once per client and handed out unchanged by the getters, so all callers share these
     * instances.
     */
    protected DataApi dataApi;
    protected CustomerApi customerApi;
    protected ContentApi contentApi;
    protected ChannelApi channelApi;

    /**
     * Builds the ApiClient from a base URL and platform string, then wires the groups exactly as
     * the other constructor does.
     */
    public InfiniWebClient(String baseUrl, String platform) {
        this(new ApiClient(baseUrl, platform));
    }

    /**
     * Order matters here: ChannelApiImpl is built last because it takes the ContentApi instance.
     * Building it earlier would pass a null contentApi, and its checkNotNull would throw during
     * construction.
     */
    public InfiniWebClient(ApiClient apiClient) {
        this.apiClient = apiClient;
        this.dataApi = new DataApiImpl(this.apiClient);
        this.customerApi = new CustomerApiImpl(this.apiClient);
        this.contentApi = new ContentApiImpl(this.apiClient);
        this.channelApi = new ChannelApiImpl(this.apiClient, this.contentApi);
    }

    /**
     * The getters return the instances made in the constructor. The shown groups keep only their
     * client references as fields, so sharing them across callers carries no per-call state.
     */
    public ApiClient getApiClient() {
        return apiClient;
    }

    public DataApi getDataApi() {
        return dataApi;
    }

    public CustomerApi getCustomerApi() {
        return customerApi;
    }

    public ContentApi getContentApi() {
        return contentApi;
    }

    public ChannelApi getChannelApi() {
        return channelApi;
    }

    /**
     * Parses the App element and its purchase and sign-on lists. The client is kept, but getApp
     * reads only the document it is given.
     */
    protected class DataApiImpl implements DataApi {
        protected ApiClient apiClient;

        public DataApiImpl(ApiClient apiClient) {
            // checkNotNull returns its argument, so a null client fails here at construction
            // instead of at first use.
            this.apiClient = Preconditions.checkNotNull(apiClient);
        }

        /**
         * Every numeric child goes through parseInt, parseFloat or parseLong. A missing or
         * non-numeric value, such as an empty Price, therefore throws, and parseInAppPurchases
         * drops that one purchase. FreeTrial is true only for the exact text "1"; "true", "0" or
         * an absent child all give false.
         */
        public InAppPurchaseInterface parseInAppPurchase(Element element) {
            Preconditions.checkNotNull(element, "Null parameter %s", "element");

            final String vBillingType = XmlDocument.getChildText(element, "BillingType");
            final String vType = XmlDocument.getChildText(element, "Type");
            final String vProductIDStr = XmlDocument.getChildValue(element, "ProductID", true);
            final String vProduct = XmlDocument.getChildText(element, "Product");
            final String vPriceStr = XmlDocument.getChildValue(element, "Price", true);
            final String vDurationUnit = XmlDocument.getChildText(element, "DurationUnit");
            final String vDurationCountStr = XmlDocument.getChildValue(element, "DurationCount", true);
            final String vFreeTrialStr = XmlDocument.getChildText(element, "FreeTrial");
            final String vFreeTrialDaysStr = XmlDocument.getChildValue(element, "FreeTrialDays", true);
            final String vSKU = XmlDocument.getChildText(element, "SKU");
            final String vFreeTrialSKU = XmlDocument.getChildText(element, "FreeTrialSKU");
            final String vCPEID = XmlDocument.getChildText(element, "CPEID");
            final String vExternalProductIDStr = XmlDocument.getChildValue(element, "ExternalProductID", true);
            final String vExternalCustomerIDStr = XmlDocument.getChildValue(element, "ExternalCustomerID", true);

            // ExternalProductID must fit in an int and ExternalCustomerID in a long. A value such
            // as 3000000000 is accepted as the customer id, but the same text makes the product id
            // parse throw.
            InAppPurchaseInterface obj = InAppPurchase.builder()
                    .setBillingType(vBillingType)
                    .setType(vType)
                    .setProductId(Integer.parseInt(vProductIDStr))
                    .setProduct(vProduct)
                    .setPrice(Float.parseFloat(vPriceStr))
                    .setDurationUnit(vDurationUnit)
                    .setDurationCount(Integer.parseInt(vDurationCountStr))
                    .setFreeTrial("1".equals(vFreeTrialStr))
                    .setFreeTrialDays(Integer.parseInt(vFreeTrialDaysStr))
                    .setSku(vSKU)
                    .setFreeTrialSku(vFreeTrialSKU)
                    .setCpeid(vCPEID)
                    .setExternalProductId(Integer.valueOf(Integer.parseInt(vExternalProductIDStr)))
                    .setExternalCustomerId(Long.valueOf(Long.parseLong(vExternalCustomerIDStr)))
                    .build();

            return obj;
        }

        /**
         * Collects the parsed InAppPurchase children in document order. A child that fails is
         * logged at debug level and left out, so the result can be shorter than the element count,
         * and it is empty when there are no children.
         */
        public List<InAppPurchaseInterface> parseInAppPurchases(Element parent) {
            Preconditions.checkNotNull(parent, "Null parameter %s", "parent");
            List<Element> inAppPurchaseElements = XmlDocument.getChildElements(parent, "InAppPurchase");
            ImmutableList.Builder<InAppPurchaseInterface> builder = ImmutableList.builder();

            for (Element inAppPurchaseElement : inAppPurchaseElements) {
                try {
                    InAppPurchaseInterface inAppPurchase = parseInAppPurchase(inAppPurchaseElement);
                    builder.add(inAppPurchase);
                } catch (Exception e) {
                    Timber.d(e, "Skip inAppPurchase; reason: ");
                }
            }

            return builder.build();
        }

        /**
         * Builds a single-sign-on model from two text children of the given element; no numeric
         * parsing takes place here.
         */
        public SingleSignOnInterface parseSingleSignOn(Element element) {
            Preconditions.checkNotNull(element, "Null parameter %s", "element");

            final String vAppID = XmlDocument.getChildText(element, "AppID");
            final String vName = XmlDocument.getChildText(element, "Name");

            return SingleSignOn.builder()
                    .setUrl(vAppID)
                    .setToken(vName)
                    .build();
        }

        /**
         * Like parseInAppPurchases, a child that throws is logged and skipped, and the result is
         * an immutable list that may be empty.
         */
        public List<SingleSignOnInterface> parseSingleSignOns(Element parent) {
            Preconditions.checkNotNull(parent, "Null parameter %s", "parent");

            List<Element> inAppPurchaseElements = XmlDocument.getChildElements(parent, "InAppPurchase");
            ImmutableList.Builder<SingleSignOnInterface> builder = ImmutableList.builder();

            for (Element inAppPurchaseElement : inAppPurchaseElements) {
                try {
                    SingleSignOnInterface singleSignOn = parseSingleSignOn(inAppPurchaseElement);
                    builder.add(singleSignOn);
                } catch (Exception e) {
                    Timber.d(e, "Skip inAppPurchase; reason: ");
                }
            }

            return builder.build();
        }

        /**
         * A missing App element surfaces from findElement as XmlElementNotFoundException and turns
         * into a null return, matching the interface note. Any other exception from that lookup
         * propagates to the caller.
         */
        @Override
        public AppInterface getApp(XmlDocument xmlDocument) {
            Preconditions.checkNotNull(xmlDocument, "Null parameter %s", "xmlDocument");
            Element appElement;
            try {
                appElement = XmlDocument.findElement(xmlDocument.getDocument(), "App");
            } catch (XmlElementNotFoundException e) {
                return null;
            }

            App.Builder builder = App.builder();

            // StoreUrl and RequiredVersion are logged at info level and passed to the builder as
            // read, with no check for absence.
            final String storeUrl = XmlDocument.getChildText(appElement, "StoreUrl");
            final String requiredVersion = XmlDocument.getChildText(appElement, "RequiredVersion");
            Timber.i("storeUrl: %s", storeUrl);
            Timber.i("requiredVersion: %s", requiredVersion);
            builder.storeUrl(storeUrl)
                    .requiredVersion(requiredVersion);

            // Any exception while locating InAppPurchases or parsing it is swallowed, and the app
            // gets an empty list, so a reply without purchases still yields an App. Bad single
            // purchases are already filtered inside parseInAppPurchases.
            try {
                Element inAppPurchasesElement = XmlDocument.getChildElement(appElement, "InAppPurchases");
                List<InAppPurchaseInterface> inAppPurchases = parseInAppPurchases(inAppPurchasesElement);
                builder.inAppPurchases(inAppPurchases);
            } catch (Exception e) {
                builder.inAppPurchases(ImmutableList.of());
            }

            // Same fallback for sign-ons: any failure here gives an empty list instead of failing
            // the whole App.
            try {
                Element availableSingleSignOnElement = XmlDocument.getChildElement(appElement,
                        "AvailableSingleSignOn");
                List<SingleSignOnInterface> singleSignOns = parseSingleSignOns(availableSingleSignOnElement);
                builder.singleSignOns(singleSignOns);
            } catch (Exception e) {
                builder.singleSignOns(ImmutableList.of());
            }

            AppInterface app = builder.build();
            return app;
        }
    }

    /**
     * Customer account calls. The methods that return a customer log and rethrow failures from the
     * request and parsing.
     */
    protected class CustomerApiImpl implements CustomerApi {
        protected ApiClient apiClient;

        public CustomerApiImpl(ApiClient apiClient) {
            this.apiClient = Preconditions.checkNotNull(apiClient);
        }

        /**
         * Posts to customer/register. login and password must be non-empty. The checks run inside
         * call(), so a bad argument reaches the subscriber as an IllegalArgumentException error
         * and is not thrown by this method. The promo code is sent as codepromo only when it is
         * non-empty.
         */
        @Override
        public Single<CustomerInterface> registerCustomer(String login, String password,
                                                          String codePromo) {
            return Single.fromCallable(new Callable<CustomerInterface>() {
                @Override
                public CustomerInterface call() throws Exception {
                    String method = "customer/register";
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(login),
                            "Empty parameter %s", "login");
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(password),
                            "Empty parameter %s", "password");
                    Map<String, String> params = new HashMap<>();
                    params.put("login", login);
                    params.put("password", password);
                    if (!Strings.isNullOrEmpty(codePromo)) {
                        params.put("codepromo", codePromo);
                    }
                    // Only the request and the parsing sit in the try, so the argument failures
                    // above are not passed to logError. Anything thrown here is logged once and
                    // rethrown unchanged as the Single's error.
                    try {
                        XmlDocument xmlDocument = apiClient.postXml(method, params);
                        Timber.d("response: %s", XmlDocument.toXmlString(xmlDocument.getDocument()));
                        // The first element of the returned list is parsed. If the list were
                        // empty, get(0) would throw IndexOutOfBoundsException, which is logged and
                        // rethrown like any other failure.
                        List<Element> customerElements = ApiClient.selectElements(xmlDocument,
                                "Customer", 1);
                        return parseCustomer(customerElements.get(0));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * Uses the same endpoint as registerCustomer, but identifies the customer by sso_id and
         * sso_source plus optional profile fields from sso. ssoId must be non-empty, while
         * ssoSource only has to be non-null, so an empty source string is sent as it is.
         */
        @Override
        public Single<CustomerInterface> registerCustomerWithSso(String ssoId, String ssoSource,
                                                                 CustomerSsoInterface sso) {
            return Single.fromCallable(new Callable<CustomerInterface>() {
                @Override
                public CustomerInterface call() throws Exception {
                    String method = "customer/register";
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(ssoId),
                            "Empty parameter %s", "ssoId");
                    Preconditions.checkNotNull(ssoSource, "Null parameter %s", "ssoSource");
                    Map<String, String> params = new HashMap<>();
                    params.put("sso_id", ssoId);
                    params.put("sso_source", ssoSource);
                    // sso must not be null: addSsoParams dereferences it, and the
                    // NullPointerException comes out as the Single's error. Because this call sits
                    // before the try, it is not logged.
                    addSsoParams(sso, params);
                    try {
                        // Both branches read the outer apiClient field rather than this group's
                        // own field. They refer to the same object as long as neither is
                        // reassigned.
                        XmlDocument xmlDocument;
                        if ("plusmo".equals(ssoSource)) {
                            // plusmo requests go through a client with 60 second timeouts
                            xmlDocument = InfiniWebClient.this.apiClient.postXml(
                                    InfiniWebClient.this.apiClient.httpClient.newBuilder()
                                            .connectTimeout(60L, TimeUnit.SECONDS)
                                            .readTimeout(60L, TimeUnit.SECONDS)
                                            .writeTimeout(60L, TimeUnit.SECONDS)
                                            .build(),
                                    method, params);
                        } else {
                            // Sources other than plusmo use the shared client with its own
                            // settings unchanged.
                            xmlDocument = InfiniWebClient.this.apiClient.postXml(method, params);
                        }

                        Timber.d("response: %s", XmlDocument.toXmlString(xmlDocument.getDocument()));
                        List<Element> customerElements = ApiClient.selectElements(xmlDocument,
                                "Customer", 1);
                        return parseCustomer(customerElements.get(0));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * Looks up an existing customer on customer/uid with the same parameters and argument
         * rules as SSO registration. The request is a GET wrapped in ApiClient.noCache, and the
         * plusmo source gets the same 60-second connect, read and write timeouts as in
         * registration.
         */
        @Override
        public Single<CustomerInterface> getCustomerBySso(String ssoId, String ssoSource,
                                                          CustomerSsoInterface sso) {
            return Single.fromCallable(new Callable<CustomerInterface>() {
                @Override
                public CustomerInterface call() throws Exception {
                    String method = "customer/uid";
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(ssoId),
                            "Empty parameter %s", "ssoID");
                    Preconditions.checkNotNull(ssoSource,
                            "Null parameter %s", "ssoSource");
                    Map<String, String> params = new HashMap<>();
                    params.put("sso_id", ssoId);
                    params.put("sso_source", ssoSource);
                    addSsoParams(sso, params);
                    try {
                        XmlDocument xmlDocument;
                        if ("plusmo".equals(ssoSource)) {
                            xmlDocument = InfiniWebClient.this.apiClient.execute(
                                    InfiniWebClient.this.apiClient.httpClient.newBuilder()
                                            .connectTimeout(60L, TimeUnit.SECONDS)
                                            .readTimeout(60L, TimeUnit.SECONDS)
                                            .writeTimeout(60L, TimeUnit.SECONDS)
                                            .build(),
                                    ApiClient.noCache(InfiniWebClient.this.apiClient.buildGetRequest(method, params)));
                        } else {
                            xmlDocument = InfiniWebClient.this.apiClient.execute(
                                    ApiClient.noCache(InfiniWebClient.this.apiClient.buildGetRequest(method, params)));
                        }
                        // Unlike the register calls, the reply document is not logged before
                        // parsing.
                        List<Element> customerElements = ApiClient.selectElements(xmlDocument,
                                "Customer", 1);
                        return parseCustomer(customerElements.get(0));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * Adds each of six optional profile fields only when it is non-empty, so null and "" both
         * leave the key out. None of the keys match sso_id or sso_source, so nothing the caller
         * already put is overwritten. Example: a profile with only an email adds a single email
         * entry.
         */
        protected void addSsoParams(CustomerSsoInterface sso, Map<String, String> params) {
            final String username = sso.getUserName();
            if (!Strings.isNullOrEmpty(username)) {
                params.put("username", username);
            }

            final String firstname = sso.getFirstName();
            if (!Strings.isNullOrEmpty(firstname)) {
                params.put("firstname", firstname);
            }

            final String lastname = sso.getLastName();
            if (!Strings.isNullOrEmpty(lastname)) {
                params.put("lastname", lastname);
            }

            final String phone = sso.getPhoneNumber();
            if (!Strings.isNullOrEmpty(phone)) {
                params.put("phone_number", phone);
            }

            final String carrierId = sso.getCarrierId();
            if (!Strings.isNullOrEmpty(carrierId)) {
                params.put("carrier_id", carrierId);
            }

            final String email = sso.getEmail();
            if (!Strings.isNullOrEmpty(email)) {
                params.put("email", email);
            }
        }

        /**
         * Delegates with a null code, which loginWithCode treats as absent, so no codepromo is
         * sent.
         */
        @Override
        public Single<CustomerInterface> login(String login, String password) {
            return loginWithCode(login, password, null);
        }

        /**
         * Posts login and password to customer with add_authentication_params set to "false". As
         * in registration, the argument checks run on subscription and reach the subscriber as
         * errors.
         */
        @Override
        public Single<CustomerInterface> loginWithCode(String login, String password, String code) {
            return Single.fromCallable(new Callable<CustomerInterface>() {
                @Override
                public CustomerInterface call() throws ApiErrorException {
                    String method = "customer";
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(login),
                            "Empty parameter %s", "login");
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(password),
                            "Empty parameter %s", "password");
                    Map<String, String> params = new HashMap<>();
                    params.put("login", login);
                    params.put("password", password);
                    params.put("add_authentication_params", "false");
                    // the code is sent as registerCustomer sends its promo code
                    if (!Strings.isNullOrEmpty(code)) {
                        params.put("codepromo", code);
                    }
                    try {
                        XmlDocument xmlDocument = apiClient.postXml(method, params);
                        Timber.d("response: %s", XmlDocument.toXmlString(xmlDocument.getDocument()));
                        List<Element> customerElements = ApiClient.selectElements(xmlDocument,
                                "Customer", 1);
                        CustomerInterface customer = parseCustomer(customerElements.get(0));
                        // A successful reply can still carry a customer without an id. That case
                        // becomes ApiErrorException with code -1, which the catch below logs and
                        // rethrows. Rethrowing the caught Exception compiles against the declared
                        // ApiErrorException because the try can throw no other checked type.
                        if (Strings.isNullOrEmpty(customer.getId())) {
                            throw new ApiErrorException("Invalid credentials", -1);
                        }
                        return customer;
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * Posts login to customer/logout and ignores the reply document. The Completable completes
         * when postXml returns and errors with whatever it throws; with no try here, those
         * failures are not passed to logError.
         */
        @Override
        public Completable logout(String login) {
            return Completable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() {
                    String method = "customer/logout";
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(login),
                            "Empty parameter %s", "login");
                    Map<String, String> params = new HashMap<>();
                    params.put("login", login);
                    apiClient.postXml(method, params);
                    return null;
                }
            });
        }

        /**
         * Same shape as logout: it posts the email to customer/forgot-password, ignores the reply,
         * and completes or errors with the outcome of postXml.
         */
        @Override
        public Completable forgotPassword(String email) {
            return Completable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() {
                    String method = "customer/forgot-password";
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(email),
                            "Empty parameter %s", "email");
                    Map<String, String> params = new HashMap<>();
                    params.put("email", email);
                    apiClient.postXml(method, params);
                    return null;
                }
            });
        }

        /**
         * Reads identity and locale texts and three flags, then attaches the Subscriptions list.
         * Any failure while reading subscriptions gives an empty list, so a customer without that
         * child still parses.
         */
        @Override
        public ImmutableCustomer parseCustomer(Element customerElement) {
            Preconditions.checkNotNull(customerElement, "Null parameter %s", "customerElement");

            final String vUID = XmlDocument.getChildText(customerElement, "UID");
            final String vHasValidSubscriptionStr = XmlDocument.getChildValue(customerElement,
                    "HasValidSubscription", true);
            final String vIsRegisteredStr = XmlDocument.getChildValue(customerElement,
                    "IsRegistered", true);
            final String vLocale = XmlDocument.getChildText(customerElement, "Locale");
            final String vCountry = XmlDocument.getChildText(customerElement, "Country");
            final String vLogin = XmlDocument.getChildText(customerElement, "Login");
            final String vServiceID = XmlDocument.getChildText(customerElement, "ServiceID");
            final String vHasFullAccess = XmlDocument.getChildText(customerElement, "HasFullAccess");
            // Each flag is true only for the exact text "1". For example, HasValidSubscription "1"
            // gives true, while "0", "true" or a missing child give false.
            ImmutableCustomer.Builder obj = ImmutableCustomer.builder()
                    .setUid(vUID)
                    .setServiceId(vServiceID)
                    .setLogin(vLogin)
                    .setIsRegistered("1".equals(vIsRegisteredStr))
                    .setHasValidSubscription("1".equals(vHasValidSubscriptionStr))
                    .setHasFullAccess("1".equals(vHasFullAccess))
                    .setLocale(vLocale)
                    .setCountry(vCountry);

            try {
                Element subscriptionsElement = XmlDocument.getChildElement(customerElement, "Subscriptions");
                List<SubscriptionInterface> subscriptions = parseSubscriptions(subscriptionsElement);
                obj.setSubscriptions(subscriptions);
            } catch (Exception e) {
                obj.setSubscriptions(ImmutableList.of());
            }

            try {
                Element subscriptionsElement = XmlDocument.getChildElement(customerElement, "Subscriptions");
                List<SubscriptionInterface> subscriptions = parseSubscriptions(subscriptionsElement);
                obj.setSubscriptions(subscriptions);
            } catch (Exception e) {
                obj.setSubscriptions(ImmutableList.of());
            }

            return obj.build();
        }

        /**
         * ProductID goes through parseInt and ExpirationDate through the TimeUtils date formatter.
         * A missing or malformed value in either throws, and parseSubscriptions then drops that
         * subscription.
         */
        public SubscriptionInterface parseSubscription(Element element) {
            Preconditions.checkNotNull(element, "Null parameter %s", element);

            final String vBillingType = XmlDocument.getChildText(element, "BillingType");
            final String vProduct = XmlDocument.getChildText(element, "Product");
            final String vProductIDStr = XmlDocument.getChildValue(element,
                    "ProductID", true);
            final String vIsSubscriberStr = XmlDocument.getChildValue(element,
                    "IsSubscriber", true);
            final String vStatus = XmlDocument.getChildText(element, "Status");
            final String vExpirationDate = XmlDocument.getChildText(element, "ExpirationDate");
            final String vPurchaseID = XmlDocument.getChildText(element, "PurchaseID");

            SubscriptionInterface obj = Subscription.builder()
                    .setId(vBillingType)
                    .setCount(Integer.parseInt(vProductIDStr))
                    .setName(vProduct)
                    .setActive("1".equals(vIsSubscriberStr))
                    .setCode(vStatus)
                    .setExpiry(TimeUtils.getDateTimeFormatter().parseDateTime(vExpirationDate))
                    .setLabel(vPurchaseID)
                    .build();

            return obj;
        }

        /**
         * Collects the parsed Subscription children in order. A failing child is logged and left
         * out, so the list can be empty even when elements exist.
         */
        public List<SubscriptionInterface> parseSubscriptions(Element parent) {
            Preconditions.checkNotNull(parent, "Null parameter %s", "parent");

            List<Element> subscriptionElements = XmlDocument.getChildElements(parent, "Subscription");
            ImmutableList.Builder<SubscriptionInterface> builder = ImmutableList.builder();

            for (Element subscriptionElement : subscriptionElements) {
                try {
                    SubscriptionInterface subscription = parseSubscription(subscriptionElement);
                    builder.add(subscription);
                } catch (Exception e) {
                    Timber.d(e, "Skip subscription; reason: ");
                }
            }

            return builder.build();
        }
    }

    /**
     * Content requests and parsers. getContent, getContentList and the URL calls use Single.defer,
     * so the request runs on subscription and is redone for each subscriber.
     */
    protected class ContentApiImpl implements ContentApi {
        protected ApiClient apiClient;

        public ContentApiImpl(ApiClient apiClient) {
            this.apiClient = Preconditions.checkNotNull(apiClient);
        }

        /**
         * GETs content/{id} wrapped in noCache and parses the first Content element. An id of 0
         * passes the check and only negative ids fail. Locale.US keeps the number in ASCII digits
         * whatever the device locale, so the resource path is stable.
         */
        @Override
        public Single<ContentInterface> getContent(long contentId) {
            return Single.defer(new Callable<SingleSource<? extends ContentInterface>>() {
                @Override
                public SingleSource<? extends ContentInterface> call() {
                    Preconditions.checkArgument(contentId >= 0,
                            "Parameter %s must be >= 0",
                            "contentId");
                    String resource = String.format(Locale.US, "content/%d",
                            contentId);
                    Map<String, String> params = new HashMap<>();
                    try {
                        XmlDocument xmlDocument = InfiniWebClient.this.apiClient.execute(
                                ApiClient.noCache(InfiniWebClient.this.apiClient.buildGetRequest(resource, params)));
                        List<Element> contentElements = ApiClient.selectElements(xmlDocument,
                                "Content", 1);
                        // parseContent throws UnsupportedContentException for any type other than
                        // Video, so fetching a non-video id ends in an error rather than an empty
                        // result.
                        ContentInterface content = parseContent(contentElements.get(0));
                        return Single.just(content);
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        @Override
        public ContentInterface parseContent(Element contentElement) {
            Preconditions.checkNotNull(contentElement, "Null parameter %s",
                    "contentElement");
            // Only the exact type "Video" is accepted. The rejected element is logged before the
            // exception so its content can be inspected.
            final String type = XmlDocument.getChildText(contentElement, "Type");
            if (!"Video".equals(type)) {
                Timber.d("element: %s", XmlDocument.toXmlString(contentElement));
                throw new UnsupportedContentException("type: " + type);
            }

            Content.Builder cb = Content.builder();

            // The status text maps to a number: "Done" gives 3, "Processing" gives 2, and any
            // other text gives 1. A switch on a null String throws NullPointerException, so a null
            // status fails the whole content.
            final String hlsStatus = XmlDocument.getChildText(contentElement, "Status");
            int mediaStatus;
            switch (hlsStatus) {
                case "Done":
                    mediaStatus = 3;
                    break;
                case "Processing":
                    mediaStatus = 2;
                    break;
                default:
                    mediaStatus = 1;
            }
            cb.setStatus(mediaStatus);

            // PlaybackTime is read as seconds, possibly fractional, and stored in milliseconds:
            // "12.5" becomes 12500. The product is computed in float precision, the cast to long
            // truncates it, and a missing value makes parseFloat throw.
            final long playbackTime = (long) (1000f *
                    Float.parseFloat(XmlDocument.getChildValue(contentElement,
                            "PlaybackTime", true)));
            cb.setLastPosition(playbackTime);
            // Preview URLs keyed by their width attribute share one builder with the Images
            // entries. Guava's ImmutableMap.Builder rejects null keys or values on put and throws
            // on build when a key was added twice. So two previews with the same width, or a width
            // that fillImageMap also adds, make the whole content fail.
            ImmutableMap.Builder<String, String> imageMapBuilder
                    = ImmutableMap.builder();
            List<Element> previewUrlElements
                    = XmlDocument.getChildElements(contentElement, "PreviewUrl");

            if (!previewUrlElements.isEmpty()) {
                for (Element previewUrlElement : previewUrlElements) {
                    final String w = XmlDocument.getAttribute(previewUrlElement,
                            "width");
                    final String url = XmlDocument.getElementText(previewUrlElement);
                    imageMapBuilder.put(w, url);
                }
            }

            // Only the first Images element is used, and it fills the same builder as the
            // previews.
            List<Element> imagesElements = XmlDocument.getChildElements(contentElement, "Images");
            if (!imagesElements.isEmpty()) {
                ApiClient.fillImageMap(imagesElements.get(0), imageMapBuilder);
            }

            ImmutableMap<String, String> imageMap = imageMapBuilder.build();
            cb.setAttributes(imageMap);

            // ID and ProviderID are required numbers: parseLong throws on missing or non-numeric
            // text and the content is rejected.
            final String vIDStr = XmlDocument.getChildValue(contentElement, "ID", true);
            final String vProviderIDStr = XmlDocument.getChildValue(contentElement,
                    "ProviderID", true);
            final String vTitle = XmlDocument.getChildText(contentElement, "Title");
            final String vDescription = XmlDocument.getChildText(contentElement,
                    "Description");
            // Duration is parsed with the TimeUtils period formatter and converted with Joda's
            // toStandardDuration. That conversion throws for periods containing months or years,
            // because those units have no fixed length.
            final String vDurationStr = XmlDocument.getChildText(contentElement, "Duration");

            cb.setId(Long.parseLong(vIDStr))
                    .setProviderId(Long.parseLong(vProviderIDStr))
                    .setThumbnailUrl(vTitle)
                    .setDescription(vDescription)
                    .setDuration(TimeUtils.getPeriodFormatter().parsePeriod(vDurationStr).toStandardDuration());

            // A ChannelID that is empty or "0" means no channel and leaves the builder's channel
            // id unset; any other value must parse as a long.
            final String vChannelIDStr = XmlDocument.getChildValue(contentElement,
                    "ChannelID", true);
            if (!Strings.isNullOrEmpty(vChannelIDStr)
                    && !"0".equals(vChannelIDStr)) {
                cb.setChannelId(Long.parseLong(vChannelIDStr));
            }

            // ExpirationDate is optional. When it is present, Joda's ISO dateTimeParser accepts it
            // with or without a time part, and the result is converted to a java.util.Date.
            final String vExpirationDate = XmlDocument.getChildText(contentElement,
                    "ExpirationDate");
            if (!Strings.isNullOrEmpty(vExpirationDate)) {
                cb.setDate(ISODateTimeFormat
                        .dateTimeParser()
                        .parseDateTime(vExpirationDate).toDate());
            }

            final String vUrl = XmlDocument.getChildText(contentElement, "Url");
            if (!Strings.isNullOrEmpty(vUrl)) {
                cb.setUrl(vUrl);
            }
            // Same rule as ChannelID: an empty or "0" ContentListID leaves the list id unset.
            final String vContentListIDStr = XmlDocument.getChildValue(contentElement,
                    "ContentListID", true);
            if (!Strings.isNullOrEmpty(vContentListIDStr)
                    && !"0".equals(vContentListIDStr)) {
                cb.setContentListId(Long.parseLong(vContentListIDStr));
            }

            // Only the first Metadata element is read. Each child becomes a key (its tag name) and
            // a value (its full text content, nested text included). Entries with empty text are
            // skipped, and a repeated tag name makes build() throw.
            List<Element> metadataElements = XmlDocument.getChildElements(contentElement, "Metadata");
            if (!metadataElements.isEmpty()) {
                ImmutableMap.Builder<String, String> metaBuilder = ImmutableMap.builder();
                Element metaElement = metadataElements.get(0);
                List<Element> metaEntryElements = XmlDocument.getChildren(metaElement);

                for (Element metaEntryElement : metaEntryElements) {
                    String key = metaEntryElement.getTagName();
                    String value = metaEntryElement.getTextContent();

                    if (!Strings.isNullOrEmpty(value) && !Strings.isNullOrEmpty(key)) {
                        metaBuilder.put(key, value);
                    }
                }

                cb.setExtraAttributes(metaBuilder.build());
            }

            return cb.build();
        }

        /**
         * A Content child that fails is logged and left out, for example a non-Video item or a bad
         * duration. The final size is logged so it can be compared with the number of source
         * elements.
         */
        public List<ContentInterface> parseContents(Element parent) {
            Preconditions.checkNotNull(parent, "Null parameter %s", "parent");
            List<Element> contentElements = XmlDocument.getChildElements(parent, "Content");
            ImmutableList.Builder<ContentInterface> builder = ImmutableList.builder();

            for (Element contentElement : contentElements) {
                try {
                    ContentInterface content = parseContent(contentElement);
                    builder.add(content);
                } catch (Exception e) {
                    Timber.d(e, "Skip content; reason: ");
                }
            }

            ImmutableList<ContentInterface> result = builder.build();
            Timber.d("result.size(): %d", result.size());
            return result;
        }

        /**
         * Returns the builder rather than a built list, so callers can add contents first:
         * getContentList fills it, while parseContentList builds it empty. ID is required.
         * CategoryId, ChannelID and ContentsCount are set only when present and not "0".
         */
        @Override
        public <C extends ContentInterface>
        ContentList.Builder<C> parseContentListBuilder(Element element) {
            Preconditions.checkNotNull(element, "Null parameter %s", "element");
            ContentList.Builder<C> clBuilder = ContentList.builder();

            // The header fields are read with getValue and getText on the element, while the
            // optional fields below use the getChild helpers; a missing or non-numeric ID makes
            // parseLong throw.
            final String id = XmlDocument.getValue(element, "ID", true);
            final String name = XmlDocument.getText(element, "Name");
            final String description = XmlDocument.getText(element, "Description");
            Timber.d("id: %s, name: %s, description: %s", id, name, description);
            clBuilder.setId(Long.parseLong(id))
                    .setName(name)
                    .setDescription(description);

            final String vCategoryIdStr = XmlDocument.getChildValue(element, "CategoryId", true);
            if (!Strings.isNullOrEmpty(vCategoryIdStr) && !"0".equals(vCategoryIdStr)) {
                clBuilder.setCategoryId(Long.parseLong(vCategoryIdStr));
            }

            final String vChannelIdStr = XmlDocument.getChildValue(element, "ChannelID", true);
            if (!Strings.isNullOrEmpty(vChannelIdStr) && !"0".equals(vChannelIdStr)) {
                clBuilder.setChannelId(Long.parseLong(vChannelIdStr));
            }

            final String vContentsCountStr = XmlDocument.getChildValue(element, "ContentsCount",
                    true);
            // A ContentsCount of "0" is treated like a missing one, so the count is left unset
            // rather than set to zero.
            if (!Strings.isNullOrEmpty(vContentsCountStr) && !"0".equals(vContentsCountStr)) {
                clBuilder.setContentsCount(Integer.parseInt(vContentsCountStr));
            }

            // Only the first Images element is parsed into the images map; with no Images child
            // the map is not set.
            List<Element> imagesElements = XmlDocument.getChildElements(element, "Images");
            if (!imagesElements.isEmpty()) {
                clBuilder.setImagesUrl(ApiClient
                        .parseImageMap(imagesElements.get(0))
                        .build());
            }

            return clBuilder;
        }

        /**
         * GETs content-list/{id}/details, builds the list header from the ContentList element and
         * fills it with the parsed Contents children. Items that fail to parse are skipped, so the
         * list can hold fewer items than ContentsCount.
         */
        @Override
        public Single<ContentListInterface<ContentInterface>> getContentList(
                final long contentListId) {
            return Single.defer(
                    new Callable<SingleSource<? extends ContentListInterface<ContentInterface>>>() {
                        @Override
                        public SingleSource<? extends ContentListInterface<ContentInterface>> call() {
                            String methodFormat = "content-list/%d/details";
                            Preconditions.checkArgument(contentListId >= 0,
                                    "Parameter %s must be >= 0",
                                    "contentListId");
                            String resource = String.format(Locale.US,
                                    methodFormat, contentListId);
                            Map<String, String> params = new HashMap<>();
                            try {
                                XmlDocument xmlDocument = InfiniWebClient.this.apiClient.execute(
                                        ApiClient.noCache(InfiniWebClient.this.apiClient.buildGetRequest(resource, params)));
                                Element contentListElement = ApiClient.selectElements(xmlDocument, "ContentList", 1)
                                        .get(0);
                                ContentList.Builder<ContentInterface> clBuilder
                                        = parseContentListBuilder(contentListElement);
                                // A ContentList without a Contents child fails here, either in the
                                // lookup or in the null check of parseContents, and the whole
                                // Single errors. Unlike getApp, there is no empty-list fallback.
                                Element contentsElement = XmlDocument.getChildElement(contentListElement, "Contents");
                                List<ContentInterface> contents = parseContents(contentsElement);
                                clBuilder.setContents(contents);
                                ContentListInterface<ContentInterface> contentList = clBuilder.build();
                                return Single.just(contentList);
                            } catch (Exception e) {
                                ApiClient.logError(e);
                                throw e;
                            }
                        }
                    });
        }

        /**
         * Builds only the header from parseContentListBuilder. Contents are never set here, so the
         * returned list carries no items.
         */
        @Override
        public <T extends ContentInterface> ContentListInterface<T> parseContentList(Element element) {
            Preconditions.checkNotNull(element, "Null parameter %s", "element");
            return this.<T>parseContentListBuilder(element).build();
        }

        /**
         * Reads the header of a list of lists: required ID, Name, Description and the first Images
         * element. The raw ListContentList.Builder drops generic checks, so the L and C types are
         * not checked against anything in the element.
         */
        @Override
        public <L extends ContentListInterface<C>, C extends ContentInterface> ListContentList<L, C> parseListContentList(Element element) {
            Preconditions.checkNotNull(element, "Null parameter %s", "element");
            Timber.d("internalLoadListContentList->element: %s", XmlDocument.toXmlString(element));
            ListContentList.Builder lclBuilder = ListContentList.builder();
            lclBuilder.setId(Long.parseLong(XmlDocument.getChildValue(element, "ID", true)))
                    .setName(XmlDocument.getChildText(element, "Name"))
                    .setDescription(XmlDocument.getChildText(element, "Description"));
            List<Element> imagesElements = XmlDocument.getChildElements(element, "Images");
            if (!imagesElements.isEmpty()) {
                lclBuilder.setImagesUrl(ApiClient.parseImageMap(imagesElements.get(0)).build());
            }
            return lclBuilder.build();
        }

        /**
         * bearer must be non-empty and usage non-null; profile is optional. The profile
         * "audio_128_mp3" switches target to download and names the result audio/mpeg, while any
         * other or null profile asks for html5_video. Example: a null profile sends bearer,
         * target=html5_video and product_usage, with no encoding_profile.
         */
        @Override
        public Single<MediaUrlInterface> getContentUrl(
                final long contentId,
                final String bearer,
                final String usage,
                final String profile) {
            return Single.defer(new Callable<SingleSource<? extends MediaUrlInterface>>() {
                @Override
                public SingleSource<? extends MediaUrlInterface> call() throws Exception {
                    String methodFormat = "content/%d/url";
                    Preconditions.checkArgument(contentId >= 0,
                            "Parameter %s must be >= 0",
                            "contentId");
                    Preconditions.checkArgument(!Strings.isNullOrEmpty(bearer),
                            "Empty parameter %s", "bearer");
                    Preconditions.checkNotNull(usage, "Null parameter %s", "productUsage");
                    String resource = String.format(Locale.US, methodFormat, contentId);
                    String target = "audio_128_mp3".equals(profile)
                            ? "download"
                            : "html5_video";
                    Map<String, String> params = new HashMap<>();
                    params.put("bearer", bearer);
                    params.put("target", target);
                    params.put("product_usage", usage);
                    if (!Strings.isNullOrEmpty(profile)) {
                        params.put("encoding_profile", profile);
                    }

                    try {
                        XmlDocument xmlDocument = InfiniWebClient.this.apiClient.execute(
                                ApiClient.noCache(InfiniWebClient.this.apiClient.buildGetRequest(resource, params)));
                        // parseMediaUrl gets the whole document element rather than a selected
                        // child, and the builder it returns can be adjusted before build.
                        MediaUrl.Builder urlBuilder = ApiClient.parseMediaUrl(
                                xmlDocument.getDocument().getDocumentElement());
                        if ("audio_128_mp3".equals(profile)) {
                            urlBuilder.setName("audio/mpeg");
                        }

                        MediaUrlInterface url = urlBuilder.build();
                        return Single.just(url);
                    } catch (IllegalStateException e) {
                        ApiErrorException throwable = new ApiErrorException(
                                String.format("Unknown API data: %s not found",
                                        "Url node"),
                                e,
                                ApiErrorException.UNKNOWN_DATA);
                        ApiClient.logError(throwable);
                        throw throwable;
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * TV variant on content/{id}/url/tv. The caller supplies target and usage, both non-null;
         * no bearer or profile is sent, and the media name is left as parsed. Error handling
         * matches getContentUrl.
         */
        @Override
        public Single<MediaUrlInterface> getContentTvUrl(
                final long contentId,
                final String target,
                final String usage) {
            return Single.defer(new Callable<SingleSource<? extends MediaUrlInterface>>() {
                @Override
                public SingleSource<? extends MediaUrlInterface> call() throws Exception {
                    String methodFormat = "content/%d/url/tv";
                    Preconditions.checkArgument(contentId >= 0,
                            "Parameter %s must be >= 0",
                            "contentId");
                    Preconditions.checkNotNull(target, "Null parameter %s", "target");
                    Preconditions.checkNotNull(usage, "Null parameter %s",
                            "productUsage");
                    String resource = String.format(Locale.US, methodFormat, contentId);
                    Map<String, String> params = new HashMap<>();
                    params.put("target", target);
                    params.put("product_usage", usage);
                    try {
                        XmlDocument xmlDocument = InfiniWebClient.this.apiClient.execute(
                                ApiClient.noCache(InfiniWebClient.this.apiClient.buildGetRequest(resource, params)));
                        MediaUrlInterface url = ApiClient
                                .parseMediaUrl(xmlDocument.getDocument().getDocumentElement())
                                .build();
                        return Single.just(url);
                    } catch (IllegalStateException e) {
                        ApiErrorException throwable = new ApiErrorException(
                                String.format("Unknown API data: %s not found",
                                        "Url node"),
                                e,
                                ApiErrorException.UNKNOWN_DATA);
                        ApiClient.logError(throwable);
                        throw throwable;
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * Uses fromCallable and returns the value directly instead of wrapping it in Single.just.
         * Profile and quality are sent only when they are non-empty, and an id of 0 is accepted.
         */
        @Override
        public Single<DownloadData> getDownloadData(final long contentId, final String profile,
                                                    final String quality) {
            return Single.fromCallable(new Callable<DownloadData>() {
                @Override
                public DownloadData call() {
                    String methodFormat = "content/%d/download";
                    Preconditions.checkArgument(contentId >= 0,
                            "Parameter %s must be >= 0",
                            "contentId");
                    String resource = String.format(Locale.US, methodFormat, contentId);
                    Map<String, String> params = new HashMap<>();
                    if (!Strings.isNullOrEmpty(profile)) {
                        params.put("encoding_profile", profile);
                    }
                    if (!Strings.isNullOrEmpty(quality)) {
                        params.put("quality", quality);
                    }

                    try {
                        XmlDocument xmlDocument = apiClient.execute(ApiClient.noCache(
                                apiClient.buildGetRequest(resource, params)));
                        Element contentElement = ApiClient
                                .selectElements(xmlDocument, "Content", 1)
                                .get(0);
                        final String downloadUrl = XmlDocument.getChildText(contentElement,
                                "DownloadUrl");
                        final String status = XmlDocument.getChildText(contentElement, "Status");
                        // Filesize is required: parseLong on a missing or empty value throws and
                        // fails the Single. DownloadUrl, Status and MD5 are passed through as
                        // read.
                        final String filesize = XmlDocument.getChildValue(contentElement,
                                "Filesize", true);
                        final String md5 = XmlDocument.getChildText(contentElement, "MD5");
                        return DownloadData.builder()
                                .setContentId(contentId)
                                .setUrl(downloadUrl)
                                .setStatus(status)
                                .setFileSize(Long.parseLong(filesize))
                                .setHashMd5(md5)
                                .build();
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * POSTs the position in whole seconds. Integer division truncates toward zero, so 12999 ms
         * sends "12" and -1500 ms sends "-1". The emitted Boolean is the result of
         * ApiClient.isSuccess on the reply.
         */
        @Override
        public Single<Boolean> getPlaybackStatus(final long contentId,
                                                 final long playbackTimeMillis) {
            return Single.defer(new Callable<SingleSource<Boolean>>() {
                @Override
                public SingleSource<Boolean> call() {
                    Map<String, String> params = new HashMap<>();
                    params.put("playback_time",
                            String.valueOf(playbackTimeMillis / 1000));
                    try {
                        XmlDocument xmlDocument = apiClient.execute(ApiClient.noCache(
                                apiClient.buildPostRequest(String.format(Locale.US,
                                        "content/%d/playback/status", contentId), params)));
                        return Single.just(ApiClient.isSuccess(xmlDocument));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }
    }

    /**
     * Channel lookup and channel stream URLs, sharing the outer ApiClient and the ContentApi
     * passed in by the constructor.
     */
    protected class ChannelApiImpl implements ChannelApi {
        protected ApiClient apiClient;
        protected ContentApi contentApi;

        /**
         * Both arguments must be non-null; the outer constructor passes the client and the
         * ContentApi it has just built.
         */
        public ChannelApiImpl(ApiClient apiClient, ContentApi contentApi) {
            this.apiClient = Preconditions.checkNotNull(apiClient, "Null parameter %s",
                    "client");
            this.contentApi = Preconditions.checkNotNull(contentApi,
                    "Null parameter %s", "contentApi");
        }

        @Override
        public Single<ChannelInterface> getChannel(final long channelId) {
            // Unlike the URL lookups, this request goes through fetchXml and does not add noCache.
            return Single.fromCallable(new Callable<ChannelInterface>() {
                @Override
                public ChannelInterface call() {
                    String methodFormat = "channel/%d";
                    Preconditions.checkArgument(channelId >= 0,
                            "Parameter %s must be >= 0", "channelId");
                    String resource = String.format(Locale.US, methodFormat,
                            channelId);
                    Map<String, String> params = new HashMap<>();
                    try {
                        XmlDocument xmlDocument = apiClient.fetchXml(resource, params);
                        // The first Channel element is parsed. A parse error such as a non-numeric
                        // ID is logged and ends the Single with that error.
                        List<Element> channelElements = ApiClient.selectElements(xmlDocument, "Channel", 1);
                        return parseChannel(channelElements.get(0));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * Logs the element, then requires numeric ID and ProviderID, with Name used as the title.
         * If there is an Images element, the first one becomes the attribute map.
         */
        @Override
        public ChannelInterface parseChannel(Element channelElement) {
            Preconditions.checkNotNull(channelElement, "Null parameter %s",
                    "element");
            Timber.d("element: %s", XmlDocument.toXmlString(channelElement));
            final String id = XmlDocument.getChildValue(channelElement, "ID", true);
            final String title = XmlDocument.getChildText(channelElement, "Name");
            final String providerID = XmlDocument.getChildValue(channelElement,
                    "ProviderID", true);
            final String description = XmlDocument.getChildText(channelElement, "Description");
            Channel.Builder channelBuilder = Channel.builder()
                    .setId(Long.parseLong(id)).setTitle(title)
                    .setProviderId(Long.parseLong(providerID))
                    .setDescription(description);
            List<Element> imagesElements = XmlDocument.getChildElements(channelElement, "Images");

            if (!imagesElements.isEmpty()) {
                channelBuilder.setAttributes(ApiClient.parseImageMap(imagesElements.get(0)).build());
            }

            return channelBuilder.build();
        }

        /**
         * Like getContentUrl, but the bearer is not a parameter and no profile is involved. target
         * and usage must be non-null, and IllegalStateException from parsing is rewrapped in the
         * same way.
         */
        @Override
        public Single<MediaUrlInterface> getChannelUrl(
                final long channelId,
                final String target,
                final String usage) {
            return Single.defer(new Callable<SingleSource<? extends MediaUrlInterface>>() {
                @Override
                public SingleSource<? extends MediaUrlInterface> call() throws Exception {
                    String methodFormat = "channel/%d/url";
                    Preconditions.checkArgument(channelId >= 0,
                            "Parameter %s must be >= 0",
                            "channelId");
                    Preconditions.checkNotNull(target, "Null parameter %s",
                            "target");
                    Preconditions.checkNotNull(usage, "Null parameter %s",
                            "usage");
                    String resource = String.format(Locale.US, methodFormat, channelId);
                    Map<String, String> params = new HashMap<>();
                    params.put("target", target);
                    params.put("product_usage", usage);
                    // Read inside call(), so each subscription samples the network type at request
                    // time, not when the Single was created.
                    params.put("bearer", ConnectivityUtils.getNetworkType());
                    try {
                        XmlDocument xmlDocument = InfiniWebClient.this.apiClient.execute(
                                ApiClient.noCache(InfiniWebClient.this.apiClient.buildGetRequest(resource, params)));
                        MediaUrlInterface url = ApiClient.parseMediaUrl(
                                xmlDocument.getDocument().getDocumentElement()).build();
                        return Single.just(url);
                    } catch (IllegalStateException e) {
                        ApiErrorException throwable = new ApiErrorException(
                                String.format("Unknown API data: %s not found",
                                        "Url node"),
                                e,
                                ApiErrorException.UNKNOWN_DATA);
                        ApiClient.logError(throwable);
                        throw throwable;
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }

        /**
         * Same parameters, bearer handling and error wrapping as getChannelUrl, against the
         * channel TV URL resource.
         */
        @Override
        public Single<MediaUrlInterface> getChannelTvUrl(final long channelId,
                                                         final String target,
                                                         final String usage) {
            return Single.defer(new Callable<SingleSource<? extends MediaUrlInterface>>() {
                @Override
                public SingleSource<? extends MediaUrlInterface> call() throws Exception {
                    String methodFormat = "/channel/%d/url/tv";
                    Preconditions.checkArgument(channelId >= 0,
                            "Parameter %s must be >= 0",
                            "channelId");
                    Preconditions.checkNotNull(target, "Null parameter %s",
                            "target");
                    Preconditions.checkNotNull(usage, "Null parameter %s",
                            "usage");
                    String resource = String.format(Locale.US, methodFormat, channelId);
                    Map<String, String> params = new HashMap<>();
                    params.put("target", target);
                    params.put("product_usage", usage);
                    params.put("bearer", ConnectivityUtils.getNetworkType());
                    try {
                        XmlDocument xmlDocument = InfiniWebClient.this.apiClient.execute(
                                ApiClient.noCache(InfiniWebClient.this.apiClient.buildGetRequest(resource, params)));
                        MediaUrlInterface url = ApiClient.parseMediaUrl(
                                xmlDocument.getDocument().getDocumentElement()).build();
                        return Single.just(url);
                    } catch (IllegalStateException e) {
                        ApiErrorException throwable = new ApiErrorException(
                                String.format("Unknown API data: %s not found",
                                        "Url node"),
                                e,
                                ApiErrorException.UNKNOWN_DATA);
                        ApiClient.logError(throwable);
                        throw throwable;
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
        }
    }
}
