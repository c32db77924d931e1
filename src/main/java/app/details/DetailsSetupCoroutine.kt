/*
 * Runs one setup pass for a DetailsFragment. It starts lifecycle-bound collection and builds a
 * download request for the current ItemStore item. Below API 30 it also requests storage
 * permissions. It then suspends until a download coroutine resumes it and posts that value to
 * downloadResult.
 */
package app.details

import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.viewmodel.ItemStore
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.lorbevex.evative.ui.details.DetailsFragment

class DetailsSetupCoroutine(
    private val fragment: DetailsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = LifecycleCollectCoroutine(fragment))
        val results = fragment.downloadResult
        val request = DownloadRequest()
        fragment.requireContext()
        val activity: FragmentActivity = fragment.requireActivity()
        // ItemStore.current must be set, since !! throws otherwise.
        val source = ItemStore.current!!.source
        val item = ItemStore.current!!
        val callback = DownloadCallback(fragment)
        request.sources.add(source)
        // This scope wraps this coroutine's own context, so cancelling this pass also cancels both
        // launched coroutines.
        val downloadScope = CoroutineScope(coroutineContext)
        val shared = Ref.ObjectRef<Any?>()
        if (Build.VERSION.SDK_INT < 30) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
                101
            )
        }
        // The file name is System.nanoTime followed by the item's suffix.
        val fileName = System.nanoTime().toString() + item.suffix
        // Both coroutines get the same continuation, which may be resumed only once, so whichever
        // resumes it first decides the result.
        val result = suspendCoroutine<Any?> { continuation ->
            downloadScope.launch(block = DownloadCoroutine(source, request, activity, fileName, shared, callback, continuation))
            downloadScope.launch(block = DownloadWatchCoroutine(request, source, shared, continuation))
        }
        results.value = result
    }
}
