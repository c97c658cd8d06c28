/*
 * Backs InfiniModelFile objects with rows of a Realm table that has eleven columns: id, path,
 * mimeType, size, storageType, secretKey, iv, downloadTaskId, downloadStatus, rawType and
 * rawContentId. Static methods describe the schema (A, v, w) and build column indices
 * (a(OsSchemaInfo)). They also copy objects both ways: a(Realm, object, update, cache) sends an
 * object either to a field copy into an existing row or to b, which makes a new row, while
 * a(object, depth, maxDepth, cache) makes detached copies. Instance getters and setters use the
 * row in o.b() and the column indices in n, so X_() must set both n and o before any of them runs.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InfiniModelFileRealmProxy
  extends InfiniModelFile
  implements InfiniModelFileRealmProxyInterface, RealmObjectProxy
{
  /**
   * Schema for the InfiniModelFile table, built once when the class loads and returned by v().
   */
  private static final OsObjectSchemaInfo l = A();
  /**
   * The eleven field names in the same order as the schema and the column info, wrapped
   * unmodifiable so callers cannot change the list.
   */
  private static final List<String> m;
  /**
   * Column indices for this row's table; null until X_() copies them from the object context.
   */
  private InfiniModelFileColumnInfo n;
  /**
   * Row, realm and related state for this proxy, created once by X_(); every getter and setter
   * dereferences it.
   */
  private ProxyState<InfiniModelFile> o;
  
  static
  {
    ArrayList fieldNames = new ArrayList();
    fieldNames.add("id");
    fieldNames.add("path");
    fieldNames.add("mimeType");
    fieldNames.add("size");
    fieldNames.add("storageType");
    fieldNames.add("secretKey");
    fieldNames.add("iv");
    fieldNames.add("downloadTaskId");
    fieldNames.add("downloadStatus");
    fieldNames.add("rawType");
    fieldNames.add("rawContentId");
    m = Collections.unmodifiableList(fieldNames);
  }
  
  InfiniModelFileRealmProxy()
  {
    this.o.f();
  }
  
  public static InfiniModelFileColumnInfo a(OsSchemaInfo schemaInfo)
  {
    return new InfiniModelFileColumnInfo(schemaInfo);
  }
  
  // Makes an unmanaged copy, reusing a copy already made at the same or a lower depth.
  public static InfiniModelFile a(InfiniModelFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
  {
    // Past the depth limit the copy stops: with maxDepth 0, a call at currentDepth 1 returns null.
    if ((currentDepth > maxDepth) || (realmObject == null)) {
      return null;
    }
    RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData)cache.get(realmObject);
    InfiniModelFile unmanagedObject;
    if (cachedObject == null)
    {
      unmanagedObject = new InfiniModelFile();
      cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
    }
    else
    {
      // A copy recorded at depth 2 is returned as is when reached again at depth 2 or 3. Reached
      // at depth 1, it is refilled below and its recorded depth drops to 1, so a shallower visit
      // can copy further.
      if (currentDepth >= cachedObject.a) {
        return (InfiniModelFile)cachedObject.b;
      }
      unmanagedObject = (InfiniModelFile)cachedObject.b;
      cachedObject.a = currentDepth;
    }
    InfiniModelFileRealmProxyInterface unmanagedCopy = (InfiniModelFileRealmProxyInterface)unmanagedObject;
    InfiniModelFileRealmProxyInterface source = (InfiniModelFileRealmProxyInterface)realmObject;
    // Setter names are overloaded, so the argument type picks the column: c(String) id, c(long)
    // size, c(byte[]) secretKey, d(String) path, d(byte[]) iv, d(long) rawContentId, e(String)
    // mimeType, e(int) storageType.
    unmanagedCopy.c(source.k());
    unmanagedCopy.d(source.l());
    unmanagedCopy.e(source.m());
    unmanagedCopy.c(source.n());
    unmanagedCopy.e(source.o());
    unmanagedCopy.c(source.p());
    unmanagedCopy.d(source.q());
    unmanagedCopy.f(source.r());
    unmanagedCopy.g(source.s());
    unmanagedCopy.h(source.v_());
    unmanagedCopy.d(source.u());
    return unmanagedObject;
  }
  
  private static OsObjectSchemaInfo A()
  {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelFile");
    // Only id sets the first two flags together; integer columns set the third flag while string
    // and binary columns leave it clear, in line with the integer getters returning primitives and
    // the others returning references that may be null.
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("path", RealmFieldType.STRING, false, false, false);
    builder.a("mimeType", RealmFieldType.STRING, false, false, false);
    builder.a("size", RealmFieldType.INTEGER, false, false, true);
    builder.a("storageType", RealmFieldType.INTEGER, false, false, true);
    builder.a("secretKey", RealmFieldType.BINARY, false, false, false);
    builder.a("iv", RealmFieldType.BINARY, false, false, false);
    builder.a("downloadTaskId", RealmFieldType.INTEGER, false, false, true);
    builder.a("downloadStatus", RealmFieldType.INTEGER, false, false, true);
    builder.a("rawType", RealmFieldType.INTEGER, false, false, true);
    builder.a("rawContentId", RealmFieldType.INTEGER, false, false, true);
    return builder.a();
  }
  
  public static OsObjectSchemaInfo v()
  {
    return l;
  }
  
  public static String w()
  {
    // Internal table name: the class name behind a fixed prefix.
    return "class_InfiniModelFile";
  }
  
  // Copies every field except the primary key from newObject into realmObject.
  static InfiniModelFile a(Realm realm, InfiniModelFile realmObject, InfiniModelFile newObject, Map<RealmModel, RealmObjectProxy> cache)
  {
    InfiniModelFileRealmProxyInterface target = (InfiniModelFileRealmProxyInterface)realmObject;
    InfiniModelFileRealmProxyInterface source = (InfiniModelFileRealmProxyInterface)newObject;
    // Copying starts at path, not id, because c(String) on a managed proxy never writes and throws
    // in one path, so the row keeps the key it already holds.
    target.d(source.l());
    target.e(source.m());
    target.c(source.n());
    target.e(source.o());
    target.c(source.p());
    target.d(source.q());
    target.f(source.r());
    target.g(source.s());
    target.h(source.v_());
    target.d(source.u());
    return realmObject;
  }
  
  // Creates a new managed row with the object's primary key and copies the other fields into it.
  public static InfiniModelFile b(Realm realm, InfiniModelFile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    // A hit means this object was already copied with this cache, so the row made then is reused
    // instead of creating a second row with the same key.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
    if (cachedRealmObject != null) {
      return (InfiniModelFile)cachedRealmObject;
    }
    Class modelClass = InfiniModelFile.class;
    InfiniModelFileRealmProxyInterface source = (InfiniModelFileRealmProxyInterface)newObject;
    // The row is created with the source's id in this step, since the id setter cannot set it
    // afterwards.
    InfiniModelFile realmObject = (InfiniModelFile)realm.a(modelClass, source.k(), false, Collections.emptyList());
    // Registered before the fields are copied, so a later lookup with the same cache finds this
    // row.
    cache.put(newObject, (RealmObjectProxy)realmObject);
    InfiniModelFileRealmProxyInterface target = (InfiniModelFileRealmProxyInterface)realmObject;
    target.d(source.l());
    target.e(source.m());
    target.c(source.n());
    target.e(source.o());
    target.c(source.p());
    target.d(source.q());
    target.f(source.r());
    target.g(source.s());
    target.h(source.v_());
    target.d(source.u());
    return realmObject;
  }
  
  // Returns a managed object, updating the row with the same primary key when update is set.
  public static InfiniModelFile a(Realm realm, InfiniModelFile object, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    // An object already managed by a realm whose f() equals this realm's is returned unchanged;
    // one whose realm has a different c than this realm makes the call throw.
    if (((object instanceof RealmObjectProxy)) && (((RealmObjectProxy)object).Y_().a() != null))
    {
      BaseRealm otherRealm = ((RealmObjectProxy)object).Y_().a();
      if (otherRealm.c != realm.c) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.f().equals(realm.f())) {
        return object;
      }
    }
    BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.f.get();
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
    if (cachedRealmObject != null) {
      return (InfiniModelFile)cachedRealmObject;
    }
    InfiniModelFileRealmProxy realmObject = null;
    boolean canUpdate;
    if (update)
    {
      Table table = realm.b(InfiniModelFile.class);
      long pkColumnIndex = table.d();
      String primaryKey = ((InfiniModelFileRealmProxyInterface)object).k();
      long rowIndex;
      // A null id is looked up with table.i and any other id with table.a; -1 means no row holds
      // that key, and the object then goes to b() for a new row.
      if (primaryKey == null) {
        rowIndex = table.i(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, primaryKey);
      }
      if (rowIndex == -1L)
      {
        canUpdate = false;
      }
      else
      {
        // The finally step runs objectContext.f() even when building the proxy throws.
        try
        {
          objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelFile.class), false, Collections.emptyList());
          realmObject = new InfiniModelFileRealmProxy();
          cache.put(object, (RealmObjectProxy)realmObject);
        }
        finally
        {
          objectContext.f();
        }
        // canUpdate ends true only when update was requested and a row with the key exists; in
        // every other case b() creates a row, including when update is false.
        canUpdate = update;
      }
    }
    else
    {
      canUpdate = update;
    }
    if (canUpdate) {
      return a(realm, realmObject, object, cache);
    }
    return b(realm, object, update, cache);
  }
  
  @Override
  public String k()
  {
    // Each getter calls o.a().e() first, then reads its column from row o.b() at the index kept in
    // n; k() reads id through n.a.
    o.a().e();
    return o.b().k(n.a);
  }
  
  @Override
  public String l()
  {
    o.a().e();
    return o.b().k(n.b);
  }
  
  @Override
  public long n()
  {
    o.a().e();
    return o.b().f(n.d);
  }
  
  @Override
  public int o()
  {
    o.a().e();
    // The stored integer is narrowed to int by dropping its high bits, so 4294967297 reads back as
    // 1; r(), s() and v_() use the same cast.
    return (int)o.b().f(n.e);
  }
  
  @Override
  public byte[] p()
  {
    o.a().e();
    // Returns the stored bytes of secretKey; q() does the same for iv.
    return o.b().l(n.f);
  }
  
  @Override
  public byte[] q()
  {
    o.a().e();
    return o.b().l(n.g);
  }
  
  @Override
  public int r()
  {
    o.a().e();
    return (int)o.b().f(n.h);
  }
  
  @Override
  public int s()
  {
    o.a().e();
    return (int)o.b().f(n.i);
  }
  
  @Override
  public long u()
  {
    o.a().e();
    return o.b().f(n.k);
  }
  
  @Override
  public int v_()
  {
    o.a().e();
    return (int)o.b().f(n.j);
  }
  
  @Override
  public String m()
  {
    o.a().e();
    return o.b().k(n.c);
  }
  
  @Override
  public int hashCode()
  {
    String realmName = o.a().f();
    String tableName = o.b().b().j();
    long rowIndex = o.b().c();
    int i;
    if (realmName != null) {
      i = realmName.hashCode();
    } else {
      i = 0;
    }
    int j;
    if (tableName != null) {
      j = tableName.hashCode();
    } else {
      j = 0;
    }
    // Mixes realm name, table name and row index. With both names null and row 5: (0 + 527) * 31 =
    // 16337, then 16337 * 31 = 506447, plus 5 gives 506452; the xor with the upper half folds the
    // row index's high bits in.
    return 31 * ((i + 527) * 31 + j) + (int)(rowIndex ^ rowIndex >>> 32);
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (getClass() != other.getClass())) {
      return false;
    }
    InfiniModelFileRealmProxy otherProxy = (InfiniModelFileRealmProxy)other;
    String realmName = this.o.a().f();
    String otherRealmName = otherProxy.o.a().f();
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
      return false;
    }
    String tableName = this.o.b().b().j();
    String otherTableName = otherProxy.o.b().b().j();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }
    // Two proxies are equal only when realm name, table name and row index all match, which are
    // the same three values hashCode mixes, so equal proxies hash alike.
    return this.o.b().c() == otherProxy.o.b().c();
  }
  
  @Override
  public void g(int value)
  {
    // The setters share this shape. When o.e() holds, the write goes through the row's table at
    // the row's index and is skipped unless o.c() holds; otherwise o.a().e() runs and the row
    // itself is written. g(int) writes downloadStatus through n.i.
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      row.b().a(n.i, row.c(), value, true);
    }
    else
    {
      o.a().e();
      o.b().a(n.i, value);
    }
  }
  
  @Override
  public void f(int value)
  {
    // Writes downloadTaskId through n.h.
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      row.b().a(n.h, row.c(), value, true);
    }
    else
    {
      o.a().e();
      o.b().a(n.h, value);
    }
  }
  
  @Override
  public void c(String value)
  {
    // Changing id is refused: outside the o.e() path this always throws, and inside it the value
    // is dropped.
    if (!o.e())
    {
      o.a().e();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }
  
  @Override
  public void d(byte[] value)
  {
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      // A null iv takes a separate call that passes no value: the three-argument table call here,
      // and c(n.g) on the row below.
      if (value == null)
      {
        row.b().a(n.g, row.c(), true);
        return;
      }
      row.b().a(n.g, row.c(), value, true);
      return;
    }
    o.a().e();
    if (value == null) {
      o.b().c(n.g);
    } else {
      o.b().a(n.g, value);
    }
  }
  
  @Override
  public void e(String value)
  {
    // Writes mimeType through n.c, with the same null handling as d(byte[]).
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      if (value == null)
      {
        row.b().a(n.c, row.c(), true);
        return;
      }
      row.b().a(n.c, row.c(), value, true);
      return;
    }
    o.a().e();
    if (value == null) {
      o.b().c(n.c);
    } else {
      o.b().a(n.c, value);
    }
  }
  
  @Override
  public void d(String value)
  {
    // Writes path through n.b; null takes the separate call that passes no value.
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      if (value == null)
      {
        row.b().a(n.b, row.c(), true);
        return;
      }
      row.b().a(n.b, row.c(), value, true);
      return;
    }
    o.a().e();
    if (value == null) {
      o.b().c(n.b);
    } else {
      o.b().a(n.b, value);
    }
  }
  
  @Override
  public void d(long value)
  {
    // Writes rawContentId through n.k.
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      row.b().a(n.k, row.c(), value, true);
    }
    else
    {
      o.a().e();
      o.b().a(n.k, value);
    }
  }
  
  @Override
  public void h(int value)
  {
    // Writes rawType through n.j.
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      row.b().a(n.j, row.c(), value, true);
    }
    else
    {
      o.a().e();
      o.b().a(n.j, value);
    }
  }
  
  @Override
  public void c(byte[] value)
  {
    // Writes secretKey through n.f; null takes the separate call that passes no value.
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      if (value == null)
      {
        row.b().a(n.f, row.c(), true);
        return;
      }
      row.b().a(n.f, row.c(), value, true);
      return;
    }
    o.a().e();
    if (value == null) {
      o.b().c(n.f);
    } else {
      o.b().a(n.f, value);
    }
  }
  
  @Override
  public void c(long value)
  {
    // Writes size through n.d.
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      row.b().a(n.d, row.c(), value, true);
    }
    else
    {
      o.a().e();
      o.b().a(n.d, value);
    }
  }
  
  @Override
  public void e(int value)
  {
    // Writes storageType through n.e.
    if (o.e())
    {
      if (!o.c()) {
        return;
      }
      Row row = o.b();
      row.b().a(n.e, row.c(), value, true);
    }
    else
    {
      o.a().e();
      o.b().a(n.e, value);
    }
  }
  
  @Override
  public String toString()
  {
    // An object for which RealmObject.b returns false reads no column and prints only a fixed
    // text.
    if (!RealmObject.b(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("InfiniModelFile = proxy[");
    stringBuilder.append("{id:");
    String nullText = "null";
    Object value;
    if (k() != null) {
      value = k();
    } else {
      value = "null";
    }
    stringBuilder.append(value);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{path:");
    if (l() != null) {
      value = l();
    } else {
      value = "null";
    }
    stringBuilder.append(value);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mimeType:");
    if (m() != null) {
      value = m();
    } else {
      value = "null";
    }
    stringBuilder.append(value);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{size:");
    stringBuilder.append(n());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{storageType:");
    stringBuilder.append(o());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{secretKey:");
    // Byte arrays go through append(Object), so secretKey and iv print as the array's type and
    // hash code, not their bytes.
    if (p() != null) {
      value = p();
    } else {
      value = "null";
    }
    stringBuilder.append(value);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{iv:");
    value = nullText;
    if (q() != null) {
      value = q();
    }
    stringBuilder.append(value);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{downloadTaskId:");
    stringBuilder.append(r());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{downloadStatus:");
    stringBuilder.append(s());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rawType:");
    stringBuilder.append(v_());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rawContentId:");
    stringBuilder.append(u());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
  
  @Override
  public ProxyState<?> Y_()
  {
    return o;
  }
  
  @Override
  public void X_()
  {
    // Runs once: a proxy that already has state keeps it.
    if (o != null) {
      return;
    }
    // The column info and all four state values come from the context that BaseRealm.f.get()
    // returns, so they must be placed there before this runs.
    BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.f.get();
    n = ((InfiniModelFileColumnInfo)objectContext.c());
    o = new ProxyState(this);
    o.a(objectContext.a());
    o.a(objectContext.b());
    o.a(objectContext.d());
    o.a(objectContext.e());
  }
  
  /**
   * Holds each field's table column index, looked up by name; fields a to k follow schema order
   * from id to rawContentId.
   */
  static final class InfiniModelFileColumnInfo
    extends ColumnInfo
  {
    long i;
    long h;
    long a;
    long g;
    long c;
    long b;
    long k;
    long j;
    long f;
    long d;
    long e;
    
    InfiniModelFileColumnInfo(OsSchemaInfo schemaInfo)
    {
      // 11 is the column count and matches the eleven lookups below.
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelFile");
      a = a("id", objectSchemaInfo);
      b = a("path", objectSchemaInfo);
      c = a("mimeType", objectSchemaInfo);
      d = a("size", objectSchemaInfo);
      e = a("storageType", objectSchemaInfo);
      f = a("secretKey", objectSchemaInfo);
      g = a("iv", objectSchemaInfo);
      h = a("downloadTaskId", objectSchemaInfo);
      i = a("downloadStatus", objectSchemaInfo);
      j = a("rawType", objectSchemaInfo);
      k = a("rawContentId", objectSchemaInfo);
    }
    
    @Override
    protected final void a(ColumnInfo rawSource, ColumnInfo rawDestination)
    {
      // Copies all eleven indices from source to destination; both must be of this type, or the
      // casts throw ClassCastException.
      InfiniModelFileColumnInfo source = (InfiniModelFileColumnInfo)rawSource;
      InfiniModelFileColumnInfo destination = (InfiniModelFileColumnInfo)rawDestination;
      destination.a = source.a;
      destination.b = source.b;
      destination.c = source.c;
      destination.d = source.d;
      destination.e = source.e;
      destination.f = source.f;
      destination.g = source.g;
      destination.h = source.h;
      destination.i = source.i;
      destination.j = source.j;
      destination.k = source.k;
    }
  }
}
