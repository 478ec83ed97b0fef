// Stand-in for Coil's image-loader builder settings: only the members this app calls.
package loaderconfig

import android.content.Context
import imageoptions.LoaderOptions
import imagerequest.ImageDefaults

class LoaderSettings(context: Context, @JvmField val flags: Int) {
    @JvmField
    val context: Any? = context.applicationContext ?: context

    @JvmField
    val defaults: Any? = ImageDefaults()

    @JvmField
    val options: Any? = LoaderOptions()
}
