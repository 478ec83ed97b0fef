/*
 * Function type taking four Object arguments and returning Object, built on Kotlin's Function.
 */
package app.callback;

import kotlin.Function;

public interface Function4 extends Function<Object> {
   Object invoke(Object first, Object second, Object third, Object fourth);
}
