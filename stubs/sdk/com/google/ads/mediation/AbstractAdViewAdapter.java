// Stand-in for the AdMob SDK (ads service, not served here): only the members this app calls.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
