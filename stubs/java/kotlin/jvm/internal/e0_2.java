// Stand-in for Kotlin's Reflection facade (renamed by R8): only the members this app calls.
package kotlin.jvm.internal;

import kotlin.reflect.KType;

public final class e0_2 {
    public static KType b(Class<?> klass) {
        return Reflection.typeOf(klass);
    }
}
