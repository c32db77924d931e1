package shared

import kotlinx.coroutines.flow.MutableStateFlow
import org.lorbevex.evative.core.CheckData

/** The check document once loaded; null until then. */
object CheckDataRepository {
    val checkData = MutableStateFlow<CheckData?>(null)
}
