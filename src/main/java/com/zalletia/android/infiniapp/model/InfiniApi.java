/*
 * Couples calls to the Infini web client with a local Realm database and exposes them through four
 * sub-APIs: application data, customer, content and channel. Each sub-API is built lazily on first
 * access and then reused, and the content API shares the same customer instance so it can read
 * download settings. Network requests are subscribed on the RxJava io scheduler and delivered on
 * the Android main thread. Responses are then mapped or written into Realm inside write
 * transactions. Application data and the current customer each live in a single row with primary
 * key 1, which is created on demand when first read.
 */
package com.zalletia.android.infiniapp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.api.model.DownloadData;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentListInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.InAppPurchaseInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.MediaUrlInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SingleSignOnInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SubscriptionInterface;
import com.zalletia.android.infiniapp.download.DownloadUtils;
import com.zalletia.android.infiniapp.download.PrepareDownloadTask;
import com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContentList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerSubscription;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerInterface;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.infiniapp.utils.RealmHelper;
import com.zalletia.android.infiniapp.utils.StorageUtils;
import com.zalletia.android.infiniapp.utils.exceptions.StorageNotReadableException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.mutable.MutableObject;

import timber.log.Timber;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Facade over the Infini web client and the Realm database objects.
 */
public class InfiniApi {

    /**
     * Web client shared by the customer, content and channel implementations built below; the data
     * implementation never touches it. It is assigned once in the constructor and is never null
     * afterwards.
     */
    protected InfiniWebClient client;

    /**
     * Each supplier is wrapped by Suppliers.memoize, so every getter returns one shared instance
     * for the life of this facade rather than a new object per call.
     */
    protected Supplier<CustomerApi> customerApiSupplier;

    protected Supplier<ContentApi> contentApiSupplier;

    protected Supplier<ChannelApi> channelApiSupplier;

    protected Supplier<DataApi> dataApiSupplier;

    public InfiniApi(InfiniWebClient apiClient) {

        // checkNotNull throws NullPointerException with the message "Null parameter apiClient"
        // when no client is given, so no sub-API can be built without a client.
        this.client = checkNotNull(apiClient, "Null parameter %s", "apiClient");

        // Suppliers.memoize runs the inner get, and so create, at most once, even when getters are
        // called from several threads. No implementation is constructed until its matching getter
        // is first called.
        this.dataApiSupplier = Suppliers.memoize(new Supplier<DataApi>() {
            @Override
            public DataApi get() {
                return create();
            }

            public DataApi create() {
                return new DataApiImpl();
            }
        });

        this.customerApiSupplier = Suppliers.memoize(new Supplier<CustomerApi>() {
            @Override
            public CustomerApi get() {
                return create();
            }

            public CustomerApi create() {
                return new CustomerApiImpl(client);
            }
        });

        this.contentApiSupplier = Suppliers.memoize(new Supplier<ContentApi>() {
            @Override
            public ContentApi get() {
                return create();
            }

            public ContentApi create() {
                // Calling customerApiSupplier.get() here makes the content implementation use the
                // same memoized CustomerApi that getCustomerApi returns, and creates that instance
                // first if it did not exist yet.
                return new ContentApiImpl(client, customerApiSupplier.get());
            }
        });

        this.channelApiSupplier = Suppliers.memoize(new Supplier<ChannelApi>() {
            @Override
            public ChannelApi get() {
                return create();
            }

            public ChannelApi create() {
                return new ChannelApiImpl(client);
            }
        });

    }

    /**
     * Each getter triggers lazy creation on its first call and returns the cached instance
     * afterwards.
     */
    public DataApi getDataApi() {
        return dataApiSupplier.get();
    }

    public CustomerApi getCustomerApi() {
        return customerApiSupplier.get();
    }

    public ContentApi getContentApi() {
        return contentApiSupplier.get();
    }

    public ChannelApi getChannelApi() {
        return channelApiSupplier.get();
    }

    /**
     * Reads the application data singleton row and converts purchase and sign-on responses into
     * Realm model objects.
     */
    public interface DataApi {

        InfiniModelApplicationData getApplicationData(Realm realm);

        InfiniModelInAppPurchase mapInAppPurchase(InAppPurchaseInterface apiModel);

        InfiniModelSingleSignOn mapSingleSignOn(SingleSignOnInterface apiModel);

    }

    /**
     * Holds no state. Every method works only on its arguments and the realm passed in.
     */
    protected static class DataApiImpl implements DataApi {

