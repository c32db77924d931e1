/*
 * Provides a WebView set up for embedded content, with scrolling and scroll bars off, JavaScript
 * and DOM storage on, media allowed to play without a user gesture, and a transparent background.
 * On destroy it first detaches itself from the hierarchy.
 */
package app.currency;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.base.GestureListener;

public final class SafeWebView extends WebView {
    public SafeWebView(Context context) {
        super(context);
        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        new GestureDetector(new GestureListener());
        if (getSettings() != null) {
            getSettings().setJavaScriptEnabled(true);
            getSettings().setDomStorageEnabled(true);
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        setBackgroundColor(0);
    }

    @Override
    public final void destroy() {
        removeAllViews();
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
        // The view is removed from its parent before the native destroy, so the hierarchy no
        // longer holds a destroyed WebView.
        super.destroy();
    }
}
