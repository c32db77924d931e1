package app.model

/** A mod as the screens show it. */
data class ModModel(
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val imageUrl: String,
    @JvmField val files: List<ModFileModel>
)
