package com.zalletia.android.infiniapp.ui.fragments;

import android.support.v4.app.DialogFragment;

/**
 * Base class for the dialogs that have some relation to billing.
 */
@Deprecated
public abstract class BillingFragment extends DialogFragment { }
