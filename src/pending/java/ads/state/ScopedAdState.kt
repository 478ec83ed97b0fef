/*
 * An AdState that lazily builds its AdScope from its own dispatchers the first time scope is read.
 */
package ads.state

import app.icons.CoroutineDispatchers

class ScopedAdState(parent: String, val dispatchers: CoroutineDispatchers) : AdState(parent) {

    val lazyScope = lazy(LazyThreadSafetyMode.PUBLICATION) { AdScope(this, dispatchers) }

    val scope by lazyScope
}
