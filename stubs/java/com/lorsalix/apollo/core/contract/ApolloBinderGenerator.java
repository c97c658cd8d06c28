// Stand-in for the event bus core (Apollo) of com.lorsalix.apollo: the contract the generated
// ApolloBinderGeneratorImpl fulfils.
package com.lorsalix.apollo.core.contract;

import com.lorsalix.apollo.core.entity.Event;

public interface ApolloBinderGenerator {

    /** Registers the receiver of events sent from other processes. */
    void a();

    /** Sends an event to the other processes of the app. */
    void a(Event event);

    /** Subscribes the object to the tags its class listens for. */
    ApolloBinder a(Object object) throws Throwable;
}
