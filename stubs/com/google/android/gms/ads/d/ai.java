// Stand-in for the ads SDK's ad manager hub.
package com.google.android.gms.ads.d;

import android.os.RemoteException;
import com.google.android.gms.ads.internal.mediation.py;
import java.util.HashMap;
import java.util.Map;

public class ai {
    public interface W {
        void a(com.google.android.gms.ads.d.b.d request) throws RemoteException;
    }

    public interface X {
        void a(com.google.android.gms.ads.d.b.e event) throws RemoteException;
    }

    public static final class Z {
        public W aiW;
        public X aiX;
        public final Map aiZ = new HashMap();
    }

    public final Z agZ = new Z();

    public void b(py payload) {
    }
}
