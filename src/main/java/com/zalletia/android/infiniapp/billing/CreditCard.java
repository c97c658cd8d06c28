package com.zalletia.android.infiniapp.billing;

/**
 * Card data typed in the credit card ("AndroidCB") payment dialogs.
 */
public class CreditCard {

    /**
     * Held as strings, so leading zeros of the number or an MMYY expiry survive; no format is
     * checked here.
     */
    protected String number;
    protected String ccv;
    protected String expiry;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCcv(String ccv) {
        this.ccv = ccv;
    }

    /** Expiry as "MMYY". */
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
