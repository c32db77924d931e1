package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AdModel;
import city.bedwars.edition.R;
import com.squareup.picasso.Picasso;
import kotlin.jvm.functions.Function1;
import ui.mods.AdItemViewHolder;

import java.util.List;

/**
 * Adapter of the promoted apps inside the ads block of the mods list; each app is an
 * [AdItemViewHolder] with its image and title.
 *
 * @param ads      promoted apps to display
 * @param listener receives the position of a tapped app
 */
public final class AdsAdapter extends RecyclerView.Adapter<AdItemViewHolder> {

    public final List ads;
    public final Function1 listener;

    public AdsAdapter(List ads, Function1 listener) {
        this.ads = ads;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.ads.size();
    }

    @Override
    public final void onBindViewHolder(AdItemViewHolder holder, int position) {
        AdModel adModel = (AdModel) this.ads.get(position);
        holder.binding.title.setText(adModel.getTitle());
        Picasso.get().load(adModel.getImageUrl()).into(holder.binding.image);
    }

    @Override
    public final AdItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_item, parent, false);
        return new AdItemViewHolder(view, this.listener);
    }
}
