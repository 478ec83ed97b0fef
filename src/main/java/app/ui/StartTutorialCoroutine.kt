/*
 * Two suspend helpers start an AnimatorSet on the main dispatcher depending on whether the
 * tutorial activity has a selected button, and do nothing otherwise.
 */
package app.ui

import android.animation.AnimatorSet
import com.calnebex.zenrotro.activities.StartTutorialActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun animateIfSelected(
    activity: StartTutorialActivity,
    animation: AnimatorSet
) = if (activity.selectedButton != null) withContext(Dispatchers.Main) { animation.start() } else {}

/**
 * The inverse check: it animates only while nothing is selected.
 */
private suspend fun animateIfNotSelected(
    activity: StartTutorialActivity,
    animation: AnimatorSet
) = if (activity.selectedButton == null) withContext(Dispatchers.Main) { animation.start() } else {}
