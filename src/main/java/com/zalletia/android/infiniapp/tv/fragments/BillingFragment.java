/*
 * Abstract DialogFragment base that BillingSubscriptionDialog extends; it adds no members of its
 * own.
 */
package com.zalletia.android.infiniapp.tv.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.DialogFragment;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class BillingFragment extends DialogFragment {
}
