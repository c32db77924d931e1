/*
 * Collects the fragment's progressEvents with a ProgressCollector whose second argument is null,
 * suspending until the flow ends or the coroutine is cancelled.
 */
package app.details

import kotlinx.coroutines.CoroutineScope
import org.lorbevex.evative.ui.details.DetailsFragment

class ViewModelCollectCoroutine(
    private val fragment: DetailsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val events = fragment.progressEvents
        val collector = ProgressCollector(fragment, null)
        events.collect(collector)
    }
}
