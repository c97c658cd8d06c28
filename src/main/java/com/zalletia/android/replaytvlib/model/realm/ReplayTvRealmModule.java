/*
 * Declares a Realm module through its annotation; the class has no members.
 */
package com.zalletia.android.replaytvlib.model.realm;

import io.realm.annotations.RealmModule;

@RealmModule
public class ReplayTvRealmModule {
}
