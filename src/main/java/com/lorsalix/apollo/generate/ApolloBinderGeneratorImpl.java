/*
 * Connects an in-process event stream to a fixed set of app screens and relays events between
 * processes of the same app through broadcasts. The binding method checks the runtime class of a
 * target object and, for each event key that class is wired to, subscribes a handler that calls
 * the matching method on the target. Events reach other processes as broadcasts on the "apollo"
 * action, sent only to this app's package and picked up by the receiver registered in the
 * no-argument method. One instance per process is kept in a lazily filled static field.
 */
package com.lorsalix.apollo.generate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.lorsalix.apollo.core.contract.ApolloBinderGenerator;
import com.lorsalix.apollo.core.entity.ApolloBinderImpl;
import com.lorsalix.apollo.core.entity.Event;
import com.lorsalix.apollo.core.entity.SchedulerProvider;
import com.lorsalix.apollo.ipc.ApolloProcessEventReceiver;
import com.zalletia.android.infiniapp.billing.CompatBillingFlowParams;
import com.zalletia.android.replaytv.ui.activities.HomeActivity;
import com.zalletia.android.replaytv.ui.fragments.AbstractBillingFragment;
import com.zalletia.android.replaytv.ui.fragments.DownloadsFragment;
import com.zalletia.android.replaytv.ui.fragments.SeriesFragment;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Every subscription follows the same pattern: events are subscribed on the IO tag's scheduler and
 * delivered on the MAIN tag's scheduler, so the screen methods are called on whatever scheduler
 * that tag supplies.
 */
public final class ApolloBinderGeneratorImpl implements ApolloBinderGenerator {
    // Lazily created singleton.
    private static ApolloBinderGenerator a;

    // Registers the receiver for events broadcast from other processes.
    @Override
    public void a() {
        // The value is cast without a check, so this method needs Apollo.d() to already hold a
        // Context, unlike the broadcasting method, which returns early otherwise.
        Context context = (Context) Apollo.d();
        // The three-argument overload taking RECEIVER_NOT_EXPORTED exists only from API 33; there
        // it stops broadcasts from other apps reaching the receiver. Older versions fall back to
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            // A new receiver is registered on each call, so calling this twice would deliver each
            // broadcast to two receivers.
            context.registerReceiver(new ApolloProcessEventReceiver(), new IntentFilter("apollo"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new ApolloProcessEventReceiver(), new IntentFilter("apollo"));
        }
    }

    // Broadcasts the serialized event to other processes.
    @Override
    public void a(Event event) {
        // Without a Context there is nothing to broadcast through, so the event is dropped without
        // an error.
        if (Apollo.d() == null || !(Apollo.d() instanceof Context)) {
            return;
        }
        // This action must match the IntentFilter registered in the no-argument method, or the
        // receiver will never see these broadcasts.
        Intent intent = new Intent("apollo");
        Context context = (Context) Apollo.d();
        // Limiting the broadcast to this package keeps it within the app's own processes.
        intent.setPackage(context.getPackageName());
        intent.putExtra("event", Apollo.b().a(event));
        context.sendBroadcast(intent);
    }

    /**
     * The static method and the inner block lock the same class monitor, so the null check and
     * creation run under one lock. The first call creates the instance, and every later call
     * returns that same object.
     */
    public static synchronized ApolloBinderGenerator b() {
        ApolloBinderGenerator apolloBinderGenerator;
        synchronized (ApolloBinderGeneratorImpl.class) {
            if (a == null) {
                a = new ApolloBinderGeneratorImpl();
            }
            apolloBinderGenerator = a;
        }
        return apolloBinderGenerator;
    }

