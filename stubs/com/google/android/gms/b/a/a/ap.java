// Stand-in for the play-services client's lifecycle fragment that resolves connection failures.
package com.google.android.gms.b.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.b.a_2;
import com.google.android.gms.b.k;
import java.util.ArrayList;
import java.util.List;

public abstract class ap {
    public static class FA extends Activity {
        public FC aV;
    }

    public static class FC {
        FM fm = new FM();

        public FM aK() {
            return fm;
        }
    }

    public static class FM {
        List fragments = new ArrayList();

        public List ae() {
            return fragments;
        }
    }

    boolean cQ;
    boolean anN;
    int anO = -1;
    a_2 anP;
    ak anR;
    final Handler anQ = new Handler(Looper.getMainLooper());
    FA activity;

    final FA j() {
        return activity;
    }

    static void access$400(ap f, boolean v) {
        f.anN = v;
    }

    final void rt() {
        anN = false;
        anO = -1;
        anP = null;
    }

    protected abstract k qN();
    protected abstract void a(int code, a_2 result);
    protected abstract void b(int code, a_2 result);

    void c(int code, a_2 result) {
        rt();
    }
}
