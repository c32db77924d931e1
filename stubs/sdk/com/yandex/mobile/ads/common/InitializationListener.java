// Stand-in for Yandex Mobile Ads (ads service, not served here): only the members this app calls.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