    // Subscribes the given object to the events its class listens for.
    @Override
    public ApolloBinder a(Object obj) throws Throwable {
        // The final copy lets the anonymous subscribers reach the bound object, since each onNext
        // parameter named obj hides the outer one.
        final Object target = obj;
        ApolloBinderImpl apolloBinderImpl = new ApolloBinderImpl(target);
        // isAssignableFrom on the runtime class also matches subclasses, and the checks are
        // independent, so an object can match several blocks. An AbstractBillingFragment subclass
        // gets three subscriptions and a HomeActivity gets three. A null obj throws
        // NullPointerException here before anything is subscribed.
        if (AbstractBillingFragment.class.isAssignableFrom(obj.getClass())) {
            apolloBinderImpl.a(Apollo.a(new String[]{"billing_setup_error"}).subscribeOn(Apollo.c().a(SchedulerProvider.Tag.IO)).observeOn(Apollo.c().a(SchedulerProvider.Tag.MAIN)).subscribeWith(new DisposableSubscriber<Object>() {
                @Override
                public void onComplete() {
                }

                // Errors are swallowed, and an error ends this stream, so no more events arrive
                // for the key.
                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    // Exceptions from the handler are caught here so that a failing screen method
                    // does not escape onNext.
                    try {
                        AbstractBillingFragment abstractBillingFragment = (AbstractBillingFragment) target;
                        // Payloads that are not Integers are ignored. For example, an Integer 3 is
                        // unboxed and passed on as 3.
                        if (obj instanceof Integer) {
                            abstractBillingFragment.handleSetupError(((Integer) obj).intValue());
                        }
                    } catch (Exception unused) {
                    }
                }
            }));
        }
        if (HomeActivity.class.isAssignableFrom(obj.getClass())) {
            apolloBinderImpl.a(Apollo.a(new String[]{"user.registered"}).subscribeOn(Apollo.c().a(SchedulerProvider.Tag.IO)).observeOn(Apollo.c().a(SchedulerProvider.Tag.MAIN)).subscribeWith(new DisposableSubscriber<Object>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    // The event payload is not used; any event on this key triggers the call.
                    try {
                        ((HomeActivity) target).showBillingOrHome();
                    } catch (Exception unused) {
                    }
                }
            }));
        }
        if (AbstractBillingFragment.class.isAssignableFrom(obj.getClass())) {
            apolloBinderImpl.a(Apollo.a(new String[]{"billing_service_finished"}).subscribeOn(Apollo.c().a(SchedulerProvider.Tag.IO)).observeOn(Apollo.c().a(SchedulerProvider.Tag.MAIN)).subscribeWith(new DisposableSubscriber<Object>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    try {
                        ((AbstractBillingFragment) target).onBillingCleared();
                    } catch (Exception unused) {
                    }
                }
            }));
        }
        // The same key is also bound for SeriesFragment further down, so one event refreshes both
        // kinds of screen if both are bound.
        if (DownloadsFragment.class.isAssignableFrom(obj.getClass())) {
            apolloBinderImpl.a(Apollo.a(new String[]{"filedownloader.service.connected"}).subscribeOn(Apollo.c().a(SchedulerProvider.Tag.IO)).observeOn(Apollo.c().a(SchedulerProvider.Tag.MAIN)).subscribeWith(new DisposableSubscriber<Object>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    try {
                        ((DownloadsFragment) target).refreshList();
                    } catch (Exception unused) {
                    }
                }
            }));
        }
        if (AbstractBillingFragment.class.isAssignableFrom(obj.getClass())) {
            apolloBinderImpl.a(Apollo.a(new String[]{"billing_setup_finished"}).subscribeOn(Apollo.c().a(SchedulerProvider.Tag.IO)).observeOn(Apollo.c().a(SchedulerProvider.Tag.MAIN)).subscribeWith(new DisposableSubscriber<Object>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    try {
                        AbstractBillingFragment abstractBillingFragment = (AbstractBillingFragment) target;
                        // Only a CompatBillingFlowParams payload resumes billing. Any other value
                        // is ignored.
                        if (obj instanceof CompatBillingFlowParams) {
                            abstractBillingFragment.resumeBilling((CompatBillingFlowParams) obj);
                        }
                    } catch (Exception unused) {
                    }
                }
            }));
        }
        if (SeriesFragment.class.isAssignableFrom(obj.getClass())) {
            apolloBinderImpl.a(Apollo.a(new String[]{"filedownloader.service.connected"}).subscribeOn(Apollo.c().a(SchedulerProvider.Tag.IO)).observeOn(Apollo.c().a(SchedulerProvider.Tag.MAIN)).subscribeWith(new DisposableSubscriber<Object>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    try {
                        ((SeriesFragment) target).refreshItems();
                    } catch (Exception unused) {
                    }
                }
            }));
        }
        // A HomeActivity reacts to "user.registered", "user.login" and "user.take_tour", each
        // through its own subscription.
        if (HomeActivity.class.isAssignableFrom(obj.getClass())) {
            apolloBinderImpl.a(Apollo.a(new String[]{"user.login"}).subscribeOn(Apollo.c().a(SchedulerProvider.Tag.IO)).observeOn(Apollo.c().a(SchedulerProvider.Tag.MAIN)).subscribeWith(new DisposableSubscriber<Object>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    try {
                        ((HomeActivity) target).reloadStartFragment();
                    } catch (Exception unused) {
                    }
                }
            }));
        }
        if (HomeActivity.class.isAssignableFrom(obj.getClass())) {
            apolloBinderImpl.a(Apollo.a(new String[]{"user.take_tour"}).subscribeOn(Apollo.c().a(SchedulerProvider.Tag.IO)).observeOn(Apollo.c().a(SchedulerProvider.Tag.MAIN)).subscribeWith(new DisposableSubscriber<Object>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Object obj) {
                    try {
                        ((HomeActivity) target).showHome();
                    } catch (Exception unused) {
                    }
                }
            }));
        }
        // The disposables from every matching block have been handed to this binder. If no class
        // matched, it holds none.
        return apolloBinderImpl;
    }
}
