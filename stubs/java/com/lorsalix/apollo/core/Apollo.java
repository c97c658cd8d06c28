// Stand-in for the event bus core (Apollo) of com.lorsalix.apollo: emits tagged events to the
// objects bound through the generated ApolloBinderGeneratorImpl, and to the app's other processes.
package com.lorsalix.apollo.core;

import android.content.Context;
import android.os.Process;

import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.lorsalix.apollo.core.contract.ApolloBinderGenerator;
import com.lorsalix.apollo.core.contract.Serializer;
import com.lorsalix.apollo.core.entity.Event;
import com.lorsalix.apollo.core.entity.SchedulerProvider;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.processors.UnicastProcessor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Apollo {

    /** One stream made by a(String[]): its tags and the processor that buffers its events. */
    private static final class Receiver {
        final List<String> tags;
        final UnicastProcessor<Object> processor;

        Receiver(String[] tags) {
            this.tags = Arrays.asList(tags);
            this.processor = UnicastProcessor.create(16, () -> RECEIVERS.remove(this));
        }
    }

    private static final List<Receiver> RECEIVERS = new CopyOnWriteArrayList<>();
    private static final Serializer SERIALIZER = new Serializer();

    private static ApolloBinderGenerator generator;
    private static SchedulerProvider schedulerProvider;
    private static Context context;

    private Apollo() {
    }

    /** Initializes the bus: events are delivered on main; the generator binds and broadcasts. */
    public static void a(Scheduler main, ApolloBinderGenerator binderGenerator, Context appContext) {
        generator = binderGenerator;
        schedulerProvider = new SchedulerProvider(main);
        context = appContext;
        generator.a();
    }

    /** Emits an event with its tag only. */
    public static void a(String tag) {
        a(tag, null);
    }

    /** Emits an event carrying the object. */
    public static void a(String tag, Object object) {
        Event event = new Event(tag, object, Process.myPid());
        transfer(event);
        if (generator != null) {
            generator.a(event);
        }
    }

    /** Delivers an event in this process only (also used for events from other processes). */
    public static void transfer(Event event) {
        // Subscribers get the payload, or the event itself when it has none.
        Object item = event.getObject() != null ? event.getObject() : event;
        for (Receiver receiver : RECEIVERS) {
            if (receiver.tags.contains(event.getTag())) {
                synchronized (receiver) {
                    receiver.processor.onNext(item);
                }
            }
        }
    }

    /**
     * The events of the given tags from now on. They are kept from this call until the stream is
     * subscribed, so none is lost while the subscription is made on another scheduler.
     */
    public static Flowable<Object> a(String[] tags) {
        Receiver receiver = new Receiver(tags);
        RECEIVERS.add(receiver);
        return receiver.processor;
    }

    /** Subscribes the object to the tags its class listens for. */
    public static ApolloBinder bind(Object object) {
        try {
            return generator.a(object);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }

    public static Serializer b() {
        return SERIALIZER;
    }

    public static SchedulerProvider c() {
        return schedulerProvider;
    }

    public static Object d() {
        return context;
    }
}
