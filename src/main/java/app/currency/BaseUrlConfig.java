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

    public BaseUrlConfig(String str, String str2) {
        this.name = str;
        setUrl(str2);
    }

    public final void setUrl(String str) {
        this.url = str;
        // An empty or null url leaves host at its previous value.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // host is everything up to the first slash after the scheme
        int end = str.indexOf("/", str.indexOf("//") + 3);
        this.host = end < 0 ? str : str.substring(0, end);
    }
}
