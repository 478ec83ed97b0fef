/*
 * A Kotlin Function1 that also declares onResult, taking one untyped result.
 */
package ui.callbacks;

import kotlin.jvm.functions.Function1;

public interface ResultHandler extends Function1 {
    void onResult(Object data);
}
