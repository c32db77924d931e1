package ui.mods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdsAdapter;
import app.model.ModModel;
import bindings.ItemBinding;
import city.bedwars.edition.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.functions.Function1;
import layouts.AdsBlockBinding;

import java.util.List;

/**
 * Main adapter for the mods [RecyclerView] in [ModsFragment].
 * Supports two view types: a regular mod item and an ads block item at position 2.
 *
 * @param mods        list of mods to display
 * @param modListener click listener for mod items
 * @param adListener  click listener for ad items
 */
public final class ModsAdapter extends RecyclerView.Adapter {

    public final List mods;
    public final List ads;
    public final Function1 modListener;
    public final Function1 adListener;

    /**
     * Initialises the adapter with mods, ads, and click listeners.
     *
     * @param mods        list of mods
     * @param ads         list of ads
     * @param modListener callback for mod item clicks
     * @param adListener  callback for ad item clicks
     */
    public ModsAdapter(List mods, List ads, Function1 modListener, Function1 adListener) {
        super();
        this.mods = mods;
        this.ads = ads;
        this.modListener = modListener;
        this.adListener = adListener;
    }

    /**
     * With five mods the count is six: positions 0 and 1 are mods 0 and 1, 2 is the ads block, 3
     * to 5 are mods 2 to 4. With exactly two mods the block is last; with fewer it never appears.
     */
    @Override
    public final int getItemCount() {
        // The ads block sits at position 2, so it only fits when there are at least two mods
        return this.mods.size() >= 2 ? this.mods.size() + 1 : this.mods.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is a mod item and 2 the ads block; onCreateViewHolder builds an ads block for any
        // type other than 1.
        if (position != 2) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isEmpty;
        ItemBinding binding;
        String imageUrl;
        if (position == 2) {
            AdsBlockViewHolder viewHolder = (AdsBlockViewHolder) holder;
            List itemData = this.ads;
            isEmpty = itemData.isEmpty();
            AdsBlockBinding blockBinding = viewHolder.binding;
            if (isEmpty) {
                blockBinding.root.setVisibility(View.GONE);
            } else {
                blockBinding.recycler.setAdapter(new AdsAdapter(itemData, new AdapterCallback(this, 0)));
            }
        } else {
            // Positions after the ads block are shifted by one
            if (position > 2) {
                position--;
            }
            // Example: position 4 reads mods.get(3).
            ModModel modModel = (ModModel) this.mods.get(position);
            binding = ((ModViewHolder) holder).binding;
            binding.title.setText(modModel.title);
            imageUrl = modModel.imageUrl;
            // A null or empty URL loads the placeholder directly; otherwise the placeholder shows
            // while the URL loads.
            isEmpty = imageUrl == null || imageUrl.length() == 0;
            ImageView imageView = binding.picture;
            if (!isEmpty) {
                RequestCreator requestBuilder = Picasso.get().load(imageUrl);
                requestBuilder.placeholder(R.drawable.mod_placeholder);
                requestBuilder.into(imageView);
            } else {
                Picasso.get().load(R.drawable.mod_placeholder).into(imageView);
            }
            // Tint is cleared and the install label reset on every bind, so a recycled view never
            // keeps earlier values.
            binding.getRoot().setBackgroundTintList(null);
            binding.install.setText(R.string.install);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mod_item, parent, false);
            viewHolder = new ModViewHolder(view,
                    new AdapterCallback(this, 1));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_block_item, parent, false);
            viewHolder = new AdsBlockViewHolder(view);
        }
        return viewHolder;
    }
}
