/*
 * Adapts three kinds of owner object to the BaseAdUnit view, with an integer mode choosing how the
 * owner is cast: 0 for a TJWebViewActivity, 1 for an AdUnit, and anything else for an
 * AdUnitContext. getContext and getWebView each switch on that mode to pull the context and web
 * view from the owner. getVolumeArgs uses getContext to read the music stream volume, and only in
 * mode 1. The constructor sets both mode and owner, and the one-argument constructor uses mode 2.
 */
package app.currency;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.webkit.WebView;

import com.tapjoy.TJWebViewActivity;

import app.base.BaseAdUnit;

import app.util.Assert;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class AdUnitBridge extends BaseAdUnit {
    public int mode;
    public final Object owner;

    public AdUnitBridge(AdUnitContext context) {
        this(context, 2);
    }

    @Override
    public final Map getVolumeArgs() {
        // Only mode 1 builds volume arguments; every other mode returns null, so callers must
        // accept a null map.
        switch (this.mode) {
            case 1:
                Locale locale = Locale.ENGLISH;
                AdUnit adUnit = (AdUnit) this.owner;
                Objects.requireNonNull(adUnit);
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The volume is the ratio of current to maximum music volume, formatted to two
                // decimals in the English locale so the separator is always a dot: 7 of 15 gives
                // "0.47".
                String format = String.format(locale, "%.2f", Float.valueOf(volume / maxVolume));
                boolean muted = adUnit.muted;
                Assert.log("TJAdUnit", "getVolumeArgs: volume=" + format + "; isMuted=" + muted, 3);
                HashMap hashMap = new HashMap();
                hashMap.put("currentVolume", format);
                hashMap.put("isMuted", Boolean.valueOf(muted));
                return hashMap;
            default:
                return null;
        }
    }

    public final Context getContext() {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                return (TJWebViewActivity) owner;
            case 1:
                AdUnit adUnit = (AdUnit) owner;
                // The AdUnit's own context comes first, with the web view's context as the
                // fallback; when both are missing the result is null.
                Context context = adUnit.context;
                if (context == null) {
                    View view = adUnit.webView;
                    if (view != null) {
                        return view.getContext();
                    }
                    return null;
                }
                return context;
            default:
                return ((AdUnitContext) owner).context;
        }
    }

    public final WebView getWebView() {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                return ((TJWebViewActivity) owner).g;
            case 1:
                return ((AdUnit) owner).webView;
            default:
                // Every mode other than 0 and 1 casts the owner itself to the web view.
                return (AdUnitContext) owner;
        }
    }

    /**
     * The mode must match the owner's runtime type, or the casts in getContext and getWebView
     * throw ClassCastException, and so does the cast in getVolumeArgs in mode 1.
     */
    public AdUnitBridge(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
