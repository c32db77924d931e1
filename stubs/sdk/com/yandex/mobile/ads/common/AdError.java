// Stand-in for Yandex Mobile Ads (ads service, not served here): only the members this app calls.
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
