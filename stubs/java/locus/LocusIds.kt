// Stand-in for AndroidX LocusIdCompat's API 29 helper: only the members this app calls.
package locus

import android.content.LocusId

object LocusIds {
    @JvmStatic
    fun getId(locusId: LocusId?): String = locusId!!.id
}
