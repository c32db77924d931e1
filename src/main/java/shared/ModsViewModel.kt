package shared

import androidx.lifecycle.ViewModel
import runtime.ScreenTab

/** Activity-scoped state of the screens: which one is current. */
class ModsViewModel : ViewModel() {
    lateinit var screen: ScreenTab
    lateinit var tab: () -> Boolean
}
