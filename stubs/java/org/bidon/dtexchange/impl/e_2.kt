// Stand-in for the Bidon DT Exchange adapter's banner params: only the members this app calls.
package org.bidon.dtexchange.impl

import android.app.Activity

open class e_2(@JvmField val a: Activity)
