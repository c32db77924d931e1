package shared

import app.model.AdModel

/** The promoted apps loaded from their server. */
object AdsRepository {
    @JvmField
    var ads: List<AdModel> = emptyList()
}
