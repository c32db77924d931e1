/*
 * Collects the fragment's progress events through ViewModelCollectCoroutine each time the fragment
 * reaches STARTED. Collection is cancelled when the fragment falls below STARTED and restarted on
 * its return.
 */
package app.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import org.lorbevex.evative.ui.details.DetailsFragment

class LifecycleCollectCoroutine(
    private val fragment: DetailsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ViewModelCollectCoroutine(fragment))
    }
}
