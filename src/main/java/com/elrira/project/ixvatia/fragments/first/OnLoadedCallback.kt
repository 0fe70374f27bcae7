/*
 * Implements (Boolean) -> Unit, so it can be passed wherever a function of a Boolean is expected.
 * Success navigates along the first-to-home action; failure shows a long toast and stays on the
 * current screen.
 */
package com.elrira.project.ixvatia.fragments.first

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.mc.pedition.bed.wars.R
import helpers.NavigationHelper

/**
 * Told whether the content loaded: then the splash gives way to the home screen, else the user
 * is told that loading failed.
 */
class OnLoadedCallback(private val fragment: Fragment) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        if (loaded) {
            // navigate throws if the current destination has no such action, so this must run
            // while the first fragment is current.
            NavigationHelper.controllerFor(fragment).navigate(R.id.action_firstFragment_to_homeFragment)
        } else {
            // requireContext throws if the fragment is no longer attached when the result arrives.
            Toast.makeText(fragment.requireContext(), R.string.error_loading, Toast.LENGTH_LONG).show()
        }
    }
}
