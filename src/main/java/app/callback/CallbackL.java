/*
 * Member-less interface that marks a Kotlin Function returning Object.
 */
package app.callback;

import kotlin.Function;

public interface CallbackL extends Function<Object> {
}
