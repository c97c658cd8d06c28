/*
 * Declares an empty Realm module class through the @RealmModule annotation.
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.annotations.RealmModule;

@RealmModule
public class InfiniAppRealmModule {

}
