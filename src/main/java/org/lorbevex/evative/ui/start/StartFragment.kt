/*
 * Runs the start screen. After binding its views, it marks a first launch and starts the
 * LoadCheckData and ObserveStatus coroutines in the view lifecycle scope. navigateNext later
 * either offers an app update or moves on to the mods list. The job field holds the StartDelayTask
 * coroutine, which restartJob replaces and onDestroyView cancels together with its children. Using
 * the view lifecycle scope ties every coroutine here to the current view.
 */
package org.lorbevex.evative.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import app.ads.AppLifecycleObserver

import city.bedwars.edition.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import app.details.StartTab

import databinding.StartScreenBinding

import shared.CheckDataRepository
import shared.ModsViewModel

import startflow.LoadCheckData
import startflow.ObserveStatus
import startflow.OpenUrlListener
import startflow.StartDelayTask

class StartFragment : Fragment() {

    /**
     * Holds only the latest StartDelayTask coroutine; the other coroutines launched here are not
     * kept.
     */
    var job: Job? = null
    var binding: StartScreenBinding? = null
    /**
     * Shared with the activity, so the screen value set here is visible to the mods screen.
     */
    val viewModel: ModsViewModel by activityViewModels()

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        @JvmStatic
        fun restartJob(fragment: StartFragment) {
            // The previous delay task is cancelled first, so at most one stored job runs at a
            // time. viewLifecycleOwner requires the fragment to have a view.
            fragment.job?.cancel()
            fragment.job = fragment.viewLifecycleOwner.lifecycleScope.launch(block = StartDelayTask(fragment, null))
        }

        // Предложение обновить приложение, если проверка не пройдена, иначе переход к списку модов
        @JvmStatic
        fun navigateNext(fragment: StartFragment) {
            // Returns early when the fragment is no longer added, since requireContext and
            // findNavController would fail then.
            if (!fragment.isAdded) return
            // Set to true in onViewCreated and cleared here, once the start flow decides where to
            // go.
            AppLifecycleObserver.isFirstLaunch = false
            val checkData = CheckDataRepository.checkData
            // A missing result counts as a failed check. A failed check with a non-empty url shows
            // the update dialog and stays on this screen. With a null or empty url it falls
            // through to navigation; for example, status false and url "" still opens the mods
            // list.
            if (checkData.value == null || !checkData.value!!.status) {
                val url = checkData.value?.url
                if (!url.isNullOrEmpty()) {
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.update_app))
                        .setPositiveButton(fragment.getString(R.string.ok_load), OpenUrlListener(url, fragment))
                        .create()
                        .show()
                    return
                }
            }
            // Pops startFragment inclusively, so Back from the mods list does not return to this
            // screen.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.startFragment, true)
                .build()
            fragment.findNavController().navigate(R.id.modsFragment, null, navOptions)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Same lookup chain as the mods screen: missingId names the first of the two guidelines,
        // progress bar or two text views that is not found.
        val view = inflater.inflate(R.layout.start_screen, container, false)
        // Идентификатор первого ненайденного элемента разметки
        var missingId = R.id.guidelineBottom
        val guidelineBottom = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineBottom)
        if (guidelineBottom != null) {
            missingId = R.id.guidelineTop
            val guidelineTop = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineTop)
            if (guidelineTop != null) {
                missingId = R.id.progressBarStart
                val progressBarStart = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarStart)
                if (progressBarStart != null) {
                    missingId = R.id.textViewModsBottom
                    val textViewModsBottom = ViewBindings.findChildViewById<TextView>(view, R.id.textViewModsBottom)
                    if (textViewModsBottom != null) {
                        missingId = R.id.textViewModsTop
                        val textViewModsTop = ViewBindings.findChildViewById<TextView>(view, R.id.textViewModsTop)
                        if (textViewModsTop != null) {
                            binding = StartScreenBinding(
                                view as ConstraintLayout, guidelineBottom, guidelineTop,
                                progressBarStart, textViewModsBottom, textViewModsTop
                            )
                            viewModel.screen = StartTab.instance
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cancels the children and then the stored job while the view still exists. The binding is
        // cleared after super, so the old views are not kept.
        job?.let { j ->
            j.cancelChildren()
            j.cancel()
        }
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding != null) {
            // Set only when a binding exists, while the status observer below is launched in every
            // case.
            AppLifecycleObserver.isFirstLaunch = true
            fetchCheckData()
        }
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveStatus(this, null))
    }

    fun fetchCheckData() {
        // Returns early when the fragment is not added, since viewLifecycleOwner and its scope
        // need an added fragment with a view.
        if (!isAdded) return
        viewLifecycleOwner.lifecycleScope.launch(block = LoadCheckData(this, null))
    }
}
