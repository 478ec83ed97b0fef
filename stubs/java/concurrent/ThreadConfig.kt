// Stand-in for a thread pool's per-thread settings: the priority and StrictMode policy its threads run with.
package concurrent

import android.os.StrictMode

class ThreadConfig(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
