/*
 * Shows the mods list screen. It binds the layout by hand, then sends up to two Volley JSON array
 * requests, one for mods and one for advertised apps, but only for whichever shared repository is
 * still empty. ModsCallback objects are passed as the listeners for each request. showModsList
 * builds the adapter only once both ModsRepository.mods and AdsRepository.ads hold data, so
 * calling it before both are loaded does nothing. The activity-scoped ModsViewModel is told which
 * tab is current.
 */
package org.lorbevex.evative.ui.mods

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import city.bedwars.edition.R

import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley

import databinding.ModsScreenBinding

import ui.mods.ModsAdapter
import ui.mods.ModsCallback
import modslist.OnClickListener

import app.details.ModsTab

import shared.AdsRepository
import shared.ModsRepository
import shared.ModsViewModel

class ModsFragment : Fragment() {

    var binding: ModsScreenBinding? = null
    /**
     * Created on first use, so it needs an attached context; both requests of this fragment share
     * the one queue.
     */
    val requestQueue by lazy { Volley.newRequestQueue(requireContext()) }
    /**
     * Scoped to the activity, so the screen value set here is seen by other fragments of the same
     * activity.
     */
    val viewModel: ModsViewModel by activityViewModels()

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Views are looked up one at a time, and missingId always holds the id of the lookup in
        // progress. For example, if progressBarMods is absent, the exception names that resource.
        val view = inflater.inflate(R.layout.mods_screen, container, false)
        // Идентификатор первого ненайденного элемента разметки
        var missingId = R.id.frameForBanner
        val frameForBanner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameForBanner)
        if (frameForBanner != null) {
            missingId = R.id.progressBarMods
            val progressBarMods = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarMods)
            if (progressBarMods != null) {
                missingId = R.id.recyclerViewMods
                val recyclerViewMods = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewMods)
                if (recyclerViewMods != null) {
                    missingId = R.id.settingsTv
                    val settingsTv = ViewBindings.findChildViewById<TextView>(view, R.id.settingsTv)
                    if (settingsTv != null) {
                        binding = ModsScreenBinding(
                            view as ConstraintLayout, frameForBanner, progressBarMods, recyclerViewMods, settingsTv
                        )
                        // Set only after all four views are found, so the mods tab is recorded as
                        // current only for a complete layout.
                        viewModel.screen = ModsTab.instance
                        return binding!!.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because the layout must contain every bound
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup runs only when onCreateView produced a binding. Back press finishes the whole
        // activity rather than going back in navigation. The callback is tied to the view
        // lifecycle, so it is removed along with this view.
        if (binding != null) {
            // Перехват нажатия кнопки "Назад"
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { requireActivity().finish() }

            // Настройка RecyclerView
            binding!!.recyclerViewMods.layoutManager = LinearLayoutManager(requireContext())

            // Запрос списка модов
            if (ModsRepository.mods.isEmpty()) {
                // Mod ids come from the mods_ids string resource and are sent as the include
                // parameter.
                val includes = requireContext().resources.getString(R.string.mods_ids)
                // The system locale is read, not the app's; on API 24 and later the first entry of
                // the locale list is used.
                val configuration = Resources.getSystem().configuration
                val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.locales.get(0)
                } else {
                    configuration.locale
                }
                // Language ru picks the first encoded base address; any other language, or a null
                // locale, picks the second.
                val encoded = if (locale?.language == "ru") {
                    Base64.decode("YmFzZTY0aHR0cHM6Ly9sdWNreW1vZHMucnUvcnUvd3AtanNvbi93cC92Mi8=", Base64.URL_SAFE)
                } else {
                    Base64.decode("YmFzZTY0aHR0cHM6Ly9sdWNreW1vZHMucnUvd3AtanNvbi93cC92Mi8=", Base64.URL_SAFE)
                }
                // The first six characters of the decoded text are dropped before the path and
                // query are appended.
                val baseUrl = String(encoded, Charsets.UTF_8).substring(6)
                // The id list, a page size of 100 and ordering by the include list are passed as
                // query parameters.
                val url = "${baseUrl}posts?include=$includes&per_page=100&orderby=include"
                // The two ModsCallback objects serve as Volley's response listener and error
                // listener.
                val request = JsonArrayRequest(url, ModsCallback(this, 0), ModsCallback(this, 1))
                requestQueue.add(request)
            } else {
                // Mods are already cached, so no request is made; the list appears here only if
                // ads are cached too.
                showModsList()
            }

            // Запрос списка рекламных приложений
            if (AdsRepository.ads.isEmpty()) {
                // A second request loads the advertised apps that the adapter takes alongside the
                // mods; its address is also stored encoded.
                val encoded = Base64.decode(
                    "aHR0cHM6Ly9hZmZpbGlhdGVzLm1vcmUtYXBwcy5ydS9hcGkvcHJvamVjdHMvYXBwcy9OMTAw", Base64.URL_SAFE
                )
                val url = String(encoded, Charsets.UTF_8)
                val request = JsonArrayRequest(url, ModsCallback(this, 2), ModsCallback(this, 3))
                requestQueue.add(request)
            } else {
                // Calling showModsList from both branches is harmless, because it returns early
                // once an adapter is set.
                showModsList()
            }

            // Opens the system app details screen for this package.
            binding!!.settingsTv.setOnClickListener {
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            }
        }
    }

    /**
     * Builds the adapter at most once, because a set adapter makes later calls return at once.
     * With either repository empty, nothing changes and the progress bar stays visible. For
     * example, if mods are loaded but ads are still empty, the call does nothing until it is made
     * again after ads arrive.
     */
    fun showModsList() {
        if (binding!!.recyclerViewMods.adapter != null) return
        if (ModsRepository.mods.isNotEmpty() && AdsRepository.ads.isNotEmpty()) {
            binding!!.recyclerViewMods.adapter =
                ModsAdapter(
                    ModsRepository.mods, AdsRepository.ads,
                    OnClickListener(this, 0), OnClickListener(this, 1)
                )
            binding!!.progressBarMods.visibility = View.INVISIBLE
            binding!!.recyclerViewMods.visibility = View.VISIBLE
        }
    }
}
