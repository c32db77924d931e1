package startflow

import kotlinx.coroutines.CoroutineScope
import org.lorbevex.evative.ui.start.StartFragment
import shared.CheckDataRepository
import kotlin.coroutines.Continuation

/** Once the check document is in, (re)starts the start screen's delay before it moves on. */
class ObserveStatus(val fragment: StartFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CheckDataRepository.checkData.collect { checkData ->
            if (checkData != null) StartFragment.restartJob(fragment)
        }
    }
}
