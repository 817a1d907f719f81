/*
 * Holds a protocol-buffer style message: an optional int aQB as field 1, and repeated wd and wa
 * messages as fields 2 and 3. mergeFrom fills the fields from an xi stream, writeTo emits them to
 * an xj, and zzz computes the matching byte size, so these must treat the same fields the same
 * way. equals and hashCode both cover all three fields.
 */
package com.google.android.gms.ads.internal.mediation;

public final class vz extends xr {
    private static volatile vz[] aQA;

    public Integer aQB;
    public wd[] aQC;
    public wa[] aQD;

    public vz() {
        this.aQB = null;
        this.aQC = wd.vZ();
        this.aQD = wa.vX();
        this.zzbuu = -1;
    }

    /**
     * Lazily creates one shared zero-length array using double-checked locking on xp.aTf; the
     * volatile field makes the published array visible to other threads.
     */
    public static vz[] vW() {
        if (aQA == null) {
            synchronized (xp.aTf) {
                if (aQA == null) {
                    aQA = new vz[0];
                }
            }
        }
        return aQA;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof vz))
            return false;

        vz that = (vz) object;
        if (this.aQB == null) {
            if (that.aQB != null)
                return false;
        } else if (!this.aQB.equals(that.aQB))
            return false;

        if (!xp.a(this.aQC, that.aQC))
            return false;
        return xp.a(this.aQD, that.aQD);
    }

    /**
     * Mixes the class name hash with the three fields, multiplying by 31 before each, so objects
     * that are equal under equals hash alike.
     */
    @Override
    public final int hashCode() {
        int result = (this.getClass().getName().hashCode() + 527) * 31;
        int idHash = this.aQB == null ? 0 : this.aQB.hashCode();
        return (31 * (31 * (result + idHash) + xp.c(this.aQC))) + xp.c(this.aQD);
    }

    @Override
    public final xr mergeFrom(xi input) {
        while (true) {
            // Tags follow the protobuf rule of field number times 8 plus wire type: 8 is field 1
            // as a varint, 18 and 26 are fields 2 and 3 length-delimited, and 0 marks the end of
            // input.
            int tag = input.wj();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.aQB = input.wn();
                    continue;
                case 18: {
                    // Grows the array by the count xt.c returns and appends after the existing
                    // entries; for example, 1 old entry and a count of 2 gives length 3. The loop
                    // reads all entries but the last, consuming each following tag. The last entry
                    // is read without one, so the outer loop reads the next tag.
                    int arrayLength = xt.c(input, 18);
                    int i = this.aQC == null ? 0 : this.aQC.length;
                    wd[] newArray = new wd[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.aQC, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new wd();
                        input.b(newArray[i]);
                        input.wj();
                        ++i;
                    }
                    newArray[i] = new wd();
                    input.b(newArray[i]);
                    this.aQC = newArray;
                    continue;
                }
                case 26: {
                    int arrayLength = xt.c(input, 26);
                    int i = this.aQD == null ? 0 : this.aQD.length;
                    wa[] newArray = new wa[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.aQD, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new wa();
                        input.b(newArray[i]);
                        input.wj();
                        ++i;
                    }
                    newArray[i] = new wa();
                    input.b(newArray[i]);
                    this.aQD = newArray;
                    continue;
                }
                default:
                    // Unrecognized tags go to xt.b; a false result stops parsing and returns what
                    // was read so far.
                    if (!xt.b(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    @Override
    public final void writeTo(xj output) throws xk {
        if (this.aQB != null) {
            output.aM(1, this.aQB);
        }

        if (this.aQC != null && this.aQC.length > 0) {
            for (wd entry : this.aQC) {
                if (entry != null) {
                    output.a(2, entry);
                }
            }
        }

        if (this.aQD != null && this.aQD.length > 0) {
            for (wa option : this.aQD) {
                if (option != null) {
                    output.a(3, option);
                }
            }
        }

        // Whatever the superclass writes follows the three known fields.
        super.writeTo(output);
    }

    @Override
    protected final int zzz() {
        // Starts from the superclass size and adds each field exactly as writeTo emits it,
        // skipping a null aQB and null array entries.
        int size = super.zzz();
        if (this.aQB != null) {
            size += xj.aN(1, this.aQB);
        }
        if (this.aQC != null && this.aQC.length > 0) {
            for (wd entry : this.aQC) {
                if (entry != null) {
                    size += xj.c(2, entry);
                }
            }
        }
        if (this.aQD != null && this.aQD.length > 0) {
            for (wa option : this.aQD) {
                if (option != null) {
                    size += xj.c(3, option);
                }
            }
        }
        return size;
    }
}
