// Stand-in for the AdMob SDK (no ad server here).
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    /**
     * This is a public field here, while the SDK exposes it through
     * getTagForChildDirectedTreatment().
     */
    public final int tagForChildDirectedTreatment;

    RequestConfiguration(int tag) {
        tagForChildDirectedTreatment = tag;
    }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment);
    }

    public static class Builder {
        int tag = -1;

        public Builder setTagForChildDirectedTreatment(int tag) {
            this.tag = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tag);
        }
    }
}
