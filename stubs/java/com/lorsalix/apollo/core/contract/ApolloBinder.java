// Stand-in for the event bus core (Apollo) of com.lorsalix.apollo: the handle of one bound subscriber.
package com.lorsalix.apollo.core.contract;

public interface ApolloBinder {

    /** Ends every subscription made for the bound object. */
    void unbind();
}
