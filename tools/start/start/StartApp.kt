package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.HttpsToStandIn
import standin.StandInServer
import java.nio.file.Paths

/**
 * The start command (README): runs the app with Robolectric as its host, against the stand-in
 * server, from the start screen onto the mods list, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        HttpsToStandIn.install()
        val server = StandInServer.start(Paths.get("stubs/server/data"))
        try {
            val activity = AppHost.launch()
            show("start screen", activity.window.decorView)
            AppHost.runToModsList(activity)
            show("mods list", activity.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun show(screen: String, root: View) {
        println("== $screen")
        print(root, "  ")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when {
            view is TextView && view.text.isNotEmpty() -> println("$indent${view.text}")
            view is RecyclerView -> for (row in 0 until view.adapter!!.itemCount) {
                // rows off the screen are laid out only once the list scrolls to them
                val rowView = AppHost.row(view, row)
                println("${indent}row $row:")
                print(rowView, "$indent  ")
            }
            view is ViewGroup -> for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
        }
    }
}
