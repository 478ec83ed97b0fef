/*
 * Produces one pack-related value chosen by kind, as a no-argument function whose Any? result
 * callers must cast. Kinds 0 to 5 build PackFile paths under the base folder, one per pack ID, and
 * 8 to 11 fixed file names in that folder. Kind 6 formats the base file's size, and kind 7 picks
 * an existing pack file and records whether one was found. Other kinds return resource strings or
 * whether the main file exists.
 */
package app.pack2

import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.PackContext
import java.io.File
import java.util.Locale

class PackFileProvider(val kind: Int, val context: PackContext) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> PackFile(context.getBaseFolder(), Pack.packId6obp)
            1 -> PackFile(context.getBaseFolder(), Pack.packId6ob)
            2 -> PackFile(context.getBaseFolder(), Pack.packId6bm)
            3 -> PackFile(context.getBaseFolder(), Pack.packId6b)
            4 -> PackFile(context.getBaseFolder(), Pack.packId4b)
            5 -> PackFile(context.getBaseFolder(), Pack.packIdBase)
            6 -> context.getBaseFile()?.let {
                // Yields null when there is no base file; 1,572,864 bytes gives 1.5 and is shown
                // as "1.5 MB".
                String.format(Locale.ENGLISH, "%.1f MB", (it.length() / 1024f / 1024f))
            }
            7 -> {
                // The first of the candidate files that exists, in order of preference
                val value2 = when {
                    // ensureBaseFolder runs before each existence check, so every candidate is
                    // tested with the base folder already set up.
                    context.packFile6obp.value.also { context.ensureBaseFolder() }.exists() ->
                        context.packFile6obp.value.also { context.ensureBaseFolder() }
                    context.packFile6ob.value.also { context.ensureBaseFolder() }.exists() ->
                        context.packFile6ob.value.also { context.ensureBaseFolder() }
                    context.packFile6bm.value.also { context.ensureBaseFolder() }.exists() ->
                        context.packFile6bm.value.also { context.ensureBaseFolder() }
                    context.packFile6b.value.also { context.ensureBaseFolder() }.exists() ->
                        context.packFile6b.value.also { context.ensureBaseFolder() }
                    context.packFile4b.value.also { context.ensureBaseFolder() }.exists() ->
                        context.packFile4b.value.also { context.ensureBaseFolder() }
                    context.packFileBase.value.also { context.ensureBaseFolder() }.exists() ->
                        context.packFileBase.value.also { context.ensureBaseFolder() }
                    else -> null
                }

                // Side effect: each lookup sets selected to whether any candidate file exists.
                context.setSelected(value2 != null)
                value2
            }
            8 -> File(context.getBaseFolder(), "project.save")
            9 -> File(context.getBaseFolder(), "project.easy")
            10 -> File(context.getBaseFolder(), "image.png")
            11 -> File(context.getBaseFolder(), "preview.mp3")
            // Kinds 12 to 14 return strings from the app resources through the Android context.
            12 -> context.context.getString(2131952086)
            13 -> context.context.getString(2131951950)
            14 -> context.context.getString(2131951994)
            else -> context.mainFile.value.exists()
        }
    }
}
