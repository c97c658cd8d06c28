/*
 * Represents an app version as a name plus an integer code, and orders versions by one or the
 * other. compareVersions compares codes unless this object's code is zero, in which case it
 * compares the dotted names token by token. compareTo and equals both go through compareVersions.
 * fromContext reads the running package's version and falls back to name "0.0.0" with code 0 when
 * the lookup fails.
 */
package com.zalletia.android.infiniapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import timber.log.Timber;

public class Version implements Comparable {

    protected String versionName;
    protected int versionCode = 0;

    @Override
    public int compareTo(Object o) {
        // Casts the argument, so passing anything other than a Version throws ClassCastException.
        return this.compareVersions((Version) o);
    }

    public Version(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public static Version fromContext(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Version(info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d(e);
        }

        // With code 0, this fallback is always compared by name, so it sorts below any name whose
        // first token is above 0.
        return new Version("0.0.0", 0);
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Only this object's code picks the path. For example, Version("1.10", 0) against
     * Version("1.9", 5) compares names and returns 1, because 10 beats 9 in the second token.
     */
    public int compareVersions(Version version) {
        if (this.versionCode == 0) {
            return compareVersionNames(version);
        }
        return compareVersionCodes(version);
    }

    protected int compareVersionCodes(Version version) {
        if (this.versionCode < version.versionCode) {
            return -1;
        }
        if (this.versionCode > version.versionCode) {
            return 1;
        }
        return 0;
    }

    protected int compareVersionNames(Version version) {
        // Tokens are parsed by their leading digits, so a non-numeric part such as "1.2-beta" is
        // read as "1.2".
        String[] ourVersionTokens = this.versionName.split("\\.");
        String[] theirVersionTokens = version.versionName.split("\\.");

        // Missing trailing tokens count as zero, so "1.2" and "1.2.0" compare equal.
        int largerSubleversionCount = Math.max(ourVersionTokens.length, theirVersionTokens.length);

        for (int i = 0; i < largerSubleversionCount; i++) {
            int ourSubversion = i < ourVersionTokens.length ? parseSubversion(ourVersionTokens[i]) : 0;
            int theirSubversion = i < theirVersionTokens.length ? parseSubversion(theirVersionTokens[i]) : 0;

            if (ourSubversion < theirSubversion) {
                return -1;
            }
            if (ourSubversion > theirSubversion) {
                return 1;
            }
        }

        return 0;
    }

    private static int parseSubversion(String token) {
        int end = 0;
        while (end < token.length() && token.charAt(end) >= '0' && token.charAt(end) <= '9') {
            end++;
        }
        // A token with no leading digit, such as "beta", counts as 0. A digit run too long for an
        // int makes Integer.parseInt throw NumberFormatException.
        return end == 0 ? 0 : Integer.parseInt(token.substring(0, end));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so a subclass instance never equals a plain Version.
        if (getClass() != o.getClass()) return false;
        return compareVersions((Version) o) == 0;
    }
}
