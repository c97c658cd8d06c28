/*
 * Maps each of ModelCustomer, ModelData and LiveFragmentChannel to its proxy class for the schema,
 * column info, table name, new objects, copies into a Realm and detached copies. Each method tests
 * the class against the three in the same order and sends anything else to the throw at its end.
 * Adding a model class therefore means a branch in each method as well as an entry in
 * MODEL_CLASSES.
 */
package io.realm;

import com.zalletia.android.replaytvlib.model.realm.LiveFragmentChannel;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;
import com.zalletia.android.replaytvlib.model.realm.ModelData;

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
 * Mediator for the three model classes of ReplayTvRealmModule, in the same shape as
 * InfiniAppRealmModuleMediator: every dispatch method lists exactly the classes in MODEL_CLASSES.
 */
@RealmModule
class ReplayTvRealmModuleMediator extends RealmProxyMediator {

  private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
  static {
    // A HashSet, so the three classes come back in no fixed order; the wrapping set refuses
    // changes by callers.
    Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
    modelClasses.add(ModelCustomer.class);
    modelClasses.add(ModelData.class);
    modelClasses.add(LiveFragmentChannel.class);
    MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
  }

  @Override
  public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a() {
    // One schema entry per class, keyed by the model class, not by the proxy.
    Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
    map.put(ModelCustomer.class, ModelCustomerRealmProxy.getSchemaInfo());
    map.put(ModelData.class, ModelDataRealmProxy.getSchemaInfo());
    map.put(LiveFragmentChannel.class, LiveFragmentChannelRealmProxy.e());
    return map;
  }

  @Override
  public ColumnInfo a(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
    b(clazz);

    // Class.equals is exact: a subclass of a model class matches no branch here.
    if (clazz.equals(ModelCustomer.class)) {
      return ModelCustomerRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(ModelData.class)) {
      return ModelDataRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(LiveFragmentChannel.class)) {
      return LiveFragmentChannelRealmProxy.a(schemaInfo);
    }
    throw c(clazz);
  }

  @Override
  public String a(Class<? extends RealmModel> clazz) {
    b(clazz);

    if (clazz.equals(ModelCustomer.class)) {
      return ModelCustomerRealmProxy.getTableName();
    }
    if (clazz.equals(ModelData.class)) {
      return ModelDataRealmProxy.getTableName();
    }
    if (clazz.equals(LiveFragmentChannel.class)) {
      return LiveFragmentChannelRealmProxy.f();
    }
    throw c(clazz);
  }

  /**
   * Builds a new, empty proxy for clazz, bound to the row through the shared object context,
   * which is reset in the finally block.
   */
  @Override
  public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row,
      ColumnInfo columnInfo, boolean acceptDefaultValue,
      List<String> excludeFields) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
    try {
      // An unsupported class is checked only after the context is filled, and it still leaves
      // through the finally.
      objectContext.a((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
      b(clazz);

      if (clazz.equals(ModelCustomer.class)) {
        // clazz.cast checks at run time that the new proxy is a clazz; after the equals test above
        // it succeeds.
        return clazz.cast(new ModelCustomerRealmProxy());
      }
      if (clazz.equals(ModelData.class)) {
        return clazz.cast(new ModelDataRealmProxy());
      }
      if (clazz.equals(LiveFragmentChannel.class)) {
        return clazz.cast(new LiveFragmentChannelRealmProxy());
      }
      throw c(clazz);
    } finally {
      objectContext.f();
    }
  }

  @Override
  public Set<Class<? extends RealmModel>> b() {
    // Returns the same unmodifiable set each time, not a copy.
    return MODEL_CLASSES;
  }

  @Override
  public <E extends RealmModel> E a(Realm realm, E obj, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    // For a managed object the runtime class is the proxy, a subclass of the model, so its
    // superclass is used: a ModelCustomerRealmProxy gives ModelCustomer, while a plain
    // ModelCustomer gives itself.
    @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

    if (clazz.equals(ModelCustomer.class)) {
      return clazz.cast(ModelCustomerRealmProxy.copyOrUpdate(realm, (ModelCustomer) obj, update, cache));
    }
    if (clazz.equals(ModelData.class)) {
      return clazz.cast(ModelDataRealmProxy.copyOrUpdate(realm, (ModelData) obj, update, cache));
    }
    if (clazz.equals(LiveFragmentChannel.class)) {
      return clazz.cast(LiveFragmentChannelRealmProxy.a(realm, (LiveFragmentChannel) obj, update, cache));
    }
    throw c(clazz);
  }

  @Override
  public <E extends RealmModel> E a(E realmObject, int maxDepth,
      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Here the superclass is always taken, so realmObject is expected to be a proxy; a plain model
    // instance reaches the throw unless its superclass is itself one of the three classes.
    @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

    if (clazz.equals(ModelCustomer.class)) {
      // The copy starts at depth 0 and stops at the caller's maxDepth.
      return clazz.cast(ModelCustomerRealmProxy.createDetachedCopy((ModelCustomer) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(ModelData.class)) {
      return clazz.cast(ModelDataRealmProxy.createDetachedCopy((ModelData) realmObject, 0, maxDepth, cache));
    }
    if (clazz.equals(LiveFragmentChannel.class)) {
      return clazz.cast(LiveFragmentChannelRealmProxy.a((LiveFragmentChannel) realmObject, 0, maxDepth, cache));
    }
    throw c(clazz);
  }

  @Override
  public boolean c() {
    return true;
  }
}
