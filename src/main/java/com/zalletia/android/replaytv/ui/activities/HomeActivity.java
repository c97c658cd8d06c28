/*
 * Hosts the main screen: a navigation drawer built from menu resources, a toolbar, and one
 * fragment container whose first content depends on the stored customer's registration and
 * activation flags. Drawer clicks turn item identifiers into fragments and pass them to
 * attachFragment, which replaces the container, adds to the fragment back stack and pushes a
 * NavigationHistoryEntry onto historyStack. onBackPressed pops that history only when the back
 * stack really shrank, and replaceFragment clears both. The customer is read through a Realm
 * instance opened in onCreate and closed in onDestroy, and is reloaded on resume and before each
 * start-screen switch so the logout item can be shown or hidden. Full-screen mode hides the system
 * bars and action bar, locks the drawer and moves the app bar to the top edge, using margins
 * captured after the first layout.
 */
package com.zalletia.android.replaytv.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.zalletia.android.infiniapp.app.SupportFragmentManagerProvider;
import com.zalletia.android.infiniapp.ui.activities.AbstractBaseActivity;
import com.zalletia.android.infiniapp.ui.fragments.BackStackFragment;
import com.zalletia.android.infiniapp.ui.fragments.CommonFragment;
import com.zalletia.android.infiniapp.ui.fragments.TitleChangeListener;
import com.zalletia.android.infiniapp.ui.fragments.Titleable;
import com.zalletia.android.infiniapp.ui.fragments.TitleableWithListener;
import com.zalletia.android.infiniapp.ui.interfaces.DrawerProvider;
import com.zalletia.android.infiniapp.utils.Tools;
import com.zalletia.android.infiniapp.utils.UiUtils;
import com.zalletia.android.materialdrawer.model.FooterDrawerItem;
import com.zalletia.android.materialdrawer.model.PrimaryDrawerItem;
import com.zalletia.android.materialdrawer.model.SecondaryDrawerItem;
import com.zalletia.android.materialdrawer.model.VisibilityAwareIDrawerItem;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;
import com.zalletia.android.replaytv.ui.fragments.BillingChoiceFragment;
import com.zalletia.android.replaytv.ui.fragments.BillingFragment;
import com.zalletia.android.replaytv.ui.fragments.CommonHelpFragment;
import com.zalletia.android.replaytv.ui.fragments.DownloadsFragment;
import com.zalletia.android.replaytv.ui.fragments.HomeFragment;
import com.zalletia.android.replaytv.ui.fragments.LandingFragment;
import com.zalletia.android.replaytv.ui.fragments.LiveFragment;
import com.zalletia.android.replaytv.ui.fragments.OnDemandCategoriesFragment;
import com.zalletia.android.replaytv.ui.fragments.OnDemandChannelsFragment;
import com.zalletia.android.replaytv.ui.fragments.RegisterFragment;
import com.zalletia.android.replaytv.ui.fragments.SeriesListFragment;
import com.zalletia.android.replaytv.ui.fragments.SettingsFragment;
import com.zalletia.android.replaytv.ui.history.NavigationHistoryEntry;
import com.zalletia.android.replaytv.utils.ReplayTvMobileDownloadUtils;
import com.zalletia.android.replaytvlib.font.ReplayTvFont;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import io.realm.Realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import me.zhanghai.android.systemuihelper.SystemUiHelper;

import timber.log.Timber;

/**
 * attachFragment and selectDrawerItem override interface methods, so other components reach
 * fragment navigation and drawer selection through those interfaces rather than through this
 * class.
 */
