/*
 * Holds a status flag and an optional url, both mutable after creation.
 */
package com.elrira.project.ixvatia.logic.models

data class CheckState(var status: Boolean, var url: String?)
