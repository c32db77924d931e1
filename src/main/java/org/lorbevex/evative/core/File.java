package org.lorbevex.evative.core;

import androidx.annotation.Keep;

import w2.b_2;

/**
 * Code shrinking must not remove or rename this class.
 */
@Keep
public final class File {
    private final String title;
    private final String url;

    /**
     * Fields are final and set only here, so a File never changes after construction.
     */
    public File(final String title, final String url) {
        // Parameter null checks
        b_2.j("title", title);
        b_2.j("url", url);

        this.title = title;
        this.url = url;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }
}
