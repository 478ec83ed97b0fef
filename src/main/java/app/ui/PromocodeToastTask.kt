/*
 * Ends the promocode screen's loading state and reports the result in a short toast. Both modes
 * run the same steps.
 */
package app.ui

import android.widget.Toast
import com.calnebex.zenrotro.activities.PromocodesActivity

internal class PromocodeToastTask internal constructor(
    val activity: PromocodesActivity,
    val code: String?,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.setLoading(
                    500L,
                    false
                )
                var sequence: CharSequence? = code
                // A null code shows string 2131951852 and an empty code shows string 2131952187.
                // Any other code, such as "ABC123", is shown as it is.
                if (sequence == null) sequence = activity.getText(2131951852) else {
                    if (sequence.length == 0) sequence = activity.getText(2131952187)
                    if (sequence == null) sequence = activity.getText(2131951852)
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText( /* context = */
                    activity,  /* text = */
                    sequence,  /* duration = */
                    0
                ).show()
            }

            else -> {
                // These are the same steps as mode 0, so a change to the message choice must be
                // made in both branches.
                activity.setLoading(
                    500L,
                    false
                )
                var sequence: CharSequence? = code
                if (sequence == null) sequence = activity.getText(2131951852) else {
                    if (sequence.length == 0) sequence = activity.getText(2131952187)
                    if (sequence == null) sequence = activity.getText(2131951852)
                }
                Toast.makeText( /* context = */
                    activity,  /* text = */
                    sequence,  /* duration = */
                    0
                ).show()
            }
        }
    }
}
