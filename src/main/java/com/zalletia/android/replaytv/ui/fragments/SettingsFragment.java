/*
 * Builds the settings screen: account status, storage location, downloads without Wi-Fi, help
 * links and the app version. onCreate looks up the preferences and loads the customer.
 * onCreateView wires the click and change listeners and fills the version and free-space
 * summaries. onStart opens the realm and redraws the account entries, and onStop closes the realm
 * again. Changing to external storage goes through saveContentLocation and
 * SettingsFragmentPermissionsDispatcher, whose result calls back useExternalStorage or
 * onExternalStorageDenied. The host activity must implement SupportFragmentManagerProvider,
 * because screen changes and dialogs go through it.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v14.preference.SwitchPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.f2prateek.dart.Dart;
import com.google.common.base.Strings;
import com.jakewharton.byteunits.DecimalByteUnit;
import com.zalletia.android.infiniapp.app.SupportFragmentManagerProvider;
import com.zalletia.android.infiniapp.ui.fragments.BackStackFragment;
import com.zalletia.android.infiniapp.ui.fragments.GenericDialogFragment;
import com.zalletia.android.infiniapp.ui.fragments.TitleChangeListener;
import com.zalletia.android.infiniapp.ui.fragments.TitleableWithListener;
import com.zalletia.android.infiniapp.ui.interfaces.DrawerProvider;
import com.zalletia.android.infiniapp.ui.interfaces.DummyDrawerProvider;
import com.zalletia.android.infiniapp.ui.interfaces.DummyTitleChangeListener;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.StorageUtils;
import com.zalletia.android.infiniapp.utils.UiUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.activities.LauncherActivity;
import com.zalletia.android.replaytv.util.PermissionsUtils;
import com.zalletia.android.replaytv.utils.ReplayTvMobileDownloadUtils;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import icepick.Icepick;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Fragment holding application settings.
 */
