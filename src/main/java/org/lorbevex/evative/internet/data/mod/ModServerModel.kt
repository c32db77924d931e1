/*
 * Mirrors one post of the mods server for Gson. Each nested object gets its own small type, and
 * SerializedName maps the JSON key to the Kotlin name. @Keep holds these classes and their fields
 * through code shrinking, so Gson's reflection still finds them.
 */
package org.lorbevex.evative.internet.data.mod

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One post of the mods server (a WordPress posts list); README names the fields read. */
@Keep
data class ModServerModel(
    val id: Int,
    @SerializedName("title") val titleServerModel: TitleServerModel,
    @SerializedName("content") val contentServerModel: ContentServerModel,
    @SerializedName("jetpack_featured_media_url") val imageUrl: String,
    @SerializedName("acf") val filesBoxServerModel: FilesBoxServerModel
)

@Keep
data class TitleServerModel(@SerializedName("rendered") val title: String)

@Keep
data class ContentServerModel(@SerializedName("rendered") val description: String)

@Keep
data class FilesBoxServerModel(val files: List<FileServerModel>)

@Keep
data class FileServerModel(val name: String, val url: String)
