package com.elrira.project.ixvatia.logic.models

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class Content(
    val id: Int,
    val title: ContentText,
    val content: ContentText,
    @b_2("jetpack_featured_media_url")
    val preview: String,
    @b_2("meta_box")
    val extFiles: ExtFiles,
    var best: Boolean = false,
    var screenshots: List<String> = listOf(),
) : Serializable