public class SettingsFragment
        extends PreferenceFragmentCompat
        implements
            SharedPreferences.OnSharedPreferenceChangeListener,
            BackStackFragment,
            TitleableWithListener {
    //region Fields

    protected Realm realm;

    /**
     * These preferences are kept as fields because refreshAccountPreferences removes them from
     * infoCategory and adds them back, depending on account status.
     */
    protected Preference subscriptionPref;
    protected Preference registerPref;
    protected Preference loginPref;
    protected Preference logoutPref;

    /**
     * Loaded once in onCreate, then read by the identifier dialog and by every account refresh.
     */
    protected ModelCustomer customer;

    /**
     * Set in onAttach and cleared in onDetach; the click listeners use it to open fragments and
     * dialogs.
     */
    protected SupportFragmentManagerProvider fragmentManagerProvider;
    protected SharedPreferences sharedPreferences;

    protected PreferenceCategory infoCategory;
    protected Preference identifierPref;

    /**
     * Starts as a do-nothing listener, so onStart can call it without a null check;
     * setTitleChangeListener restores this default when given null.
     */
    protected TitleChangeListener titleChangeListener = DummyTitleChangeListener.getInstance();

    //From intent: to save corresponding apllication menu
    public Integer correspondingMenu = 0;

    //Interface to find the drawerLayout to interract with
    protected DrawerProvider drawerProvider = DummyDrawerProvider.getInstance();

    //endregion

    //region Creation

    //handle permissions
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The result is forwarded to the dispatcher, which only reacts to its own request code 0.
		SettingsFragmentPermissionsDispatcher.onStoragePermissionResult(SettingsFragment.this, requestCode, grantResults);
	}

    public static SettingsFragment newInstance(int correspondingMenu) {
        SettingsFragment fragment = new SettingsFragment();
		Bundle args = new Bundle();
		// This key is the one the extra injector reads back into correspondingMenu when
		// Dart.inject runs in onCreate.
		args.putInt("corresponding_menu", correspondingMenu);
		fragment.setArguments(args);
        return fragment;
    }

    public SettingsFragment() {
        // Required empty public constructor
    }

    //endregion

    //region Lifecycle

    //Called to do initial creation of a fragment.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate inflates the preference XML through onCreatePreferences, so every
		// findPreference below must come after it or it would find nothing.
		super.onCreate(savedInstanceState);

        //Get context
        Context context = getContext();
        sharedPreferences = ReplayTvMobileAppApi.getInstance().getCustomerApi().getPreferences(context);
        // This realm is used for the customer load just below; onStart opens a realm again, and
        // onStop closes it.
        realm = Realm.k();
        PreferenceManager prefManager = getPreferenceManager();

        //Get the customer
        customer = ReplayTvMobileAppApi.getInstance().getCustomerApi().loadCustomer(realm);

        //Save the preferences from current setting screen
        Resources res = getResources();
        // The info category and the account entries are resolved once here, and
        // setupPreferenceListeners and refreshAccountPreferences rely on them.
        infoCategory = (PreferenceCategory) prefManager.findPreference(res.getString(R.string.prefs_information_settings_key));
        identifierPref = prefManager.findPreference(res.getString(R.string.prefs_information_settings_item_identifier_label_key));
        subscriptionPref = prefManager.findPreference(res.getString(R.string.prefs_information_settings_item_subscription_label_key));
        registerPref = prefManager.findPreference(res.getString(R.string.prefs_information_settings_item_register_button_key));
        loginPref = prefManager.findPreference(res.getString(R.string.prefs_information_settings_item_login_button_key));
        logoutPref = prefManager.findPreference(res.getString(R.string.prefs_information_settings_item_logout_button_key));

        //Get incoming parameters
        Bundle args = getArguments();
        // Fills correspondingMenu from the arguments; when the extra is absent, it stays 0.
        Dart.inject(this, args);
		// Restores any state Icepick saved for this fragment; a first creation passes a null
		// bundle.
		Icepick.restoreInstanceState(this, savedInstanceState);
	}

    @Override
    public void onAttach(Context context) {
        // The check runs before super.onAttach, so a host without the interface fails at once
        // instead of on a later click.
        if(! (context instanceof SupportFragmentManagerProvider)) {
            throw new ClassCastException(context.toString()
                    + " must implement " + SupportFragmentManagerProvider.class.toString());
        }

        super.onAttach(context);
        fragmentManagerProvider = (SupportFragmentManagerProvider) context;
    }

    //Called to have the fragment instantiate its user interface view.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The listeners are wired here rather than in onCreate, after the preference view has been
		// created, using the preference fields found in onCreate.
		View view = super.onCreateView(inflater, container, savedInstanceState);

        //Setup listeners for preferences
        setupPreferenceListeners();

        //For all calculated dynamic values, use context
        Context context = getContext();

        //Add version in corresponding preference
        final Preference preferenceAboutVersion =
                getPreferenceManager().findPreference(context.getString(R.string.prefs_about_settings_item_version_key));
        // The version resource is a format string filled with two fixed arguments.
        final String version = context.getString(R.string.prefs_about_settings_item_version_value,
                "1.0.6", "64e4269");

        // preferenceAboutVersion is used without a null check, so the version key must exist in
        // the settings XML.
        preferenceAboutVersion.setSummary(version);

        //Adjust views depending on status
		UiUtils.applyStatusBarMargin(context, view);

        //Update available space indicator
        updateSpaceAvailable();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();


        //Get the realm instance (open for this active fragment)
        realm = Realm.k();

        //Inform the main activity of the new custom title of the fragment
        titleChangeListener.onTitleChanged(this);

        //Make sure status of preferences is acurate
        refreshAccountPreferences();

        //Update the currently selected menu item
        drawerProvider.selectDrawerItem(correspondingMenu);
	}

    @Override
    public void onStop() {
        super.onStop();

        //Close the realm and stop
        realm.close();
        // Setting the field to null makes refreshAccountPreferences skip its work while the
        // fragment is stopped.
        realm = null;
    }

    @Override
    public void onDestroyView() {
        //Remove the preference change listener
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no reference to the host activity after detach.
        fragmentManagerProvider = null;

        super.onDetach();
    }

    //endregion

    //region Initialisation

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
    }

    protected void setupPreferenceListeners() {
        PreferenceManager prefManager = getPreferenceManager();

        // Every listener in this method returns true to mark the click or change as handled.
        registerPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                fragmentManagerProvider.attachFragment(RegisterFragment.newInstance());

                return true;
            }
        });

        loginPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                fragmentManagerProvider.attachFragment(LoginFragment.newInstance());

                return true;
            }
        });

        logoutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Logs out using the realm opened in onStart, then restarts from the launcher
                // screen.
                ReplayTvMobileAppApi.getInstance().getCustomerApi().logout(realm);
                LauncherActivity.start(getActivity());
                return true;
            }
        });

        // The dialog shows the customer's name and is shown through the host's support fragment
        // manager, with no tag.
        identifierPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                //Create the builder for the dialog fragment
                MaterialDialog.Builder dialogBuilder =
                        new MaterialDialog.Builder(getContext())
                                .title(identifierPref.getTitle())
                                .content(customer.getCustomerName())
                                .positiveText(android.R.string.ok)
                                .cancelable(true);

                //Create a generic dialog to put within the fragment
                GenericDialogFragment fragment = GenericDialogFragment.builder()
                        .setMaterialDialogBuilder(dialogBuilder)
                        .build();

                //Attach fragment to activity (indirectly; the activity decides)
                fragment.show(fragmentManagerProvider.getSupportFragmentManager(), null);

                return true;
            }
        });

		Preference contentLocationPreference;
        contentLocationPreference = prefManager
                .findPreference(getResources().getString(R.string.prefs_storage_settings_item_content_location_key));
        Resources res = getResources();
        // Reads the stored location, falling back to the internal value when none is saved; a
        // value matching neither option gives a null summary from getStorageLocationLabel.
        String location = sharedPreferences.getString(
                res.getString(R.string.prefs_storage_settings_item_content_location_key),
                res.getString(R.string.prefs_storage_settings_item_content_location_internal_value)
        );
        contentLocationPreference.setSummary(
                getStorageLocationLabel(res, location)
        );
		// saveContentLocation writes the preference itself; returning false makes the list keep
		// its old selection, which is what happens while a permission request is pending.
		contentLocationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				return saveContentLocation(((String)newValue));
			}
		});

        final SwitchPreference downloadPreference =
                (SwitchPreference) prefManager.findPreference(getResources().getString(R.string.prefs_app_settings_key_download_without_wifi_key));
        downloadPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Example: switching the option off while on a mobile network stops downloads,
                // while switching it on, or being on Wi-Fi, leaves them running. The listener
                // always returns true, so the switch keeps its new value.
                if(!(Boolean)newValue
                    && !"WIFI".equals(ConnectivityUtils.getNetworkType())) {
                    //Downloads without Wi-Fi are no longer allowed and Wi-Fi is not in use
                    ReplayTvMobileDownloadUtils.stopDownloads();
                }

                return true;
            }
        });

        //FAQ
        prefManager.findPreference(getResources().getString(R.string.prefs_useful_links_settings_item_link_faq_key))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Each help link builds its address from the base taken from the
                        // "replaytv.web.base" system property (or the built-in default) plus a
                        // fixed path, then opens it with a menu id and a title.
                        fragmentManagerProvider.attachFragment(
                                CommonHelpFragment.newInstance(
                                        R.id.menu_options_contract_information,
                                        System.getProperty("replaytv.web.base", "https://www.media-portal.example/") + "service/infos/faq",
                                        SettingsFragment.this.getString(R.string.menu_options_contract_information)
                                )
                        );

                        return true;
                    }
                });

        //General terms
        prefManager.findPreference(getResources().getString(R.string.prefs_useful_links_settings_item_link_terms_key))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Same pattern as the FAQ entry, with the terms path.
                        fragmentManagerProvider.attachFragment(
                                CommonHelpFragment.newInstance(
                                        R.id.menu_options_eula,
                                        System.getProperty("replaytv.web.base", "https://www.media-portal.example/") + "service/infos/terms",
                                        SettingsFragment.this.getString(R.string.menu_options_eula)
                                )
                        );

                        return true;
                    }
                });

        //General Editor infos
        prefManager.findPreference(getResources().getString(R.string.prefs_useful_links_settings_item_link_editor_infos_key))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Same pattern as the FAQ entry, with the publisher path.
                        fragmentManagerProvider.attachFragment(
                                CommonHelpFragment.newInstance(
                                        R.id.menu_options_editor_information,
                                        System.getProperty("replaytv.web.base", "https://www.media-portal.example/") + "service/infos/publisher",
                                        SettingsFragment.this.getString(R.string.menu_options_editor_information)
                                )
                        );

                        return true;
                    }
                });

        //Support
        prefManager.findPreference(getResources().getString(R.string.prefs_useful_links_settings_item_link_support_key))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Same pattern as the FAQ entry, with the support path.
                        fragmentManagerProvider.attachFragment(
                                CommonHelpFragment.newInstance(
                                        R.id.menu_options_assistance,
                                        System.getProperty("replaytv.web.base", "https://www.media-portal.example/") + "service/infos/support",
                                        SettingsFragment.this.getString(R.string.menu_options_assistance)
                                )
                        );

                        return true;
                    }
                });
    }

    //endregion

    //region Storage location

    protected boolean saveContentLocation(String locationValue) {
        // The return value tells the list preference whether to accept the change. An unknown
        // value gives false. The internal value is applied, giving true. The external value with
        // permissions already granted is applied, giving true. The external value without
        // permissions starts a request and gives false, and the change is applied later from the
        // permission result.
        Resources res = getResources();
        String interalValue = res.getString(R.string.prefs_storage_settings_item_content_location_internal_value);
        String externalValue = res.getString(R.string.prefs_storage_settings_item_content_location_external_value);

        //If the location is not external storage NOR internal storage, then not valid
        if(!locationValue.equals(interalValue)
                && !locationValue.equals(externalValue)) {
            // Rejected values are logged and not stored, so the previous location stays in place.
            Timber.d("Can't save storage location preference; unknown value: %s", locationValue);
            return false;
        }

        //Check if external storage was wanted
        if(externalValue.equals(locationValue)) {
            //If permissions are not granted, request permissions, and don't allow yet
			if(!PermissionsUtils.hasPermissions(getContext(),
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// The dispatcher checks the permissions again and calls useExternalStorage
				// directly if they were granted in the meantime.
				SettingsFragmentPermissionsDispatcher.requestStoragePermissions(this);
			} else {
				//Otherwise, allow change
				useExternalStorage();
				return true;
			}
        } else {
            //Internal storage doesn't need permissions: just take note that we want to use it
            useInternalStorage();
            return true;
        }

        // Only reached after a permission request was started; the actual switch happens in the
        // permission callback.
        return false;
    }

    protected void storeContentLocation(String locationValue) {
        //Save the new preference
        sharedPreferences
                .edit()
                .putString(
                        getResources().getString(R.string.prefs_storage_settings_item_content_location_key),
                        locationValue
                )
                .apply();
    }

	protected void useInternalStorage() {
        Resources res = getResources();
        String interalValue = res.getString(R.string.prefs_storage_settings_item_content_location_internal_value);

        // The value is stored, the summary and list selection are updated, and the free space
        // shown is refreshed.
        storeContentLocation(interalValue);
        updateStorageLocationSummary(interalValue);
        updateSpaceAvailable();
	}

	protected void useExternalStorage() {
        Resources res = getResources();
        String externalValue = res.getString(R.string.prefs_storage_settings_item_content_location_external_value);

        storeContentLocation(externalValue);
        updateStorageLocationSummary(externalValue);
        updateSpaceAvailable();
	}

	/**
	 * On denial, internal storage is stored and displayed, so the list never shows external
	 * storage without the permissions.
	 */
	protected void onExternalStorageDenied() {
        //Go back to having internal storage
        useInternalStorage();
	}

    //endregion

    //region Preference handling

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any change to the shared preferences redraws the account entries, whichever key changed.
        refreshAccountPreferences();
    }

    protected void refreshAccountPreferences() {
        // Skips the work before onStart and after onStop, when the realm is null.
        if(realm == null) return;

        //Get just once, as it's used several times
        boolean customerIsLoggedIn = customer.isCustomerEnabled();
        boolean customerIsSubscriber = customer.isActive();

        if(customerIsLoggedIn) {
            //Show adequate identifier
            String identifier = "";
            // The identifier depends on the customer type. Type 1 shows the email, or a generic
            // "logged in" label when the email is empty. Types 2 to 5 show a fixed sign-in label.
            // Any other type leaves the summary empty.
            switch(customer.getCustomerType()) {
                case 1: //Local login
                    identifier = customer.getCustomerEmail();
                    if(Strings.isNullOrEmpty(identifier)) {
                        identifier = getContext().getString(R.string.prefs_information_settings_item_identifier_logged);
                    }
                    break;
                case 2: //Facebook
                    identifier = getContext().getString(R.string.prefs_information_settings_item_identifier_sso_facebook);
                    break;
                case 3: //Twitter
                    identifier = getContext().getString(R.string.prefs_information_settings_item_identifier_sso_twitter);
                    break;
                case 4: //Google
                    identifier = getContext().getString(R.string.prefs_information_settings_item_identifier_sso_google);
                    break;
                case 5: //Plusmo
                    identifier = getContext().getString(R.string.prefs_information_settings_item_identifier_sso_plusmo);
                    break;
            }
            identifierPref.setSummary(identifier);
        } else {
            identifierPref.setSummary(R.string.prefs_information_settings_item_identifier_not_loggedin);
        }

        //Show subscription status
        if(!customerIsSubscriber) {
            // The subscription summary is only set for non-subscribers, because that is the only
            // case in which the entry is shown.
            subscriptionPref.setSummary(R.string.prefs_information_settings_item_subscription_no_current_subscription);
        }
        //Only show subscription pref if the customer is not a subscriber
        infoCategory.removePreference(subscriptionPref);
        // Removing and then re-adding keeps at most one copy of the subscription entry, whatever
        // state the category was in before.
        if(!customerIsSubscriber) {
            infoCategory.addPreference(subscriptionPref);
        }

        //Dynamically add registration options depending on status
        //First remove everything, then add what's needed
        infoCategory.removePreference(registerPref);
        infoCategory.removePreference(loginPref);
        infoCategory.removePreference(logoutPref);
        // Exactly one of the three entries is shown. A logged-in customer gets logout, whatever
        // the subscription. A subscriber who is not logged in gets register. Anyone else gets
        // login.
        Preference preferenceToAdd = null;
        if(customerIsLoggedIn) {
            Timber.i("The customer is already logged in");
            preferenceToAdd = logoutPref;
        } else if(customerIsSubscriber) {
            Timber.i("The customer is subscriber but is not registered");
            preferenceToAdd = registerPref;
        } else {
            Timber.i("The customer is neither subscriber nor registered");
            preferenceToAdd = loginPref;
        }
        infoCategory.addPreference(preferenceToAdd);
    }

    protected void updateStorageLocationSummary(final String storageLocation) {
        //Show the label of the content location
        Resources res = getResources();

        String preferenceKey = res.getString(R.string.prefs_storage_settings_item_content_location_key);
        // The lookup is by key and the result is checked for null, so a missing entry only logs a
        // warning.
        ListPreference contentLocationPreference = (ListPreference) getPreferenceManager().findPreference(preferenceKey);
        if(contentLocationPreference == null) {
            Timber.w("Can'f find preference: %s", preferenceKey);
            return;
        }
        String storageLocationName = getStorageLocationLabel(res, storageLocation);
        contentLocationPreference.setSummary(storageLocationName);
        // setValue keeps the list selection in step with the stored value; this matters when the
        // change came from the permission callback rather than from the list itself.
        contentLocationPreference.setValue(storageLocation);
    }

    protected void updateSpaceAvailable() {
        //Show the available storage space
        Resources res = getResources();

        String availableSpaceKey = res.getString(R.string.prefs_storage_settings_item_space_available_key);
        Preference contentLocationPreference = getPreferenceManager().findPreference(availableSpaceKey);
        if(contentLocationPreference == null) {
            Timber.w("Can'f find preference: %s", availableSpaceKey);
            return;
        }

        // Free space is measured with the application context, then formatted in decimal
        // (power-of-1000) byte units.
        Context context = ReplayTvMobileAppApi.getInstance().getCustomerApi().getApplicationContext();
        long space = StorageUtils.getAvailableSpace(context);
        contentLocationPreference.setSummary(DecimalByteUnit.format(space));
    }

    protected static String getStorageLocationLabel(Resources resources, String storageLocation) {
        // Maps the internal and external values to their display labels; any other value,
        // including null, gives null.
        if(resources.getString(R.string.prefs_storage_settings_item_content_location_internal_value).equals(storageLocation)) {
            return resources.getString(R.string.prefs_storage_settings_item_content_location_internal_label);
        } else if(resources.getString(R.string.prefs_storage_settings_item_content_location_external_value).equals(storageLocation)) {
            return resources.getString(R.string.prefs_storage_settings_item_content_location_external_label);
        } else {
            return null;
        }
    }

    //endregion

    //region Information

	@Override
	public String getTitle() {
		return getString(R.string.settings_fragment_name);
	}

	//endregion

    //region Implementations

    @Override
    public void setTitleChangeListener(TitleChangeListener listener) {
        if(listener == null) {
            // A null listener is replaced by the do-nothing listener, so titleChangeListener is
            // never null.
            titleChangeListener = DummyTitleChangeListener.getInstance();
        } else {
            titleChangeListener = listener;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true.
        return true; //Nothing special
    }

    //endregion
}
