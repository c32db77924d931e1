/*
 * Companion helpers cover byte-level packet work, range checks, toolbar text lookup, starting a
 * request pool's threads, resuming coroutine continuations and theme attribute lookup, and each
 * stands alone. The abstract class gives subclasses API response parsing and main-thread posting.
 * parseResponse reads the response envelope, checks its status and hands the data field to
 * parseResponseJson, which subclasses override to build their result. getCommonParams supplies the
 * fields every request carries.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.cache.PoolFactory
import app.codec.ByteArrayHolder
import app.collections.TaskQueue
import app.coroutines.CompletedExceptionally
import app.coroutines.CompletedWithHandler
import app.coroutines.Job
import app.coroutines.JobSupport
import app.coroutines.LocalEventLoop
import app.coroutines.Log2
import app.dispatch.DispatchedContinuation
import app.jobs.ContextKeys
import app.json.ReaderSupport
import app.network.Dispatcher
import app.network.NoOpLogger
import app.pools.Pool
import app.requests.Cleaner
import app.requests.ModsPool
import app.requests.Worker
import app.support.ThreadContexts
import app.sync.LockToken
import app.tasks.StatusRunnable
import app.views.ProgressAnimatorHost
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URI
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.experimental.and
import kotlin.reflect.KClass

@Suppress("MemberVisibilityCanBePrivate")
abstract class AppBaseHelper : ProgressAnimatorHost {
    constructor(value: Int)

    constructor(value: Any?)

    constructor()

    companion object {
        @JvmField var sharedInstance: AdUnit? = null
        @JvmField var executor: ExecutorService? = null

        @JvmField val threadPool = Pool(3)
        @JvmField val EMPTY_ARRAY: Array<ByteArrayHolder> = arrayOf()

        @JvmField val RESUME_TOKEN = PlacementError("RESUME_TOKEN", 1)

        @JvmField val LOCK = LockToken()

        @JvmField val UNDEFINED = PlacementError("UNDEFINED", 1)

        @JvmField val REUSABLE_CLAIMED = PlacementError("REUSABLE_CLAIMED", 1)

        // Reads four bytes from index as a big-endian unsigned value, so the Long is never
        // negative. A byte with its top bit set becomes its low seven bits plus 128, which is its
        // unsigned value. Example: bytes 00 00 01 FF give 256 plus 255, which is 511.
        @JvmStatic fun readUnsignedInt32(index: Int, array: ByteArray): Long = ((
                ((if (array[index] and 0x80.toByte() == 0x80.toByte()) (array[index].toInt() and 0x7F).plus(128) else array[index].toInt()).toLong() shl 24) +
                ((if (array[index + 1] and 0x80.toByte() == 0x80.toByte()) (array[index + 1].toInt() and 0x7F).plus(128) else array[index + 1].toInt()).toLong() shl 16) +
                ((if (array[index + 2] and 0x80.toByte() == 0x80.toByte()) (array[index + 2].toInt() and 0x7F).plus(128) else array[index + 2].toInt()).toLong() shl 8) +
                (if (array[index + 3] and 0x80.toByte() == 0x80.toByte()) (array[index + 3].toInt() and 0x7F).plus(128) else array[index + 3].toInt())
                ))

        // Needs at least 48 bytes. Bytes 40 to 43 get the low 32 bits of whole seconds plus a
        // fixed offset, big-endian. Bytes 44 to 46 get the top three bytes of the millisecond
        // remainder scaled to 2^32. Example: 1500 ms leaves 500, giving 2147483648, so byte 44 is
        // 0x80 and bytes 45 and 46 are zero. Byte 47 is random, from 0 to 254.
        @JvmStatic
        fun writeNtpTimestamp(ntpData: ByteArray, currentTime: Long) {
            val seconds = currentTime / 1000L
            val ntpTime = seconds + 2208988800L
            ntpData[40] = (ntpTime shr 24).toByte()
            ntpData[41] = (ntpTime shr 16).toByte()
            ntpData[42] = (ntpTime shr 8).toByte()
            ntpData[43] = (ntpTime shr 0).toByte()
            val fraction = (currentTime - seconds * 1000L) * 0x100000000L / 1000L
            ntpData[44] = (fraction shr 24).toByte()
            ntpData[45] = (fraction shr 16).toByte()
            ntpData[46] = (fraction shr 8).toByte()
            ntpData[47] = (Math.random() * 255.0).toInt().toByte()
        }

        // True when byteCount bytes match pairwise from each offset, and true at once for a count
        // of zero or less. It stops at the first difference and throws on reaching an index past
        // either array.
        @JvmStatic fun regionMatches(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            if (byteCount <= 0) return true
            val iStart = 0
            var i = iStart
            var j = 0
            while (true) {
                val iPlusOne = i + 1
                if (a[i + aOffset] != b[j + bOffset]) return false
                j++
                if (iPlusOne >= byteCount) return true
                i = iPlusOne
            }
        }

        // OR-ing offset and byteCount is negative if either one is, so one test covers both.
        // Example: size 10, offset 8 and byteCount 3 throws, because only 2 bytes remain.
        @JvmStatic fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        // The ViewModel is built or fetched only when the lazy's value is first read. The
        // constructor takes the factory producer before the extras producer.
        @JvmStatic fun <VM : ViewModel> viewModelsLazy(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore, extrasProducer: () -> CreationExtras, factoryProducer: () -> ViewModelProvider.Factory): ViewModelLazy<VM> {
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        // Checks only direct children and compares text by content. A toolbar with no children
        // gives an empty list, because iEnd is then -1.
        @JvmStatic fun findViewsWithText(group: Toolbar, searchFor: CharSequence): ArrayList<TextView> {
            val viewsWithText = ArrayList<TextView>()
            val iStart = 0
            val iEnd = group.childCount - 1
            if (iStart <= iEnd) {
                var i = iStart
                while (true) {
                    val view = group.getChildAt(i)
                    if (view is TextView) {
                        val text = view.text
                        if (TextUtils.equals(text, searchFor)) viewsWithText.add(view)
                    }
                    if (i == iEnd) break
                    i += 1
                }
            }
            return viewsWithText
        }

        // Stops any cleaner and workers the pool already holds, skipping null slots, then starts
        // one new Cleaner and a new Worker for every slot. The cleaner gets both queues, while
        // each worker gets only the shared one.
        @JvmStatic fun startWorkerPool(context: Context): ModsPool {
            val cache = androidx.appcompat.app.c_2(NoOpLogger())
            val applicationContext = context.applicationContext
            val factory = PoolFactory(applicationContext, 11)
            val pool = ModsPool(Dispatcher(factory), cache)

            val oldCleaner = pool.cleaner
            oldCleaner?.stop()

            val workers = pool.workers
            for (worker in workers) {
                if (worker != null) {
                    worker.stopped = true
                    worker.interrupt()
                }
            }

            val cleaner = Cleaner(pool.primaryQueue, pool.sharedQueue, pool.store, pool.responder)
            pool.cleaner = cleaner
            cleaner.start()

            var i = 0
            while (i < pool.workers.size) {
                val worker = Worker(pool.sharedQueue, pool.source, pool.store, pool.responder)
                pool.workers[i] = worker
                worker.start()
                i += 1
            }
            return pool
        }

        // A plain continuation is resumed directly. A DispatchedContinuation goes, by first match,
        // to its dispatcher, to this thread's unconfined queue, or runs in place.
        @JvmStatic fun <T> dispatchResume(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
            if (continuation !is DispatchedContinuation<T>) {
                continuation.resumeWith(result)
                return
            }

            val continuation2 = continuation
            val exceptionOrNull = result.exceptionOrNull()
            var ok = false
            // A success with a cancellation handler is wrapped with that handler, a plain success
            // is the bare value, and a failure becomes CompletedExceptionally.
            val state = if (exceptionOrNull == null && onCancellation != null) CompletedWithHandler(result.getOrNull(), onCancellation)
                        else if (exceptionOrNull == null) result.getOrNull()
                        else CompletedExceptionally(false, exceptionOrNull)

            val delegate = continuation2.continuation
            continuation2.context
            val dispatcher = continuation2.dispatcher
            if (dispatcher.isDispatchNeeded()) {
                continuation2.state = state
                continuation2.resumeMode = 1
                dispatcher.dispatch(continuation2.context, continuation2)
                return
            }

            val eventLoop = LocalEventLoop.current()
            // An active unconfined loop on this thread queues the continuation instead of running it
            if (eventLoop.useCount >= 4294967296L) {
                continuation2.state = state
                continuation2.resumeMode = 1
                var queue = eventLoop.unconfinedQueue
                if (queue == null) {
                    queue = TaskQueue()
                    eventLoop.unconfinedQueue = queue
                }
                queue.addLast(continuation2)
                return
            }

            // The use count is raised for the in-place run and lowered on every exit, including
            // when the fatal handler itself throws.
            eventLoop.incrementUseCount(true)
            try {
                val job = continuation2.context.get(ContextKeys.JOB) as Job?
                if (job != null && !job.isActive) {
                    val cancellationException = (job as JobSupport).getCancellationException()
                    continuation2.cancelCompletedResult(state, cancellationException)
                    continuation2.resumeWith(Result.failure(cancellationException))
                    ok = true
                }
                if (!ok) {
                    val contextElement = continuation2.contextElement
                    val context = delegate.context
                    // The delegate runs with the continuation's thread-context element installed.
                    // The old context is restored unless an undispatched completion coroutine's
                    // clearThreadContext returns false.
                    val updateThreadContext = ThreadContexts.updateThreadContext(context, contextElement)
                    val undispatchedCompletionCoroutine = if (updateThreadContext !== ThreadContexts.NO_THREAD_ELEMENTS) CoroutineSupport.updateUndispatchedCompletion(delegate, context, updateThreadContext) else null
                    try {
                        delegate.resumeWith(result)
                    } finally {
                        if (undispatchedCompletionCoroutine == null || undispatchedCompletionCoroutine.clearThreadContext()) {
                            ThreadContexts.restoreThreadContext(context, updateThreadContext)
                        }
                    }
                }
                // Drains the tasks queued on this loop during the resume.
                do {} while (eventLoop.processUnconfinedEvent())
            } catch (t: Throwable) {
                try {
                    continuation2.handleFatalException(t, null)
                } catch (t2: Throwable) {
                    eventLoop.decrementUseCount(true)
                    throw t2
                }
            }
            eventLoop.decrementUseCount(true)
        }

        // Returns the resource id that attrId holds in android.R.style.Animation_Activity, or -1
        // when it is absent. The typed array is recycled before returning.
        @JvmStatic fun getResourceIdFromAttr(context: Context, attrId: Int): Int {
            val windowContextStyleAttr = attrId
            val obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(windowContextStyleAttr))
            val resId = obtainStyledAttributes.getResourceId(0, -1)
            obtainStyledAttributes.recycle()
            return resId
        }
    }

    /**
     * Default handling for the data field: it skips the value and returns null. An override must
     * consume exactly one value, or the field loop in parseResponse loses its place.
     */
    open fun parseResponseJson(reader: JsonReader): Any? {
        reader.skipValue()
        return null
    }

    /**
     * Returns parseResponseJson's result for the data field, or null if that field is absent.
     * baseUri goes into the reader's properties under BASE_URI. A status other than 200, including
     * a missing one left at 0, throws ApiException with the message, which may be null. The reader
     * is closed even when parsing throws.
     */
    @Throws(IOException ::class)
    open fun parseResponse(baseUri: URI, input: InputStream): Any? {
        if (ReaderSupport.current == null) {
            ReaderSupport.current = JsonReader.DEFAULT_SUPPORT
        }
        val inputStreamReader = InputStreamReader(input, Charset.forName("UTF-8"))
        val jsonReader = JsonReader(inputStreamReader)
        if (jsonReader.properties == null) {
            jsonReader.properties = HashMap()
        }
        jsonReader.properties!!["BASE_URI"] = baseUri
        var responseData: Any? = null
        try {
            jsonReader.expect(3)
            var responseStatus: Int = 0
            var responseMessage: String? = null
            while (jsonReader.hasNext()) {
                val name = jsonReader.nextName()
                if ("status" == name) {
                    responseStatus = jsonReader.nextInt()
                } else if ("message" == name) {
                    responseMessage = jsonReader.nextString()
                } else if ("data" == name) {
                    responseData = parseResponseJson(jsonReader)
                } else {
                    jsonReader.skipValue()
                }
            }
            jsonReader.expect(4)
            if (responseStatus != 200) {
                throw ApiException(responseMessage)
            }
        } finally {
            jsonReader.close()
        }
        return responseData
    }

    /**
     * Fields keep insertion order: sdk_ver, api_key, then debug only when debug logging is on. A
     * version v is sent as v/Android.
     */
    open fun getCommonParams(): LinkedHashMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        val telemetryState = Globals.instance
        params["sdk_ver"] = telemetryState.sdkVersion + "/Android"
        params["api_key"] = telemetryState.apiKey
        if (Log2.debugEnabled) {
            params["debug"] = true
        }
        return params
    }

    /**
     * The runnable runs on a later main-loop pass, never synchronously, even when this is called
     * from the main thread. A new Handler is made on each call.
     */
    open fun postStatusOnMainThread(status: Int) {
        val handler = Handler(Looper.getMainLooper())
        val runnable = StatusRunnable(status, 0, this)
        handler.post(runnable)
    }

    open fun postTypefaceOnMainThread(typeface: Typeface) {
        val handler = Handler(Looper.getMainLooper())
        val runnable = androidx.appcompat.app.u0_2(1, this, typeface)
        handler.post(runnable)
    }

    abstract fun onActivityAttached(activity: Activity)

    abstract fun onStatusChanged(status: Int)

    abstract fun onTypefaceLoaded(tf: Typeface)

    abstract fun onLoadStart()

    abstract fun onLoadFailed()

    abstract fun onLoadFinished()

    open fun isEnabled(): Boolean {
        return false
    }

    open fun onRecycle() { }

    override fun handleView(view: View) { }

    override fun handleEvent() { }
}
