package com.zalletia.android.replaytvlib.model.realm.interfaces;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerInterface;

/**
 * ModelCustomerInterface is used to specify the requirements set for classes, fields of which we want to save in Realm DB
 *
 */

public interface ModelCustomerInterface<T extends ModelCustomerInterface> extends InfiniModelCustomerInterface<T> {
}
