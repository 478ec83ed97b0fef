/*
 * Decodes an existing, non-empty image file into a Bitmap using the caller's BitmapFactory
 * options, and returns null otherwise.
 */
package app.media2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.support.MultiRoleHolder
import java.io.File

class BitmapFileDecoder(context: Context,target: File,val bitmapOptions: BitmapFactory.Options): MultiRoleHolder(context, target) {
    override fun transform(o: Any?): Any? {
        // The cast happens outside both try blocks, so an input that is not a File throws instead
        // of returning null.
        val file = o as File
        // A failed decode (exception or null bitmap) yields null
        return if (try { file.exists()} catch (e:Throwable){false} && file.length()>0L) try {val bitmap: Bitmap = BitmapFactory.decodeFile(file.path,bitmapOptions)!!; bitmap} catch (e: Throwable) {null} else null
    }
}
