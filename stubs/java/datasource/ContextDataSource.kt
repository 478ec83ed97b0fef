// Stand-in for ExoPlayer's DefaultDataSource (context plus upstream source): only the members this app calls.
package datasource

import android.content.Context

class ContextDataSource(@JvmField val context: Context?, @JvmField val upstream: Any?) : Source
