/*
 * Builds a new pack fragment for FloatPackActivity on each invoke: a loading fragment for mode 0
 * and a state fragment otherwise. Both take their name from the activity's packId, which must be
 * set before the call or the !! throws.
 */
package app.ui

import com.calnebex.zenrotro.activities.FloatPackActivity

class PackInfoFactory : () -> Any? {

    val activity: FloatPackActivity
    val mode: Int

    constructor(activity: FloatPackActivity, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    override fun invoke(): Any? = when(mode) {
        0 -> FloatPackActivity.LoadingFragment().apply {
                setPackName(this@PackInfoFactory.activity.packId!!)
            }
        else -> FloatPackActivity.PackStateFragment().apply {
                setPackName(this@PackInfoFactory.activity.packId!!)
            }
    }

}
