package com.zalletia.android.replaytv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletia.android.replaytv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the screen tests of this package share: the app's start, the texts shown, the drawer's on-demand pages, and the main looper idled. */
final class Screens {

    private Screens() {
    }

    /** Whether the activity shows these texts, in this order, among its others. */
    static boolean shown(Activity activity, List<String> expected) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // retainAll keeps the expected texts in the order found in the view tree, and repeats
        // stay. Expected [A, B] and found [X, B, A] gives [B, A], which fails; a text shown twice
        // also fails.
        texts.retainAll(expected);
        return texts.equals(expected);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view and its whole subtree are skipped, so texts in collapsed or gone parts
        // don't count.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The app from its launcher: LauncherActivity syncs, then the HomeActivity it starts. */
    static HomeActivity startHome() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // HomeActivity's intent is read only after the launcher has finished its sync.
        await(() -> launcher.isFinishing());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        // The launcher's own intent is passed on, so HomeActivity gets whatever extras the
        // launcher put in it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        idle();
        return home;
    }

    /** Expands the drawer's on-demand group by a click on its row, then opens the sub-item. */
    static void openOnDemand(HomeActivity home, int menuId) {
        // A missing sub-item means the on-demand group is collapsed. Its row, found by the group's
        // menu id, is clicked to expand it first.
        if (home.drawer.getDrawerItem(menuId) == null) {
            home.drawer.getRecyclerView().findViewHolderForItemId(R.id.menu_on_demand)
                    .itemView.performClick();
            idle();
        }
        home.drawer.setSelection(menuId, true);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (where the network answers arrive) until the condition holds. */
    static void await(BooleanSupplier condition) {
        // At most 2000 rounds with a 5 ms sleep each, so at least 10 s of waiting before the final
        // assert fails.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test rather than going on unawaited.
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
