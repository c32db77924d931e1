package app.model

/** A promoted app: its title, image and link. */
data class AdModel(val title: String, val imageUrl: String, val url: String)
