// Stand-in for Realm's io.realm.internal.Row: the row behind a managed object, under the names the proxies call.
package io.realm.internal;

import java.util.Date;

public interface Row {
    /** getLong */
    long f(long columnIndex);

    /** getBoolean */
    boolean g(long columnIndex);

    /** getFloat */
    float h(long columnIndex);

    /** getDate */
    Date j(long columnIndex);

    /** getString */
    String k(long columnIndex);

    /** getBinaryByteArray */
    byte[] l(long columnIndex);

    /** getLink */
    long m(long columnIndex);

    /** getModelList */
    OsList n(long columnIndex);

    /** isNullLink */
    boolean a(long columnIndex);

    /** isNull */
    boolean b(long columnIndex);

    /** nullifyLink */
    void o(long columnIndex);

    /** setNull */
    void c(long columnIndex);

    /** setLong */
    void a(long columnIndex, long value);

    /** setString */
    void a(long columnIndex, String value);

    /** setBoolean */
    void a(long columnIndex, boolean value);

    /** setDate */
    void a(long columnIndex, Date value);

    /** setFloat */
    void a(long columnIndex, float value);

    /** setBinaryByteArray */
    void a(long columnIndex, byte[] value);

    /** setLink */
    void b(long columnIndex, long targetRowIndex);

    /** getTable */
    Table b();

    /** getIndex */
    long c();

    /** isAttached */
    boolean isAttached();
}
