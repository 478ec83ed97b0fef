/*
 * Resolves an identifier into ZenroTroActivity.language by trying the advertising id, then the
 * Firebase installation id, then the stored generatedID, and only after one is stored runs the
 * callback on the main dispatcher.
 */
package app.pack2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.installations.FirebaseInstallations
import com.calnebex.zenrotro.ext.ZenroTroActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import services.AppServices

// Takes the advertising id, else the Firebase installation id, else the stored setting
suspend fun ZenroTroActivity.fetchAdvertisingId(callback: suspend () -> Unit) {
    ZenroTroActivity.language = try {
        AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id
            .takeUnless { it == "" || it == "00000000-0000-0000-0000-000000000000" }
    } catch (e: Exception) {
        // Any failure becomes null, so the elvis chain falls through to the next source.
        null
    } ?: try {
        FirebaseInstallations.getInstance().id.await()
    } catch (e: Exception) {
        null
    } ?: AppServices.settings().generatedID

    withContext(Dispatchers.Main) {
        callback()
    }
}
