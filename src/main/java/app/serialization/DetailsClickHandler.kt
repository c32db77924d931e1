/*
 * Runs an action chosen by the clicked TextView's label, compared with four string resources.
 * Install either shows a message bar when the current mod has no files, or opens the files dialog
 * and starts install tracking. Unpack and check go through AdManager.showAlternating. Launch hands
 * the File held in fragment.progressState to another app. The enum and object descriptor providers
 * build SerialDescriptors only when invoked.
 */
package app.serialization

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import city.bedwars.edition.R
import com.google.android.material.snackbar.SnackbarContentLayout
import app.accessibility.AccessibilityHelper
import app.ads.AdManager
import app.builders.EnumBuilderLambda
import app.common.ownerScope
import app.coroutines.launch
import app.currency.buildDescriptor
import app.data.ModModel
import app.descriptors.SerialDescriptor
import app.descriptors.SerialKinds
import app.details.DetailsActionCallback
import app.details.trackInstallState
import app.mods.ModsRepository
import app.navigation.findNavController
import app.snackbar.MessageBar
import app.snackbar.MessageBarManager
import app.snackbar.MessageBarRecord
import java.io.File
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.files.FilesDialog
import org.lorbevex.evative.ui.mods.ModsFragment

/** Returns the overridden descriptor of [serializer], or builds one with an element per enum value. */
class EnumDescriptorProvider(private val serializer: EnumBackedSerializer, private val serialName: String) : () -> SerialDescriptor {

  /**
   * An override on the serializer wins; otherwise a builder sized to the value count gets one
   * element per constant name, e.g. constants A and B give elements "A" then "B". The result is
   * not stored back, so each call without an override builds a new one.
   */
  override operator fun invoke(): SerialDescriptor {
    var descriptor = serializer.overriddenDescriptor
    if (descriptor == null) {
      val values = serializer.values
      val builder = ClassDescriptorBuilder(serialName, values.size)
      descriptor = builder
      for (value in values) {
        builder.addElement(value.name, false)
      }
    }
    return descriptor
  }
}

/** Builds the descriptor of an object-like serializer. */
class ObjectDescriptorProvider(private val serializer: EnumBackedSerializer, private val serialName: String) : () -> SerialDescriptor {

  /**
   * With no serial name given, "kotlin.Unit" is used.
   */
  constructor(serializer: EnumBackedSerializer) : this(serializer, "kotlin.Unit")

  override operator fun invoke(): SerialDescriptor =
    buildDescriptor(serialName, SerialKinds.CONTEXTUAL, builder = EnumBuilderLambda(serializer, 11))
}

