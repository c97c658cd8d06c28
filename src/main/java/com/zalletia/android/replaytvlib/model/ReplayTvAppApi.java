/*
 * Groups the replay TV app's data access into six sub-APIs: data, customer, channel, series,
 * replay and content. Each is a thin layer over the InfiniApi and InfiniReplayApi services and a
 * local Realm database. ReplayTvAppApi builds them lazily through memoized suppliers, so each
 * exists once per instance and its dependencies are created on demand; asking for the data API
 * also creates the customer API, the channel API and the shared InfiniReplayApi. The application
 * data and the signed-in customer are each kept as a single row with id 1. syncData, logout, the
 * three async customer writes and the first-run branch of loadData finish by setting the global
 * AuthenticationParams token from the customer's name.
 */
package com.zalletia.android.replaytvlib.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.zalletia.android.infiniapp.api.model.interfaces.AppInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.InAppPurchaseInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeriesInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SingleSignOnInterface;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;
import com.zalletia.android.infiniapp.model.AuthenticationParams;
import com.zalletia.android.infiniapp.model.InfiniApi;
import com.zalletia.android.infiniapp.model.InfiniReplayApi;
import com.zalletia.android.infiniapp.model.InfiniSeriesApi;
import com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContentList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelInAppPurchaseInterface;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.infiniapp.utils.RealmHelper;
import com.zalletia.android.replaytvlib.api.ReplayTvClient;
import com.zalletia.android.replaytvlib.api.result.ReplayTvAppData;
import com.zalletia.android.replaytvlib.model.realm.LiveFragmentChannel;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;
import com.zalletia.android.replaytvlib.model.realm.ModelData;
import com.zalletia.android.replaytvlib.model.realm.interfaces.ModelCustomerInterface;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.mutable.MutableObject;

import timber.log.Timber;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Api layer
 */
public class ReplayTvAppApi {

    /**
     * Remote client: its replay client feeds the InfiniReplayApi, and the data API loads the app
     * payload through it in syncData.
     */
    protected ReplayTvClient client;
    /**
     * Shared base service; the content and customer APIs are built directly on it, and the
     * InfiniReplayApi receives it too.
     */
    protected InfiniApi infiniApi;
    /**
     * Every supplier field starts null and is replaced in the constructor by a Guava memoizing
     * supplier. That supplier creates its value on the first get() and returns the same instance
     * afterwards. This one holds the single InfiniReplayApi shared by the series, replay and
     * channel APIs.
     */
    protected Supplier<InfiniReplayApi> infiniReplayApiSupplier = null;
    /**
     * Taken from the memoized InfiniReplayApi rather than built anew, so series data and replays
     * go through one InfiniReplayApi.
     */
    protected Supplier<InfiniSeriesApi> infiniSeriesApiSupplier = null;
    protected Supplier<ContentApi> contentApiSupplier = null;
    protected Supplier<SeriesApi> seriesApiSupplier = null;
    /**
     * The customer API receives the content and series suppliers themselves, not their values, so
     * creating it does not create them.
     */
    protected Supplier<CustomerApi> customerApiSupplier = null;
    protected Supplier<ReplayApi> replayApiSupplier = null;
    protected Supplier<ChannelApi> channelApiSupplier = null;
    /**
     * The data API needs InfiniSeriesApi, the channel API and the customer API, so its first get()
     * creates all of them.
     */
    protected Supplier<DataApi> dataApiSupplier = null;

    /**
     * Both arguments are required. Apart from the supplier wiring nothing is built here, so no
     * sub-API or InfiniReplayApi exists until a getter asks for it.
     */
    public ReplayTvAppApi(final ReplayTvClient client, final InfiniApi infiniApi) {
        this.client = checkNotNull(client, "Null parameter %s", "client");
        this.infiniApi = checkNotNull(infiniApi, "Null parameter %s", "infiniApi");

        infiniReplayApiSupplier = Suppliers.memoize(new Supplier<InfiniReplayApi>() {
            @Override
            public InfiniReplayApi get() {
                // get() only forwards to create(); memoize runs it at most once per supplier. If
                // create() throws, the exception reaches the caller and the next get() tries
                // again.
                return create();
        }

            public InfiniReplayApi create() {
                // The client's replay client and the shared InfiniApi go into the one
                // InfiniReplayApi that the other suppliers reuse.
                return new InfiniReplayApi(ReplayTvAppApi.this.client.getReplayClient(), infiniApi);
            }
        });
        infiniSeriesApiSupplier = Suppliers.memoize(new Supplier<InfiniSeriesApi>() {
            @Override
            public InfiniSeriesApi get() {
                return create();
            }

            public InfiniSeriesApi create() {
                return infiniReplayApiSupplier.get().getSeriesApi();
            }
        });
        contentApiSupplier = Suppliers.memoize(new Supplier<ContentApi>() {
            @Override
            public ContentApi get() {
                return create();
            }

            public ContentApi create() {
                // Wraps only InfiniApi's content sub-API; no replay objects are involved.
                return new ContentApiImpl(infiniApi.getContentApi());
            }
        });
        seriesApiSupplier = Suppliers.memoize(new Supplier<SeriesApi>() {
            @Override
            public SeriesApi get() {
                return create();
            }

            public SeriesApi create() {
                return new SeriesApiImpl(infiniSeriesApiSupplier.get());
            }
        });
        customerApiSupplier = Suppliers.memoize(new Supplier<CustomerApi>() {
            @Override
            public CustomerApi get() {
                return create();
            }

            public CustomerApi create() {
                return new CustomerApiImpl(infiniApi, contentApiSupplier, seriesApiSupplier);
            }
        });
        replayApiSupplier = Suppliers.memoize(new Supplier<ReplayApi>() {
            @Override
            public ReplayApi get() {
                return create();
            }

            public ReplayApi create() {
                // Replay and channel APIs both wrap this same memoized InfiniReplayApi.
                return new ReplayApiImpl(infiniReplayApiSupplier.get());
            }
        });
        channelApiSupplier = Suppliers.memoize(new Supplier<ChannelApi>() {
            @Override
            public ChannelApi get() {
                return create();
            }

            public ChannelApi create() {
                return new ChannelApiImpl(infiniReplayApiSupplier.get());
            }
        });
        dataApiSupplier = Suppliers.memoize(new Supplier<DataApi>() {
            @Override
            public DataApi get() {
                return create();
            }

            public DataApi create() {
                // Evaluating these arguments creates InfiniSeriesApi (and through it
                // InfiniReplayApi), then the channel API, then the customer API.
                return new DataApiImpl(ReplayTvAppApi.this.client, infiniSeriesApiSupplier.get(), channelApiSupplier.get(), customerApiSupplier.get());
            }
        });
    }

