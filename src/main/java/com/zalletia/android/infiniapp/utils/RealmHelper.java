/*
 * Runs a Realm transaction whether or not one is already open, and can close the Realm afterwards.
 */
package com.zalletia.android.infiniapp.utils;

import com.google.common.base.Preconditions;

import io.realm.Realm;

public abstract class RealmHelper {

    /**
     * Convenience method to execute transaction on the given realm without closing.
     */
    public static void executeTransaction(Realm realm, Realm.Transaction transaction) {
        executeTransactionWithClose(realm, transaction, false);
    }

    public static void executeTransactionWithClose(Realm realm, Realm.Transaction transaction,
                                                   boolean close) {
        Preconditions.checkNotNull(realm);
        Preconditions.checkNotNull(transaction);
        try {
            // Already inside a transaction: the work runs directly as part of the outer one
            // instead of opening a nested transaction, so it commits or rolls back with that outer
            // transaction.
            if (realm.isInTransaction()) {
                transaction.execute(realm);
                return;
            }

            realm.executeTransaction(transaction);
        } finally {
            // Runs in finally, so with close set the Realm is closed on the early return, on
            // success and when the transaction throws.
            if (close) {
                realm.close();
            }
        }
    }
}
