// Stand-in for the event bus core (Apollo) of com.lorsalix.apollo: holds the subscriptions of one
// bound object.
package com.lorsalix.apollo.core.entity;

import com.lorsalix.apollo.core.contract.ApolloBinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ApolloBinderImpl implements ApolloBinder {

    private final Object target;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ApolloBinderImpl(Object target) {
        this.target = target;
    }

    /** Adds one subscription of the bound object. */
    public void a(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void unbind() {
        disposables.dispose();
    }
}
