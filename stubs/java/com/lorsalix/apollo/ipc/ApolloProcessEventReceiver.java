// Stand-in for the event bus core (Apollo) of com.lorsalix.apollo: receives the events another
// process of the app broadcast and emits them in this one.
package com.lorsalix.apollo.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.entity.Event;

public class ApolloProcessEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Event event = Apollo.b().b(intent.getByteArrayExtra("event"));
        // This process has already delivered its own events.
        if (event != null && event.getPid() != Process.myPid()) {
            Apollo.transfer(event);
        }
    }
}
