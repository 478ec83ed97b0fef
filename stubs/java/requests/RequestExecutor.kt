// Stand-in for the Appodeal SDK's request executor: sends nothing, so every request fails.
package requests

import java.io.IOException
import org.json.JSONObject

object RequestExecutor {
    @JvmStatic
    suspend fun execute(request: Any?): Result<JSONObject?> = Result.failure(IOException("offline"))
}
