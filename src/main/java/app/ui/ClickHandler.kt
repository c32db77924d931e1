/*
 * Routes a view click by kind. Kinds 0 and 1 pass target, action and the view to handlers on other
 * classes. Any other kind treats target as a files adapter and action as a file row holder. In
 * that case a click toggles the chosen mod file held in ModsRepository.selectedFile. Choosing a
 * new file first resets every visible row through FilesDialog.unchoose, then enlarges and
 * highlights the clicked row. A null adapter makes the click do nothing.
 */
package app.ui

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import city.bedwars.edition.R
import com.my.target.common.menu.MenuAction
import com.my.target.l3_2
import com.my.target.w3
import app.files.FileItemBinding
import app.files.FileViewHolder
import app.files.FilesAdapter
import app.files.FilesDialogBinding
import app.mods.ModFileModel
import app.mods.ModModel
import app.mods.ModsRepository
import org.lorbevex.evative.ui.files.FilesDialog

class ClickHandler(val kind: Int, val target: Any?, val action: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> com.my.target.g_2.a(target as com.my.target.g_2, action as MenuAction, view)
            1 -> w3.a(target as w3, action as l3_2, view)
            else -> {
                val adapter: FilesAdapter? = target as FilesAdapter?
                val holder: FileViewHolder = action as FileViewHolder
                if (adapter != null) {
                    // The holder's current adapter position indexes modModel.files, so that list
                    // must line up with the rows the adapter shows. The !! calls throw if no mod
                    // model or dialog binding is set.
                    val adapterPosition: Int = holder.getAdapterPosition()
                    val modModel: ModModel = ModsRepository.modModel!!
                    val file: ModFileModel = modModel.files.get(adapterPosition) as ModFileModel
                    val dialog: FilesDialog = (adapter.dialog as FilesDialog?)!!
                    val selectedFile: ModFileModel? = ModsRepository.selectedFile
                    // Clicking the already chosen file clears the choice
                    if (selectedFile?.name == file.name) {
                        FilesDialog.unchoose(holder)
                        ModsRepository.selectedFile = null
                    } else {
                        val dialogBinding: FilesDialogBinding = dialog.binding!!
                        val layoutManager: RecyclerView.LayoutManager? =
                            (dialogBinding.recyclerView as RecyclerView).getLayoutManager()
                        if (layoutManager != null) {
                            var i = 0
                            // Only the children the layout manager currently holds are reset. Rows
                            // that are not attached are not visited here.
                            val itemCount: Int = layoutManager.getChildCount()
                            while (i < itemCount) {
                                val childAt: View? = layoutManager.getChildAt(i)
                                val recyclerBinding: FilesDialogBinding = dialog.binding!!
                                val otherHolder: FileViewHolder = (recyclerBinding.recyclerView as RecyclerView)
                                    .findContainingViewHolder(childAt!!) as FileViewHolder
                                FilesDialog.unchoose(otherHolder)
                                ++i
                            }
                        }

                        // The clicked row was also reset by the loop above, so its chosen styling
                        // has to be applied after that loop.
                        val itemBinding: FileItemBinding = holder.binding
                        (itemBinding.label as TextView)
                            .setBackgroundResource(R.drawable.file_item_background_chosen)
                        val label: TextView = itemBinding.label as TextView
                        label.setTextSize(18.0f)
                        label.setTypeface(Typeface.DEFAULT_BOLD)
                        val density: Float = (itemBinding.root as ConstraintLayout)
                            .getContext()
                            .getResources()
                            .getDisplayMetrics().density
                        // Converts dp to pixels, rounding to the nearest pixel. At density 2.0 the
                        // label becomes 220*2+0.5 = 440.5, so 440 px wide, and 70*2+0.5 = 140.5,
                        // so 140 px high.
                        label.getLayoutParams().width = (220.0f * density + 0.5f).toInt()
                        label.getLayoutParams().height = (70.0f * density + 0.5f).toInt()
                        // The choice is recorded only after the row is restyled, so a later click
                        // on this file takes the unchoose path.
                        ModsRepository.selectedFile = file
                    }
                }
            }
        }
    }
}
