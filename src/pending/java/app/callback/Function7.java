package app.callback;

import functions.AnyFunction;

public interface Function7 extends AnyFunction {
   /**
    * Seven untyped arguments and an untyped result, so callers must cast.
    */
   Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh);
}
