// Stand-in for an ad view's fade controller (renamed by R8): the view b it fades.
package em

import android.view.View

class o_2(@JvmField val b: View?)