        @Override
        public InfiniModelApplicationData getApplicationData(final Realm realm) {
            // A null realm fails fast with NullPointerException before any query runs.
            checkNotNull(realm, "Null parameter %s", "realm");

            // The application data is stored as a single row with id 1.
            InfiniModelApplicationData applicationData = realm.where(InfiniModelApplicationData.class)
                    .equalTo("id", 1L)
                    .findFirst();
            // The early return skips the write transaction when the row already exists; findFirst
            // yields null when no row matches id 1.
            if (applicationData != null) {
                return applicationData;
            }

            // createObject with a primary key fails if that key is already present, which is why
            // the lookup above must come first. The row is created with default field values.
            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.createObject(InfiniModelApplicationData.class, 1L);
                }
            });

            // Querying again through the caller's realm, after the transaction, returns the
            // managed row that was just committed.
            return realm.where(InfiniModelApplicationData.class)
                    .equalTo("id", 1L)
                    .findFirst();
        }

        @Override
        public InfiniModelInAppPurchase mapInAppPurchase(InAppPurchaseInterface apiModel) {
            // Copies field by field into a new object that Realm does not yet manage; nothing is
            // stored here, so the caller must persist the result if it should survive.
            return new InfiniModelInAppPurchase()
                    .setProductId(apiModel.getId())
                    .setTitle(apiModel.getTitle())
                    .setDescription(apiModel.getDescription())
                    .setTrialDays(apiModel.getTrialDays())
                    .setProduct(apiModel.getCurrency())
                    .setPriceAmount(apiModel.getPrice())
                    .setPeriodUnit(apiModel.getType())
                    .setPeriod(apiModel.getIntervalCount())
                    .setRecurring(apiModel.isRecurring())
                    .setSortOrder(apiModel.getSortOrder())
                    .setLocale(apiModel.getLocale())
                    .setMaxQuantity(apiModel.getMaxQuantity())
                    .setExpiryTime(apiModel.getExpiryTime());
        }

        @Override
        public InfiniModelSingleSignOn mapSingleSignOn(SingleSignOnInterface apiModel) {
            // Likewise returns a new object that is not stored in the database.
            return new InfiniModelSingleSignOn()
                    .setUsername(apiModel.getToken())
                    .setAccessToken(apiModel.getUrl());
        }
    }

    /**
     * Customer session operations. Remote login, registration, logout and password reset return Rx
     * types, while stored customer rows and app preferences are read synchronously.
     */
    public interface CustomerApi {

        InfiniModelCustomer getCurrentCustomer(Realm realm);

        InfiniModelCustomer mapCustomer(Realm realm, CustomerInterface customer);

        InfiniModelCustomer saveCustomer(Realm realm, InfiniModelCustomer model);

        void deleteCustomer(Realm realm, InfiniModelCustomer customer);

        Single<InfiniModelCustomer> login(Realm realm, String login, String password);

        Single<InfiniModelCustomer> loginWithCredentials(Realm realm, String login, String credentialsJson);

        Completable logout(String customerEmail);

        Single<InfiniModelCustomer> register(Realm realm, String login, String password);

        Completable requestPasswordReset(String email);

        int getCustomerId();

        boolean isAuthenticated();

        SharedPreferences getPreferences(Context context);

        String getDownloadQuality();

        int getStorageLocation();

        boolean isDownloadOverWifiOnly();

    }

    /**
     * Wraps the web client's customer endpoints and keeps the current customer in the Realm row
     * with id 1.
     */
    protected static class CustomerApiImpl implements CustomerApi {

        protected InfiniWebClient webClient;

        public CustomerApiImpl(InfiniWebClient infiniWebClient) {
            // checkNotNull without a message still throws NullPointerException on a null client.
            this.webClient = checkNotNull(infiniWebClient);
        }

        @Override
        public InfiniModelCustomer getCurrentCustomer(final Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");

            // The current customer is stored as a single row with id 1.
            InfiniModelCustomer customer = realm.where(InfiniModelCustomer.class)
                    .equalTo("id", 1L)
                    .findFirst();
            // An existing current customer is returned as is, and no transaction is opened.
            if (customer != null) {
                return customer;
            }

            // As with the application data, the row with id 1 is created on first read, so callers
            // never receive null from this method.
            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.createObject(InfiniModelCustomer.class, 1L);
                }
            });

            // Querying again returns the managed row through the realm the caller passed in.
            return realm.where(InfiniModelCustomer.class)
                    .equalTo("id", 1L)
                    .findFirst();
        }

        @Override
        public InfiniModelCustomer mapCustomer(final Realm realm,
                                               CustomerInterface apiModel) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(apiModel, "Null parameter %s", "customer");

            // Builds an object that Realm does not manage. Nothing is written here; saveCustomer
            // stores it later as the row with id 1.
            final InfiniModelCustomer model = new InfiniModelCustomer()
                    .withCuid(apiModel.getId())
                    .setName(apiModel.getName())
                    .withLogin(apiModel.getEmail())
                    .setPhone(apiModel.getPhone())
                    .withRegistered(apiModel.getIsRegistered())
                    .withSubscriber(apiModel.isActive())
                    .withFullAccess(apiModel.isPremium())
                    .setCreationDate(apiModel.getCreationDate())
                    .setExpiryDate(apiModel.getExpiryDate());

            // Each mapping builds a new subscription list in server order, so the subscriptions
            // held by the returned object match the response exactly.
            final Iterable<SubscriptionInterface> subscriptions = apiModel.getSubscriptions();
            // A RealmList made with the no-argument constructor is unmanaged and behaves like a
            // plain list until its owner is copied into Realm.
            final RealmList<InfiniModelCustomerSubscription> models = new RealmList<>();
            for (SubscriptionInterface subscription : subscriptions) {
                InfiniModelCustomerSubscription subscriptionModel = mapSubscription(realm, subscription);
                models.add(subscriptionModel);
            }
            model.setSubscriptions(models);

            return model;
        }

        /**
         * Converts one server subscription into an unmanaged model. It is used by mapCustomer for
         * every entry and throws NullPointerException on a null realm or subscription.
         */
        public InfiniModelCustomerSubscription mapSubscription(Realm realm, SubscriptionInterface apiModel) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(apiModel, "Null parameter %s", "customer");

            return new InfiniModelCustomerSubscription()
                    .withOfferId(apiModel.getLabel())
                    .withReceiptId(apiModel.getId())
                    .withSubscriptionId(apiModel.getName())
                    .withRenewCount(apiModel.getCount())
                    .withActive(apiModel.isActive())
                    .withSourceToken(apiModel.getCode())
                    .withExpiresAt(apiModel.getExpiry().toDate());
        }

        @Override
        public Single<InfiniModelCustomer> login(final Realm realm, String email, String password) {
            // A plain login is a code login with a null code.
            return loginWithCode(realm, email, password, null);
        }

        /**
         * Validation runs eagerly when the method is called, so a null realm or an empty email or
         * password throws right away instead of arriving as an onError. Strings.isNullOrEmpty
         * treats null and "" alike.
         */
        public Single<InfiniModelCustomer> loginWithCode(final Realm realm, String email, String password, String code) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkArgument(!Strings.isNullOrEmpty(email), "Empty parameter %s", "login");
            checkArgument(!Strings.isNullOrEmpty(password), "Empty parameter %s", "password");

            // The request runs on the io scheduler. observeOn moves the map step to the main
            // thread, so the realm must be one opened there, because Realm instances stay tied to
            // the thread that opened them. The emitted customer is not stored yet.
            return webClient
                    .getCustomerApi()
                    .loginWithCode(email, password, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<CustomerInterface, InfiniModelCustomer>() {
                        @Override
                        public InfiniModelCustomer apply(CustomerInterface customer) {
                            return mapCustomer(realm, customer);
                        }
                    });
        }

        @Override
        public Single<InfiniModelCustomer> loginWithCredentials(final Realm realm, String email, String password) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkArgument(!Strings.isNullOrEmpty(email), "Empty parameter %s", "login");
            checkArgument(!Strings.isNullOrEmpty(password), "Empty parameter %s", "password");

            // Same flow as loginWithCode, but it calls the web client's two-argument login, and
            // the second argument is passed as the password.
            return webClient
                    .getCustomerApi()
                    .login(email, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<CustomerInterface, InfiniModelCustomer>() {
                        @Override
                        public InfiniModelCustomer apply(CustomerInterface customer) {
                            return mapCustomer(realm, customer);
                        }
                    });
        }

        @Override
        public Completable logout(String customerEmail) {
            // An empty or null email throws IllegalArgumentException before any request is built.
            checkArgument(!Strings.isNullOrEmpty(customerEmail), "Empty parameter %s", "login");

            // This only informs the server; no local row is removed here, which is what
            // deleteCustomer does.
            return webClient
                    .getCustomerApi()
                    .logout(customerEmail)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Single<InfiniModelCustomer> register(final Realm realm, String email, String password) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkArgument(!Strings.isNullOrEmpty(email), "Empty parameter %s", "login");
            checkArgument(!Strings.isNullOrEmpty(password), "Empty parameter %s", "password");

            // Registers with a null third argument. The response is mapped exactly as a login
            // response would be.
            return webClient
                    .getCustomerApi()
                    .registerCustomer(email, password, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<CustomerInterface, InfiniModelCustomer>() {
                        @Override
                        public InfiniModelCustomer apply(CustomerInterface customer) {
                            return mapCustomer(realm, customer);
                        }
                    });
        }

        @Override
        public Completable requestPasswordReset(String email) {
            checkArgument(!Strings.isNullOrEmpty(email), "Empty parameter %s", "email");

            // Completes on the main thread once the server accepts the request. Local data is not
            // touched.
            return webClient
                    .getCustomerApi()
                    .forgotPassword(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * The id of the customer stored in the default realm.
         */
        @Override
        public int getCustomerId() {
            // Opens the default realm itself rather than taking one, so it can be called without a
            // realm at hand. The finally block closes it because every getDefaultInstance must be
            // paired with close.
            final Realm realm = Realm.getDefaultInstance();
            try {
                // The return expression is evaluated before finally runs; reading the managed
                // customer after close would throw. If no customer row exists yet,
                // getCurrentCustomer creates one first.
                return (int) getCurrentCustomer(realm).getCustomerId();
            } finally {
                realm.close();
            }
        }

        /**
         * A customer is authenticated once a token has been set for it.
         */
        @Override
        public boolean isAuthenticated() {
            // Only the stored token is checked, not the customer row, so a null or empty token
            // means not authenticated.
            return !Strings.isNullOrEmpty(AuthenticationParams.getInstance().getToken());
        }

        @Override
        public InfiniModelCustomer saveCustomer(Realm realm, InfiniModelCustomer model) {
            // The fixed id 1 makes the saved customer the same row getCurrentCustomer reads,
            // replacing whatever was stored before.
            return saveCustomerWithId(realm, model, 1L);
        }

        public InfiniModelCustomer saveCustomerWithId(final Realm realm, final InfiniModelCustomer model, final long id) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(model, "Null parameter %s", "model");

            // An anonymous transaction cannot assign to a local variable, so the managed copy is
            // handed out through a MutableObject.
            final MutableObject<InfiniModelCustomer> holder = new MutableObject<>();

            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The caller's model gets its id set before copying. copyToRealmOrUpdate then
                    // inserts a row with that primary key or overwrites the existing one, and
                    // returns the managed copy.
                    model.setId(id);

                    holder.setValue(realm.copyToRealmOrUpdate(model));
                }
            });

            return holder.getValue();
        }

        @Override
        public void deleteCustomer(final Realm realm, final InfiniModelCustomer customer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "model");

            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // deleteFromRealm works only on a managed object from this realm; an unmanaged
                    // one, such as the result of mapCustomer, makes Realm throw
                    // IllegalStateException.
                    customer.deleteFromRealm();
                }
            });
        }

        @Override
        public SharedPreferences getPreferences(final Context context) {
            // Every setting read below comes from the default shared preferences for the context.
            return PreferenceManager.getDefaultSharedPreferences(context);
        }

        @Override
        public String getDownloadQuality() {
            // The context comes from ContextProvider instead of a parameter, so settings can be
            // read without the caller holding a context.
            final Context context = ContextProvider.getContext();
            final SharedPreferences appPreferences = getPreferences(context);
            String key = context.getResources().getString(R.string.prefs_app_settings_key_download_hd_key);

            // An unset preference defaults to true, so the quality is "HD" until the user turns
            // the switch off, and only then "SD".
            boolean hd = appPreferences.getBoolean(key, true);
            return hd ? "HD" : "SD";
        }

        @Override
        public int getStorageLocation() {
            final Context context = ContextProvider.getContext();
            final Resources resources = context.getResources();

            final SharedPreferences appPreferences = getPreferences(context);
            final String key = resources.getString(R.string.prefs_storage_settings_item_content_location_key);
            final String defaultValue = resources.getString(R.string.prefs_storage_settings_item_content_location_internal_value);
            final String externalValue = resources.getString(R.string.prefs_storage_settings_item_content_location_external_value);
            final String storage = appPreferences.getString(key, defaultValue);
            // The result is 2 only when the stored string equals the external value. An unset
            // preference falls back to the internal default and gives 1, and any other stored
            // string also gives 1.
            return externalValue.equals(storage) ? 2 : 1;
        }

        @Override
        public boolean isDownloadOverWifiOnly() {
            final Context context = ContextProvider.getContext();
            final Resources resources = context.getResources();

            final SharedPreferences appPreferences = getPreferences(context);
            final String key = resources.getString(R.string.prefs_app_settings_key_download_without_wifi_key);

            // The stored preference means the opposite, download without Wi-Fi. Unset, it reads
            // false, so Wi-Fi only is true by default; enabling it makes this return false.
            return !appPreferences.getBoolean(key, false);
        }

    }

    /**
     * Content catalogue, list, playback progress, playback URL and download operations, backed by
     * both the web client and Realm.
     */
    public interface ContentApi {

        InfiniModelContent findContent(Realm realm, long contentId);

        InfiniModelContent syncContent(Realm realm, InfiniModelCustomer customer, ContentInterface apiModel);

        InfiniModelContentList syncContentList(Realm realm, InfiniModelCustomer customer, ContentListInterface<ContentInterface> contentList);

        InfiniModelCustomerContent saveCustomerContent(Realm realm, InfiniModelCustomer customer, InfiniModelContentInterface content, long timecodeMs);

        InfiniModelCustomerContent findCustomerContent(Realm realm, InfiniModelCustomerInterface customer, InfiniModelContentInterface content);

        Single<MediaUrlInterface> getDefaultPlaybackUrl(InfiniModelCustomerInterface customer, InfiniModelContentInterface content);

        Single<MediaUrlInterface> getPlaybackUrl(InfiniModelCustomerInterface customer, InfiniModelContentInterface content, String target);

        Single<InfiniModelContent> loadContent(final Realm realm, final InfiniModelCustomer customer, long contentId);

        RealmResults<InfiniModelFile> findAllFiles(final Realm realm);

        RealmResults<InfiniModelFile> findContentFiles(final Realm realm, final InfiniModelContentInterface content);

        InfiniModelContentList findContentList(final Realm realm, long contentListId);

        Single<InfiniModelContentList> loadContentList(final Realm realm, final InfiniModelCustomer customer, long contentListId);

        Single<Boolean> reportWatchTime(Realm realm, InfiniModelCustomer customer, InfiniModelContentInterface episode, long positionMillis);

        Single<Boolean> checkContentFiles(Realm realm, InfiniModelContentInterface content);

        Single<BaseDownloadTask> startDownload(Realm realm, InfiniModelContentInterface content);
    }

    /**
     * Keeps content, content lists, progress and file rows in Realm in step with server responses,
     * and starts downloads.
     */
    protected static class ContentApiImpl implements ContentApi {

        protected InfiniWebClient webClient;

        /**
         * Used only to read the download quality and storage location when a download is prepared.
         */
        protected CustomerApi customerApi;

        public ContentApiImpl(InfiniWebClient webClient, CustomerApi customerApi) {
            this.webClient = checkNotNull(webClient);
            this.customerApi = checkNotNull(customerApi);
        }

        /**
         * Returns live RealmResults, which may be empty, for rows whose id equals contentId.
         */
        public RealmResults<InfiniModelContent> findContentResults(Realm realm, long contentId) {
            checkNotNull(realm, "Null parameter %s", "realm");

            return realm.where(InfiniModelContent.class)
                    .equalTo("id", contentId)
                    .findAll();
        }

        @Override
        public InfiniModelContent findContent(Realm realm, long contentId) {
            checkNotNull(realm, "Null parameter %s", "realm");

            RealmResults<InfiniModelContent> result = findContentResults(realm, contentId);

            // Gives null when no row matches. Since the id is the primary key given to
            // createObject in syncContent, at most one row can match.
            return result.isEmpty() ? null : result.first();
        }

        @Override
        public InfiniModelContentList findContentList(Realm realm, long contentListId) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // Negative ids throw IllegalArgumentException, while 0 is accepted.
            checkArgument(contentListId >= 0, "Wrong condition: %s", "contentListId >= 0");

            return realm.where(InfiniModelContentList.class)
                    .equalTo("id", contentListId)
                    .findFirst();
        }

        @Override
        public InfiniModelCustomerContent findCustomerContent(final Realm realm, final InfiniModelCustomerInterface model, final InfiniModelContentInterface episode) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(model, "Null parameter %s", "customer");
            checkNotNull(episode, "Null parameter %s", "content");

            // Matches through the linked customer and content ids. It returns null when this
            // customer has no progress row for the content yet.
            return realm.where(InfiniModelCustomerContent.class)
                    .equalTo("customer.id", model.getCustomerId())
                    .equalTo("content.id", episode.getDataId())
                    .findFirst();
        }

        @Override
        public RealmResults<InfiniModelFile> findContentFiles(final Realm realm, final InfiniModelContentInterface content) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(content, "Null parameter %s", "content");

            // Files are tied to content by rawContentId equal to the content's data id; the result
            // is empty when nothing was downloaded.
            return realm.where(InfiniModelFile.class)
                    .equalTo("rawContentId", content.getDataId())
                    .findAll();
        }

        @Override
        public Single<Boolean> checkContentFiles(final Realm realm, final InfiniModelContentInterface content) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(content, "Null parameter %s", "content");

            // Single.fromCallable defers the work until subscription. With no scheduler applied,
            // it runs on the subscribing thread, which must be the thread that owns the realm.
            return Single.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return compute();
                }

                public Boolean compute() {
                    final RealmResults<InfiniModelFile> files = findContentFiles(realm, content);
                    // When there is nothing to remove, the result is success and no write
                    // transaction is opened.
                    if (files.isEmpty()) {
                        return true;
                    }

                    // Holds the outcome for the last processed file.
                    final MutableObject<Boolean> holder = new MutableObject<>(true);

                    RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            for (InfiniModelFile file : files) {
                                try {
                                    int downloadId = file.getTaskId();

                                    // A task id of 0 is treated as having no running download, so
                                    // cancelling is skipped and counts as success. Otherwise the
                                    // cancelDownload result decides whether deletion goes ahead.
                                    boolean deleted = downloadId == 0 ? true : DownloadUtils.cancelDownload(downloadId, file.getFilePath());
                                    if (deleted) {
                                        deleted = StorageUtils.deleteModelFile(file);

                                        // If deleting the stored file fails and its path is known,
                                        // the FileDownloader temporary path for that file is
                                        // deleted instead, and that outcome is used.
                                        if (!deleted && file.getFilePath() != null) {
                                            deleted = StorageUtils.deleteFile(FileDownloadUtils.getTempPath(file.getFilePath()));
                                        }
                                    }
                                    // The row is removed only when the file is gone, so a file
                                    // that could not be deleted keeps its row and a later call
                                    // tries again.
                                    if (deleted) {
                                        file.deleteFromRealm();
                                    }
                                    holder.setValue(deleted);
                                } catch (StorageNotReadableException e) {
                                    holder.setValue(false);
                                } catch (SecurityException e) {
                                    holder.setValue(false);
                                }
                            }
                        }
                    });

                    return holder.getValue();
                }
            });
        }

        @Override
        public RealmResults<InfiniModelFile> findAllFiles(final Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");

            // Every stored file row, as live results.
            return realm.where(InfiniModelFile.class).findAll();
        }

        @Override
        public InfiniModelContent syncContent(final Realm realm, final InfiniModelCustomer customer, final ContentInterface apiModel) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            checkNotNull(apiModel, "Null parameter %s", "data");

            // The managed content is carried out of the transaction through this holder.
            final MutableObject<InfiniModelContent> holder = new MutableObject<>();

            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Looking the row up first lets an existing row be updated in place, and
                    // avoids the duplicate primary key that createObject would reject.
                    InfiniModelContent content = findContent(realm, apiModel.getId());
                    if (content == null) {
                        content = realm.createObject(InfiniModelContent.class, apiModel.getId());
                    }
                    holder.setValue(content);

                    // Progress rows are created for every media status except 1 (neither done nor
                    // processing), with the server's playback position.
                    if (1 != apiModel.getStatus()) {
                        // A missing server position becomes 0, which passes the non-negative check
                        // in saveCustomerContent. This call comes after the content row exists,
                        // because saveCustomerContent looks that row up by id and throws if it is
                        // missing.
                        saveCustomerContent(realm, customer, content, apiModel.getLastPosition().or(0L));
                    }

                    // Only the cover keys that are present are copied. A missing key or a missing
                    // attribute map leaves the stored cover URLs unchanged.
                    final Optional<Map<String, String>> defaultAttrs = apiModel.getAttributes();
                    if (defaultAttrs.isPresent()) {
                        Map<String, String> attrs = defaultAttrs.get();
                        if (attrs.containsKey("320w")) {
                            content.setCover320w(attrs.get("320w"));
                        }
                        if (attrs.containsKey("640w")) {
                            content.setCover640w(attrs.get("640w"));
                        }
                        if (attrs.containsKey("120")) {
                            content.setCover120(attrs.get("120"));
                        }
                    }
                    final Optional<Long> optionalSize = apiModel.getSize();
                    if (optionalSize.isPresent()) {
                        // Size is overwritten only when the server sends one; otherwise the
                        // previous value stays.
                        content.setSize(optionalSize.get());
                    }

                    // These fields are overwritten on every sync. A missing description is stored
                    // as an empty string rather than null.
                    content.setPosition(apiModel.getPosition())
                            .setRating(apiModel.getRating())
                            .withTitle(apiModel.getTitle())
                            .withDescription(apiModel.getDescription().or(""))
                            .withThumbnailUrl(apiModel.getThumbnailUrl())
                            .withDuration(apiModel.getDuration());
                }
            });
            return holder.getValue();
        }

        @Override
        public InfiniModelCustomerContent saveCustomerContent(final Realm realm, final InfiniModelCustomer customer, final InfiniModelContentInterface model, final long timecodeMs) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(realm, "Null parameter %s", "episode");
            // A negative position throws IllegalArgumentException; 0 is allowed and is stored as
            // is.
            checkArgument(timecodeMs >= 0, "Parameter %s must be >= 0", "timeCodeMs");

            // The content must already be stored; otherwise checkNotNull throws
            // NullPointerException. When called from syncContent, the row created earlier in the
            // same transaction is found.
            final InfiniModelContent modelContent = findContent(realm, model.getDataId());
            checkNotNull(modelContent, "Null parameter %s", "modelContent");

            final MutableObject<InfiniModelCustomerContent> holder = new MutableObject<>();

            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Each customer and content pair keeps one progress row: an existing one is
                    // updated, otherwise a new row gets a random UUID string as its primary key.
                    InfiniModelCustomerContent customerContent = findCustomerContent(realm, customer, model);
                    if (customerContent == null) {
                        customerContent = realm.createObject(InfiniModelCustomerContent.class, UUID.randomUUID().toString());
                    }

                    // The playback time is overwritten on every save, and the links to customer
                    // and content are set again each time.
                    customerContent.withPlaybackTime(timecodeMs)
                            .withCustomer(customer)
                            .withContent(modelContent);

                    holder.setValue(customerContent);
                }
            });

            return holder.getValue();
        }

        @Override
        public InfiniModelContentList syncContentList(final Realm realm, final InfiniModelCustomer customer, final ContentListInterface<ContentInterface> contentList) {

            // The managed list is carried out of the transaction through this holder.
            final MutableObject<InfiniModelContentList> holder = new MutableObject<>();

            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Found through findContentList, which rejects negative ids with
                    // IllegalArgumentException; a missing list is created with the server id as
                    // its primary key.
                    InfiniModelContentList list = findContentList(realm, contentList.getId());
                    if (list == null) {
                        list = realm.createObject(InfiniModelContentList.class, contentList.getId());
                    }
                    // An empty title or description keeps the stored value instead of blanking it.
                    if (!contentList.getTitle().isEmpty()) {
                        list.setName(contentList.getTitle());
                    }
                    if (!contentList.getDescription().isEmpty()) {
                        list.setDescription(contentList.getDescription());
                    }
                    final Optional<Long> optionalTotal = contentList.getCount();
                    if (optionalTotal.isPresent()) {
                        list.setTotal(optionalTotal.get());
                    }
                    // When items are present, each is synced through syncContent, which may also
                    // write progress rows. The list then holds exactly those items in server
                    // order, so an empty list clears it and missing items leave it untouched.
                    final Optional<List<ContentInterface>> optionalItems = contentList.getItems();
                    if (optionalItems.isPresent()) {
                        final List<ContentInterface> items = optionalItems.get();
                        final List<InfiniModelContent> content = new ArrayList<>(items.size());
                        for (ContentInterface episode : items) {
                            final InfiniModelContent modelEpisode = syncContent(realm, customer, episode);
                            content.add(modelEpisode);
                        }
                        // Clearing happens only after every item has been synced, so the list is
                        // rebuilt in one step.
                        list.getListContents().clear();
                        list.getListContents().addAll(content);
                    }
                    // As with content covers, only the keys that are present overwrite the stored
                    // URLs.
                    final Optional<Map<String, String>> optionalDefaultAttrs = contentList.getAttributes();
                    if (optionalDefaultAttrs.isPresent()) {
                        final Map<String, String> attrs = optionalDefaultAttrs.get();
                        if (attrs.containsKey("CoverCatalog")) {
                            list.setCoverCatalogUrl(attrs.get("CoverCatalog"));
                        }
                        if (attrs.containsKey("HeaderLandscape")) {
                            list.setHeaderLandscapeUrl(attrs.get("HeaderLandscape"));
                        }
                    }

                    holder.setValue(list);
                }
            });

            return holder.getValue();
        }

        @Override
        public Single<InfiniModelContent> loadContent(final Realm realm, final InfiniModelCustomer customer, long contentId) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            checkArgument(contentId >= 0, "Wrong condition: %s", "contentId >= 0");

            // The request is sent on the io scheduler, and its result is delivered on the main
            // thread.
            final Single<ContentInterface> loadEpisodeSingle = webClient.getContentApi().getContent(contentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // The mapping runs on the main thread and writes the response through syncContent, so
            // the realm must be one opened there. The Single emits the managed content.
            final Single<InfiniModelContent> mapEpisodeSingle = loadEpisodeSingle
                    .map(new Function<ContentInterface, InfiniModelContent>() {
                        @Override
                        public InfiniModelContent apply(ContentInterface dataModel) {
                            return syncContent(realm, customer, dataModel);
                        }
                    });
            return mapEpisodeSingle;
        }

        @Override
        public Single<InfiniModelContentList> loadContentList(final Realm realm, final InfiniModelCustomer customer, long contentListId) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            checkArgument(contentListId >= 0, "Wrong condition: %s", "contentListId >= 0");

            // The same pattern as loadContent: the request runs on io and the list is written on
            // the main thread through syncContentList.
            final Single<ContentListInterface<ContentInterface>> loadSeasonSingle = webClient
                    .getContentApi().getContentList(contentListId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            final Single<InfiniModelContentList> mapSeasonSingle = loadSeasonSingle
                    .map(new Function<ContentListInterface<ContentInterface>, InfiniModelContentList>() {
                        @Override
                        public InfiniModelContentList apply(final ContentListInterface<ContentInterface> contentList) {
                            return syncContentList(realm, customer, contentList);
                        }
                    });
            return mapSeasonSingle;
        }

        @Override
        public Single<MediaUrlInterface> getPlaybackUrl(final InfiniModelCustomerInterface customer, final InfiniModelContentInterface content, String target) {
            // An active customer asks for "View" usage and any other customer for "Preview".
            final String usage = customer.isActive() ? "View" : "Preview";
            // The current network type is sent as the bearer. getMediaUrlWithBearer rejects a null
            // or empty bearer by throwing IllegalArgumentException synchronously, not through the
            // Single.
            return getMediaUrlWithBearer(content.getDataId(), ConnectivityUtils.getNetworkType(), usage, target);
        }

        @Override
        public Single<MediaUrlInterface> getDefaultPlaybackUrl(final InfiniModelCustomerInterface customer, final InfiniModelContentInterface content) {
            final String usage = customer.isActive() ? "View" : "Preview";
            // The target is always "html5_video", and the request goes through getContentTvUrl.
            return getContentMediaUrl(content.getDataId(), "html5_video", usage);
        }


        public Single<DownloadData> getDownloadData(final InfiniModelContentInterface content, final String usage) {
            // Passes a null user agent; getContentDownloadData does not check that argument,
            // unlike getContentMediaUrl.
            return getContentDownloadData(content.getDataId(), null, usage);
        }

        public Single<MediaUrlInterface> getMediaUrlWithBearer(long contentId, String bearer, String usage, String host) {
            // Content id 0 is accepted, and the host is passed on unchecked, so it may be null.
            checkArgument(contentId >= 0, "Parameter %s must be >= 0", "contentId");
            checkArgument(!Strings.isNullOrEmpty(bearer), "Empty parameter %s", "bearer");
            checkNotNull(usage, "Null parameter %s", "productUsage");
            return webClient.getContentApi()
                    .getContentUrl(contentId, bearer, usage, host)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public Single<MediaUrlInterface> getContentMediaUrl(long contentId, String userAgent, String productUsage) {
            checkArgument(contentId >= 0, "Parameter %s must be >= 0", "contentId");
            checkNotNull(userAgent, "Null parameter %s", "target");
            checkNotNull(productUsage, "Null parameter %s", "productUsage");

            return webClient.getContentApi()
                    .getContentTvUrl(contentId, userAgent, productUsage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Only the id is checked; the user agent and usage go to the server as given.
         */
        public Single<DownloadData> getContentDownloadData(long contentId, String userAgent, String productUsage) {
            checkArgument(contentId >= 0, "Parameter %s must be >= 0", "contentId");
            return webClient.getContentApi()
                    .getDownloadData(contentId, userAgent, productUsage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public Single<BaseDownloadTask> prepareDownload(final Realm realm, final InfiniModelContentInterface content, final int priority) {
            checkNotNull(realm, "Null parameter %s", "realm");

            // Quality and storage location are read when this method is called, not when the
            // Single is subscribed. PrepareDownloadTask then turns the returned download data into
            // a BaseDownloadTask on the main thread.
            return getDownloadData(content, customerApi.getDownloadQuality())
                    .map(new PrepareDownloadTask(realm, content, customerApi.getStorageLocation(), priority));
        }

        @Override
        public Single<BaseDownloadTask> startDownload(final Realm realm, final InfiniModelContentInterface content) {
            // Downloads started here always use priority 1.
            return prepareDownload(realm, content, 1);
        }

        @Override
        public Single<Boolean> reportWatchTime(final Realm realm, final InfiniModelCustomer customer, final InfiniModelContentInterface content, long positionSeconds) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            checkNotNull(content, "Null parameter %s", "content");
            checkArgument(positionSeconds >= 0, "Parameter %s must be >= 0", "timeCodeSeconds");

            // The local progress is saved synchronously before the request is even built, so it is
            // stored even if the returned Single is never subscribed or the request fails.
            saveCustomerContent(realm, customer, content, positionSeconds);

            // The same position value is sent to the server, and the Single emits the server's
            // Boolean answer on the main thread.
            return webClient.getContentApi().getPlaybackStatus(content.getDataId(), positionSeconds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    /**
     * Channel lookup, storage and stream URL operations.
     */
    public interface ChannelApi {

        InfiniModelChannel findChannel(final Realm realm, long channelId);

        InfiniModelChannel syncChannel(final Realm realm, final InfiniModelCustomer customer, final ChannelInterface apiModel);

        Single<MediaUrlInterface> getMediaUrl(long channelId, String target, String usage);

        Single<MediaUrlInterface> getStreamUrl(long channelId, String target, String usage);

        Single<InfiniModelChannel> loadChannel(final Realm realm, final InfiniModelCustomer customer, long channelId);

        RealmList<InfiniModelChannel> syncChannels(final Realm realm, final InfiniModelCustomer customer, final List<ChannelInterface> channels);

    }

    /**
     * Writes channel responses into Realm and fetches channel stream URLs from the web client.
     */
    protected static class ChannelApiImpl implements ChannelApi {

        protected InfiniWebClient webClient;

        public ChannelApiImpl(InfiniWebClient webClient) {
            this.webClient = checkNotNull(webClient, "Null parameter %s", "infiniWebClient");
        }

        @Override
        public InfiniModelChannel findChannel(final Realm realm, final long channelId) {
            checkNotNull(realm, "Null parameter %s", "realm");

            // Gives null when no channel with that id is stored.
            return realm.where(InfiniModelChannel.class)
                    .equalTo("id", channelId)
                    .findFirst();
        }

        @Override
        public InfiniModelChannel syncChannel(final Realm realm, final InfiniModelCustomer customer, final ChannelInterface apiModel) {
            // It writes through createObject and setters without opening a transaction, so it must
            // be called inside a write transaction, as syncChannels and loadChannel do.
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "infiniCustomer");
            checkNotNull(apiModel, "Null parameter %s", "data");

            // Debug log with the channel id and title on each sync.
            Timber.d("infiniApi -> sync channel: %d/%s", apiModel.getId(), apiModel.getTitle());

            // An existing row is updated, and a new one is created only when the lookup finds
            // none, which avoids a primary key clash.
            InfiniModelChannel channel = realm.where(InfiniModelChannel.class)
                    .equalTo("id", apiModel.getId())
                    .findFirst();
            if (channel == null) {
                channel = realm.createObject(InfiniModelChannel.class, apiModel.getId());
            }
            channel.setName(apiModel.getTitle());
            channel
                    .setPosition(apiModel.getPosition())
                    .setAvailable(apiModel.isAvailable());

            // Logo URLs change only for the keys that are present; missing keys keep their stored
            // values.
            final Optional<Map<String, String>> optionalDefaultAttrs = apiModel.getAttributes();
            if (optionalDefaultAttrs.isPresent()) {
                final Map<String, String> attrs = optionalDefaultAttrs.get();
                if (attrs.containsKey("Logo")) {
                    channel.setLogoUrl(attrs.get("Logo"));
                }
                if (attrs.containsKey("LogoGray")) {
                    channel.setLogoGrayscaleUrl(attrs.get("LogoGray"));
                }
            }

            return channel;
        }

        @Override
        public RealmList<InfiniModelChannel> syncChannels(final Realm realm, final InfiniModelCustomer customer, final List<ChannelInterface> channels) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "infiniCustomer");
            checkNotNull(channels, "Null parameter %s", "data");

            // Returns an unmanaged list of managed channels. For empty input it stays empty and no
            // transaction is opened.
            final RealmList<InfiniModelChannel> modelChannels = new RealmList<>();
            if (!channels.isEmpty()) {
                RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // All channels are written in one transaction and returned in input order.
                        // A channel id repeated in the input updates the same row twice and
                        // appears twice in the result.
                        for (ChannelInterface apiModel : channels) {
                            InfiniModelChannel modelChannel = syncChannel(realm, customer, apiModel);

                            modelChannels.add(modelChannel);
                        }
                    }
                });
            }

            return modelChannels;
        }

        @Override
        public Single<MediaUrlInterface> getMediaUrl(long channelId, String userAgent, String productUsage) {
            checkArgument(channelId >= 0, "Parameter %s must be >= 0", "channelId");
            checkNotNull(userAgent, "Null parameter %s", "target");
            checkNotNull(productUsage, "Null parameter %s", "usage");

            return webClient.getChannelApi()
                    .getChannelUrl(channelId, userAgent, productUsage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Single<MediaUrlInterface> getStreamUrl(long channelId, String userAgent, String productUsage) {
            checkArgument(channelId >= 0, "Parameter %s must be >= 0", "channelId");
            checkNotNull(userAgent, "Null parameter %s", "target");
            checkNotNull(productUsage, "Null parameter %s", "usage");

            return webClient.getChannelApi()
                    .getChannelTvUrl(channelId, userAgent, productUsage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Single<InfiniModelChannel> loadChannel(final Realm realm, final InfiniModelCustomer customer, long contentId) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            // A negative id throws IllegalArgumentException before any request is made.
            checkArgument(contentId >= 0, "Parameter %s must be >= 0", "id");

            // The channel is fetched on the io scheduler, and the mapping below runs on the main
            // thread, so the realm must be one opened there.
            return webClient
                    .getChannelApi()
                    .getChannel(contentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<ChannelInterface, InfiniModelChannel>() {
                        @Override
                        public InfiniModelChannel apply(final ChannelInterface channel) {
                            final MutableObject<InfiniModelChannel> holder = new MutableObject<>();

                            // syncChannel needs an open write transaction, so the mapping opens
                            // one and passes the managed channel out through the holder.
                            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    holder.setValue(syncChannel(realm, customer, channel));
                                }
                            });

                            return holder.getValue();
                        }
                    });
        }

    }

}
