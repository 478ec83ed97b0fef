// Stand-in for AndroidX FontRequestWorker's typeface result: only the members this app calls.
package fonts

import android.graphics.Typeface

class TypefaceResult(@JvmField val typeface: Typeface?, @JvmField val resultCode: Int)
