package app.callback;

import functions.AnyFunction;

public interface Function4 extends AnyFunction {
   /**
    * Four untyped arguments and an untyped result, so callers must cast.
    */
   Object invoke(Object first, Object second, Object third, Object fourth);
}
