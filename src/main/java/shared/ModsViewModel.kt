package shared

import androidx.lifecycle.ViewModel
import runtime.Log2

/** Activity-scoped state of the screens: which one is current. */
class ModsViewModel : ViewModel() {
    lateinit var screen: Log2
    lateinit var tab: () -> Boolean
}
