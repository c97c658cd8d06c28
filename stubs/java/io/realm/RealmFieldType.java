// Stand-in for Realm's io.realm.RealmFieldType: the column types the proxies' schema declares.
package io.realm;

public enum RealmFieldType {
    /**
     * Only some of Realm's field types, with no native codes.
     */
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, OBJECT, LIST
}
