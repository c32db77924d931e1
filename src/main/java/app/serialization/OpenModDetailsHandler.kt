/*
 * Runs as the action after the alternating ad for a tapped mod: stores the mod in ModsRepository,
 * then navigates the fragment's controller to the details screen.
 */
package app.serialization

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.model.ModModel
import city.bedwars.edition.R
import org.lorbevex.evative.ui.mods.ModsFragment
import shared.ModsRepository

/** Selects [mod] and opens its details screen. */
class OpenModDetailsHandler(private val mod: ModModel, private val fragment: ModsFragment) : () -> Unit {

  override operator fun invoke() {
    // Stored before navigating, so currentMod already holds this mod when the details destination
    // starts.
    ModsRepository.currentMod = mod
    // Passes no arguments, because the mod reaches the details screen through ModsRepository
    // instead.
    findNavController(fragment).navigate(R.id.detailsFragment, null)
  }
}
