// Stand-in for the ads SDK's active-view unit.
package com.google.android.gms.d;

public class bb {
    static void access$000(bb unit, boolean v) {
    }

    void b(je engine) {
    }

    void c(je engine) {
    }

    void sr() {
    }

    void ab(boolean v) {
    }

    void destroy() {
    }
}
