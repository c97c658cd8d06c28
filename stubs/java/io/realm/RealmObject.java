// Stand-in for Realm's io.realm.RealmObject, the base of the models. Its constructor does the proxy's context
// injection that Realm's bytecode transformer adds to model constructors.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    protected RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
    }

    /** isValid(model) */
    public static <E extends RealmModel> boolean b(E object) {
        if (!(object instanceof RealmObjectProxy)) {
            return object != null;
        }
        ProxyState<?> state = ((RealmObjectProxy) object).Y_();
        Row row = state.b();
        return state.a() != null && !state.a().isClosed() && row != null && row.isAttached();
    }

    /** isManaged(model) */
    public static <E extends RealmModel> boolean c(E object) {
        return object instanceof RealmObjectProxy && ((RealmObjectProxy) object).Y_().a() != null;
    }

    public final boolean isValid() {
        return b(this);
    }

    public boolean isManaged() {
        return c(this);
    }

    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> state = ((RealmObjectProxy) this).Y_();
        state.a().e();
        Row row = state.b();
        row.b().deleteRow(row.c());
    }

    /** Emits this object now and again after every commit while it stays valid. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> rx.Observable<E> asObservable() {
        final E self = (E) this;
        // An unmanaged object here gives a one-item observable, unlike Realm, which throws
        // IllegalArgumentException when asked for an Observable of an unmanaged object.
        if (!c(this)) {
            return rx.Observable.just(self);
        }
        final rx.subjects.BehaviorSubject<E> subject = rx.subjects.BehaviorSubject.create(self);
        ((RealmObjectProxy) this).Y_().a().store.addCommitListener(new Runnable() {
            @Override
            public void run() {
                if (isValid()) {
                    subject.onNext(self);
                }
            }
        });
        return subject.asObservable();
    }
}