public class HomeActivity extends AbstractBaseActivity implements FragmentManager
        .OnBackStackChangedListener, Drawer.OnDrawerItemClickListener,
        SupportFragmentManagerProvider, TitleChangeListener, DrawerProvider {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;

    /**
     * Set in onCreate from the toolbar; updateTitle skips setting a title while it is null.
     */
    protected ActionBar actionBar;

    protected Drawer drawer;

    protected AccountHeader accountHeader;

    /**
     * Identifier of the last selected drawer item, written by selectItemById and selectDrawerItem
     * and re-applied when an expandable header is clicked.
     */
    protected long selectedItemId;

    protected Realm realm;

    protected ApolloBinder apolloBinder;

    /**
     * Must be loaded before setupDrawer runs, because updateLogoutItem reads it to decide the
     * logout item's visibility.
     */
    protected ModelCustomer customer;

    /**
     * Drawer items of the main menu keyed by their int identifier.
     */
    protected SparseArrayCompat<IDrawerItem> primaryItems;

    /**
     * Footer items keyed by identifier; updateLogoutItem looks up the logout entry here.
     */
    protected SparseArrayCompat<IDrawerItem> footerItems;

    /**
     * Taken from the singleton when the activity object is created, so it is ready before
     * onCreate.
     */
    protected ReplayTvAppApi.CustomerApi customerApi = ReplayTvMobileAppApi.getInstance()
            .getCustomerApi();

    /**
     * The head is the entry for the fragment currently shown: push and pop work on the head, and
     * attachFragment compares new fragments against it.
     */
    protected Deque<NavigationHistoryEntry> historyStack = new ArrayDeque<>();

    protected SystemUiHelper uiHelper;

    /**
     * Stays null until the app bar's first layout on KitKat and later; the full-screen methods
     * read it.
     */
    protected ViewGroup.MarginLayoutParams appBarMargins = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // SCREEN_ORIENTATION_USER_PORTRAIT exists only from API 18, so older devices get the fixed
        // portrait value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // Opened before loadCustomer, which takes it as its source, and closed in onDestroy.
        realm = Realm.getDefaultInstance();

        customer = customerApi.loadCustomer(realm);

        apolloBinder = Apollo.bind(this);

        // Registered before the first fragment is attached, so the title follows every back stack
        // change from the start.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Needs customer already loaded; the drawer starts with the home item selected.
        setupDrawer(savedInstanceState, R.id.menu_home);

        Timber.d("customer: %s", customer);

        // Picks the start screen from the customer's two flags; see selectStartFragment.
        Fragment fragment = selectStartFragment(customer);

        attachFragment(fragment);
    }

    @Override protected void onResume() {
        super.onResume();

        // Reloaded on every return to the foreground so the logout item matches the stored
        // customer.
        customer = customerApi.loadCustomer(realm);

        refreshState();
    }

    @Override protected void onDestroy() {
        // Releases the download helper and the Realm instance and unbinds Apollo before the base
        // class tears down.
        ReplayTvMobileDownloadUtils.release();
        realm.close();
        apolloBinder.unbind();
        super.onDestroy();
    }

    @Override protected void onSaveInstanceState(final Bundle outState) {
        Bundle outBundle = outState;

        // Each save call returns the bundle to use next, so drawer and header state are chained
        // into the bundle passed to super.
        if (drawer != null) {
            outBundle = drawer.saveInstanceState(outState);
        }

        //add the values which need to be saved from the accountHeader to the bundle
        if (accountHeader != null) {
            outBundle = accountHeader.saveInstanceState(outBundle);
        }

        super.onSaveInstanceState(outBundle);
    }

    /**
     * Back goes first to an open drawer, then to the inherited back-press dispatcher, then to the
     * default handling, stopping at the first that handles it.
     */
    @Override public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        int backStackEntriesBefore = fm.getBackStackEntryCount();

        Timber.d("backStackEntriesBefore: %d", backStackEntriesBefore);

        boolean backProcessed = false;

        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
            backProcessed = true;
        }

        if (!backProcessed) {
            // backPressedProvider is inherited from the base activity; its result decides whether
            // default handling still runs.
            backProcessed = backPressedProvider.dispatchBackPressed();
        }

        if (!backProcessed) {
            super.onBackPressed();
        }

        int backStackEntriesAfter = fm.getBackStackEntryCount();

        Timber.d("backStackEntriesAfter: %d", backStackEntriesAfter);

        // Keeps historyStack in step with the fragment back stack: for example with two entries
        // before and one after, the head history entry is removed; closing the drawer leaves the
        // count unchanged and the history untouched.
        if (backStackEntriesAfter < backStackEntriesBefore) {

            Timber.d("history.size(): %d", historyStack.size());

            Timber.d("> history.removeFirst()");
            historyStack.pop();

            Timber.d("history.size(): %d", historyStack.size());
        }
    }

    /**
     * Maps the two flags to a start screen: neither set gives Landing, active but not enabled
     * gives Register, enabled but not active gives BillingChoice, and both set gives Home.
     */
    protected static Fragment selectStartFragment(final ModelCustomer customer) {
        if (!customer.isActive() && !customer.isCustomerEnabled()) {
            return LandingFragment.newInstance();
        }
        else if (!customer.isCustomerEnabled()) {
            return RegisterFragment.newInstance();
        }
        else if (!customer.isActive()) {
            return BillingChoiceFragment.newInstance();
        }
        else {
            return HomeFragment.newInstance(R.id.menu_home);
        }
    }

    protected void refreshState() {
        updateLogoutItem();
    }

    /**
     * Turns a clicked drawer identifier into a fragment; identifiers without a case, such as
     * dividers or expandable headers, leave fragment null and nothing is attached.
     */
    @Override public boolean onItemClick(final View view, final int position,
                                         @Nullable final IDrawerItem drawerItem) {

        if (drawerItem == null) {
            return false;
        }

        Fragment fragment = null;

        long identifier = drawerItem.getIdentifier();

        // Identifiers come from menu item ids, which are ints, so the cast keeps their value for
        // items built here.
        switch ((int) identifier) {

            case R.id.menu_home:
                fragment = HomeFragment.newInstance(R.id.menu_home);
                break;

            case R.id.menu_live:
                fragment = LiveFragment.newInstance(R.id.menu_live);
                break;

            case R.id.menu_series:
                fragment = SeriesListFragment.newInstance(R.id.menu_series);
                break;

            case R.id.menu_on_demand_filter_channel:
                fragment = OnDemandChannelsFragment.newInstance(
                        R.id.menu_on_demand_filter_channel);
                break;

            case R.id.menu_on_demand_filter_category:
                fragment = OnDemandCategoriesFragment.newInstance(
                        R.id.menu_on_demand_filter_category);
                break;

            case R.id.menu_downloads:
                fragment = DownloadsFragment.newInstance(R.id.menu_downloads);
                break;

            case R.id.menu_settings:
                fragment = SettingsFragment.newInstance(R.id.menu_settings);
                break;

            case R.id.menu_options_contract_information:
                // Each help page's address is the base read from the replaytv.web.base system
                // property, or a built-in default when it is unset, plus a fixed path; the title
                // comes from string resources.
                fragment = CommonHelpFragment.newInstance(
                        R.id.menu_options_contract_information,
                        System.getProperty("replaytv.web.base", "https://www.streaming-portal.example/") + "service/infos/faq",
                        this.getString(R.string.menu_options_contract_information));
                break;

            case R.id.menu_options_editor_information:
                fragment = CommonHelpFragment.newInstance(
                        R.id.menu_options_editor_information,
                        System.getProperty("replaytv.web.base", "https://www.streaming-portal.example/") + "service/infos/publisher",
                        this.getString(R.string.menu_options_editor_information));
                break;

            case R.id.menu_options_eula:
                fragment = CommonHelpFragment.newInstance(
                        R.id.menu_options_eula,
                        System.getProperty("replaytv.web.base", "https://www.streaming-portal.example/") + "service/infos/terms",
                        this.getString(R.string.menu_options_eula));
                break;

            case R.id.menu_direct_logout:
                // Logout starts another activity and finishes this one, so fragment stays null and
                // nothing is attached.
                logout();
                break;
        }

        if (fragment != null) {
            attachFragment(fragment);
        }

        // Returning false marks the click as not consumed, so the drawer library goes on with its
        // default handling.
        return false;
    }

    /**
     * Logs the customer out in Realm, drops the current playlist, then starts LauncherActivity
     * with is_restart set to true and finishes this activity.
     */
    protected void logout() {
        customerApi.logout(realm);

        ReplayTvMobileSingleton.getInstance().releasePlaylist();

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_restart", true);

        Tools.startActivityAndFinish(this, LauncherActivity.class, bundle);
    }

    /**
     * Uses replaceFragment, so the new start screen becomes the only back stack state and the only
     * history entry.
     */
    public void reloadStartFragment() {
        customer = customerApi.loadCustomer(realm);
        replaceFragment(selectStartFragment(customer));
        refreshState();
        updateLogoutItem();
    }

    /**
     * An inactive customer is sent to billing built for that customer; an active one to home.
     * Either way earlier navigation is cleared.
     */
    public void showBillingOrHome() {
        customer = customerApi.loadCustomer(realm);

        if (!customer.isActive()) {
            replaceFragment(BillingFragment.createForCustomer(customer));
        }
        else {
            replaceFragment(HomeFragment.newInstance(R.id.menu_home));
        }

        refreshState();
        updateLogoutItem();
    }

    public void showHome() {
        customer = customerApi.loadCustomer(realm);
        replaceFragment(HomeFragment.newInstance(R.id.menu_home));
        refreshState();
        updateLogoutItem();
    }

    /**
     * Builds both item lists with the same preselected identifier, indexes them for lookup,
     * creates the account header and the drawer, then sets up immersive system UI.
     */
    protected void setupDrawer(final Bundle savedInstanceState, int selectedItemId) {

        List<IDrawerItem> primaryDrawerItems = buildDrawerItems(R.menu.main, selectedItemId);

        List<IDrawerItem> footerDrawerItems = buildDrawerItems(R.menu.main_footer, selectedItemId);

        // Sized to the item count; later identifiers replace earlier ones with the same key.
        primaryItems = new SparseArrayCompat<>(primaryDrawerItems.size());

        for (IDrawerItem drawerItem : primaryDrawerItems) {
            primaryItems.put((int) drawerItem.getIdentifier(), drawerItem);
        }

        footerItems = new SparseArrayCompat<>(footerDrawerItems.size());

        for (IDrawerItem drawerItem : footerDrawerItems) {
            footerItems.put((int) drawerItem.getIdentifier(), drawerItem);
        }

        // Create the AccountHeader
        accountHeader = new
                AccountHeaderBuilder()
                .withActivity(HomeActivity.this)
                .withCompactStyle(false)
                .withProfileImagesClickable(false)
                .withSelectionListEnabled(false)
                .withSavedInstance(savedInstanceState)
                .build();

        // Stable ids are needed by openOnDemandItem, because RecyclerView.findViewHolderForItemId
        // only finds rows when the adapter has stable ids.
        DrawerBuilder builder = new DrawerBuilder(this)
                .withSavedInstance(savedInstanceState)
                .withToolbar(toolbar)
                .withTranslucentStatusBar(true)
                .withActionBarDrawerToggleAnimated(true)
                .withHasStableIds(true)
                .withDrawerItems(primaryDrawerItems)
                .withStickyDrawerItems(footerDrawerItems)
                .withOnDrawerItemClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.withTranslucentNavigationBar(true);
        }

        builder.withFullscreen(true);

        drawer = builder.build();

        // Sticky immersive mode; shown at once so the bars are visible until full screen is
        // entered.
        uiHelper = new SystemUiHelper(this, SystemUiHelper.LEVEL_IMMERSIVE,
                SystemUiHelper.FLAG_IMMERSIVE_STICKY, null);
        uiHelper.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With translucent bars the drawer layout no longer pads itself for system windows.
            drawer.getDrawerLayout().setFitsSystemWindows(false);

            // Waits for the first layout, when the app bar's margins are final, and removes itself
            // first so it runs only once.
            appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            ViewGroup.MarginLayoutParams layoutParams =
                                    (ViewGroup.MarginLayoutParams) appBarLayout.getLayoutParams();

                            // A copy, so later setMargins calls on the live params do not change
                            // the saved values.
                            appBarMargins = new ViewGroup.MarginLayoutParams(layoutParams);
                        }
                    });
        }

        // Runs after drawer and footerItems are set, which it depends on.
        updateLogoutItem();
    }

    /**
     * Relies on appBarMargins having been captured by the first layout on KitKat and later.
     */
    @Override
    public void onFullScreenEntered() {
        super.onFullScreenEntered();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) appBarLayout.getLayoutParams();

            // Only the top margin is zeroed, moving the app bar to the screen edge while the
            // status bar is hidden; the others keep their saved values.
            layoutParams.setMargins(appBarMargins.leftMargin,
                    0, appBarMargins.rightMargin, appBarMargins.bottomMargin);
        }

        // Swiping cannot open the drawer during full screen; onFullScreenExited unlocks it.
        drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        uiHelper.hide();
        hideActionBar();
    }

    @Override
    public void onFullScreenExited() {
        // Mirrors onFullScreenEntered in reverse: bars shown, saved top margin restored, drawer
        // unlocked.
        showActionBar();
        uiHelper.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) appBarLayout.getLayoutParams();

            layoutParams.setMargins(appBarMargins.leftMargin,
                    appBarMargins.topMargin, appBarMargins.rightMargin, appBarMargins.bottomMargin);
        }

        drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        super.onFullScreenExited();
    }

    /**
     * Inflates a menu resource into a support MenuBuilder, converts its items into drawer items,
     * then marks the item matching selectedItemId.
     */
    protected List<IDrawerItem> buildDrawerItems(@MenuRes final int menuId,
                                                 int selectedItemId) {
        MenuBuilder menu = new MenuBuilder(HomeActivity.this);

        //noinspection RestrictedApi
        getMenuInflater().inflate(menuId, menu);

        ArrayList<IDrawerItem> drawerItems = new ArrayList<>();

        addMenuItems(drawerItems, menu, false);

        selectItemById(drawerItems, selectedItemId);

        return drawerItems;
    }

    /**
     * Depth-first search: expandable items are not compared themselves, only their sub items. When
     * a child matches, it is selected, its parent is expanded and true stops the search; for
     * example a matching second child of the first expandable item ends the loop there.
     */
    protected boolean selectItemById(List<IDrawerItem> drawerItems, int selectedItemId) {
        for (IDrawerItem drawerItem : drawerItems) {
            if (drawerItem instanceof ExpandableDrawerItem) {
                if (selectItemById(((ExpandableDrawerItem) drawerItem).getSubItems(), selectedItemId)) {
                    drawerItem.withIsExpanded(true);
                    return true;
                }
            }
            else if (drawerItem.getIdentifier() == selectedItemId) {
                drawerItem.withSetSelected(true);
                this.selectedItemId = drawerItem.getIdentifier();
                return true;
            }
        }

        return false;
    }

    protected void addMenuItems(List<IDrawerItem> drawerItems, Menu menu, boolean subMenu) {
        // Group of the last divider added; a top-level item needs a divider only when its group
        // differs from this.
        int subMenuGroupId = R.id.material_drawer_menu_default_group;

        for (int menuIndex = 0; menuIndex < menu.size(); menuIndex++) {

            MenuItem menuItem = menu.getItem(menuIndex);

            // a divider separates each new menu group on the top level
            if (!subMenu && menuItem.getGroupId() != subMenuGroupId
                    && menuItem.getGroupId() != 0) {
                subMenuGroupId = menuItem.getGroupId();

                drawerItems.add(new DividerDrawerItem());
            }

            IDrawerItem drawerItem;

            // A sub menu becomes a non-selectable expandable item whose children are built by the
            // same method with subMenu true.
            if (menuItem.hasSubMenu()) {
                List<IDrawerItem> subMenuItems = new ArrayList<>();

                addMenuItems(subMenuItems, menuItem.getSubMenu(), true);

                drawerItem = new ExpandableDrawerItem()
                        .withName(menuItem.getTitle().toString())
                        .withIcon(menuItem.getIcon())
                        .withIdentifier(menuItem.getItemId())
                        .withEnabled(menuItem.isEnabled())
                        .withSelectable(false)
                        .withSubItems(subMenuItems)
                        .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                            // The drawerItem parameter here is the clicked header, shadowing the
                            // outer variable of the same name.
                            @Override public boolean onItemClick(View view, int position,
                                                                 @Nullable IDrawerItem drawerItem) {

                                // Re-applies the previous selection if that item is still in the
                                // drawer.
                                if (drawer.getDrawerItem(selectedItemId) != null) {
                                    selectDrawerItem(Integer.valueOf((int) selectedItemId));
                                }

                                // Only an expanded header triggers openOnDemandItem with its own
                                // identifier.
                                if (drawerItem.isExpanded()) {
                                    openOnDemandItem(drawerItem.getIdentifier());
                                }

                                return false;
                            }
                        });

                drawerItems.add(drawerItem);
            }
            else {
                // Top-level items of group 0 become primary items, items of the menu_options group
                // footer items, and all others, including every other sub-menu child, secondary
                // items.
                if (menuItem.getGroupId() == 0 && !subMenu) {
                    drawerItem = new PrimaryDrawerItem()
                            .withName(menuItem.getTitle().toString())
                            .withIcon(menuItem.getIcon())
                            .withIdentifier(menuItem.getItemId())
                            .withEnabled(menuItem.isEnabled());
                    drawerItems.add(drawerItem);
                }
                else if (menuItem.getGroupId() == R.id.menu_options) {
                    drawerItem = new FooterDrawerItem()
                            .withName(menuItem.getTitle().toString())
                            .withIcon(menuItem.getIcon())
                            .withIdentifier(menuItem.getItemId())
                            .withEnabled(menuItem.isEnabled());

                    drawerItems.add(drawerItem);
                }
                else {
                    drawerItem = new SecondaryDrawerItem()
                            .withName(menuItem.getTitle().toString())
                            .withIcon(menuItem.getIcon())
                            .withIdentifier(menuItem.getItemId())
                            .withEnabled(menuItem.isEnabled());
                    drawerItems.add(drawerItem);
                }
            }

            //tint appropriate menu items
            IIcon iicon = null;

            // Items whose id has no case keep their menu icon; the listed ones get a font icon
            // instead.
            switch (menuItem.getItemId()) {
                case R.id.menu_home:
                    iicon = ReplayTvFont.Icon.rtv_profile;
                    break;

                case R.id.menu_live:
                    iicon = ReplayTvFont.Icon.rtv_live;
                    break;

                case R.id.menu_series:
                    iicon = ReplayTvFont.Icon.rtv_play_circle;
                    break;

                case R.id.menu_on_demand:
                    iicon = ReplayTvFont.Icon.rtv_play_tv;
                    break;

                case R.id.menu_downloads:
                    iicon = ReplayTvFont.Icon.rtv_download_arrow;
                    break;

                case R.id.menu_settings:
                    iicon = GoogleMaterial.Icon.gmd_settings;
                    break;

                case R.id.menu_direct_logout:
                    iicon = ReplayTvFont.Icon.rtv_leave_arrow;
                    break;
            }

            if (iicon != null && drawerItem != null) {
                BaseDrawerItem iDrawer = (BaseDrawerItem) drawerItem;

                // Sets both the normal and the selected icon, tinted with their own drawer
                // colours.
                iDrawer.withIcon(new IconicsDrawable(this).icon(iicon).color
                        (ContextCompat.getColor(this, R.color
                                .material_drawer_drawer_item_icon)));

                iDrawer.withSelectedIcon(new IconicsDrawable(this).icon
                        (iicon).color(ContextCompat.getColor(this, R.color
                        .material_drawer_drawer_item_icon_selected)));
            }
        }
    }

    /**
     * Shows the logout item only for an enabled customer; needs customer, footerItems and drawer
     * already set.
     */
    protected void updateLogoutItem() {
        IDrawerItem directLogout = footerItems.get(R.id.menu_direct_logout);

        Timber.d("item: %s", directLogout);

        if (!customer.isCustomerEnabled()) {
            Timber.d("customer is NOT registered");

            // Only visibility-aware items can be hidden; any other type is left as it is.
            if (directLogout instanceof VisibilityAwareIDrawerItem) {
                ((VisibilityAwareIDrawerItem) directLogout).withVisibility(View.GONE);
                drawer.updateItem(directLogout);
            }
        }
        else {
            Timber.d("customer is registered");

            if (directLogout instanceof VisibilityAwareIDrawerItem) {
                ((VisibilityAwareIDrawerItem) directLogout).withVisibility(View.VISIBLE);
                drawer.updateItem(directLogout);
            }
        }

        // Re-applied on each call so the sticky footer keeps its status bar margin.
        UiUtils.applyStatusBarMargin(this, drawer.getStickyFooter());
    }

    @Override
    public void selectDrawerItem(Integer identifier) {
        if (drawer == null) {
            return;
        }

        // null and 0 are both turned into -1 before being stored and passed on.
        if (identifier == null || identifier == 0) {
            identifier = -1;
        }

        selectedItemId = identifier.intValue();

        drawer.setSelection(identifier, false);
    }

    /**
     * When another expandable header is clicked while the on-demand section is expanded and
     * enabled, performs a click on the on-demand row, as a user tap on it would.
     */
    protected void openOnDemandItem(long itemId) {
        if (drawer == null) {
            return;
        }

        if (!(drawer.getRecyclerView() instanceof RecyclerView)) {
            return;
        }

        RecyclerView recyclerView = drawer.getRecyclerView();

        int menuIdOnDemand = R.id.menu_on_demand;

        // Clicking the on-demand header itself does nothing further.
        if (menuIdOnDemand == itemId) {
            return;
        }

        IDrawerItem drawerItem = drawer.getDrawerItem(menuIdOnDemand);

        if (drawerItem == null) {
            return;
        }

        if (!(drawerItem instanceof ExpandableDrawerItem)) {
            return;
        }

        ExpandableDrawerItem expandableDrawerItem = (ExpandableDrawerItem) drawerItem;

        if (!expandableDrawerItem.isExpanded()) {
            return;
        }

        if (!expandableDrawerItem.isEnabled()) {
            return;
        }

        // Returns null when the row is not currently laid out, and then no click is made.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForItemId(menuIdOnDemand);

        if (vh == null) {
            return;
        }

        if (vh.itemView == null) {
            return;
        }

        vh.itemView.performClick();
    }

    @Override
    public void onBackStackChanged() {
        // Runs after each back stack change, so the title follows the fragment now in the
        // container.
        updateTitle(getCurrentFragment());
    }

    @Override
    public void onTitleChanged(final Titleable titleProvider) {
        updateTitle(titleProvider);
    }

    /**
     * Returns whatever fragment sits in the container, or null before the first one is committed.
     */
    @Nullable
    protected Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager == null) {
            return null;
        }

        return fragmentManager.findFragmentById(R.id.fragment_container);
    }

    /**
     * Ignores objects that are not Titleable and null titles, so the previous title stays in
     * place.
     */
    protected void updateTitle(Object titleProvider) {
        if (titleProvider == null) {
            return;
        }

        if (!(titleProvider instanceof Titleable)) {
            return;
        }

        String title = ((Titleable) titleProvider).getTitle();

        if (title != null && actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Two screens match when their fragment classes are equal and their argument bundles compare
     * equal with Tools.areBundlesEqual; an entry without a bundle compares as null.
     */
    public static boolean isSameAsHistoryEntry(Fragment fragment,
                                               final NavigationHistoryEntry historyEntry) {
        Timber.d("historyEntry.clazz(): %s", historyEntry.getClazz().toString());
        Timber.d("fragment.getClass(): %s", fragment.getClass().toString());

        boolean sameClass = historyEntry.getClazz().equals(fragment.getClass());

        Timber.d("historyEntry.clazz().equals(fragment.getClass()): %b", sameClass);

        if (!sameClass) {
            return false;
        }

        boolean sameBundle = Tools.areBundlesEqual(fragment.getArguments(),
                historyEntry.getBundle().orNull());

        Timber.d("Tools.equalBundles(fragment.getArguments(), historyEntry.bundle()): %b",
                sameBundle);

        return sameBundle;
    }

    @Override
    public void attachFragment(Fragment fragment) {

        Timber.d("history.size(): %d", historyStack.size());

        // The iterator's first element is the deque head, the entry pushed last; attaching an
        // equal fragment again is ignored.
        if (!historyStack.isEmpty()
                && isSameAsHistoryEntry(fragment, historyStack.iterator().next())) {

            Timber.d("DO NOTHING; Fragment in backstack is the same as displayed");

            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment currentFragment = getCurrentFragment();

        boolean popBackstackDone = true;
        boolean addToBackStack = true;

        // Set before the commit so the fragment can report title changes from its start.
        if (fragment instanceof TitleableWithListener) {
            ((TitleableWithListener) fragment).setTitleChangeListener(this);
        }

        String fragmentTag = fragment instanceof CommonFragment ?
                ((CommonFragment) fragment).getTransactionTag()
                : fragment.getClass().getCanonicalName();

        // The first fragment is not added to the back stack, so back from it falls to the default
        // handling; history then holds one entry more than the back stack, for example A alone
        // gives 0 and 1, adding B gives 1 and 2.
        if (currentFragment == null) {
            addToBackStack = false;
        }
        else {
            if (currentFragment instanceof BackStackFragment) {
                // A BackStackFragment answering false has one back stack entry popped before the
                // new transaction.
                popBackstackDone = ((BackStackFragment) currentFragment).onBackPressed();
            }
        }

        if (!popBackstackDone) {
            fragmentManager.popBackStack();
        }

        FragmentTransaction transaction = fragmentManager
                .beginTransaction();

        transaction.replace(R.id.fragment_container, fragment, fragmentTag);

        if (addToBackStack) {
            // The entry has no name, so it can only be popped in order.
            transaction.addToBackStack(null);
        }

        transaction.commit();

        Timber.d("add new history entry");

        // The new entry stores the fragment class and, when present, its arguments for later
        // comparison.
        NavigationHistoryEntry.Builder builder = NavigationHistoryEntry.builder()
                .setClazz(fragment.getClass());

        if (fragment.getArguments() != null) {
            builder = builder.setBundle(fragment.getArguments());
        }

        historyStack.push(builder.build());
    }

    /**
     * Starts a fresh navigation root: clears the back stack and history and shows the fragment
     * without a back stack entry.
     */
    protected void replaceFragment(Fragment fragment) {
        if (fragment instanceof TitleableWithListener) {
            ((TitleableWithListener) fragment).setTitleChangeListener(this);
        }

        String fragmentTag = fragment instanceof CommonFragment ?
                ((CommonFragment) fragment).getTransactionTag()
                : fragment.getClass().getCanonicalName();

        FragmentManager fragmentManager = getSupportFragmentManager();

        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop and the following
        // replace are queued and run in that order.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, fragmentTag)
                .commit();

        NavigationHistoryEntry.Builder builder = NavigationHistoryEntry.builder()
                .setClazz(fragment.getClass());

        if (fragment.getArguments() != null) {
            builder = builder.setBundle(fragment.getArguments());
        }

        // Cleared so the history holds only the new root, matching the empty back stack.
        historyStack.clear();
        historyStack.push(builder.build());
    }
}
