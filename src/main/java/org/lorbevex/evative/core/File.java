/*
 * Pairs a required title with a URL string in final fields that are set once in the constructor
 * and read back through the two getters.
 */
package org.lorbevex.evative.core;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class File {
    private final String title;
    private final String url;

    public File(final String title, final String url) {
        // Parameter null checks
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");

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
