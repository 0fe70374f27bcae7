/*
 * Runs a loading screen that first sends a JSON object request to an address built from two
 * Base64-decoded string resources plus a bundle query. A success goes to AppRatingHandler, which
 * receives the loadContent lambda, and a failure goes to ErrorSnackbarRunnable on the binding
 * root. loadContent sends a second request, a JSON array request whose callbacks share the
 * fragment's ContentViewModel, then reads the rate-us flag from preferences. Meanwhile a coroutine
 * fills the progress bar.
 */
package com.elrira.project.ixvatia.fragments.first

import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mc.pedition.bed.wars.R
import databinding.FragmentFirstBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.fragments.loader.AppRatingHandler
import app.fragments.loader.ContentLoadCallback
import app.fragments.loader.ContentViewModel
import app.fragments.loader.ErrorSnackbarRunnable
import app.fragments.loader.LoadFailedCallback
import data.RateUsSettings
import java.nio.charset.Charset

class FirstFragment : Fragment() {

    /**
     * Lazy and tied to the fragment, so every onCreateView call returns the same inflated root.
     */
    private val binding: FragmentFirstBinding by lazy {
        FragmentFirstBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<ContentViewModel>()

    /**
     * Starts without a parent, so the first cancel below stops nothing.
     */
    private var animation: Job = Job()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Creates the view model before any request is sent
        viewModel
        val context = requireContext()

        // Runs only when AppRatingHandler invokes it, and calls requireContext at that moment,
        // which throws if the fragment is no longer attached.
        val loadContent = {
            val context = requireContext()
            val onLoaded = OnLoadedCallback(this)
            // The decoded resource carries a 7 character prefix before the base address
            val contentUrl = String(
                Base64.decode(context.getString(R.string.content_request), Base64.URL_SAFE),
                Charsets.UTF_8
            ).drop(7) + context.getString(R.string.content) + context.getString(R.string.request_params)
            Volley.newRequestQueue(context).add(
                JsonArrayRequest(
                    contentUrl,
                    ContentLoadCallback(viewModel, context, onLoaded),
                    LoadFailedCallback(onLoaded)
                )
            )
            RateUsSettings.showRateUs = requireContext().getSharedPreferences("ixvatia", 0)
                .getBoolean("ixvatia_rate_us", true)
        }

        // Both decoded resources carry a 13 character prefix
        val url = context.decodeString(R.string.check_url, Base64.URL_SAFE).substring(13) +
                context.decodeString(R.string.check_get_url, Base64.URL_SAFE).substring(13) +
                "?bundle=com.mc.pedition.bed.wars"
        // Each call builds a new Volley request queue instead of sharing one.
        Volley.newRequestQueue(context).add(
            JsonObjectRequest(
                url,
                AppRatingHandler(loadContent, context),
                ErrorSnackbarRunnable(binding.root, context)
            )
        )

        // A new Job for each created view, so the animation runs under its own parent within
        // lifecycleScope.
        // The previous view's animation is cancelled, and the Job is a child of lifecycleScope's,
        // so destroying the fragment cancels it too.
        animation.cancel()
        animation = Job(lifecycleScope.coroutineContext[Job])
        lifecycleScope.launch(animation) {
            for (value in 0..100) {
                binding.progressBar.progress = value
                // The wait grows linearly: at value 10 it waits 20 ms, so a full sweep waits 2 ×
                // (0 + … + 100) = 10100 ms, about ten seconds.
                delay(value * 2L)
            }
        }

        return binding.root
    }

    /**
     * Decodes with the platform default charset, unlike the UTF-8 in loadContent; malformed Base64
     * makes Base64.decode throw IllegalArgumentException.
     */
    fun Context.decodeString(id: Int, flags: Int): String {
        var base64 = getString(id)
        val bytes = Base64.decode(base64, flags)
        base64 = String(bytes, Charset.defaultCharset())
        return base64
    }
}
