package app.callback;

import functions.AnyFunction;

/**
 * Marker type with no methods of its own beyond AnyFunction.
 */
public interface CallbackJ extends AnyFunction {
}
