// Stand-in for the ads SDK's protocol buffer writer.
package com.google.android.gms.ads.internal.mediation;

public final class xj {
    private final byte[] buf;
    private int pos;

    public xj(byte[] buf) {
        this.buf = buf;
    }

    private void varint(int v) throws xk {
        while (true) {
            if (pos == buf.length) {
                throw new xk("out of space");
            }
            if ((v & ~0x7F) == 0) {
                buf[pos++] = (byte) v;
                return;
            }
            buf[pos++] = (byte) (v & 0x7F | 0x80);
            v >>>= 7;
        }
    }

    private static int size(int v) {
        int n = 1;
        while ((v >>>= 7) != 0) {
            n++;
        }
        return n;
    }

    public void aM(int field, int value) throws xk {
        varint(field << 3);
        varint(value);
    }

    public void a(int field, xr msg) throws xk {
        varint(field << 3 | 2);
        varint(msg.zzbuu = msg.zzz());
        msg.writeTo(this);
    }

    public static int aN(int field, int value) {
        return size(field << 3) + size(value);
    }

    public static int c(int field, xr msg) {
        int n = msg.zzbuu = msg.zzz();
        return size(field << 3) + size(n) + n;
    }
}
