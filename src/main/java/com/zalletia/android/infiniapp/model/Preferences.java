package com.zalletia.android.infiniapp.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.utils.ContextProvider;

public abstract class Preferences
{
	/**
	 * Every deprecated accessor here shares the "AppData" preferences file.
	 */
	@Deprecated
	protected static String getPrefsName()
	{
		return "AppData";
	}

	@Deprecated
	public static void markDataWarningSeen(Context context)
	{
		// apply() writes asynchronously, so a read made right after this call might not see the
		// flag yet.
		android.content.SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
		prefs.edit()
				.putBoolean("hasSeenDataWarning", true)
				.apply();
	}

	@Deprecated
	public static void markDownloadAlertSeen(Context context)
	{
		android.content.SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
		prefs.edit()
				.putBoolean("hasSeenDownloadAlert", true)
				.apply();
	}

	public static boolean isResumePlaybackEnabled()
	{
		final Context context = ContextProvider.getContext();
		// When the user has never set it, resume playback defaults to enabled. Read from the default
		// preferences, where the settings screen's switch stores it.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.prefs_app_settings_player_resume_playback_key), true);
	}
}
