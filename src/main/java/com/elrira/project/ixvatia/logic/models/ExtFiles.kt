/*
 * Gson fills this list of ExtFile entries from the JSON download_files key.
 */
package com.elrira.project.ixvatia.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtFiles(
    @SerializedName("download_files")
    val list: List<ExtFile>,
) : Serializable
