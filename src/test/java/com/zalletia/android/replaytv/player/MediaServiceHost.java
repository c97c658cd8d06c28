package com.zalletia.android.replaytv.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalletia.android.replaytv.player.service.MediaService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * What the playback tests share: MediaService gets the intents the app sends it (as Android would
 * deliver them), while the main looper and its clock run.
 */
public final class MediaServiceHost {

    private final Application app;
    private ServiceController<MediaService> service;
    /** The intents sent to MediaService, in order. */
    public final List<Intent> sent = new ArrayList<>();

    public MediaServiceHost(Application app) {
        this.app = app;
    }

    /** Hands the service the intents sent to it, and runs the main looper and its clock, until done. */
    public void await(BooleanSupplier done) {
        // Up to 600 rounds run, each advancing the main looper's clock by 20 ms (12 s of looper
        // time in all). Player timers fire without real waiting, and the 2 ms sleep lets
        // background threads progress.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Intent intent;
            // Robolectric records startService calls instead of running them. This drains them in
            // order and delivers only those aimed at MediaService.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (MediaService.class.getName().equals(intent.getComponent().getClassName())) {
                    sent.add(intent);
                    // The service is created once, from the first intent, and reused for later
                    // intents, as with a single running service.
                    if (service == null) {
                        service = Robolectric.buildService(MediaService.class, intent).create();
                    }
                    service.get().onStartCommand(intent, 0, i);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test if the condition still doesn't hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    public void destroy() {
        // Nothing is destroyed if no intent ever reached MediaService.
        if (service != null) {
            service.destroy();
        }
    }
}
