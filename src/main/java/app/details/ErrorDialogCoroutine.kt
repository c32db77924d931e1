/*
 * Reports an error for a DetailsFragment. It sets the view model's progress state to ErrorEvent
 * and then to UiEvent.CLICK, and shows OpenErrorDialog. It then suspends collecting errorState
 * with a ProgressCollector given 2.
 */
package app.details

import app.states.ErrorEvent
import app.states.OpenErrorDialog
import ui.mods.UiEvent
import kotlinx.coroutines.CoroutineScope
import org.lorbevex.evative.ui.details.DetailsFragment

class ErrorDialogCoroutine(
    private val fragment: DetailsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val details = fragment
        details.viewModel.progressState.value = ErrorEvent.INSTANCE
        details.viewModel.progressState.value = UiEvent.CLICK
        OpenErrorDialog().show(details.parentFragmentManager, "open_error_dialog")
        details.viewModel.errorState.collect(ProgressCollector(fragment, 2))
    }
}
