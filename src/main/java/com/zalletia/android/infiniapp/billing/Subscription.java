package com.zalletia.android.infiniapp.billing;

/**
 * Subscription of the deprecated customer model; it holds nothing yet.
 */
public class Subscription {
}
