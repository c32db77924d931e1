package startflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.lorbevex.evative.ui.start.StartFragment
import kotlin.coroutines.Continuation

/** Keeps the start screen up for a short splash delay, then moves on. */
class StartDelayTask(val fragment: StartFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(SPLASH_MILLIS)
        StartFragment.navigateNext(fragment)
    }

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
