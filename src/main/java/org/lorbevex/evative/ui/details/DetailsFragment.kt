/*
 * Shows the mod held in ModsRepository.currentMod: its title, an HTML description with image tags
 * cut out, a picture loaded by Picasso, and a banner ad. Pressing install runs two timed phases,
 * download then install, on coroutines that are children of job. Each phase writes values into
 * progressState, and a collector on the view lifecycle scope pushes them into the progress bar.
 * The pacing comes from random durations and step counts taken from ProgressSettings.
 */
package org.lorbevex.evative.ui.details

import app.ads.AdBannerLoader
import app.ads.BannerAdListener
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import city.bedwars.edition.R
import city.bedwars.edition.databinding.DetailsScreenBinding
import com.google.android.gms.ads.AdView
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.ModsRepository
import shared.ModsViewModel
import state.ProgressSettings
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.random.nextLong

/**
 * DetailsFragment — экран детальной информации о выбранном моде.
 *
 * Роль и назначение:
 * - Отображает карточку мода: заголовок, описание, изображение, кнопка установки.
 * - Показывает прогресс установки после нажатия кнопки.
 * - Если мод не выбран, выдаёт [Toast].
 * - Подключает [BannerAdListener] для показа баннерной рекламы.
 */
class DetailsFragment : Fragment() {

    private var binding: DetailsScreenBinding? = null
    /**
     * Parent of the progress coroutines: cancelChildren restarts the phases on a new click, and
     * cancel in onDestroy stops them.
     */
    private val job = Job()
    /**
     * Current bar value; a StateFlow keeps only the latest value and skips repeats of the same
     * number.
     */
    private val progressState = MutableStateFlow(0)
    private val sizeState = MutableStateFlow(Pair(0L, 0L))

    val viewModel: ModsViewModel by activityViewModels()

    /**
     * Создание раскладки фрагмента.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        this.binding = DetailsScreenBinding.inflate(inflater, container, false)
        viewModel.tab = { false }
        return this.binding!!.root
    }

    /**
     * Завершение работы.
     */
    override fun onDestroy() {
        // Clears the repository's loaded flag and listener, then stops any running progress phase.
        ModsRepository.loaded = false
        ModsRepository.listener = null
        job.cancel()
        super.onDestroy()
    }

