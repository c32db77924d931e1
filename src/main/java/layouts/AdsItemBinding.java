/*
 * Holds one promoted app's views, an image and a title, with getRoot returning the row's root
 * layout.
 */
package layouts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/ads_item.
 */
public final class AdsItemBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final ImageView image;
    public final TextView title;

    public AdsItemBinding(LinearLayoutCompat rootView, ImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
