/*
 * Pairs an AnimationTask called mutex with an optional, replaceable Subscriber.
 */
package app.session

import sync.AnimationTask
import app.identity.Subscriber

data class Dependency(val mutex: AnimationTask, var subscriber: Subscriber? = null)