    /**
     * Заполнение данными и настройка взаимодействия.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        if (b != null) {
            b.imageViewBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            val currentMod = ModsRepository.currentMod
            // Without a selected mod, the toast is shown only while the fragment is attached, and
            // the return also skips the banner setup, while the progress collector below still
            // starts.
            if (currentMod == null) {
                if (isAdded && context != null) {
                    Toast.makeText(requireContext(), getString(R.string.no_mod), Toast.LENGTH_LONG)
                        .show()
                }
                return
            }
            b.textViewModDetailsTitle.text = currentMod.title
            val description = b.textViewDescription
            // Matches a whole img tag with its src and an optional onload attribute, so image tags
            // are removed before rendering.
            val pattern: Pattern =
                Pattern.compile("<img(.+?)src=\"(.+?)\"(.+?)(onload=\"(.+?)\")?([^\"]+?)>")
            var html: String = currentMod.description
            val matcher: Matcher = pattern.matcher(html)

            // Убираем из описания теги изображений
            while (matcher.find()) {
                // replaceAll removes every match in a single call.
                html = matcher.replaceAll("")
            }

            // On API 24 and later the flags add line breaks around block quotes, divs, lists, list
            // items, headings and paragraphs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                description.setText(
                    Html.fromHtml(
                        html,
                        Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                    )
                )
            } else {
                description.setText(Html.fromHtml(html))
            }
            val imgPath = currentMod.imageUrl
            // An empty imageUrl falls back to the placeholder drawable.
            if (imgPath.isNotEmpty()) {
                Picasso.get().load(imgPath).placeholder(R.drawable.mod_placeholder).into(b.imageViewModDetailsPicture)
            } else {
                Picasso.get().load(R.drawable.mod_placeholder).into(b.imageViewModDetailsPicture)
            }

            // A click runs two timed phases one after another, download and then install, before
            // the bar is hidden. A click during them cancels the running phases and starts again.
            b.textViewDetailsInstall.setOnClickListener {
                job.cancelChildren()
                showWaiting()
                trackDownloadProgress()
            }

            val frameForBanner = b.frameForBanner
            val activity = requireActivity()
            val layoutComplete = Ref.BooleanRef()
            val adView = AdView(activity)
            frameForBanner.addView(adView)
            adView.setAdListener(BannerAdListener(frameForBanner, activity))
            frameForBanner.viewTreeObserver.addOnGlobalLayoutListener(
                AdBannerLoader(layoutComplete, adView, activity, frameForBanner)
            )
        }
        // Collects progressState for as long as the view lives; a recreated view starts its own
        // collector.
        viewLifecycleOwner.lifecycleScope.launch {
            awaitProgressState()
        }
    }

    fun showWaiting() {
        val b = binding!!
        b.textViewDetailsInstall.text = getString(R.string.wait)
        b.progressBarDetails.visibility = View.VISIBLE
    }

    /**
     * Анимирует прогресс загрузки со случайными длительностью и числом шагов.
     */
    private fun trackDownloadProgress() {
        // For example, a duration of 3000 ms and 10 steps on a bar with max 100 give a 300 ms
        // delay and a step of 10.
        val duration = Random.nextLong(ProgressSettings.durationRange)
        val steps = Random.nextInt(ProgressSettings.stepsRange)
        val progressBarDetails = binding!!.progressBarDetails
        val stepDelay = duration / steps
        val stepSize = progressBarDetails.max / steps
        // Runs on the IO dispatcher as a child of job; the StateFlow may be written from there,
        // and the collector updates the view on the main thread.
        CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
            var progress = 0
            // With max 100 and 7 steps the integer step is 14, so after 98 one more step writes
            // 112, which the ProgressBar clamps to 100.
            while (progress < progressBarDetails.max) {
                delay(stepDelay)
                progress += stepSize
                progressState.value = progress
            }
            // The next phase starts on the main thread, where it reads the binding and launches
            // its own coroutine.
            withContext(Dispatchers.Main) {
                trackInstallProgress()
            }
        }
    }

    /**
     * Анимирует прогресс установки со случайными длительностью и числом шагов.
     */
    private fun trackInstallProgress() {
        // Progress restarts from zero here, so the bar falls back to the first step and fills
        // again.
        val duration = Random.nextLong(ProgressSettings.durationRange)
        val steps = Random.nextInt(ProgressSettings.stepsRange)
        val progressBarDetails = binding!!.progressBarDetails
        val stepDelay = duration / steps
        val stepSize = progressBarDetails.max / steps
        CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
            var progress = 0
            while (progress < progressBarDetails.max) {
                delay(stepDelay)
                progress += stepSize
                progressState.value = progress
            }
            withContext(Dispatchers.Main) {
                hideProgress()
            }
        }
    }

    /**
     * Передаёт значения прогресса в индикатор.
     */
    private suspend fun awaitProgressState() {
        // collect does not return on its own; it suspends until the view lifecycle scope is
        // cancelled.
        progressState.collect { progress ->
            updateProgress(progress)
        }
    }

    /**
     * Прячет прогресс.
     */
    private fun hideProgress() {
        // INVISIBLE keeps the bar's space in the layout, so the surrounding views do not shift.
        binding!!.progressBarDetails.visibility = View.INVISIBLE
    }

    /**
     * Обновляет прогресс.
     */
    private fun updateProgress(value: Int) {
        val progressBarDetails = binding!!.progressBarDetails
        progressBarDetails.progress = value
    }

    companion object {
        var sHasShown: Boolean = true
    }
}
