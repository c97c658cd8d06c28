// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastOptions
// (play-services-cast-framework): the Cast configuration an OptionsProvider gives.
package com.google.android.gms.cast.framework;

public class CastOptions {

    private final String receiverApplicationId;
    private final boolean flag;

    private CastOptions(String receiverApplicationId, boolean flag) {
        this.receiverApplicationId = receiverApplicationId;
        this.flag = flag;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public static class Builder {
        private String receiverApplicationId;
        private boolean flag;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        /** Sets the session flag the app turns on (which one the obfuscated name means is unsure). */
        public Builder a(boolean flag) {
            this.flag = flag;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(receiverApplicationId, flag);
        }
    }
}
