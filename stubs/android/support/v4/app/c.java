// Stand-in for the ads SDK's parcel writer, argument checks and purchase-signature check (obfuscated name).
package android.support.v4.app;

import android.os.Parcel;
import android.util.Base64;
import com.google.android.gms.ads.AdSize;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class c {
    public static int a(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void b(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void b(Parcel p, int id, int v) {
        p.writeInt(4 << 16 | id);
        p.writeInt(v);
    }

    public static void a(Parcel p, int id, String v, boolean allowNull) {
        if (v == null) {
            if (allowNull) {
                p.writeInt(id);
            }
            return;
        }
        int start = a(p, id);
        p.writeString(v);
        b(p, start);
    }

    public static AdSize a(int width, int height, String name) {
        return new AdSize(width, height, name);
    }

    public static Object a(Object ref, String msg) {
        if (ref == null) {
            throw new NullPointerException(msg);
        }
        return ref;
    }

    public static Object b(Object ref) {
        if (ref == null) {
            throw new NullPointerException();
        }
        return ref;
    }

    public static void b(boolean cond, Object msg) {
        if (!cond) {
            throw new IllegalStateException(String.valueOf(msg));
        }
    }

    public static PublicKey a(String key) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, 0)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean a(PublicKey key, String data, String sig) {
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(key);
            s.update(data.getBytes());
            return s.verify(Base64.decode(sig, 0));
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return false;
        }
    }

    /** Opens a stream connection to socket://host:port. */
    public static javax.microedition.a.f j(String url) throws java.io.IOException {
        String address = url.substring(url.indexOf("://") + 3);
        int colon = address.lastIndexOf(':');
        return new javax.microedition.a.f(new java.net.Socket(address.substring(0, colon),
                Integer.parseInt(address.substring(colon + 1))));
    }

    private static java.util.Map storage;

    /** Rescans the device's storage: "sdCard" is the external storage directory when one is mounted. */
    public static void e() {
        java.util.Map m = new java.util.HashMap();
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            m.put("sdCard", android.os.Environment.getExternalStorageDirectory());
        }
        storage = m;
    }

    /** The storage found by the last scan (scanning first when none ran). */
    public static java.util.Map d() {
        if (storage == null) {
            e();
        }
        return storage;
    }
}
