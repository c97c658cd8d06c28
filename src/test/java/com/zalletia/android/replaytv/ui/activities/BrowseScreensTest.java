/*
 * Drives HomeActivity's browsing screens against one BackendServer shared by the class. Each test
 * starts the app through Screens.startHome, opens a drawer page, and waits until the expected
 * texts show in order. It then clicks rows by their text and checks which fragment fills
 * fragment_container. Waits use Screens.await, which idles the main looper until a condition
 * holds, while clicks and drawer selections idle it once. Each test ends with a logout, so the
 * next start has no session.
 */
package com.zalletia.android.replaytv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalletia.android.replaytv.ui.activities.Screens.await;
import static com.zalletia.android.replaytv.ui.activities.Screens.idle;
import static com.zalletia.android.replaytv.ui.activities.Screens.openOnDemand;
import static com.zalletia.android.replaytv.ui.activities.Screens.shown;
import static com.zalletia.android.replaytv.ui.activities.Screens.startHome;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.fragments.ContentDetailsFragment;
import com.zalletia.android.replaytv.ui.fragments.ContentListFragment;
import com.zalletia.android.replaytv.ui.fragments.EpisodeDetailsFragment;
import com.zalletia.android.replaytv.ui.fragments.LoginFragment;
import com.zalletia.android.replaytv.ui.fragments.OnDemandCategoriesFragment;
import com.zalletia.android.replaytv.ui.fragments.OnDemandChannelsFragment;
import com.zalletia.android.replaytv.ui.fragments.SeriesFragment;
import com.zalletia.android.replaytv.ui.fragments.SeriesListFragment;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Browsing in HomeActivity against the backend replacement: the on-demand pages, a content list,
 * content and episode details, a series with its seasons, and the access gate of playback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalletia.android.replaytv.ui", qualifiers = "w1200dp-h2000dp")
public class BrowseScreensTest {

    /**
     * Shared by every test in the class; startServer creates it and stopServer stops it.
     */
    private static BackendServer server;
    private HomeActivity home;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // Set in a class-level hook, before any startApp launches the app that reads it.
        System.setProperty("replaytv.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startApp() {
        // Every test launches the whole app anew, from LauncherActivity through to HomeActivity.
        home = startHome();
    }

    @After
    public void logOut() {
        // Logs out on the default Realm, closed straight after, so no instance stays open into the
        // next test.
        Realm realm = Realm.getDefaultInstance();
        ReplayTvMobileAppApi.getInstance().getCustomerApi().logout(realm);
        realm.close();
    }

    @Test
    public void onDemandPagesListTheServersRows() {
        openOnDemand(home, R.id.menu_on_demand_filter_category);
        assertTrue(current() instanceof OnDemandCategoriesFragment);
        // shown also checks order: these four texts must appear in this sequence among everything
        // visible.
        await(() -> shown(home, Arrays.asList("Le journal", "La météo", "Documentaire", "Les volcans")));
        // Two adapter items, while four texts were awaited above, so the count is checked apart
        // from the texts.
        assertEquals(2, list().getAdapter().getItemCount());

        openOnDemand(home, R.id.menu_on_demand_filter_channel);
        assertTrue(current() instanceof OnDemandChannelsFragment);
        await(() -> shown(home, Arrays.asList("Le journal", "Les volcans", "Les océans", "Le match")));
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void contentListOpensFromARowAndListsItsContents() {
        openOnDemand(home, R.id.menu_on_demand_filter_category);
        // The row text must be on screen before click, since find matches only shown views.
        await(() -> shown(home, Arrays.asList("Documentaires")));
        click("Documentaires");
        assertTrue(current() instanceof ContentListFragment);
        await(() -> shown(home, Arrays.asList("Les volcans", "Un documentaire sur les volcans.",
                "Les océans", "Un documentaire sur les océans.")));
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void contentDetailsShowTheContent() {
        openOnDemand(home, R.id.menu_on_demand_filter_category);
        await(() -> shown(home, Arrays.asList("La météo")));
        click("La météo");
        assertTrue(current() instanceof ContentDetailsFragment);
        await(() -> shown(home, Arrays.asList("La météo", "Le temps de demain.")));
    }

    @Test
    public void seasonFilterSwitchesBetweenTheSeasonsEpisodes() {
        open(R.id.menu_series);
        assertTrue(current() instanceof SeriesListFragment);
        await(() -> shown(home, Arrays.asList("Ma série")));
        click("Ma série");
        assertTrue(current() instanceof SeriesFragment);
        await(() -> shown(home, Arrays.asList("Season 1", "Season 2", "Le début", "La suite")));
        // While Season 1 is selected, Season 2's episode text is not visible.
        assertFalse(shown(home, Arrays.asList("Le retour")));

        click("Season 2");
        await(() -> shown(home, Arrays.asList("Le retour", "La fin")));
        assertFalse(shown(home, Arrays.asList("Le début")));
    }

    @Test
    public void episodeDetailsShowTheEpisode() {
        open(R.id.menu_series);
        await(() -> shown(home, Arrays.asList("Ma série")));
        click("Ma série");
        await(() -> shown(home, Arrays.asList("La suite")));
        click("La suite");
        assertTrue(current() instanceof EpisodeDetailsFragment);
        // The title shows on the list and on the details screen, so it is awaited again after the
        // fragment changes.
        await(() -> shown(home, Arrays.asList("La suite")));
    }

    @Test
    public void playWithoutAccessGoesToLogin() {
        openOnDemand(home, R.id.menu_on_demand_filter_category);
        await(() -> shown(home, Arrays.asList("Le journal")));
        click("Le journal");
        await(() -> shown(home, Arrays.asList("Les informations du jour.")));
        // No customer is logged in here, since this test never logs in and the previous test's
        // logout has run.
        current().getView().findViewById(R.id.content_fab_play).performClick();
        idle();
        assertTrue(current() instanceof LoginFragment);
    }

    /**
     * Selects the drawer item and idles once, so the screen switch it triggers is done before the
     * caller checks current().
     */
    private void open(int menuId) {
        home.drawer.setSelection(menuId, true);
        idle();
    }

    /**
     * The fragment now in fragment_container, or null if none has been added.
     */
    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The current fragment's list_recycler_view; a fragment without a view makes this throw.
     */
    private RecyclerView list() {
        return current().getView().findViewById(R.id.list_recycler_view);
    }

    /** Clicks the list row (or row tile) that shows this text. */
    private void click(String text) {
        View view = find(home.getWindow().getDecorView(), text);
        // Climbs until the parent is a RecyclerView, so the clicked view is the list row itself.
        // For a tile inside a row's nested RecyclerView, the nearest such parent is the inner one,
        // so the tile is clicked. A text outside any RecyclerView walks past the decor view and
        // fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Depth-first in child order, so with duplicate texts the first one in layout order wins. A
     * view inside a hidden group never matches, since isShown also requires every ancestor to be
     * visible.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown()
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
