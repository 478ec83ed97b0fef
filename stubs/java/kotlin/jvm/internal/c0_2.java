// Stand-in for Kotlin's Ref.IntRef (renamed by R8): a mutable int box.
package kotlin.jvm.internal;

public final class c0_2 {
    public int a;
}
