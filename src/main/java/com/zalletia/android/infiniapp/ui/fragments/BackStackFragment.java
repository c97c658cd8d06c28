package com.zalletia.android.infiniapp.ui.fragments;

/**
 * Interface in fragments to handle the back button/gesture when on the screen.
 */
public interface BackStackFragment {
	/**
	 * Handles back button clicks, attempting to "back out" of state if possible
	 * or appropriate, depending on actual fragment implementing this interface's state and function.
	 *
	 * @return true if the event was handled, or false to allow it to fall through to super
	 * @see android.app.Activity#onBackPressed
	 */
	boolean onBackPressed();
}
