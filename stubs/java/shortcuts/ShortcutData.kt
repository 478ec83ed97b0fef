// Stand-in for AndroidX ShortcutInfoCompat's fields: only the members this app sets.
package shortcuts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import locus.LocusIdCompat
import people.Person

/**
 * Fields take any value here, whereas ShortcutInfoCompat's Builder rejects a missing label or
 * intent.
 */
class ShortcutData {
    @JvmField
    var context: Context? = null

    @JvmField
    var id: String? = null

    @JvmField
    var intents: Array<Intent>? = null

    @JvmField
    var activity: ComponentName? = null

    @JvmField
    var shortLabel: CharSequence? = null

    @JvmField
    var longLabel: CharSequence? = null

    @JvmField
    var disabledMessage: CharSequence? = null

    @JvmField
    var categories: Set<String>? = null

    @JvmField
    var persons: Array<Person?>? = null

    @JvmField
    var locusId: LocusIdCompat? = null

    @JvmField
    var rank = 0

    @JvmField
    var extras: PersistableBundle? = null
}
