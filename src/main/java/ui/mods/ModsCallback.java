package ui.mods;

import android.util.Log;
import android.widget.Toast;

import app.model.AdModel;
import app.model.ModFileModel;
import app.model.ModModel;
import city.bedwars.edition.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.collections.CollectionsKt;
import shared.AdsRepository;
import shared.ModsRepository;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.lorbevex.evative.internet.data.ads.AdsItemModel;
import org.lorbevex.evative.internet.data.mod.FileServerModel;
import org.lorbevex.evative.internet.data.mod.ModServerModel;
import org.lorbevex.evative.ui.mods.ModsFragment;
import org.json.JSONArray;

/**
 * Handles server responses for the mods screen.
 * Type 0 parses the mods list, any other type parses the ads list; the result is
 * stored in its repository and the fragment is refreshed.
 * Errors are shown as a toast and, except for type 1, logged as well.
 */
public final class ModsCallback implements Response.Listener<JSONArray>, Response.ErrorListener {


    public final int type;
    public final ModsFragment fragment;

    /**
     * Initialises the callback.
     *
     * @param fragment fragment to refresh or notify
     * @param type     0 for mods, any other value for ads
     */
    public ModsCallback(ModsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Both branches replace the whole repository list and then refresh the fragment.
     */
    @Override
    public final void onResponse(JSONArray response) {
        switch (this.type) {
            case 0:
                Type modsListType = TypeToken.getParameterized(List.class, ModServerModel.class).getType();
                // The array goes through its string form so Gson can build a typed list
                // of ModServerModel.
                Object fromJson = new Gson().fromJson(response.toString(), modsListType);
                Iterable<ModServerModel> serverMods = (Iterable) fromJson;
                ArrayList modModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(serverMods, 10));

                int index = 0;
                for (Object item : serverMods) {
                    int nextIndex = index + 1;
                    // A negative index means the count has wrapped past Integer.MAX_VALUE, which
                    // ends the loop with an exception.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ModServerModel model = (ModServerModel) item;
                    List<FileServerModel> files = model.getFilesBoxServerModel().getFiles();
                    ArrayList fileModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                    for (FileServerModel file : files) {
                        // Each file keeps only its name and URL, in the order the server lists
                        // them.
                        fileModels.add(new ModFileModel(file.getName(), file.getUrl()));
                    }
                    modModels.add(new ModModel(model.getTitleServerModel().getTitle(), model.getContentServerModel().getDescription(), model.getImageUrl(), fileModels));
                    index = nextIndex;
                }
                ModsRepository.mods = modModels;
                this.fragment.showModsList();
                return;
            // Any type other than 0 is parsed as ads, including 1 and any larger value.
            default:
                Type adsListType = TypeToken.getParameterized(List.class, AdsItemModel.class).getType();
                Object items = new Gson().fromJson(response.toString(), adsListType);
                Iterable<AdsItemModel> serverAds = (Iterable) items;
                ArrayList<AdModel> adModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serverAds, 10));
                for (AdsItemModel ads : serverAds) {
                    adModels.add(new AdModel(ads.getTitle(), ads.getImageUrl(), ads.getUrl()));
                }
                for (AdModel adModel : adModels) {

                    Log.i("MYLOG", adModel.toString());

                }

                AdsRepository.ads = adModels;
                this.fragment.showModsList();
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Type 1 only shows a toast; every other type logs the message first. requireContext
        // throws if the fragment is no longer attached when the failure arrives.
        switch (this.type) {
            case 1:
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
                return;
            default:
                Log.i("MYLOG", String.valueOf(error.getMessage()));
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
                return;
        }
    }

}
