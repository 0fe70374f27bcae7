/*
 * Wraps one text value that Gson fills from the JSON rendered key.
 */
package com.elrira.project.ixvatia.logic.models

import com.google.gson.annotations.SerializedName

data class ContentText(
    @SerializedName("rendered")
    val text: String,
)
