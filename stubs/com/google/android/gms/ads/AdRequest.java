package com.google.android.gms.ads;

/** Stand-in for the ads SDK's request: it carries nothing and reaches no server. */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
