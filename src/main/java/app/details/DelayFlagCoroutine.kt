/*
 * Waits 300 ms in the calling coroutine, then sets DetailsFragment.sHasShown to true; cancelling
 * during the wait leaves the flag unset.
 */
package app.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.lorbevex.evative.ui.details.DetailsFragment

class DelayFlagCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        DetailsFragment.sHasShown = true
    }
}