    /**
     * Each getter returns the one memoized instance, so repeated calls give the same object.
     */
    public DataApi getDataApi() {
        return dataApiSupplier.get();
    }

    public ContentApi getContentApi() {
        return contentApiSupplier.get();
    }

    public CustomerApi getCustomerApi() {
        return customerApiSupplier.get();
    }

    public SeriesApi getSeriesApi() {
        return seriesApiSupplier.get();
    }

    public ReplayApi getReplayApi() {
        return replayApiSupplier.get();
    }

    public ChannelApi getChannelApi() {
        return channelApiSupplier.get();
    }

    /**
     * Contract for the app-wide data row (ModelData), the remote sync that fills it and the in-app
     * purchase lookups built on it.
     */
    public interface DataApi {
        ModelData loadData(Realm realm);

        /**
         * The returned Single carries the raw payload; its success path first writes that payload
         * into the given realm.
         */
        Single<ReplayTvAppData> syncData(Context context, Realm realm);

        List<InfiniModelInAppPurchaseInterface> listInAppPurchases(Realm realm);

        InfiniModelInAppPurchaseInterface findInAppPurchaseByProduct(Realm realm, String productId);

        InfiniModelInAppPurchaseInterface findInAppPurchaseBySku(Realm realm, String productSku);

        void setRealm(Realm realm);
    }

    /**
     * The realm to work on is passed into each method; the other sub-APIs are held so the sync can
     * write customers, series and channels.
     */
    protected static class DataApiImpl implements DataApi {
        protected final ReplayTvClient replayTvClient;
        protected final CustomerApi customerApi;
        protected final InfiniSeriesApi infiniSeriesApi;
        protected final InfiniApi infiniApi;
        protected final ChannelApi channelApi;
        protected Realm realm;

        public DataApiImpl(final ReplayTvClient replayTvClient,
                           final InfiniSeriesApi infiniSeriesApi,
                           final ChannelApi channelApi,
                           final CustomerApi customerApi) {
            this.replayTvClient = checkNotNull(replayTvClient, "Null parameter %s", "client");
            this.customerApi = checkNotNull(customerApi, "Null parameter %s", "customerApi");
            this.infiniSeriesApi = checkNotNull(infiniSeriesApi, "Null parameter %s", "infiniSeriesApi");
            this.channelApi = checkNotNull(channelApi, "Null parameter %s", "channelApi");
            // InfiniApi is not passed in but taken from the InfiniSeriesApi, so construction fails
            // with NullPointerException if that series API has none.
            this.infiniApi = checkNotNull(infiniSeriesApi.getInfiniApi(),"Null parameter %s", "infiniApi");
        }

        @Override
        public void setRealm(Realm realm) {
            this.realm = realm;
        }

