package listeners

import app.callbacks2.DispatchLambda

/**
 * The success callback CalnebexActivity hands Play's update check: DispatchLambda, whose kind 8
 * takes the update info of its UpdateManager for its activity.
 */
typealias TaskCallback = DispatchLambda
