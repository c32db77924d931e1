/*
 * Holds the row of promoted apps inside the mods list: its nested list and its root. Unlike the
 * other bindings it does not implement ViewBinding, so the root is a public field.
 */
package layouts;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout/ads_block_item.
 */
public final class AdsBlockBinding {
    public final RecyclerView recycler;
    public final LinearLayoutCompat root;

    public AdsBlockBinding(RecyclerView recycler, LinearLayoutCompat root) {
        this.recycler = recycler;
        this.root = root;
    }
}