        @Override
        public ModelData loadData(Realm realm) {
            // A null realm fails fast with a NullPointerException whose message names the
            // parameter.
            checkNotNull(realm, "Null parameter %s", "realm");
            // An existing row is returned as it is. Only when this lookup yields null is the row
            // created, so later calls are plain reads and leave the token alone.
            ModelData existing = realm.where(ModelData.class).d();
            if (existing != null) {
                return existing;
            }

            // No stored data yet: create it from the application data
            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Application data is read from the same realm inside the transaction and
                    // copied into a new ModelData.
                    InfiniModelApplicationData appData = infiniApi.getDataApi().getApplicationData(realm);
                    ModelData data = new ModelData(appData);
                    // Fixed id 1 is the key every later lookup uses, including the one at the end
                    // of this method.
                    data.withDataId(1L);
                    realm.a(data);
                }
            });

            // On first creation the customer row is loaded or created as well, and its name
            // becomes the token. loadCustomer needs InfiniApi's current customer to be non-null.
            ModelCustomer customer = customerApi.loadCustomer(realm);
            AuthenticationParams.getInstance().setToken(customer.getCustomerName());

            // Queried again after the transaction, so the caller gets the row as stored under id 1
            // rather than the object built inside the transaction.
            return realm.where(ModelData.class).a("id", Long.valueOf(1L)).d();
        }

        /**
         * Writes one app payload into the stored data. It replaces the purchase and single sign-on
         * lists with the payload's entries and copies the app's name and id. This method is not
         * part of DataApi; syncData reaches it.
         */
        public ModelData syncApp(final Realm realm, AppInterface app) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(app, "Null parameter %s", "app");
            // loadData runs first, outside the transaction, so the row exists before the
            // transaction edits it.
            final ModelData modelData = loadData(realm);

            // Sync app purchases
            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Update purchases
                    realm.where(InfiniModelInAppPurchase.class).c().d();
                    app.getPurchases();
                    RealmList<InfiniModelInAppPurchase> purchaseList = new RealmList<>();
                    List<String> skuList = new ArrayList<>();
                    for (InAppPurchaseInterface p : app.getPurchases()) {
                        // Each payload purchase is mapped by InfiniApi's data API and handed to
                        // the realm. The resulting object's product id is collected for the query
                        // that follows the loop.
                        InfiniModelInAppPurchase purchase = realm.b(infiniApi.getDataApi().mapInAppPurchase(p));
                        skuList.add(purchase.getProductId());
                        purchaseList.a(purchase);
                    }
                    // The new list replaces the stored one as a whole, so purchases missing from
                    // the payload drop out of ModelData's list.
                    modelData.withInAppPurchases(purchaseList);

                    // Clear all other purchases
                    RealmQuery<InfiniModelInAppPurchase> purchaseQuery = realm.where(InfiniModelInAppPurchase.class);
                    // With no purchases in the payload, no condition is added and the query covers
                    // every stored purchase. Otherwise a condition on the "sku" field is built
                    // from the collected ids, so an empty array never reaches that condition. For
                    // example, payload ids A and B give a two-element array.
                    if (!skuList.isEmpty()) {
                        purchaseQuery = purchaseQuery.a().a("sku", Iterables.toArray(skuList, String.class));
                    }
                    purchaseQuery.c().d();

                    // Update SSO
                    RealmList<InfiniModelSingleSignOn> ssoList = new RealmList<>();
                    List<String> ssoNames = new ArrayList<>();
                    for (SingleSignOnInterface s : app.getSingleSignOns()) {
                        // Same pattern as the purchases: each sign-on is mapped, handed to the
                        // realm, and its username collected.
                        InfiniModelSingleSignOn sso = realm.b(infiniApi.getDataApi().mapSingleSignOn(s));
                        ssoNames.add(sso.getUsername());
                        ssoList.a(sso);
                    }
                    // The sign-on list on ModelData is replaced as a whole, like the purchases.
                    modelData.withSingleSignOns(ssoList);

                    // Clear all other single sign-ons
                    RealmQuery<InfiniModelSingleSignOn> ssoQuery = realm.where(InfiniModelSingleSignOn.class);
                    // No sign-ons means no extra condition; otherwise a condition on "name" is
                    // built from the collected usernames.
                    if (!ssoNames.isEmpty()) {
                        ssoQuery = ssoQuery.a().a("name", Iterables.toArray(ssoNames, String.class));
                    }
                    ssoQuery.c().d();

                    modelData.withApplicationDescription(app.getName());
                    modelData.withApplicationTitle(app.getId());
                }
            });

            // Returns the managed row obtained from loadData, now carrying the payload's changes.
            return modelData;
        }

        @Override
        public Single<ReplayTvAppData> syncData(final Context context, final Realm realm) {
            checkNotNull(context, "Null parameter %s", "context");
            checkNotNull(realm, "Null parameter %s", "realm");

            // The load is subscribed on the io scheduler and results move to the main thread
            // before doOnSuccess. Every realm write below therefore runs on the main thread, and
            // the passed realm must belong to that thread. Subscribers see the payload only after
            // all writes have run, and an exception from any write turns the Single into an error.
            return replayTvClient.loadAppData()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSuccess(new Consumer<ReplayTvAppData>() {
                @Override
                public void accept(ReplayTvAppData appData) {
                    // An app payload is merged through syncApp; without one, loadData still makes
                    // sure the data row exists.
                    Optional<AppInterface> app = appData.getApp();
                    if (app.isPresent()) {
                        syncApp(realm, app.get());
                    } else {
                        loadData(realm);
                    }

                    Optional<CustomerInterface> rawCustomer = appData.getCustomer();
                    // The stored customer is loaded first. It supplies the name to compare against
                    // and stays the token source when the payload has no customer.
                    ModelCustomer customer = customerApi.loadCustomer(realm);

                    if (rawCustomer.isPresent()) {
                        // Another customer is stored: clear it before syncing the new one
                        if (!customer.getCustomerName().equals(rawCustomer.get().getId())) {
                            Timber.d("!customer.getCuid().equals(rawCustomer.get().uid()) -> clear()");
                            customerApi.loadCurrentCustomer(realm);
                        }
                        // syncCustomer returns the reloaded row-1 customer. It replaces the local
                        // one, so the token and the series and channel writes below use the synced
                        // customer.
                        customer = customerApi.syncCustomer(realm, rawCustomer.get());
                    }
                    AuthenticationParams.getInstance().setToken(customer.getCustomerName());

                    Optional<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> series = appData.getSeriesList();
                    if (series.isPresent()) {
                        // Series and channels are written only when the payload carries them, each
                        // tied to the customer's InfiniModelCustomer. An absent list leaves the
                        // stored data as it was.
                        infiniSeriesApi.getSeriesApi().saveSeriesList(realm, customer.getCustomer(), series.get());
                    }
                    Optional<List<ChannelInterface>> channels = appData.getChannelList();
                    if (channels.isPresent()) {
                        channelApi.getInfiniChannelApi().syncChannels(realm, customer.getCustomer(), channels.get());
                    }
                }
            });
        }

        /**
         * Copies the stored purchases into an ImmutableList, so callers cannot add or remove
         * entries; the entries are the realm objects themselves. With no purchases the list is
         * empty. On a fresh realm, the first call also creates the data row through loadData.
         */
        @Override
        public List<InfiniModelInAppPurchaseInterface> listInAppPurchases(Realm realm) {
            RealmList<InfiniModelInAppPurchase> purchases = loadData(realm).getInAppPurchases();
            ImmutableList.Builder<InfiniModelInAppPurchaseInterface> builder = ImmutableList.builder();
            for (InfiniModelInAppPurchase purchase : purchases) {
                builder.add(purchase);
            }
            return builder.build();
        }

        @Override
        public InfiniModelInAppPurchaseInterface findInAppPurchaseByProduct(Realm realm, String productId) {
            // Searches only the purchases linked from the data row, not every stored purchase,
            // with a condition on the "product" field.
            return loadData(realm)
                    .getInAppPurchases()
                    .where()
                    .a("product", productId)
                    .d();
        }

        @Override
        public InfiniModelInAppPurchaseInterface findInAppPurchaseBySku(Realm realm, String productSku) {
            // Same scoped lookup as the product variant, with a condition on the "sku" field.
            return loadData(realm)
                    .getInAppPurchases()
                    .where()
                    .a("sku", productSku)
                    .d();
        }
    }

    /**
     * Contract for the single stored customer (row id 1). It covers loading and syncing that
     * customer, account calls to the server, async writes that also reset the token, and
     * customer-specific content links and settings.
     */
    public interface CustomerApi {
        ModelCustomer loadCustomer(Realm realm);

        ModelCustomer syncCustomer(Realm realm, CustomerInterface rawCustomer);

        /**
         * Login, credential login and register all return ModelCustomer values mapped from the
         * server reply and not yet stored.
         */
        Single<ModelCustomer> loginCustomer(Realm realm, String email, String password);

        Single<ModelCustomer> loginCustomerWithCredentials(Realm realm, String email, String password);

        Completable requestPasswordReset(String email);

        Single<ModelCustomer> register(Realm realm, String email, String password);

        void logout(Realm realm);

        /**
         * In the implementation this passes the stored InfiniModelCustomer to InfiniApi's
         * deleteCustomer and marks the model synced. Callers in this class use it to drop the
         * stored customer before another one is written.
         */
        ModelCustomer loadCurrentCustomer(Realm realm);

        Single<ModelCustomer> updateCustomerAsync(Realm realm, ModelCustomer model);

        Single<ModelCustomer> persistCustomerAsync(Realm realm, ModelCustomer model);

        Single<ModelCustomer> applyBillingCustomerAsync(Realm realm, BillingResponseInterface billingResponse);

        InfiniModelCustomerContent loadCustomerContent(Realm realm, ModelCustomerInterface customer, InfiniModelContentInterface content);

        InfiniModelCustomerContent loadCustomerEpisodeContent(Realm realm, ModelCustomerInterface customer, InfiniModelEpisodeInterface episode);

        SharedPreferences getPreferences(Context context);

        int getCustomerId();

        boolean isAuthenticated();

        boolean isDownloadAllowed();

        boolean isDownloadWithoutWifiAllowed();

        Context getApplicationContext();
    }

    protected static class CustomerApiImpl implements CustomerApi {
        protected final InfiniApi infiniApi;
        /**
         * Kept as suppliers, so the content and series APIs are created only when
         * loadCustomerContent or loadCustomerEpisodeContent first runs.
         */
        protected final Supplier<ContentApi> contentApiSupplier;
        protected final Supplier<SeriesApi> seriesApiSupplier;

        public CustomerApiImpl(InfiniApi infiniApi,
                               final Supplier<ContentApi> contentApiSupplier,
                               final Supplier<SeriesApi> seriesApiSupplier) {
            this.infiniApi = checkNotNull(infiniApi, "Null parameter %s", "infiniApi");
            this.contentApiSupplier = checkNotNull(contentApiSupplier, "Null parameter %s", "contentApi");
            this.seriesApiSupplier = checkNotNull(seriesApiSupplier, "Null parameter %s", "seriesApi");
        }

        @Override
        public ModelCustomer loadCustomer(Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // Row 1 is refreshed from InfiniApi's current customer. A null current customer fails
            // the null check in loadOrUpdateCustomer.
            return loadOrUpdateCustomer(realm, infiniApi.getCustomerApi().getCurrentCustomer(realm));
        }

        @Override
        public ModelCustomer syncCustomer(Realm realm, CustomerInterface rawCustomer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(rawCustomer, "Null parameter %s", "rawCustomer");
            // Create un-managed instance
            InfiniModelCustomer modelCustomer = infiniApi.getCustomerApi().mapCustomer(realm, rawCustomer);
            Timber.d("Create un-managed customer: %s", modelCustomer);

            // The stored current customer supplies the id, so the mapped customer carries the same
            // key. getCurrentCustomer must return non-null, or reading its id inside the
            // transaction throws.
            InfiniModelCustomer defaultModelCustomer = infiniApi.getCustomerApi().getCurrentCustomer(realm);
            Timber.d("Retrieve default customer from db: %s", defaultModelCustomer);
            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The id is set inside the transaction, just before the mapped customer is
                    // handed to the realm.
                    modelCustomer.setId(defaultModelCustomer.getId());

                    // Adding/updating customer in database
                    Timber.d("->realm.copyToRealmOrUpdate(modelCustomer)");
                    realm.b(modelCustomer);
                }
            });
            // Reading back through loadCustomer copies the written customer onto ModelCustomer row
            // 1 through updateAccess, or creates that row, and returns it.
            return loadCustomer(realm);
        }

        /**
         * Keeps exactly one ModelCustomer with id 1: it updates the row in place when present,
         * otherwise creates it. Both branches return the row stored under id 1.
         */
        protected ModelCustomer loadOrUpdateCustomer(Realm realm, final InfiniModelCustomer infiniCustomer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
            final ModelCustomer model = realm.where(ModelCustomer.class)
                    .a("id", Long.valueOf(1L))
                    .d();

            if (model != null) {
                RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        // Updating customer in the database
                        Timber.d("->model.update(infiniCustomer)");
                        // Runs inside a transaction because it changes a managed object; the same
                        // managed model is returned afterwards.
                        model.updateAccess(infiniCustomer);
                    }
                });
                return model;
            }

            // Adding customer to database
            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The new row is converted through fromInfiniCustomer and given id 1 before it
                    // is handed to the realm.
                    ModelCustomer newModel = toModelCustomer(infiniCustomer);
                    newModel.withCustomerId(1L);
                    realm.a(newModel);
                }
            });
            // Queried again, as in loadData, so the caller gets the row as stored rather than the
            // object built inside the transaction.
            return realm.where(ModelCustomer.class)
                    .a("id", Long.valueOf(1L))
                    .d();
        }

        @Override
        public Single<ModelCustomer> loginCustomer(final Realm realm, String email, String password) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // These checks run when the method is called, not at subscription. A null or empty
            // email or password throws IllegalArgumentException at once, and no request is made.
            checkArgument(!Strings.isNullOrEmpty(email), "Empty parameter %s", "login");
            checkArgument(!Strings.isNullOrEmpty(password), "Empty parameter %s", "password");

            // The server reply is mapped to a new ModelCustomer but not stored here. saveCustomer,
            // reached through updateCustomerAsync or persistCustomerAsync, is the path that writes
            // a ModelCustomer as row 1.
            return infiniApi.getCustomerApi()
                    .login(realm, email, password)
                    .map(new Function<InfiniModelCustomer, ModelCustomer>() {
                        @Override
                        public ModelCustomer apply(InfiniModelCustomer customer) {
                            return toModelCustomer(customer);
                        }
                    });
        }

        @Override
        public Single<ModelCustomer> loginCustomerWithCredentials(final Realm realm, String email, String password) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkArgument(!Strings.isNullOrEmpty(email), "Empty parameter %s", "login");
            checkArgument(!Strings.isNullOrEmpty(password), "Empty parameter %s", "password");

            // Same checks and unsaved mapping as loginCustomer; only the InfiniApi call differs.
            return infiniApi.getCustomerApi()
                    .loginWithCredentials(realm, email, password)
                    .map(new Function<InfiniModelCustomer, ModelCustomer>() {
                        @Override
                        public ModelCustomer apply(InfiniModelCustomer customer) {
                            return toModelCustomer(customer);
                        }
                    });
        }

        @Override
        public Completable requestPasswordReset(String email) {
            // No validation here; the email goes to InfiniApi unchanged.
            return infiniApi.getCustomerApi().requestPasswordReset(email);
        }

        @Override
        public Single<ModelCustomer> register(final Realm realm, String email, String password) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkArgument(!Strings.isNullOrEmpty(email), "Empty parameter %s", "login");
            checkArgument(!Strings.isNullOrEmpty(password), "Empty parameter %s", "password");

            // Same eager validation and unsaved mapping as the login methods.
            return infiniApi.getCustomerApi()
                    .register(realm, email, password)
                    .map(new Function<InfiniModelCustomer, ModelCustomer>() {
                        @Override
                        public ModelCustomer apply(InfiniModelCustomer customer) {
                            return toModelCustomer(customer);
                        }
                    });
        }

        /**
         * Tells the server that a registered customer logs out (it then no longer stands for this
         * device), and clears the stored customer like a customer change does; row 1 then holds a
         * blank customer, whose token is set.
         */
        @Override
        public void logout(Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // The stored customer's email decides whether the server is told; a null or empty
            // email skips the request.
            String email = loadCustomer(realm).getCustomerEmail();
            if (!Strings.isNullOrEmpty(email)) {
                // The request is fire-and-forget. Its Disposable is not kept, the local clearing
                // below does not wait for it, and a failure is only logged.
                infiniApi.getCustomerApi().logout(email).subscribe(new Action() {
                    @Override
                    public void run() {
                        Timber.d("logged out on the server");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Timber.w(e, "Log out not sent");
                    }
                });
            }
            loadCurrentCustomer(realm);
            // loadCustomer reads InfiniApi's current customer again here, so the token follows
            // whatever customer InfiniApi reports after the clear.
            AuthenticationParams.getInstance().setToken(loadCustomer(realm).getCustomerName());
        }

        /**
         * Plain conversion with a null check; nothing is written to the realm.
         */
        public ModelCustomer toModelCustomer(InfiniModelCustomer model) {
            checkNotNull(model, "Null parameter %s", "model");
            return ModelCustomer.fromInfiniCustomer(model);
        }

        /**
         * Writes an unmanaged ModelCustomer as row 1 after saving its InfiniModelCustomer through
         * InfiniApi.
         */
        public ModelCustomer saveCustomer(final Realm realm, final ModelCustomer model) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(model, "Null parameter %s", "model");

            // A model already in the realm is returned unchanged with a warning; neither InfiniApi
            // nor the realm is written.
            if (model.isManaged()) {
                Timber.w("modelCustomer already managed; you shouldn't call this method");
                return model;
            }

            // InfiniApi's copy is saved first, outside the transaction below.
            infiniApi.getCustomerApi().saveCustomer(realm, model.getCustomer());

            // The anonymous transaction cannot assign a local variable, so the realm's result is
            // passed out through this holder.
            final MutableObject<ModelCustomer> holder = new MutableObject<>();

            // Adding/updating customer in database
            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The id is forced to 1, so whatever id the model carried, it is written as
                    // row 1.
                    model.withCustomerId(1L);
                    holder.setValue(realm.b(model));
                }
            });
            return holder.getValue();
        }

        @Override
        public ModelCustomer loadCurrentCustomer(Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // Returns null when no row 1 exists, without touching InfiniApi. Callers in this class
            // ignore the result and use the call for its side effects.
            ModelCustomer model = realm.where(ModelCustomer.class)
                    .a("id", Long.valueOf(1L))
                    .d();
            if (model == null) {
                return null;
            }

            return refreshCustomer(realm, model);
        }

        /**
         * For a managed model the value returned is realm.c(model) rather than the model itself.
         * In both cases the model's InfiniModelCustomer goes to InfiniApi's deleteCustomer, and
         * the model is marked synced inside a transaction.
         */
        public ModelCustomer refreshCustomer(final Realm realm, final ModelCustomer model) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(model, "Null parameter %s", "model");

            ModelCustomer managed = model;
            if (model.isManaged()) {
                managed = realm.c(model);
            }
            InfiniModelCustomer existing = model.getCustomer();
            infiniApi.getCustomerApi().deleteCustomer(realm, existing);

            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    model.markSynced();
                }
            });
            return managed;
        }

        @Override
        public Single<ModelCustomer> updateCustomerAsync(final Realm realm, final ModelCustomer model) {
            // fromCallable defers all work until subscription and runs it on the subscribing
            // thread. Realm instances are confined to the thread that opened them, so this must be
            // subscribed where the passed realm lives. An exception from any step becomes the
            // Single's error.
            return Single.fromCallable(new Callable<ModelCustomer>() {
                @Override
                public ModelCustomer call() {
                    // The stored customer is cleared before the new model is saved. The token is
                    // then taken from the saved result, not from the argument.
                    loadCurrentCustomer(realm);
                    ModelCustomer result = saveCustomer(realm, model);

                    AuthenticationParams.getInstance().setToken(result.getCustomerName());
                    return result;
                }
            });
        }

        @Override
        public Single<ModelCustomer> persistCustomerAsync(final Realm realm, final ModelCustomer model) {
            return Single.fromCallable(new Callable<ModelCustomer>() {
                @Override
                public ModelCustomer call() {
                    // Same three steps as updateCustomerAsync: clear, save as row 1, set the token
                    // from the saved customer.
                    loadCurrentCustomer(realm);
                    ModelCustomer result = saveCustomer(realm, model);

                    AuthenticationParams.getInstance().setToken(result.getCustomerName());
                    return result;
                }
            });
        }

        @Override
        public Single<ModelCustomer> applyBillingCustomerAsync(final Realm realm, final BillingResponseInterface billingResponse) {
            return Single.fromCallable(new Callable<ModelCustomer>() {
                @Override
                public ModelCustomer call() {
                    // The billing response's customer must be non-null; syncCustomer rejects null
                    // with NullPointerException, which the Single reports as its error.
                    loadCurrentCustomer(realm);
                    // syncCustomer writes the billing customer and returns row 1 read back through
                    // loadCustomer. That result passes through saveCustomer before its name
                    // becomes the token.
                    ModelCustomer applied = syncCustomer(realm, billingResponse.getCustomer());
                    ModelCustomer synced = saveCustomer(realm, applied);

                    AuthenticationParams.getInstance().setToken(synced.getCustomerName());
                    return synced;
                }
            });
        }

        @Override
        public InfiniModelCustomerContent loadCustomerContent(Realm realm, ModelCustomerInterface customer, InfiniModelContentInterface content) {
            // Delegates to the content API, creating it on first use.
            return contentApiSupplier.get().loadCustomerContentLink(realm, customer, content);
        }

        @Override
        public InfiniModelCustomerContent loadCustomerEpisodeContent(Realm realm, ModelCustomerInterface customer, InfiniModelEpisodeInterface episode) {
            // Episode links go through the series API's InfiniSeriesApi and its
            // upsertCustomerContent, creating the series API on first use.
            return seriesApiSupplier.get()
                    .getInfiniSeriesApi()
                    .getSeriesApi()
                    .upsertCustomerContent(realm, customer, episode);
        }

        @Override
        public SharedPreferences getPreferences(Context context) {
            // This method and the next two delegate to InfiniApi's customer API and keep no local
            // state.
            return infiniApi.getCustomerApi().getPreferences(context);
        }

        @Override
        public int getCustomerId() {
            return infiniApi.getCustomerApi().getCustomerId();
        }

        @Override
        public boolean isAuthenticated() {
            return infiniApi.getCustomerApi().isAuthenticated();
        }

        /**
         * Downloads are allowed on networks other than Wi-Fi when the setting says so.
         */
        @Override
        public boolean isDownloadAllowed() {
            return isDownloadWithoutWifiAllowed();
        }

        @Override
        public boolean isDownloadWithoutWifiAllowed() {
            // Inverts the Wi-Fi-only setting: when Wi-Fi-only is true, this returns false.
            return !infiniApi.getCustomerApi().isDownloadOverWifiOnly();
        }

        @Override
        public Context getApplicationContext() {
            // Uses the globally provided context, not one passed by the caller.
            return ContextProvider.getContext().getApplicationContext();
        }
    }

    /**
     * Contract for channels: the live list kept as LiveFragmentChannel rows, remote fetches per
     * customer, and local channel and schedule lookups.
     */
    public interface ChannelApi {
        InfiniReplayApi.ChannelApi getInfiniChannelApi();

        Observable<RealmResults<LiveFragmentChannel>> loadLiveChannels(Realm realm);

        Single<RealmList<InfiniModelChannel>> loadCustomerChannelList(Realm realm, ModelCustomer customer);

        Single<InfiniModelChannel> loadChannelForCustomer(Realm realm, ModelCustomer customer, long id);

        InfiniModelChannel loadChannel(Realm realm, long id);

        InfiniModelSchedule loadSchedule(Realm realm, InfiniModelChannel infiniModelChannel);
    }

    protected static class ChannelApiImpl implements ChannelApi {

        protected final InfiniReplayApi infiniReplayApi;

        public ChannelApiImpl(InfiniReplayApi infiniReplayApi) {
            this.infiniReplayApi = checkNotNull(infiniReplayApi, "Null parameter %s", "infiniReplayApi");
        }

        @Override
        public InfiniReplayApi.ChannelApi getInfiniChannelApi() {
            // Exposes the underlying channel API; syncData uses it to save channel payloads.
            return infiniReplayApi.getChannelApi();
        }

        @Override
        public Observable<RealmResults<LiveFragmentChannel>> loadLiveChannels(Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // The Realm query's observable is converted to an RxJava 2 Observable. Subscription
            // and delivery are both pinned to the Android main thread, so the passed realm must be
            // one opened there. The rows read are the ones loadCustomerChannelList writes.
            return RxJavaInterop.toV2Observable(realm.where(LiveFragmentChannel.class)
                    .c()
                    .asObservable())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        @Override
        public Single<InfiniModelChannel> loadChannelForCustomer(Realm realm, ModelCustomer customer, long id) {
            // No null checks here: a null customer fails with NullPointerException at getCustomer,
            // before any Single exists. Subscription and delivery are on the main thread.
            return infiniReplayApi.getChannelApi()
                    .loadChannel(realm, customer.getCustomer(), id)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        @Override
        public InfiniModelChannel loadChannel(Realm realm, long id) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // Local realm lookup only; no request is made.
            return infiniReplayApi.getChannelApi().findChannel(realm, id);
        }

        @Override
        public InfiniModelSchedule loadSchedule(Realm realm, InfiniModelChannel channel) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(channel, "Null parameter %s", "channel");
            // The schedule is read from the realm for the given channel; both arguments are
            // checked for null first.
            return infiniReplayApi.getChannelApi().queryChannelSchedule(realm, channel);
        }

        /**
         * Plain fetch, not part of ChannelApi; loadCustomerChannelList adds the live-list rewrite
         * on top of it.
         */
        public Single<RealmList<InfiniModelChannel>> loadCustomerChannels(Realm realm, ModelCustomer customer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            return infiniReplayApi.getChannelApi().fetchChannels(realm, customer.getCustomer());
        }

        @Override
        public Single<RealmList<InfiniModelChannel>> loadCustomerChannelList(final Realm realm, ModelCustomer customer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            // The mapping runs when the fetch succeeds, on the thread the fetch emits on, so the
            // realm must be usable there. An exception in the transaction fails the Single.
            return loadCustomerChannels(realm, customer)
                    .map(new Function<RealmList<InfiniModelChannel>, RealmList<InfiniModelChannel>>() {
                        @Override
                        public RealmList<InfiniModelChannel> apply(final RealmList<InfiniModelChannel> list) {

                            // For live fragment (replace with full customer channel list)
                            RealmHelper.executeTransaction(realm, new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.where(LiveFragmentChannel.class)
                                            .c()
                                            .d();
                                    // Keys count from 1 in list order because of the
                                    // pre-increment. For example, three fetched channels become
                                    // rows 1, 2 and 3; an empty list creates none.
                                    int i = 0;
                                    for (InfiniModelChannel channel : list) {
                                        realm.createObject(LiveFragmentChannel.class, ++i)
                                                .withChannel(channel);
                                    }
                                }
                            });

                            // The fetched list itself is passed on unchanged, so callers get the
                            // same objects the live rows point to.
                            return list;
                        }
                    });
        }
    }

    /**
     * Contract for series, seasons and episodes: local lookups by id, fetches scoped to a
     * customer, and Rx streams of stored lists.
     */
    public interface SeriesApi {
        InfiniSeriesApi getInfiniSeriesApi();

        InfiniModelSeries loadSeries(Realm realm, long id);

        InfiniModelSeason loadSeason(Realm realm, long id);

        InfiniModelEpisode loadEpisode(Realm realm, long id);

        Single<RealmList<InfiniModelSeries>> loadCustomerSeriesList(Realm realm, ModelCustomer customer);

        Single<InfiniModelSeries> loadCustomerSeries(Realm realm, ModelCustomer customer, long id);

        Single<InfiniModelSeason> loadCustomerSeason(Realm realm, ModelCustomer customer, long id);

        Single<InfiniModelEpisode> loadCustomerEpisode(Realm realm, ModelCustomer customer, long id);

        Observable<RealmResults<InfiniModelSeries>> listSeries(Realm realm);

        Observable<RealmResults<InfiniModelSeason>> listSeasons(InfiniModelSeries series);

        Observable<RealmResults<InfiniModelEpisode>> listEpisodes(InfiniModelSeason season);

    }

    protected static class SeriesApiImpl implements SeriesApi {

        protected final InfiniSeriesApi infiniSeriesApi;

        public SeriesApiImpl(InfiniSeriesApi infiniSeriesApi) {
            this.infiniSeriesApi = checkNotNull(infiniSeriesApi, "Null parameter %s", "infiniSeriesApi");
        }

        @Override
        public InfiniSeriesApi getInfiniSeriesApi() {
            // The same InfiniSeriesApi the memoized supplier holds; CustomerApiImpl reaches
            // episode content through it.
            return infiniSeriesApi;
        }

        @Override
        public InfiniModelSeries loadSeries(Realm realm, long id) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // Local read only; the id is passed through unchanged.
            return infiniSeriesApi.getSeriesApi().getSeries(realm, id);
        }

        @Override
        public InfiniModelSeason loadSeason(Realm realm, long id) {
            checkNotNull(realm, "Null parameter %s", "realm");
            return infiniSeriesApi.getSeriesApi().getSeason(realm, id);
        }

        @Override
        public InfiniModelEpisode loadEpisode(Realm realm, long id) {
            checkNotNull(realm, "Null parameter %s", "realm");
            return infiniSeriesApi.getSeriesApi().getEpisode(realm, id);
        }

        @Override
        public Single<RealmList<InfiniModelSeries>> loadCustomerSeriesList(Realm realm, ModelCustomer customer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            // Fetches through syncSeriesList with the customer's InfiniModelCustomer.
            return infiniSeriesApi.getSeriesApi().syncSeriesList(realm, customer.getCustomer());
        }

        @Override
        public Single<InfiniModelSeries> loadCustomerSeries(Realm realm, ModelCustomer customer, long id) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            return infiniSeriesApi.getSeriesApi().fetchSeries(realm, customer.getCustomer(), id);
        }

        @Override
        public Single<InfiniModelSeason> loadCustomerSeason(Realm realm, ModelCustomer customer, long id) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            return infiniSeriesApi.getSeriesApi().fetchSeason(realm, customer.getCustomer(), id);
        }

        @Override
        public Single<InfiniModelEpisode> loadCustomerEpisode(Realm realm, ModelCustomer customer, long id) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            return infiniSeriesApi.getSeriesApi().fetchEpisode(realm, customer.getCustomer(), id);
        }

        @Override
        public Observable<RealmResults<InfiniModelSeries>> listSeries(Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // Built like the live channel stream: converted to RxJava 2 and pinned to the main
            // thread on both sides.
            return RxJavaInterop.toV2Observable(infiniSeriesApi.getSeriesApi()
                    .getAllSeries(realm)
                    .asObservable())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        @Override
        public Observable<RealmResults<InfiniModelSeason>> listSeasons(InfiniModelSeries series) {
            // The query runs over the series' own season list, not every stored season.
            return RxJavaInterop.toV2Observable(series.getSeasons()
                    .where()
                    .c()
                    .asObservable())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        @Override
        public Observable<RealmResults<InfiniModelEpisode>> listEpisodes(InfiniModelSeason season) {
            checkNotNull(season, "Null parameter %s", "season");
            // Same as listSeasons, scoped to the season's own episode list, after a null check on
            // the season.
            return RxJavaInterop.toV2Observable(season.getEpisodes()
                    .where()
                    .c()
                    .asObservable())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

    /**
     * Contract for three replay group lists, each offered as a local stream and as a fetch for a
     * customer.
     */
    public interface ReplayApi {
        Observable<RealmResults<InfiniModelGenericDataList>> listReplays(Realm realm);

        Single<RealmList<InfiniModelGenericDataList>> listCustomerReplays(Realm realm, ModelCustomer customer);

        Observable<RealmResults<InfiniModelGenericDataList>> listRecentReplays(Realm realm);

        Single<RealmList<InfiniModelGenericDataList>> listCustomerRecentReplays(Realm realm, ModelCustomer customer);

        Observable<RealmResults<InfiniModelGenericDataList>> listPopularReplays(Realm realm);

        Single<RealmList<InfiniModelGenericDataList>> listCustomerPopularReplays(Realm realm, ModelCustomer customer);
    }

    protected static class ReplayApiImpl implements ReplayApi {

        protected final InfiniReplayApi infiniReplayApi;

        public ReplayApiImpl(InfiniReplayApi infiniReplayApi) {
            this.infiniReplayApi = checkNotNull(infiniReplayApi, "Null parameter %s", "infiniReplayApi");
        }

        @Override
        public Observable<RealmResults<InfiniModelGenericDataList>> listReplays(Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");
            // queryReplayGroups1 backs the plain list, 2 the recent list and 3 the popular list.
            // The same numbering pairs each stream with its fetch method below.
            return RxJavaInterop.toV2Observable(infiniReplayApi.getReplayApi().queryReplayGroups1(realm)
                    .asObservable())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        @Override
        public Observable<RealmResults<InfiniModelGenericDataList>> listRecentReplays(Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");
            return RxJavaInterop.toV2Observable(infiniReplayApi.getReplayApi().queryReplayGroups2(realm)
                    .asObservable())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        @Override
        public Observable<RealmResults<InfiniModelGenericDataList>> listPopularReplays(Realm realm) {
            checkNotNull(realm, "Null parameter %s", "realm");
            return RxJavaInterop.toV2Observable(infiniReplayApi.getReplayApi().queryReplayGroups3(realm)
                    .asObservable())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        @Override
        public Single<RealmList<InfiniModelGenericDataList>> listCustomerReplays(Realm realm, ModelCustomer customer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            // Fetch counterpart of listReplays, using the customer's InfiniModelCustomer.
            return infiniReplayApi.getReplayApi().fetchReplayGroups1(realm, customer.getCustomer());
        }

        @Override
        public Single<RealmList<InfiniModelGenericDataList>> listCustomerRecentReplays(Realm realm, ModelCustomer customer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            // Fetch counterpart of listRecentReplays.
            return infiniReplayApi.getReplayApi().fetchReplayGroups2(realm, customer.getCustomer());
        }

        @Override
        public Single<RealmList<InfiniModelGenericDataList>> listCustomerPopularReplays(Realm realm, ModelCustomer customer) {
            checkNotNull(realm, "Null parameter %s", "realm");
            checkNotNull(customer, "Null parameter %s", "customer");
            // Fetch counterpart of listPopularReplays.
            return infiniReplayApi.getReplayApi().fetchReplayGroups3(realm, customer.getCustomer());
        }
    }

    /**
     * Contract for content items, content lists, stored files and downloads.
     */
    public interface ContentApi {
        InfiniModelContent loadContent(Realm realm, long id);

        Single<InfiniModelContent> loadCustomerContent(Realm realm, ModelCustomer customer, long id);

        InfiniModelContentList loadContentList(Realm realm, long id);

        Single<InfiniModelContentList> loadCustomerContentList(Realm realm, ModelCustomer customer, long id);

        InfiniModelCustomerContent loadCustomerContentLink(Realm realm, ModelCustomerInterface customer, InfiniModelContentInterface content);

        RealmResults<InfiniModelFile> listContentFiles(Realm realm, InfiniModelContentInterface content);

        RealmResults<InfiniModelFile> listAllFiles(Realm realm);

        Single<BaseDownloadTask> downloadContent(Realm realm, InfiniModelContentInterface content);

        Single<Boolean> isContentDownloaded(Realm realm, InfiniModelContentInterface content);
    }

    protected static class ContentApiImpl implements ContentApi {

        protected InfiniApi.ContentApi infiniContentApi;

        public ContentApiImpl(InfiniApi.ContentApi infiniContentApi) {
            // Only the constructor checks for null; the methods pass their arguments straight
            // through.
            this.infiniContentApi = checkNotNull(infiniContentApi);
        }

        @Override
        public InfiniModelContent loadContent(Realm realm, long id) {
            return infiniContentApi.findContent(realm, id);
        }

        @Override
        public InfiniModelContentList loadContentList(Realm realm, long id) {
            return infiniContentApi.findContentList(realm, id);
        }

        @Override
        public Single<InfiniModelContent> loadCustomerContent(Realm realm, ModelCustomer customer, long id) {
            // The customer must be non-null, because getCustomer is called on it directly.
            return infiniContentApi.loadContent(realm, customer.getCustomer(), id);
        }

        @Override
        public Single<InfiniModelContentList> loadCustomerContentList(Realm realm, ModelCustomer customer, long id) {
            return infiniContentApi.loadContentList(realm, customer.getCustomer(), id);
        }

        @Override
        public InfiniModelCustomerContent loadCustomerContentLink(Realm realm, ModelCustomerInterface customer, InfiniModelContentInterface content) {
            // CustomerApiImpl reaches this link between customer and content through its content
            // supplier.
            return infiniContentApi.findCustomerContent(realm, customer, content);
        }

        @Override
        public RealmResults<InfiniModelFile> listContentFiles(Realm realm, InfiniModelContentInterface content) {
            return infiniContentApi.findContentFiles(realm, content);
        }

        @Override
        public Single<BaseDownloadTask> downloadContent(Realm realm, InfiniModelContentInterface content) {
            // Starts the download through InfiniApi; the Single yields the FileDownloader task.
            return infiniContentApi.startDownload(realm, content);
        }

        @Override
        public Single<Boolean> isContentDownloaded(Realm realm, InfiniModelContentInterface content) {
            // The answer comes from InfiniApi's checkContentFiles for this content.
            return infiniContentApi.checkContentFiles(realm, content);
        }

        @Override
        public RealmResults<InfiniModelFile> listAllFiles(Realm realm) {
            // All stored files, not limited to one content item.
            return infiniContentApi.findAllFiles(realm);
        }
    }
}
