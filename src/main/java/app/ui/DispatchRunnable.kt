/*
 * Holds up to four arguments and a kind number so that one Runnable class can later make any of
 * eleven calls on other classes. The fields are untyped, and run casts them back according to
 * kind. A mismatch between kind and argument types therefore shows up as a ClassCastException only
 * when run executes, not at construction. The secondary constructors fix the kind and move their
 * typed parameters into the matching generic slots.
 */
package app.ui

import android.content.Context
import android.widget.ImageView
import com.my.target.i9_2
import com.my.target.k9_2
import com.my.tracker.obfuscated.m0_2
import com.my.tracker.obfuscated.m_2
import com.my.tracker.obfuscated.s0_2
import com.my.tracker.obfuscated.w0
import com.my.tracker.obfuscated.w_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.my.tracker.recsys.OfferRequest
import com.vungle.ads.internal.downloader.n_2
import com.vungle.ads.internal.load.e_2
import com.vungle.ads.internal.load.h_2
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.mobile.ads.impl.b91
import com.yandex.mobile.ads.impl.og
import com.yandex.mobile.ads.impl.vn
import com.yandex.mobile.ads.impl.wt
import kotlin.jvm.internal.v
import java.io.File

class DispatchRunnable : Runnable {
    val firstArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?
    val secondArg: Any?
    val kind: Int

    /**
     * Parameters arrive in the order first, third, fourth, second, with kind last. Callers must
     * place each value in the slot that run reads for that kind.
     */
    constructor(firstArg: Any?, thirdArg: Any?, fourthArg: Any?, secondArg: Any?, kind: Int) {
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.secondArg = secondArg
        this.kind = kind
    }

    /**
     * The context comes first here but is stored in secondArg. Kind 3 in run then hands the four
     * values to w_2.b in the same order they were given to this constructor.
     */
    constructor(
        secondArg: Context?, firstArg: w0?, thirdArg: m_2?, fourthArg: s0_2?
    ) : this(
        firstArg, thirdArg, fourthArg, secondArg, 3
    )

    /**
     * Kind 8 in run casts secondArg to a non-null Context, so a null context passed here throws
     * only when the runnable runs.
     */
    constructor(
        firstArg: b91?, secondArg: Context?, thirdArg: og?, fourthArg: vn?
    ) : this(
        firstArg, thirdArg, fourthArg, secondArg, 8
    )

    /**
     * Any kind outside 0 to 9 falls to the last branch. That branch casts fourthArg to a non-null
     * String and secondArg to a non-null DivImageDownloadCallback, so nulls in those slots throw
     * there, while kind 9 accepts them.
     */
    override fun run() {
        when (kind) {
            0 -> k9_2.b(firstArg as k9_2, thirdArg as i9_2?, fourthArg as MutableMap<*, *>?, secondArg as Context?)
            1 -> k9_2.a(firstArg as k9_2, thirdArg as MutableList<i9_2?>?, fourthArg as MutableMap<*, *>?, secondArg as Context?)
            2 -> m0_2.b(firstArg as MutableList<w0?>?, thirdArg as String?, fourthArg as m0_2.b_2?, secondArg as Context?)
            3 -> w_2.b(secondArg as Context?, firstArg as w0?, thirdArg as m_2?, fourthArg as s0_2?)
            4 -> PersonalizeApiClient.b(
                firstArg as PersonalizeApiClient,
                thirdArg as PersonalizeApiClient.OnCompleteListener,
                fourthArg as PersonalizeRequest,
                secondArg as String?
            )
            5 -> PersonalizeApiClient.c(
                firstArg as PersonalizeApiClient,
                thirdArg as PersonalizeApiClient.OnCompleteListener,
                fourthArg as PersonalizeRequest,
                secondArg as PersonalizeResponse
            )
            6 -> OfferRequest.b(
                firstArg as OfferRequest.OnCompleteListener,
                thirdArg as OfferRequest?,
                fourthArg as MutableList<*>?,
                secondArg as String?
            )
            7 -> e_2.b(
                firstArg as File,
                thirdArg as e_2,
                fourthArg as n_2,
                secondArg as h_2
            )
            8 -> b91.a(
                firstArg as b91,
                secondArg as Context,
                thirdArg as og?,
                fourthArg as vn?
            )
            9 -> wt.b(firstArg as v, thirdArg as wt?, fourthArg as String?, secondArg as ImageView?)
            else -> wt.d(firstArg as v, thirdArg as wt?, fourthArg as String, secondArg as DivImageDownloadCallback)
        }
    }
}
