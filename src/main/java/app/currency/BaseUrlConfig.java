/*
 * Holds a named endpoint's URL along with display and flag fields, and derives the host part
 * whenever the URL is set.
 */
package app.currency;

import android.text.TextUtils;

import java.io.Serializable;

public final class BaseUrlConfig implements Serializable {
    public boolean debug = false;
    public String description;
    public boolean enabled;
    public String host;
    public String iconUrl;
    public String imageUrl;
    public String label;
    public String name;
    public boolean secure;
    public String title;
    public String token;
    public String url;
    public boolean visible;

    public BaseUrlConfig(String name, String url) {
        this.name = name;
        setUrl(url);
    }

    public final void setUrl(String url) {
        this.url = url;
        // A null or empty URL is still stored, but host keeps its previous value.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // host is everything up to the first slash after the scheme
        int end = url.indexOf("/", url.indexOf("//") + 3);
        this.host = end < 0 ? url : url.substring(0, end);
    }
}
