package shared

import app.model.ModModel

/** The mods loaded from the mods server and the one the user picked, shared by the screens. */
object ModsRepository {
    @JvmField
    var mods: List<ModModel> = emptyList()
    var currentMod: ModModel? = null
    var loaded: Boolean = false
    // Cleared by the details screen; nothing in this version sets it.
    var listener: Any? = null
}
