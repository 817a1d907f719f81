// Stand-in for the ads SDK's protocol buffer reader.
package com.google.android.gms.ads.internal.mediation;

public final class xi {
    private final byte[] buf;
    int pos;
    private int limit;

    public xi(byte[] buf) {
        this.buf = buf;
        this.limit = buf.length;
    }

    public int wj() {
        return pos >= limit ? 0 : wn();
    }

    public int wn() {
        int v = 0;
        // No five-byte cap or bounds check, unlike protobuf nano, which throws.
        for (int shift = 0; ; shift += 7) {
            byte b = buf[pos++];
            v |= (b & 0x7F) << shift;
            if (b >= 0) {
                return v;
            }
        }
    }

    public void b(xr msg) {
        int end = wn() + pos;
        int outer = limit;
        limit = end;
        msg.mergeFrom(this);
        pos = end;
        limit = outer;
    }
}
