/*
 * Connects 17 Realm model classes to their proxy classes, so one object can answer schema,
 * column-info, table-name, instance-creation, managed-copy and detached-copy requests. Every
 * per-class method checks the incoming class against the same 17 classes with exact equals tests
 * and calls the matching proxy's static member or constructor. A class with no branch falls
 * through to throwing whatever c(clazz) returns. MODEL_CLASSES, built once in the static
 * initializer, is the only shared state, and b() returns it as a read-only set. A new model class
 * must be added to that set and to every dispatch method, or lookups for it reach the throw.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContentList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerSubscription;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataListCategory;
import com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mediator inherits from RealmProxyMediator and fills in its lookups with fixed, explicit
 * branches, so it uses no reflection to find proxies at run time.
 */
@RealmModule
class InfiniAppRealmModuleMediator extends RealmProxyMediator {

  /**
   * Holds exactly the 17 classes that every dispatch method below has a branch for; keeping this
   * set and those branches in step is what keeps a registered class from reaching a throw.
   */
  private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
  static {
    // A plain HashSet keeps no insertion order, so callers iterating the set must not depend on
    // the order of the add calls below.
    Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
    modelClasses.add(InfiniModelChannel.class);
    modelClasses.add(InfiniModelApplicationData.class);
    modelClasses.add(InfiniModelSingleSignOn.class);
    modelClasses.add(InfiniModelContentList.class);
    modelClasses.add(InfiniModelEpisode.class);
    modelClasses.add(InfiniModelCustomer.class);
    modelClasses.add(InfiniModelSeason.class);
    modelClasses.add(InfiniModelCustomerContent.class);
    modelClasses.add(InfiniModelFile.class);
    modelClasses.add(InfiniModelGenericDataListCategory.class);
    modelClasses.add(InfiniModelContent.class);
    modelClasses.add(InfiniModelGenericData.class);
    modelClasses.add(InfiniModelCustomerSubscription.class);
    modelClasses.add(InfiniModelGenericDataList.class);
    modelClasses.add(InfiniModelInAppPurchase.class);
    modelClasses.add(InfiniModelSeries.class);
    modelClasses.add(InfiniModelSchedule.class);
    // Only the unmodifiable view escapes the initializer, so no caller can add or remove classes
    // after class loading.
    MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
  }

  /**
   * Builds a fresh HashMap on each call, so a caller may change the returned map without affecting
   * later calls; each call asks all 17 proxies for their schema info again.
   */
  @Override
  public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a() {
    // Keys are the model classes themselves, not proxy classes, matching the keys used in
    // MODEL_CLASSES.
    Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
    map.put(InfiniModelChannel.class, InfiniModelChannelRealmProxy.m());
    map.put(InfiniModelApplicationData.class, InfiniModelApplicationDataRealmProxy.g());
    map.put(InfiniModelSingleSignOn.class, InfiniModelSingleSignOnRealmProxy.e());
    map.put(InfiniModelContentList.class, InfiniModelContentListRealmProxy.getSchemaInfo());
    map.put(InfiniModelEpisode.class, InfiniModelEpisodeRealmProxy.getExpectedObjectSchemaInfo());
    map.put(InfiniModelCustomer.class, InfiniModelCustomerRealmProxy.s());
    map.put(InfiniModelSeason.class, InfiniModelSeasonRealmProxy.getSchemaInfo());
    map.put(InfiniModelCustomerContent.class, InfiniModelCustomerContentRealmProxy.getSchemaInfo());
    map.put(InfiniModelFile.class, InfiniModelFileRealmProxy.v());
    map.put(InfiniModelGenericDataListCategory.class, InfiniModelGenericDataListCategoryRealmProxy.getSchemaInfo());
    map.put(InfiniModelContent.class, InfiniModelContentRealmProxy.u());
    map.put(InfiniModelGenericData.class, InfiniModelGenericDataRealmProxy.getSchemaInfo());
    map.put(InfiniModelCustomerSubscription.class, InfiniModelCustomerSubscriptionRealmProxy.getSchemaInfo());
    map.put(InfiniModelGenericDataList.class, InfiniModelGenericDataListRealmProxy.getSchemaInfo());
    map.put(InfiniModelInAppPurchase.class, InfiniModelInAppPurchaseRealmProxy.v());
    map.put(InfiniModelSeries.class, InfiniModelSeriesRealmProxy.o());
    map.put(InfiniModelSchedule.class, InfiniModelScheduleRealmProxy.getSchemaInfo());
    return map;
  }

