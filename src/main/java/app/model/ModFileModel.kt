package app.model

/** One downloadable file of a mod. */
data class ModFileModel(val name: String, val url: String)
