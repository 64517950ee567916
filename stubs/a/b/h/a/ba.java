// Stand-in for the extender interface of the notification builder aa (shortened library name).
package a.b.h.a;

public interface ba {
    aa a(aa builder);
}
