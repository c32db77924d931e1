package modslist

import android.content.Intent
import android.net.Uri
import app.ads.AdManager
import app.model.AdModel
import app.model.ModModel
import app.serialization.OpenModDetailsHandler
import org.lorbevex.evative.ui.mods.ModsFragment

/** Taps in the mods list. Kind 0: a mod, opened through the alternating ad; kind 1: a promoted app's link. */
class OnClickListener(val fragment: ModsFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> AdManager.showAlternating(fragment.requireActivity(), OpenModDetailsHandler(item as ModModel, fragment))
            else -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((item as AdModel).url)))
        }
    }
}
