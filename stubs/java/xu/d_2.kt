// Stand-in for okio's BlackholeSink (renamed by R8): a sink that discards everything.
package xu

import okio.Sink
import okio.blackholeSink

class d_2 : Sink by blackholeSink()
