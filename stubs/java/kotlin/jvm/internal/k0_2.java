// Stand-in for Kotlin's TypeReference (renamed): only the members this app calls.
package kotlin.jvm.internal;

public abstract class k0_2 implements kotlin.reflect.KType {
    public abstract String a(boolean convertPrimitiveToWrapper);
}
