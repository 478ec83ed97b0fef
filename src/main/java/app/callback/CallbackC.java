/*
 * Marker interface extending Kotlin's Function typed to Object, with no members.
 */
package app.callback;

import kotlin.Function;

public interface CallbackC extends Function<Object> {
}
