// Stand-in for Realm's io.realm.RealmModel (marker of persisted classes).
package io.realm;

public interface RealmModel {
}
