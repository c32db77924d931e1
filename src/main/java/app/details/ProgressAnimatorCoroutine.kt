/*
 * After delayMillis, switches to the main dispatcher and runs ProgressUpdateCoroutine with the
 * fragment, the bar and secs. Cancelling during the delay skips the update entirely.
 */
package app.details

import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.lorbevex.evative.ui.details.DetailsFragment

class ProgressAnimatorCoroutine(
    private val delayMillis: Long,
    private val fragment: DetailsFragment,
    private val curr: ProgressBar,
    private val secs: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        withContext(Dispatchers.Main, ProgressUpdateCoroutine(fragment, curr, secs))
    }
}
