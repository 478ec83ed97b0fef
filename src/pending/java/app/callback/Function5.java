package app.callback;

import functions.AnyFunction;

public interface Function5 extends AnyFunction {
   /**
    * Five untyped arguments and an untyped result, so callers must cast.
    */
   Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