  /**
   * Returns the column info the matching proxy builds from the given schema info; the schema info
   * is passed through unchanged and is not inspected here.
   */
  @Override
  public ColumnInfo a(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
    // Runs before any branch, so it is reached for every class, including ones that end at the
    // final throw.
    b(clazz);

    // Matching uses equals on Class objects, so only the exact model class is found; a subclass of
    // a model class matches no branch. Because each class appears once, the order of these checks
    // does not change the result.
    if (clazz.equals(InfiniModelChannel.class)) {
      return InfiniModelChannelRealmProxy.a(schemaInfo);
    }
    if (clazz.equals(InfiniModelApplicationData.class)) {
      return InfiniModelApplicationDataRealmProxy.a(schemaInfo);
    }
    if (clazz.equals(InfiniModelSingleSignOn.class)) {
      return InfiniModelSingleSignOnRealmProxy.a(schemaInfo);
    }
    if (clazz.equals(InfiniModelContentList.class)) {
      return InfiniModelContentListRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(InfiniModelEpisode.class)) {
      return InfiniModelEpisodeRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(InfiniModelCustomer.class)) {
      return InfiniModelCustomerRealmProxy.a(schemaInfo);
    }
    if (clazz.equals(InfiniModelSeason.class)) {
      return InfiniModelSeasonRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(InfiniModelCustomerContent.class)) {
      return InfiniModelCustomerContentRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(InfiniModelFile.class)) {
      return InfiniModelFileRealmProxy.a(schemaInfo);
    }
    if (clazz.equals(InfiniModelGenericDataListCategory.class)) {
      return InfiniModelGenericDataListCategoryRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(InfiniModelContent.class)) {
      return InfiniModelContentRealmProxy.a(schemaInfo);
    }
    if (clazz.equals(InfiniModelGenericData.class)) {
      return InfiniModelGenericDataRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(InfiniModelCustomerSubscription.class)) {
      return InfiniModelCustomerSubscriptionRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(InfiniModelGenericDataList.class)) {
      return InfiniModelGenericDataListRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(InfiniModelInAppPurchase.class)) {
      return InfiniModelInAppPurchaseRealmProxy.a(schemaInfo);
    }
    if (clazz.equals(InfiniModelSeries.class)) {
      return InfiniModelSeriesRealmProxy.a(schemaInfo);
    }
    if (clazz.equals(InfiniModelSchedule.class)) {
      return InfiniModelScheduleRealmProxy.createColumnInfo(schemaInfo);
    }
    // Reached only when clazz equals none of the 17 classes; the method never returns null.
    throw c(clazz);
  }

  /**
   * Returns the table name that the matching proxy reports for the model class; no name is
   * computed or cached here.
   */
  @Override
  public String a(Class<? extends RealmModel> clazz) {
    b(clazz);

    if (clazz.equals(InfiniModelChannel.class)) {
      return InfiniModelChannelRealmProxy.n();
    }
    if (clazz.equals(InfiniModelApplicationData.class)) {
      return InfiniModelApplicationDataRealmProxy.h();
    }
    if (clazz.equals(InfiniModelSingleSignOn.class)) {
      return InfiniModelSingleSignOnRealmProxy.f();
    }
    if (clazz.equals(InfiniModelContentList.class)) {
      return InfiniModelContentListRealmProxy.getTableName();
    }
    if (clazz.equals(InfiniModelEpisode.class)) {
      return InfiniModelEpisodeRealmProxy.getTableName();
    }
    if (clazz.equals(InfiniModelCustomer.class)) {
      return InfiniModelCustomerRealmProxy.u();
    }
    if (clazz.equals(InfiniModelSeason.class)) {
      return InfiniModelSeasonRealmProxy.getTableName();
    }
    if (clazz.equals(InfiniModelCustomerContent.class)) {
      return InfiniModelCustomerContentRealmProxy.getTableName();
    }
    if (clazz.equals(InfiniModelFile.class)) {
      return InfiniModelFileRealmProxy.w();
    }
    if (clazz.equals(InfiniModelGenericDataListCategory.class)) {
      return InfiniModelGenericDataListCategoryRealmProxy.getTableName();
    }
    if (clazz.equals(InfiniModelContent.class)) {
      return InfiniModelContentRealmProxy.v();
    }
    if (clazz.equals(InfiniModelGenericData.class)) {
      return InfiniModelGenericDataRealmProxy.getTableName();
    }
    if (clazz.equals(InfiniModelCustomerSubscription.class)) {
      return InfiniModelCustomerSubscriptionRealmProxy.getTableName();
    }
    if (clazz.equals(InfiniModelGenericDataList.class)) {
      return InfiniModelGenericDataListRealmProxy.getTableName();
    }
    if (clazz.equals(InfiniModelInAppPurchase.class)) {
      return InfiniModelInAppPurchaseRealmProxy.w();
    }
    if (clazz.equals(InfiniModelSeries.class)) {
      return InfiniModelSeriesRealmProxy.p();
    }
    if (clazz.equals(InfiniModelSchedule.class)) {
      return InfiniModelScheduleRealmProxy.getTableName();
    }
    // As in the other lookups, an unlisted class ends here instead of yielding a name.
    throw c(clazz);
  }

