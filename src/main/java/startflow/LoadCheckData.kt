package startflow

import city.bedwars.edition.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.lorbevex.evative.core.CheckData
import org.lorbevex.evative.ui.start.StartFragment
import shared.CheckDataRepository
import java.io.IOException
import java.net.URL
import kotlin.coroutines.Continuation

/**
 * Fetches the check document from check_url and stores it. A failure stores CheckData(false, null),
 * so the start screen still goes on (navigateNext needs a value).
 */
class LoadCheckData(val fragment: StartFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val address = fragment.getString(R.string.check_url)
        val checkData = try {
            withContext(Dispatchers.IO) { Gson().fromJson(URL(address).readText(), CheckData::class.java) }
        } catch (e: IOException) {
            null
        } catch (e: JsonParseException) {
            null
        }
        CheckDataRepository.checkData.value = checkData ?: CheckData(false, null)
    }
}
