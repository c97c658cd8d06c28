package com.zalletia.android.infiniapp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.mikepenz.materialize.util.UIUtils;

import timber.log.Timber;

/**
 * UI helpers for status bar margins and the soft keyboard.
 */
public class UiUtils extends UIUtils {
    /**
     * Sets the bottom margin, if necessary, for the status bar offset
     */
    public static void applyStatusBarMargin(Context context, View view) {
        applyStatusBarMargin(context, view, false);
    }

    /**
     * Sets the bottom margin, if necessary, for the status bar offset
     */
    public static void applyStatusBarMargin(Context context, View view, boolean ignoreStatusBar) {
        if (!UiUtils.isStatusBarOffsetNeeded(ignoreStatusBar)) {
            return;
        }

        // -1 leaves that side unchanged, since addMargins adds negative values to the current
        // margin.
        int defaultValue = -1;
        UiUtils.addMargins(view,
                defaultValue,
                defaultValue,
                defaultValue,
                UiUtils.getStatusBarOffset(context, ignoreStatusBar));
    }

    /**
     * Gets whether a status bar is offset is needed
     */
    public static boolean isStatusBarOffsetNeeded(boolean ignoreStatusBar) {
        // Needed only from KitKat up, unless the caller ignores the status bar.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                !ignoreStatusBar;
    }

    /**
     * Gets the height of the status bar
     */
    public static int getStatusBarOffset(Context context, boolean ignoreStatusBar) {
        int offset = 0;
        // If the status bar is overlapping us
        if (UiUtils.isStatusBarOffsetNeeded(ignoreStatusBar)) {
            offset = getStatusBarHeight(context);
            // On handsets a second bar height is added to the offset.
            if (Handset.isHandset(context, true)) {
                offset += getNavigationBarHeight(context);
            }
        }
        return offset;
    }

    /**
     * Sets margins of the given view; negative values are added to the current margins.
     */
    public static void addMargins(View view, int left, int top, int right, int bottom) {
        // Views without margin layout params are left unchanged.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            // e.g. left -1 with a current margin of 8 gives 7; zero or positive values replace the
            // margin.
            marginLayoutParams.setMargins(left < 0 ? left + marginLayoutParams.leftMargin : left,
                    top < 0 ? top + marginLayoutParams.topMargin : top,
                    right < 0 ? right + marginLayoutParams.rightMargin : right,
                    bottom < 0 ? bottom + marginLayoutParams.bottomMargin : bottom);
        }
    }

    /**
     * Convenience method to hide keyboard if it is visible.
     *
     * @return true if keyboard has been hidden, otherwise false
     */
    public static boolean hideKeyboard(Activity activity) {
        if (activity == null) {
            Timber.w("Null activity; nothing to hide");
            return false;
        }

        return hideKeyboard(activity.getCurrentFocus());
    }

    /**
     * Convenience method to hide keyboard if there is focus.
     */
    public static boolean hideKeyboard(View view) {
        if (view == null) {
            Timber.w("Null view; nothing to hide");
            return false;
        }
        // Focus is cleared before hiding, even if hiding then reports false.
        view.clearFocus();

        InputMethodManager imm = getInputMethodManager();
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) ContextProvider.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
