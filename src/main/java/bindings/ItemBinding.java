/*
 * Holds the views of one mod row: picture, install label and title. An adapter can then read them
 * as fields without repeated lookups, and getRoot returns the row's root layout.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/mod_item.
 */
public final class ItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView picture;
    public final TextView install;
    public final TextView title;

    /**
     * Stores the given views as they are, with no null check, so a view that is absent shows up
     * later as a null field.
     */
    public ItemBinding(ConstraintLayout rootView, ImageView picture, TextView install, TextView title) {
        this.rootView = rootView;
        this.picture = picture;
        this.install = install;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
