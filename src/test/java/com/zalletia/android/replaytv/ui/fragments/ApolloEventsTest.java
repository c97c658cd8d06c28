/*
 * Checks that a SeriesFragment bound to the Apollo bus refreshes its adapter when
 * "filedownloader.service.connected" is passed to the bus, and no longer does so once unbound. The
 * fragment is never attached to an activity, so the test sets up the context, the bus and the
 * adapter itself. It counts adapter onChanged calls as refreshes.
 */
package com.zalletia.android.replaytv.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.lorsalix.apollo.generate.ApolloBinderGeneratorImpl;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.zalletia.android.infiniapp.utils.ContextProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The event bus as ReplayTvMobileSingleton.initialize sets it up, through the generated binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApolloEventsTest {

  @Test
  public void downloaderConnectedRefreshesBoundSeriesScreenUntilUnbound() throws Exception {
    // The context provider is set first, since the bus setup below is given the same application.
    ContextProvider.setContext(RuntimeEnvironment.getApplication());
    Apollo.a(AndroidSchedulers.mainThread(), ApolloBinderGeneratorImpl.b(), RuntimeEnvironment.getApplication());
    SeriesFragment screen = new SeriesFragment();
    // With no activity or view, the adapter is assigned by hand for the observer to watch.
    screen.adapter = new FastItemAdapter<>();
    AtomicInteger refreshes = new AtomicInteger();
    screen.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        refreshes.incrementAndGet();
      }
    });

    ApolloBinder binder = Apollo.bind(screen);
    Apollo.a("filedownloader.service.connected");
    // Subscribed on the IO scheduler, delivered on the main looper.
    for (int i = 0; i < 500 && refreshes.get() == 0; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Exactly one refresh: two refreshes from one event would also fail here.
    assertEquals(1, refreshes.get());

    binder.unbind();
    Apollo.a("filedownloader.service.connected");
    // A fixed wait instead of polling, because the expected outcome is that nothing happens; the
    // count must stay at 1.
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, refreshes.get());
  }
}
