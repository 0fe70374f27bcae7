package com.elrira.project.ixvatia.logic.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the "rendered" value. Content uses it for both title and body.
 */
data class ContentText(
    @b_2("rendered")
    val text: String,
)
