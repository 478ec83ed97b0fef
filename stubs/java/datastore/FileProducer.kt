// Stand-in for DataStore's file producer: only the members this app calls.
package datastore

import android.content.Context
import java.io.File

class FileProducer(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File = File(context.filesDir, "datastore/store_$kind.preferences_pb")
}