/** Handles a click on the details action button according to its current label. */
class DetailsClickHandler(private val fragment: DetailsFragment, private val view: View) :
  () -> Unit {

  override operator fun invoke() {
    (view as TextView).text.let { text ->
      when (text) {
        fragment.getString(R.string.install) -> {

          // The !! throws when no current mod is set; an empty mods list means there is nothing to
          // install.
          if (ModsRepository.currentMod!!.mods.isEmpty()) {
            // Shows a short message bar anchored to the nearest suitable parent of the view.
            var current: View? = view
            val message = fragment.getString(R.string.no_files)
            var parentGroup: ViewGroup? = null
            // Walks up the view tree, where a CoordinatorLayout or the android.R.id.content
            // FrameLayout ends the search. Any other FrameLayout is kept as a fallback that an
            // outer one replaces, e.g. view → FrameLayout A → FrameLayout B → root picks B.
            do {
              if (current is CoordinatorLayout) {
                parentGroup = current
                break
              }
              if (current is FrameLayout) {
                if (current.id == android.R.id.content) {
                  parentGroup = current
                  break
                }
                parentGroup = current
              }
              if (current != null) {
                val parent = current.parent
                current = if (parent is View) parent else null
              }
            } while (current != null)
            if (parentGroup == null) {
              throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
            val context = parentGroup.context
            val inflater = LayoutInflater.from(context)
            // The mtrl content layout is used only when both styled attributes resolve (neither is
            // -1); otherwise the design layout is used.
            val attributes = context.obtainStyledAttributes(MessageBar.CONTENT_STYLE_ATTRS)
            val backgroundResId = attributes.getResourceId(0, -1)
            val textAppearanceResId = attributes.getResourceId(1, -1)
            attributes.recycle()
            val content = inflater.inflate(
              if (backgroundResId != -1 && textAppearanceResId != -1) R.layout.mtrl_layout_snackbar_include
              else R.layout.design_layout_snackbar_include,
              parentGroup,
              false
            ) as SnackbarContentLayout
            val bar = MessageBar(context, parentGroup, content, content)
            (bar.view.getChildAt(0) as SnackbarContentLayout).messageView.text = message
            bar.duration = -1
            val manager = MessageBarManager.getInstance()
            val duration = bar.duration
            // A duration of -2 is kept as it is, while any other duration goes through
            // AccessibilityHelper.recommendedTimeout on API 29 and up.
            var timeout = -2
            if (duration != -2) {
              timeout = if (Build.VERSION.SDK_INT >= 29) AccessibilityHelper.recommendedTimeout(bar.accessibilityManager, duration) else duration
            }
            val callback = bar.managerCallback
            // If this bar is already the current record, only its timeout is rescheduled, and the
            // return leaves invoke.
            synchronized(manager.lock) {
              if (manager.isCurrent(callback)) {
                val record = manager.currentRecord
                record.duration = timeout
                manager.handler.removeCallbacksAndMessages(record)
                manager.scheduleTimeout(manager.currentRecord)
                return
              }
              // Otherwise this bar becomes the next record. An existing next record whose callback
              // is the same object only gets its duration updated.
              val next = manager.nextRecord
              if (next != null && callback != null && next.callback.get() === callback) {
                manager.nextRecord.duration = timeout
              } else {
                manager.nextRecord = MessageBarRecord(timeout, callback)
              }
              val record = manager.currentRecord
              // When cancel reports true for the current record, nothing more happens here;
              // otherwise the current record is cleared and the next is shown at once.
              if (record != null && manager.cancel(record, 4)) {
                return
              }
              manager.currentRecord = null
              manager.showNext()
            }
          }
          else {
            FilesDialog().show(fragment.parentFragmentManager, "open_file_dialog")
            // Install tracking runs in a coroutine launched through ownerScope on the fragment's
            // view lifecycle owner.
            ownerScope(fragment.viewLifecycleOwner).launch { fragment.trackInstallState() }
          }
        }
        fragment.getString(R.string.unpack) -> {
          // Unpack and check differ only in the code, 0 or 1, passed to DetailsActionCallback.
          AdManager.showAlternating(fragment.requireActivity(), DetailsActionCallback(fragment, 0))
        }
        fragment.getString(R.string.check) -> {
          AdManager.showAlternating(fragment.requireActivity(), DetailsActionCallback(fragment, 1))
        }

        fragment.getString(R.string.launch) -> {
          // The pending-launch flag is cleared first, so it is reset even when no file is
          // available.
          ModsRepository.launchPending = false
          mutableSetOf<Any>()
          val value = fragment.progressState.value
          val activity = fragment.requireActivity()
          // A null progressState value shows the loading-error toast, and a non-null value is cast
          // to File.
          if (value != null && !value.javaClass.isPrimitive) {
            with(Intent(Intent.ACTION_VIEW)) {
              val file = value as File
              // The file is shared as a content URI from the FileProvider. Read permission is
              // granted, and the same URI is also put in EXTRA_STREAM.
              val fileUri = FileProvider.getUriForFile(activity, "city.bedwars.edition.provider", file)

              Log.d("fileFile", file.path)
              type = ".mcpack"
              addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              putExtra(Intent.EXTRA_STREAM, fileUri)

              // The MIME type is looked up from the URI's extension, with text/plain used when it
              // is unknown.
              val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()))
              setDataAndType(fileUri, mimeType ?: "text/plain")
              try {
                // The intent is limited to one package. When that app is absent,
                // ActivityNotFoundException is caught and a not-installed toast is shown.
                setPackage("com.mojang.minecraftpe")
                activity.startActivity(this)
              } catch (ignored: ActivityNotFoundException) {
                Toast.makeText(activity, activity.getString(R.string.not_installed), Toast.LENGTH_SHORT).show()
              }
            }
          } else {
            Toast.makeText(activity, activity.getString(R.string.loading_error), Toast.LENGTH_SHORT).show()
          }
        }
      }
    }
  }
}
