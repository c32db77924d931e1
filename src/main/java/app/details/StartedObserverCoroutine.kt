/*
 * Reruns DetailsSetupCoroutine each time the fragment reaches STARTED. A running pass, including a
 * pending download wait, is cancelled when the fragment drops below STARTED.
 */
package app.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import org.lorbevex.evative.ui.details.DetailsFragment

class StartedObserverCoroutine(
    private val fragment: DetailsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, DetailsSetupCoroutine(fragment))
    }
}
