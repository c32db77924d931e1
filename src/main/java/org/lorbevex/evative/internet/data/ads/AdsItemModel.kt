package org.lorbevex.evative.internet.data.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One app of the promoted-apps server. */
@Keep
data class AdsItemModel(
    val title: String,
    @SerializedName("image") val imageUrl: String,
    val url: String
)
