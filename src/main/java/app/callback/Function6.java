/*
 * Function type taking six Object arguments and returning Object, built on Kotlin's Function.
 */
package app.callback;

import kotlin.Function;

public interface Function6 extends Function<Object> {
   Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
