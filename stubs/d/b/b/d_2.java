// Stand-in for a library null-check helper known here only by its shortened name; it hands on to
// Kotlin's own Intrinsics.
package d.b.b;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    private d_2() {
    }

    public static void a() {
        Intrinsics.throwJavaNpe();
    }

    public static void a(Object value, String name) {
        Intrinsics.checkNotNullExpressionValue(value, name);
    }
}