  /**
   * Creates an empty proxy object for the requested class; the realm, row, column info,
   * default-value flag and excluded fields are not given to the constructor but placed in the
   * per-thread object context first.
   */
  @Override
  public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row,
      ColumnInfo columnInfo, boolean acceptDefaultValue,
      List<String> excludeFields) {
    // Reads an object context from the thread-local held by BaseRealm, so each thread has its own
    // context and concurrent calls on different threads do not share these values.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
    // The try covers every step after the context is fetched, so the finally block runs whether a
    // proxy is returned, b(clazz) throws, or the final throw is reached.
    try {
      // Filled before any proxy is constructed, so the context already holds this call's values
      // whenever a constructor below runs.
      objectContext.a((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
      // Called after the context is set, so if it throws, the finally block still calls f() on the
      // already filled context.
      b(clazz);

      if (clazz.equals(InfiniModelChannel.class)) {
        return clazz.cast(new InfiniModelChannelRealmProxy());
      }
      if (clazz.equals(InfiniModelApplicationData.class)) {
        return clazz.cast(new InfiniModelApplicationDataRealmProxy());
      }
      if (clazz.equals(InfiniModelSingleSignOn.class)) {
        return clazz.cast(new InfiniModelSingleSignOnRealmProxy());
      }
      if (clazz.equals(InfiniModelContentList.class)) {
        return clazz.cast(new InfiniModelContentListRealmProxy());
      }
      if (clazz.equals(InfiniModelEpisode.class)) {
        return clazz.cast(new InfiniModelEpisodeRealmProxy());
      }
      if (clazz.equals(InfiniModelCustomer.class)) {
        return clazz.cast(new InfiniModelCustomerRealmProxy());
      }
      if (clazz.equals(InfiniModelSeason.class)) {
        return clazz.cast(new InfiniModelSeasonRealmProxy());
      }
      if (clazz.equals(InfiniModelCustomerContent.class)) {
        return clazz.cast(new InfiniModelCustomerContentRealmProxy());
      }
      if (clazz.equals(InfiniModelFile.class)) {
        return clazz.cast(new InfiniModelFileRealmProxy());
      }
      if (clazz.equals(InfiniModelGenericDataListCategory.class)) {
        return clazz.cast(new InfiniModelGenericDataListCategoryRealmProxy());
      }
      if (clazz.equals(InfiniModelContent.class)) {
        return clazz.cast(new InfiniModelContentRealmProxy());
      }
      if (clazz.equals(InfiniModelGenericData.class)) {
        return clazz.cast(new InfiniModelGenericDataRealmProxy());
      }
      if (clazz.equals(InfiniModelCustomerSubscription.class)) {
        return clazz.cast(new InfiniModelCustomerSubscriptionRealmProxy());
      }
      if (clazz.equals(InfiniModelGenericDataList.class)) {
        return clazz.cast(new InfiniModelGenericDataListRealmProxy());
      }
      if (clazz.equals(InfiniModelInAppPurchase.class)) {
        return clazz.cast(new InfiniModelInAppPurchaseRealmProxy());
      }
      if (clazz.equals(InfiniModelSeries.class)) {
        return clazz.cast(new InfiniModelSeriesRealmProxy());
      }
      if (clazz.equals(InfiniModelSchedule.class)) {
        return clazz.cast(new InfiniModelScheduleRealmProxy());
      }
      // The thrown value comes from c(clazz); since this is inside the try, objectContext.f()
      // still runs before it propagates.
      throw c(clazz);
    } finally {
      // Runs after the return value has been evaluated, i.e. after the proxy constructor has
      // finished, and on every exit path.
      objectContext.f();
    }
  }

  /**
   * Returns the same unmodifiable instance on every call, never a copy.
   */
  @Override
  public Set<Class<? extends RealmModel>> b() {
    return MODEL_CLASSES;
  }

  /**
   * Hands the object to the matching proxy's copy-or-update routine with the same update flag and
   * cache; the cache map is passed through unchanged so the proxy can share it across the objects
   * it copies.
   */
  @Override
  public <E extends RealmModel> E a(Realm realm, E obj, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    // For a proxy the model class is its superclass, otherwise the object's own class
    @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

    // Example: for a proxy instance whose class directly extends the channel model, clazz is that
    // model class and this branch is taken; a plain channel object gives the same clazz through
    // getClass(). An object whose class is some other subclass of a model class, not a
    // RealmObjectProxy, matches no branch.
    if (clazz.equals(InfiniModelChannel.class)) {
      return clazz.cast(InfiniModelChannelRealmProxy.a(realm, (InfiniModelChannel) obj, update, cache));
    }
    if (clazz.equals(InfiniModelApplicationData.class)) {
      return clazz.cast(InfiniModelApplicationDataRealmProxy.a(realm, (InfiniModelApplicationData) obj, update, cache));
    }
    if (clazz.equals(InfiniModelSingleSignOn.class)) {
      return clazz.cast(InfiniModelSingleSignOnRealmProxy.a(realm, (InfiniModelSingleSignOn) obj, update, cache));
    }
    if (clazz.equals(InfiniModelContentList.class)) {
      return clazz.cast(InfiniModelContentListRealmProxy.copyOrUpdate(realm, (InfiniModelContentList) obj, update, cache));
    }
    if (clazz.equals(InfiniModelEpisode.class)) {
      return clazz.cast(InfiniModelEpisodeRealmProxy.copyOrUpdate(realm, (InfiniModelEpisode) obj, update, cache));
    }
    if (clazz.equals(InfiniModelCustomer.class)) {
      return clazz.cast(InfiniModelCustomerRealmProxy.a(realm, (InfiniModelCustomer) obj, update, cache));
    }
    if (clazz.equals(InfiniModelSeason.class)) {
      return clazz.cast(InfiniModelSeasonRealmProxy.copyOrUpdate(realm, (InfiniModelSeason) obj, update, cache));
    }
    if (clazz.equals(InfiniModelCustomerContent.class)) {
      return clazz.cast(InfiniModelCustomerContentRealmProxy.copyOrUpdate(realm, (InfiniModelCustomerContent) obj, update, cache));
    }
    if (clazz.equals(InfiniModelFile.class)) {
      return clazz.cast(InfiniModelFileRealmProxy.a(realm, (InfiniModelFile) obj, update, cache));
    }
    if (clazz.equals(InfiniModelGenericDataListCategory.class)) {
      return clazz.cast(InfiniModelGenericDataListCategoryRealmProxy.copyOrUpdate(realm, (InfiniModelGenericDataListCategory) obj, update, cache));
    }
    if (clazz.equals(InfiniModelContent.class)) {
      return clazz.cast(InfiniModelContentRealmProxy.a(realm, (InfiniModelContent) obj, update, cache));
    }
    if (clazz.equals(InfiniModelGenericData.class)) {
      return clazz.cast(InfiniModelGenericDataRealmProxy.copyOrUpdate(realm, (InfiniModelGenericData) obj, update, cache));
    }
    if (clazz.equals(InfiniModelCustomerSubscription.class)) {
      return clazz.cast(InfiniModelCustomerSubscriptionRealmProxy.copyOrUpdate(realm, (InfiniModelCustomerSubscription) obj, update, cache));
    }
    if (clazz.equals(InfiniModelGenericDataList.class)) {
      return clazz.cast(InfiniModelGenericDataListRealmProxy.copyOrUpdate(realm, (InfiniModelGenericDataList) obj, update, cache));
    }
    if (clazz.equals(InfiniModelInAppPurchase.class)) {
      return clazz.cast(InfiniModelInAppPurchaseRealmProxy.a(realm, (InfiniModelInAppPurchase) obj, update, cache));
    }
    if (clazz.equals(InfiniModelSeries.class)) {
      return clazz.cast(InfiniModelSeriesRealmProxy.a(realm, (InfiniModelSeries) obj, update, cache));
    }
    if (clazz.equals(InfiniModelSchedule.class)) {
      return clazz.cast(InfiniModelScheduleRealmProxy.copyOrUpdate(realm, (InfiniModelSchedule) obj, update, cache));
    }
    // Reached for any object whose resolved class is not one of the 17 listed classes.
    throw c(clazz);
  }

  /**
   * Asks the matching proxy for a detached copy, starting at depth 0 and passing maxDepth and the
   * shared cache through unchanged.
   */
  @Override
  public <E extends RealmModel> E a(E realmObject, int maxDepth,
      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // The model class is taken as the superclass of the object's class
    @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

    // The object must be an instance of a class directly extending a model class, such as a proxy;
    // a plain model object resolves to its own superclass, matches none of these branches and
    // reaches the throw.
    if (clazz.equals(InfiniModelChannel.class)) {
      return clazz.cast(InfiniModelChannelRealmProxy.a((InfiniModelChannel) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelApplicationData.class)) {
      return clazz.cast(InfiniModelApplicationDataRealmProxy.a((InfiniModelApplicationData) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelSingleSignOn.class)) {
      return clazz.cast(InfiniModelSingleSignOnRealmProxy.a((InfiniModelSingleSignOn) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelContentList.class)) {
      return clazz.cast(InfiniModelContentListRealmProxy.createDetachedCopy((InfiniModelContentList) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelEpisode.class)) {
      return clazz.cast(InfiniModelEpisodeRealmProxy.createDetachedCopy((InfiniModelEpisode) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelCustomer.class)) {
      return clazz.cast(InfiniModelCustomerRealmProxy.a((InfiniModelCustomer) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelSeason.class)) {
      return clazz.cast(InfiniModelSeasonRealmProxy.createDetachedCopy((InfiniModelSeason) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelCustomerContent.class)) {
      return clazz.cast(InfiniModelCustomerContentRealmProxy.createDetachedCopy((InfiniModelCustomerContent) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelFile.class)) {
      return clazz.cast(InfiniModelFileRealmProxy.a((InfiniModelFile) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelGenericDataListCategory.class)) {
      return clazz.cast(InfiniModelGenericDataListCategoryRealmProxy.createDetachedCopy((InfiniModelGenericDataListCategory) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelContent.class)) {
      return clazz.cast(InfiniModelContentRealmProxy.a((InfiniModelContent) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelGenericData.class)) {
      return clazz.cast(InfiniModelGenericDataRealmProxy.createDetachedCopy((InfiniModelGenericData) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelCustomerSubscription.class)) {
      return clazz.cast(InfiniModelCustomerSubscriptionRealmProxy.createDetachedCopy((InfiniModelCustomerSubscription) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelGenericDataList.class)) {
      return clazz.cast(InfiniModelGenericDataListRealmProxy.createDetachedCopy((InfiniModelGenericDataList) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelInAppPurchase.class)) {
      return clazz.cast(InfiniModelInAppPurchaseRealmProxy.a((InfiniModelInAppPurchase) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelSeries.class)) {
      return clazz.cast(InfiniModelSeriesRealmProxy.a((InfiniModelSeries) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(InfiniModelSchedule.class)) {
      return clazz.cast(InfiniModelScheduleRealmProxy.createDetachedCopy((InfiniModelSchedule) realmObject, 0, maxDepth, cache));
    }
    // Also reached when the resolved superclass is not one of the 17 listed classes.
    throw c(clazz);
  }

  /**
   * Returns the constant true, independent of any model class or state.
   */
  @Override
  public boolean c() {
    return true;
  }
}
