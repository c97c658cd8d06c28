package com.zalletia.android.replaytv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.replaytv.ui.activities.LauncherActivity;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test: the name keeps it out of a plain "mvn test"):
 * <pre>mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 * starts the backend replacement, points replaytv.api.base and replaytv.web.base at it before the
 * Application is created, starts the app under
 * Robolectric (its Application from the manifest, then LauncherActivity, following the activity it
 * starts), writes the screen to target/start.png (or ${bdir}/start.png) and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static BackendServer server;

    /** Before Robolectric creates the Application, whose API client reads replaytv.api.base. */
    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // Set here because the Application is created before the test method runs.
        System.setProperty("replaytv.api.base", server.baseUrl());
        System.setProperty("replaytv.web.base", server.webBase());
        System.out.println("backend replacement: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Up to 2000 rounds of idling and a 5 ms sleep. Each activity that gets started is built
        // in turn, so the launcher's chain is followed to its end.
        for (int i = 0; i < 2000; i++) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("started: " + next.getComponent().getClassName());
                // The next activity is built from its own intent, so its extras reach it.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                        next).setup().get();
            }
            else if (!activity.isFinishing() && i > 200) {
                break;
            }
            Thread.sleep(5);
        }

        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The bdir system property replaces the target directory.
        File png = new File(System.getProperty("bdir", "target"), "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // stored by the launcher's sync: the channels only the backend replacement's data gives
        Realm realm = Realm.getDefaultInstance();
        for (InfiniModelChannel channel : realm.where(InfiniModelChannel.class).findAll()) {
            System.out.println("app data: channel " + channel.getId() + " " + channel.getName());
        }
        realm.close();

        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("screen: " + activity.getClass().getName() + " (" + width + "x" + height
                + "), written to " + png.getAbsolutePath());
        for (String text : texts) {
            System.out.println("text: " + text);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown is skipped together with its children, so only visible texts
        // are listed.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
