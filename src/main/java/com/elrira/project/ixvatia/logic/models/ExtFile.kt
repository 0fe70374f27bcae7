/*
 * Holds the name, title and url of one entry in ExtFiles' list.
 */
package com.elrira.project.ixvatia.logic.models

data class ExtFile(
    val name: String,
    val title: String,
    val url: String,
)
