/*
 * Gson maps the featured media and meta box keys, while best and screenshots take local defaults.
 */
package com.elrira.project.ixvatia.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Content(
    val id: Int,
    val title: ContentText,
    val content: ContentText,
    @SerializedName("jetpack_featured_media_url")
    val preview: String,
    @SerializedName("meta_box")
    val extFiles: ExtFiles,
    var best: Boolean = false,
    var screenshots: List<String> = listOf(),
) : Serializable
