// Stand-in for a library notification builder known here only by its shortened name: C is the
// notification's colour.
package a.b.h.a;

public class aa {
    public int C;
}
