/*
 * Rewrites many word fields of a state object through a fixed, branch-free run of AND, OR, XOR and
 * complement steps, each time b is called. The constructors only store a reference to that state
 * object, and b never allocates anything. Some fields act as long-lived words: a freshly mixed
 * value is XORed into them, as in awK, axs, aws, awO, axu, awX or axb. Other fields are scratch
 * temporaries that are written and rewritten many times, so the exact order of the assignments
 * defines the result. Each call starts from the values the previous call left in the state, so
 * successive calls form a chain.
 */
package com.google.android.gms.d;

/**
 * Keeps nothing of its own besides the state reference, so every effect of b lands in that object,
 * and any other holder of the same object sees the changes.
 */
final class o implements j {
    private i azY;

    /**
     * Stores the reference as given, with no copy. A null state is accepted here and fails only
     * later, when b dereferences it on its first statement and throws a NullPointerException.
     */
    private o(i state) {
        azY = state;
    }

    /**
     * The byte parameter is ignored and control passes straight to the private constructor, so
     * both constructors produce identical objects.
     */
    o(i state, byte unused) {
        this(state);
    }

    // Fixed boolean circuit over the state's words; the byte arrays are not read here.
    @Override
    public final void b(byte[] block, byte[] lastOutputBlock) {
        // Here x ^ -1 is the bitwise complement, so a & (b ^ -1) means a AND NOT b. Only &, |, ^
        // and complement appear, so each bit of every result depends only on the same bit of the
        // inputs, and there are no carries, no overflow and no exceptions past the null check.
        // Example: a = 0b1100 and b = 0b1010 give a & (b ^ -1) = 0b0100. This line reads azo as
        // the previous call left it.
        azY.azo = azY.ayA ^ azY.azo;
        azY.azo ^= azY.awJ;
        // azo has just become (old ayA) ^ (old azo) ^ awJ, so azc takes all three of those values
        // by XOR, not only azo.
        azY.azc = azY.azo ^ azY.azc;
        // This reads ayB as it stood on entry and narrows it to the bits also set in awJ before
        // aze is mixed in.
        azY.ayB = azY.awJ & azY.ayB;
        azY.ayB = azY.aze ^ azY.ayB;
        // aze and azo become temporaries derived from awl, axn and awX. Their old values have
        // already been consumed by the steps above, which is why they can be overwritten here.
        azY.aze = azY.awl ^ azY.axn;
        azY.azo = azY.aze ^ azY.awX;
        // ayA is built twice from the same awX | aze. The first copy is turned into (awX | aze) ^
        // aze and folded into axF, and that in-place XOR destroys it, so it is recomputed for the
        // next mask.
        azY.ayA = azY.awX | azY.aze;
        azY.ayA ^= azY.aze;
        azY.axF = azY.ayA ^ azY.axF;
        azY.ayA = azY.awX | azY.aze;
        // Trace with awX = 0b0011, aze = 0b0101 and axv = 0b0110: awX | aze = 0b0111, and AND NOT
        // axv (0b1001 in the low bits) leaves 0b0001.
        azY.ayA &= azY.axv ^ -1;
        azY.ayA = azY.azj ^ azY.ayA;
        azY.ayZ = azY.ayA ^ azY.ayZ;
        // ayA is restarted again, this time as awl AND NOT awX, and the steps down to its XOR into
        // axF build a second independent chain on it.
        azY.ayA = azY.awl & (azY.awX ^ -1);
        azY.ayA = azY.axn ^ azY.ayA;
        azY.ayA |= azY.axv;
        azY.ayA = azY.ayS ^ azY.ayA;
        azY.ayA |= azY.axf;
        azY.ayA = azY.axF ^ azY.ayA;
        azY.axF = azY.awl ^ azY.awB;
        azY.axF &= azY.awJ;
        azY.axF = azY.azb ^ azY.axF;
        azY.axF = azY.axv & (azY.axF ^ -1);
        azY.axF = azY.ayB ^ azY.axF;
        // ayf and then awK take the mixed axF by XOR. Every later step in this call that reads awK
        // sees this new value, not the one it had on entry.
        azY.ayf = azY.axF ^ azY.ayf;
        azY.awK = azY.ayf ^ azY.awK;
        // ayf and axF are reused as two masks between awK and axa. With awK = 0b1010 and axa =
        // 0b0110, ayf = awK AND NOT axa = 0b1000 and axF = 0b1110. Both are consumed much later,
        // after awo is updated.
        azY.ayf = azY.awK & (azY.axa ^ -1);
        azY.axF = azY.axa | azY.awK;
        // azb = axn & awl is the base for several derived terms (ayS, ayP, axX and azb itself).
        // These must be taken before azb is narrowed further down.
        azY.azb = azY.axn & azY.awl;
        azY.ayS = azY.azb & azY.axv;
        azY.ayS = azY.ayV ^ azY.ayS;
        azY.ayS &= azY.axf ^ -1;
        azY.ayP = azY.azb ^ azY.ayP;
        azY.axC = azY.ayP ^ azY.axC;
        azY.axC |= azY.axf;
        azY.ayP = azY.azb & (azY.awX ^ -1);
        azY.ayP = azY.aze ^ azY.ayP;
        azY.ayP |= azY.axv;
        azY.ayP = azY.azo ^ azY.ayP;
        azY.axR = azY.ayP ^ azY.axR;
        // The OR forces to 1 every bit that is set in awP before the XOR with axE, so in those
        // positions axq ends up flipped exactly where axE is 0.
        azY.axR |= azY.awP;
        azY.axR = azY.axE ^ azY.axR;
        azY.axq = azY.axR ^ azY.axq;
        // Both masks read axq after its update just above, so moving them earlier would pair awK
        // and axa with the stale axq.
        azY.axR = azY.axa & (azY.axq ^ -1);
        azY.axE = azY.awK & (azY.axq ^ -1);
        azY.ayP = azY.awX | azY.azb;
        azY.ayP = azY.axX ^ azY.ayP;
        azY.axX = azY.azb & (azY.awX ^ -1);
        azY.axX ^= azY.azb;
        azY.aze = azY.axX & (azY.axv ^ -1);
        azY.aze = azY.axV ^ azY.aze;
        azY.ayS = azY.aze ^ azY.ayS;
        azY.ayS |= azY.awP;
        azY.ayS = azY.ayA ^ azY.ayS;
        // axs is updated here and is then read by a long run of terms that pair it with awq, awy
        // and awW. Every one of those terms must stay after this update.
        azY.axs = azY.ayS ^ azY.axs;
        azY.ayS = azY.awq & azY.axs;
        // Trace with awq = 0b1100, axs = 0b1010 and awy = 0b0110: awq AND NOT axs = 0b0100, AND
        // awy = 0b0100, XOR axs = 0b1110.
        azY.ayA = azY.awq & (azY.axs ^ -1);
        azY.ayA &= azY.awy;
        azY.ayA ^= azY.axs;
        azY.ayr = azY.axs ^ azY.ayr;
        // axV and aze both become awq & (axs AND NOT awW), so they are equal for a moment. aze is
        // then reshaped with axs and awy, while axV keeps the plain mask until it is combined with
        // awO.
        azY.aze = azY.axs & (azY.awW ^ -1);
        azY.axV = azY.awq & azY.aze;
        azY.aze = azY.awq & azY.aze;
        azY.aze ^= azY.axs;
        azY.azp = azY.aze ^ azY.azp;
        azY.aze &= azY.awy ^ -1;
        azY.aze ^= azY.axs;
        azY.ayV = azY.awW & (azY.axs ^ -1);
        azY.azj = azY.awq & azY.ayV;
        azY.azj = azY.ayV ^ azY.azj;
        azY.azj &= azY.awy ^ -1;
        azY.ayV = azY.awq & azY.ayV;
        azY.ayV = azY.awy & (azY.ayV ^ -1);
        azY.ayV ^= azY.ayr;
        // ayr holds awW | axs only briefly. Its value is used for aym, ayS and ayM before ayr is
        // recomputed as awW & axs.
        azY.ayr = azY.awW | azY.axs;
        azY.aym = azY.awq & (azY.ayr ^ -1);
        azY.ayS = azY.ayr ^ azY.ayS;
        azY.ayS = azY.awy & (azY.ayS ^ -1);
        azY.ayM = azY.ayr & (azY.axs ^ -1);
        azY.ayM = azY.awq & (azY.ayM ^ -1);
        azY.ayM ^= azY.ayr;
        // From here ayr is the AND form, and ayd, ayo, axY, ayQ and the XOR form held in azn are
        // built on it. The old OR value survives only in the terms already derived from it.
        azY.ayr = azY.awW & azY.axs;
        azY.ayd = azY.ayr ^ azY.awq;
        azY.ayd |= azY.awy;
        azY.ayo = azY.axs & (azY.ayr ^ -1);
        azY.ayq = azY.awq & (azY.ayo ^ -1);
        azY.axy = azY.ayq & azY.awy;
        azY.ayq |= azY.awy;
        // ayq is XORed with azn as it stood on entry. azn is read again for axY and only then
        // overwritten with awW ^ axs, which is why these reads come first.
        azY.ayq ^= azY.azn;
        azY.ayo = azY.awq & (azY.ayo ^ -1);
        azY.ayo ^= azY.ayr;
        azY.ayd = azY.ayo ^ azY.ayd;
        azY.axY = azY.ayr ^ azY.axY;
        azY.axY &= azY.awy;
        azY.axY = azY.azn ^ azY.axY;
        azY.azn = azY.awW ^ azY.axs;
        azY.ayQ = azY.awq & (azY.azn ^ -1);
        azY.ayQ = azY.ayr ^ azY.ayQ;
        azY.ayS = azY.ayQ ^ azY.ayS;
        azY.azn ^= azY.awq;
        azY.axy = azY.azn ^ azY.axy;
        azY.azl = azY.axX ^ azY.azl;
        azY.azl |= azY.axf;
        azY.azl = azY.ayp ^ azY.azl;
        azY.azl &= azY.awP ^ -1;
        azY.azl = azY.ayZ ^ azY.azl;
        azY.awu = azY.azl ^ azY.awu;
        // This reads the old azb, axn & awl, so the result is axn & ~(axn & awl), which equals axn
        // AND NOT awl. With axn = 0b1100 and awl = 0b1010 that is 0b0100.
        azY.azb = azY.axn & (azY.azb ^ -1);
        azY.azb |= azY.awX;
        azY.azb = azY.azi ^ azY.azb;
        azY.azi = azY.axv & (azY.azb ^ -1);
        azY.azi = azY.azo ^ azY.azi;
        azY.axw = azY.azi ^ azY.axw;
        azY.azb &= azY.axv ^ -1;
        azY.azb = azY.ayP ^ azY.azb;
        azY.axC = azY.azb ^ azY.axC;
        azY.axC &= azY.awP ^ -1;
        azY.axC = azY.axw ^ azY.axC;
        // aws is updated, and then several fields receive masks of aws and awQ. axC, azo and ayZ
        // all get aws AND NOT awQ, while axw, azi and azl get aws & awQ. Each copy is then changed
        // on its own path, so equal values here do not make the fields interchangeable.
        azY.aws = azY.axC ^ azY.aws;
        azY.axC = azY.aws & (azY.awQ ^ -1);
        azY.axw = azY.aws & azY.awQ;
        azY.azb = azY.axw & (azY.awI ^ -1);
        azY.ayP = azY.axw & (azY.awI ^ -1);
        azY.azi = azY.aws & azY.awQ;
        azY.azo = azY.aws & (azY.awQ ^ -1);
        azY.azo = azY.awQ ^ azY.azo;
        azY.azl = azY.aws & azY.awQ;
        azY.ayZ = azY.aws & (azY.awQ ^ -1);
        azY.ayp = azY.awt & (azY.awl ^ -1);
        azY.ayG = azY.ayp ^ azY.ayG;
        azY.ayG &= azY.axv ^ -1;
        azY.ayG = azY.ayB ^ azY.ayG;
        azY.azf = azY.ayG ^ azY.azf;
        // awO is updated, and the block that follows enumerates masks of awk, awO and axm. Each
        // derived field is one such combination, used later once axu is known.
        azY.awO = azY.azf ^ azY.awO;
        azY.axV = azY.awO | azY.axV;
        azY.axV = azY.ayA ^ azY.axV;
        azY.ayM = azY.awO | azY.ayM;
        azY.ayM = azY.ayo ^ azY.ayM;
        azY.azj = azY.awO | azY.azj;
        azY.azj = azY.ayd ^ azY.azj;
        azY.ayX ^= azY.awO;
        // ayd = awk | awO, and then ayo = ayd AND NOT awO, which reduces to awk AND NOT awO. With
        // awk = 0b1010 and awO = 0b0110 these give 0b1110 and 0b1000.
        azY.ayd = azY.awk | azY.awO;
        azY.ayo = azY.ayd & (azY.awO ^ -1);
        azY.ayA = azY.axm & (azY.ayo ^ -1);
        azY.ayA = azY.awk ^ azY.ayA;
        azY.azf = azY.axm & (azY.ayd ^ -1);
        azY.azf = azY.ayd ^ azY.azf;
        azY.ayG = azY.axm & (azY.ayd ^ -1);
        azY.ayB = azY.awk & azY.awO;
        azY.axX = azY.axm & azY.ayB;
        azY.axX = azY.awk ^ azY.axX;
        azY.azn = azY.axm & azY.ayB;
        azY.ayQ = azY.axm & azY.ayB;
        azY.ayQ = azY.awO ^ azY.ayQ;
        azY.axN = azY.awk & (azY.awO ^ -1);
        azY.ayG = azY.axN ^ azY.ayG;
        azY.ayz = azY.axm & azY.axN;
        azY.axJ = azY.axN ^ azY.axm;
        azY.axT = azY.axm & azY.axN;
        azY.axT = azY.awO ^ azY.axT;
        azY.ayc = azY.axm & azY.axN;
        azY.azr = azY.axm & azY.axN;
        azY.azr = azY.ayB ^ azY.azr;
        // axN becomes axm & axN, where axN still holds awk AND NOT awO. It is now the three-way
        // AND of axm, awk and NOT awO, the same value already placed in ayz, ayc and azr before
        // their XORs.
        azY.axN = azY.axm & azY.axN;
        azY.ayr = azY.ayr & (azY.awO ^ -1);
        azY.ayr = azY.aym ^ azY.ayr;
        azY.aym = azY.axm & azY.awO;
        azY.aym = azY.ayB ^ azY.aym;
        azY.azs = azY.awO & (azY.awk ^ -1);
        azY.ayz = azY.azs ^ azY.ayz;
        azY.azs = azY.axm & azY.azs;
        azY.ayS = azY.awO | azY.ayS;
        azY.ayS = azY.ayV ^ azY.ayS;
        azY.ayV = azY.axm & azY.awO;
        azY.ayV = azY.awk ^ azY.ayV;
        azY.azp = azY.azp & (azY.awO ^ -1);
        azY.azp = azY.axY ^ azY.azp;
        azY.ayq = azY.ayq & (azY.awO ^ -1);
        azY.ayq = azY.axy ^ azY.ayq;
        // axy is temporarily awk ^ awO. azs and ayc take it by XOR, and it is then overwritten
        // with the form masked by axm, so the steps must stay in this order.
        azY.axy = azY.awk ^ azY.awO;
        azY.axY = azY.axm & (azY.axy ^ -1);
        azY.azs = azY.axy ^ azY.azs;
        azY.ayc = azY.axy ^ azY.ayc;
        azY.axy = azY.axm & (azY.axy ^ -1);
        azY.axy = azY.awk ^ azY.axy;
        azY.aze = azY.aze & (azY.awO ^ -1);
        azY.aze = azY.axP ^ azY.aze;
        azY.axz = azY.ayp ^ azY.axz;
        // axz, ayC and ayb are chained by XOR and masked by awR before reaching awY, so any change
        // to ayp flips exactly the bits of awY where awR is 0.
        azY.ayC = azY.axz ^ azY.ayC;
        azY.ayb = azY.ayC ^ azY.ayb;
        azY.ayb = azY.awR & (azY.ayb ^ -1);
        azY.ayb = azY.awx ^ azY.ayb;
        azY.awY = azY.ayb ^ azY.awY;
        // ayb and awx get the same awI AND NOT awY mask, and ayC and axz get the same awY | awI.
        // All four are reshaped separately after awm is updated.
        azY.ayb = azY.awI & (azY.awY ^ -1);
        azY.awx = azY.awI & (azY.awY ^ -1);
        azY.ayC = azY.awY | azY.awI;
        azY.axz = azY.awY | azY.awI;
        azY.ayp = azY.awB | azY.awl;
        azY.ayp ^= azY.awl;
        azY.ayp &= azY.awJ;
        azY.ayp = azY.azk ^ azY.ayp;
        azY.axW = azY.ayp ^ azY.axW;
        azY.axW = azY.awR & (azY.axW ^ -1);
        azY.axW = azY.azc ^ azY.axW;
        azY.aww = azY.axW ^ azY.aww;
        // ayk is narrowed with awm as it stood on entry; awm itself is not updated until much
        // later in this call.
        azY.ayk &= azY.awm ^ -1;
        azY.ayk = azY.ayT ^ azY.ayk;
        azY.axM = azY.ayk ^ azY.axM;
        azY.axM = azY.axo | azY.axM;
        azY.axM = azY.ayE ^ azY.axM;
        // awV is updated. In the terms below, many fields are first ANDed with awV (or AND NOT
        // awV) while still holding their value from the previous call, and then XORed with a
        // companion field. This carries state from the last call into this one.
        azY.awV = azY.axM ^ azY.awV;
        azY.axA = azY.awV & azY.axA;
        azY.axA = azY.awC ^ azY.axA;
        azY.axA |= azY.axt;
        // awC was just read as the companion for axA, so it can now be overwritten. Swapping these
        // two steps would feed axA the new awC instead.
        azY.awC = azY.awV & azY.axH;
        azY.awC = azY.axx ^ azY.awC;
        azY.awC |= azY.ayK;
        azY.ayU = azY.awV & azY.ayU;
        azY.ayU = azY.aya ^ azY.ayU;
        azY.axK = azY.awV & (azY.axK ^ -1);
        azY.axK = azY.ayI ^ azY.axK;
        azY.axG = azY.awV & azY.axG;
        azY.axG = azY.axI ^ azY.axG;
        azY.axG |= azY.axt;
        azY.axI = azY.awV & (azY.ayy ^ -1);
        azY.axI = azY.axL ^ azY.axI;
        azY.awC = azY.axI ^ azY.awC;
        azY.axH = azY.awV & azY.axH;
        azY.axH = azY.ayY ^ azY.axH;
        azY.axH |= azY.ayK;
        azY.ayF = azY.awV & azY.ayF;
        azY.ayF = azY.axD ^ azY.ayF;
        azY.ayF &= azY.axt ^ -1;
        azY.axQ = azY.awV & (azY.axQ ^ -1);
        azY.axQ = azY.axB ^ azY.axQ;
        azY.axA = azY.axQ ^ azY.axA;
        // awA is updated, and the following terms combine awA, awQ, aws, awI and awk into masks
        // for ayP, ayI, axQ, azi and related fields.
        azY.awA = azY.axA ^ azY.awA;
        azY.axA = azY.awQ & azY.awA;
        azY.azl = azY.axA ^ azY.azl;
        azY.azl |= azY.awI;
        azY.axQ = azY.awQ & (azY.axA ^ -1);
        azY.axQ = azY.aws & (azY.axQ ^ -1);
        azY.axQ = azY.axA ^ azY.axQ;
        azY.axB = azY.aws & azY.axA;
        azY.axD = azY.aws & azY.awA;
        // ayY and then axD are built from aws & awA. axD is ORed with awI only after ayY has taken
        // its AND NOT awI form, so both variants come from the same base.
        azY.ayY = azY.axD & (azY.awI ^ -1);
        azY.ayY = azY.azo ^ azY.ayY;
        azY.axD |= azY.awI;
        azY.axI = azY.awQ & (azY.awA ^ -1);
        azY.axI = azY.axI ^ azY.aws;
        azY.ayP = azY.axI ^ azY.ayP;
        azY.ayP &= azY.awk ^ -1;
        azY.axL = azY.awA & (azY.awQ ^ -1);
        azY.ayI = azY.aws & azY.axL;
        azY.ayI = azY.axA ^ azY.ayI;
        azY.ayI |= azY.awI;
        azY.ayI = azY.axQ ^ azY.ayI;
        azY.azi = azY.axL ^ azY.azi;
        azY.axQ = azY.azi & (azY.awI ^ -1);
        azY.axQ = azY.axC ^ azY.axQ;
        azY.axQ &= azY.awk ^ -1;
        azY.axQ = azY.ayY ^ azY.axQ;
        azY.azi = azY.awI & (azY.azi ^ -1);
        azY.azi = azY.axC ^ azY.azi;
        azY.azi |= azY.awk;
        azY.ayY = azY.axL & (azY.awk ^ -1);
        azY.axL |= azY.awI;
        azY.axA = azY.awA | azY.awQ;
        azY.aya = azY.axA ^ azY.aws;
        azY.azl = azY.aya ^ azY.azl;
        azY.aya = azY.axA & (azY.awQ ^ -1);
        azY.ayZ = azY.aya ^ azY.ayZ;
        azY.axx = azY.ayZ | azY.awI;
        azY.axx = azY.axw ^ azY.axx;
        azY.axx &= azY.awk ^ -1;
        azY.ayZ |= azY.awI;
        azY.ayZ = azY.axI ^ azY.ayZ;
        azY.azi = azY.ayZ ^ azY.azi;
        azY.ayZ = azY.aws & (azY.axA ^ -1);
        azY.ayZ = azY.axA ^ azY.ayZ;
        azY.ayZ = azY.awI & (azY.ayZ ^ -1);
        azY.ayZ = azY.azo ^ azY.ayZ;
        azY.ayY = azY.ayZ ^ azY.ayY;
        // ayZ becomes awA ^ awQ and is the shared input of azo, axD, azb and axB below. Its
        // earlier mask value is already folded into axI and azi.
        azY.ayZ = azY.awA ^ azY.awQ;
        azY.azo = azY.aws & azY.ayZ;
        azY.azo = azY.aya ^ azY.azo;
        azY.axL = azY.azo ^ azY.axL;
        azY.axL &= azY.awk ^ -1;
        azY.axL = azY.ayI ^ azY.axL;
        azY.axD = azY.ayZ ^ azY.axD;
        azY.ayP = azY.axD ^ azY.ayP;
        azY.azb = azY.ayZ ^ azY.azb;
        azY.azb |= azY.awk;
        azY.azb = azY.azl ^ azY.azb;
        azY.axB = azY.ayZ ^ azY.axB;
        azY.axB = azY.awI & azY.axB;
        azY.axB = azY.axC ^ azY.axB;
        azY.axx = azY.axB ^ azY.axx;
        azY.ayv = azY.awV & azY.ayv;
        azY.ayv = azY.ayL ^ azY.ayv;
        azY.axH = azY.ayv ^ azY.axH;
        azY.ayy = azY.awV & (azY.ayy ^ -1);
        azY.ayy = azY.ayN ^ azY.ayy;
        azY.ayy |= azY.ayK;
        azY.ayn = azY.awV & (azY.ayn ^ -1);
        azY.ayn = azY.ayu ^ azY.ayn;
        azY.ayn &= azY.axt ^ -1;
        azY.ayn = azY.axK ^ azY.ayn;
        // awG is updated. The next group folds it into awN, awR, axj and axn, each through a term
        // masked by awG (AND NOT, or AND with axV).
        azY.awG = azY.ayn ^ azY.awG;
        azY.ayr = azY.awG & (azY.ayr ^ -1);
        azY.ayr = azY.ayq ^ azY.ayr;
        azY.awN = azY.ayr ^ azY.awN;
        azY.axV &= azY.awG;
        azY.axV = azY.aze ^ azY.axV;
        azY.awR = azY.axV ^ azY.awR;
        azY.ayM = azY.awG & (azY.ayM ^ -1);
        azY.ayM = azY.ayS ^ azY.ayM;
        azY.axj = azY.ayM ^ azY.axj;
        azY.azp = azY.awG & (azY.azp ^ -1);
        azY.azp = azY.azj ^ azY.azp;
        azY.axn = azY.azp ^ azY.axn;
        azY.ayx = azY.awV & (azY.ayx ^ -1);
        azY.ayx = azY.ayW ^ azY.ayx;
        azY.ayy = azY.ayx ^ azY.ayy;
        azY.ayx = azY.axr & azY.ayy;
        azY.ayx = azY.axH ^ azY.ayx;
        // axu is updated, and almost every term down to the update of awP masks a previously built
        // field with axu or its complement. All of these must come after this line.
        azY.axu = azY.ayx ^ azY.axu;
        azY.ayx = azY.azr & (azY.axu ^ -1);
        azY.ayx = azY.axy ^ azY.ayx;
        azY.ayx = azY.awW & (azY.ayx ^ -1);
        azY.axy = azY.ayA & (azY.axu ^ -1);
        azY.axy = azY.ayQ ^ azY.axy;
        azY.ayd = azY.ayd & (azY.axu ^ -1);
        azY.ayd = azY.axX ^ azY.ayd;
        azY.ayd = azY.awW & (azY.ayd ^ -1);
        azY.axT = azY.axT & (azY.axu ^ -1);
        azY.axT = azY.ayA ^ azY.axT;
        azY.axX = azY.axu & (azY.ayz ^ -1);
        azY.axX = azY.ayB ^ azY.axX;
        azY.azf = azY.azf & (azY.axu ^ -1);
        azY.azf = azY.awO ^ azY.azf;
        azY.ayd = azY.azf ^ azY.ayd;
        azY.ayd |= azY.axe;
        azY.azf = azY.ayA & (azY.axu ^ -1);
        azY.azf = azY.azr ^ azY.azf;
        azY.azf = azY.awW & azY.azf;
        azY.ayV = azY.axu | azY.ayV;
        azY.ayV = azY.axJ ^ azY.ayV;
        azY.azf = azY.ayV ^ azY.azf;
        azY.ayd = azY.azf ^ azY.ayd;
        azY.awv = azY.ayd ^ azY.awv;
        azY.axx = azY.axx & (azY.axu ^ -1);
        azY.axx = azY.azi ^ azY.axx;
        azY.awP = azY.axx ^ azY.awP;
        // Five masks of awP and axn are taken together. With awP = 0b1100 and axn = 0b1010: axx =
        // 0b1110, ayd = axx AND NOT axn = 0b0100, azf = 0b1000, ayV = axn AND NOT azf = 0b0010,
        // axJ = 0b0100, ayQ = 0b0110, and ayW = 0b0010.
        azY.axx = azY.awP | azY.axn;
        azY.ayd = azY.axx & (azY.axn ^ -1);
        azY.azf = azY.axn & azY.awP;
        azY.ayV = azY.axn & (azY.azf ^ -1);
        azY.axJ = azY.awP & (azY.axn ^ -1);
        azY.ayQ = azY.awP ^ azY.axn;
        azY.ayW = azY.axn & (azY.awP ^ -1);
        azY.ayc = azY.ayc & (azY.axu ^ -1);
        azY.ayc = azY.ayo ^ azY.ayc;
        azY.ayo = azY.axu | azY.azs;
        azY.ayo = azY.ayG ^ azY.ayo;
        azY.ayo = azY.awW & (azY.ayo ^ -1);
        azY.ayo = azY.axT ^ azY.ayo;
        azY.axQ = azY.axu | azY.axQ;
        azY.axQ = azY.ayP ^ azY.axQ;
        azY.axQ ^= azY.ayK;
        azY.ayP = azY.axu & (azY.awk ^ -1);
        azY.ayP = azY.azr ^ azY.ayP;
        azY.ayP = azY.awW & azY.ayP;
        azY.ayP = azY.axX ^ azY.ayP;
        azY.ayP |= azY.axe;
        azY.ayP = azY.ayo ^ azY.ayP;
        // awt takes the chain built in ayP from axu, awW, axe and the earlier axm masks.
        azY.awt = azY.ayP ^ azY.awt;
        azY.azn = azY.azn & (azY.axu ^ -1);
        azY.azn = azY.axN ^ azY.azn;
        azY.azn = azY.awW & (azY.azn ^ -1);
        azY.azn = azY.axy ^ azY.azn;
        azY.aym = azY.axu | azY.aym;
        azY.aym = azY.ayz ^ azY.aym;
        azY.ayx = azY.aym ^ azY.ayx;
        azY.axL = azY.axu & (azY.axL ^ -1);
        azY.axL = azY.azi ^ azY.axL;
        azY.awL = azY.axL ^ azY.awL;
        azY.axL = azY.awk & (azY.axu ^ -1);
        azY.axL = azY.ayX ^ azY.axL;
        azY.axL = azY.awW & (azY.axL ^ -1);
        azY.ayY = azY.ayY & (azY.axu ^ -1);
        azY.ayY = azY.azb ^ azY.ayY;
        // awZ is updated, and several fields then take awR & awZ or awR AND NOT awZ. aym
        // additionally becomes awZ ^ (awR AND NOT awZ), which equals awR | awZ.
        azY.awZ = azY.ayY ^ azY.awZ;
        azY.ayY = azY.awR & azY.awZ;
        azY.azb = azY.awR & azY.awZ;
        azY.ayX = azY.awR & (azY.awZ ^ -1);
        azY.azi = azY.awR & azY.awZ;
        azY.aym = azY.awR & (azY.awZ ^ -1);
        azY.aym = azY.awZ ^ azY.aym;
        azY.ayz = azY.awR & azY.awZ;
        azY.axy = azY.awR & azY.awZ;
        azY.ayA = azY.axu | azY.ayA;
        azY.ayA = azY.axY ^ azY.ayA;
        azY.axL = azY.ayA ^ azY.axL;
        azY.axL &= azY.axe ^ -1;
        azY.axL = azY.azn ^ azY.axL;
        // axt is updated, and axL is immediately reused as axt ^ awP. That value is later narrowed
        // with NOT awH once awH is known.
        azY.axt = azY.axL ^ azY.axt;
        azY.axL = azY.axt ^ azY.awP;
        azY.ayB = azY.axu | azY.ayB;
        azY.ayB = azY.azs ^ azY.ayB;
        azY.ayB = azY.awW & (azY.ayB ^ -1);
        azY.ayB = azY.ayc ^ azY.ayB;
        azY.ayB |= azY.axe;
        azY.ayB = azY.ayx ^ azY.ayB;
        // ayB is left as a mask XORed with axr rather than folded into a long-lived word.
        // Everything down to the update of axb reads it in this form.
        azY.ayB = azY.ayB ^ azY.axr;
        azY.ayy |= azY.axr;
        azY.ayy = azY.axH ^ azY.ayy;
        // axk is updated, and the block that follows enumerates combinations of awM, awU, axc and
        // awq with axk to build ayi, ayy, ayA, ays, ayP and axN.
        azY.axk = azY.ayy ^ azY.axk;
        azY.ayy = azY.awM | azY.axk;
        azY.ayy = azY.awU & (azY.ayy ^ -1);
        azY.ayy = azY.axk ^ azY.ayy;
        azY.axH = azY.axk & (azY.awM ^ -1);
        azY.ayx = azY.axk & (azY.axH ^ -1);
        azY.ayc = azY.axc | azY.ayx;
        azY.azs = azY.awU & azY.axH;
        azY.azs = azY.axH ^ azY.azs;
        azY.azg = azY.axH ^ azY.azg;
        azY.azg &= azY.axc ^ -1;
        azY.azg = azY.ayD ^ azY.azg;
        azY.azg = azY.awq & azY.azg;
        azY.azn = azY.awU & azY.axH;
        azY.ayJ = azY.axH ^ azY.ayJ;
        azY.azg = azY.ayJ ^ azY.azg;
        azY.azg &= azY.axs ^ -1;
        azY.ayJ = azY.awU & (azY.axk ^ -1);
        azY.ayi = azY.axk ^ azY.ayi;
        azY.ayi &= azY.axc ^ -1;
        azY.ayi = azY.axk ^ azY.ayi;
        azY.ayi = azY.awq & azY.ayi;
        azY.ayi = azY.ayy ^ azY.ayi;
        azY.ayi |= azY.axs;
        azY.ayy = azY.axk & (azY.axc ^ -1);
        azY.ayy = azY.azs ^ azY.ayy;
        azY.ayy = azY.awq & azY.ayy;
        azY.ayy = azY.ays ^ azY.ayy;
        azY.ayy |= azY.axs;
        azY.ays = azY.awM & (azY.axk ^ -1);
        azY.ayA = azY.awU & (azY.ays ^ -1);
        azY.ayA = azY.axk ^ azY.ayA;
        azY.ayA |= azY.axc;
        azY.ayA = azY.azn ^ azY.ayA;
        azY.ayA = azY.awq & azY.ayA;
        azY.azn = azY.awU & (azY.ays ^ -1);
        azY.azn &= azY.axc ^ -1;
        azY.axY = azY.ays & (azY.axc ^ -1);
        azY.ays = azY.awU & azY.ays;
        azY.ays = azY.awM ^ azY.ays;
        azY.ays &= azY.axc;
        azY.ays = azY.awq & (azY.ays ^ -1);
        azY.axN = azY.awM & azY.axk;
        azY.ayP = azY.awU & azY.axN;
        azY.ayP = azY.axk ^ azY.ayP;
        azY.ayP &= azY.axc ^ -1;
        azY.ayP = azY.azs ^ azY.ayP;
        azY.ayP = azY.awq & (azY.ayP ^ -1);
        azY.axN ^= azY.awU;
        azY.axN &= azY.axc;
        azY.axN = azY.ayD ^ azY.axN;
        azY.axN = azY.awq & azY.axN;
        azY.ayD = azY.awM ^ azY.axk;
        azY.azs = azY.awU & (azY.ayD ^ -1);
        azY.azs = azY.ayx ^ azY.azs;
        azY.ayc = azY.azs ^ azY.ayc;
        azY.axN = azY.ayc ^ azY.axN;
        azY.ayc = azY.ayD ^ azY.awU;
        azY.azs = azY.ayc ^ azY.axc;
        azY.ays = azY.azs ^ azY.ays;
        azY.ayi = azY.ays ^ azY.ayi;
        // awn is updated from ayi. aym, already awR | awZ, is then cut back to the bits not in
        // awn.
        azY.awn = azY.ayi ^ azY.awn;
        azY.aym &= azY.awn ^ -1;
        azY.ayi = azY.awn & azY.awR;
        azY.ayJ = azY.ayD ^ azY.ayJ;
        azY.azn = azY.ayJ ^ azY.azn;
        azY.ayP = azY.azn ^ azY.ayP;
        azY.ayy = azY.ayP ^ azY.ayy;
        // awp is updated, and five combinations with axj are taken at once: XOR, OR, the OR AND
        // NOT axj, awp AND NOT axj, and the AND. azs is then axj AND NOT (axj & awp).
        azY.awp = azY.ayy ^ azY.awp;
        azY.ayy = azY.awp ^ azY.axj;
        azY.ayP = azY.awp | azY.axj;
        azY.azn = azY.ayP & (azY.axj ^ -1);
        azY.ayJ = azY.awp & (azY.axj ^ -1);
        azY.ays = azY.axj & azY.awp;
        azY.azs = azY.axj & (azY.ays ^ -1);
        azY.ayx = azY.awU & azY.ayD;
        azY.ayx = azY.axH ^ azY.ayx;
        azY.axY = azY.ayx ^ azY.axY;
        azY.ayx = azY.awq & azY.axY;
        azY.ayx = azY.axY ^ azY.ayx;
        azY.ayx |= azY.axs;
        azY.ayx = azY.axN ^ azY.ayx;
        // awH is updated, and axL (axt ^ awP) is narrowed to the bits not in awH.
        azY.awH = azY.ayx ^ azY.awH;
        azY.axL = azY.axL & (azY.awH ^ -1);
        azY.ayx = azY.awU & (azY.ayD ^ -1);
        azY.ayx = azY.ayD ^ azY.ayx;
        azY.ayx = azY.axc | azY.ayx;
        azY.ayx = azY.ayc ^ azY.ayx;
        azY.ayA = azY.ayx ^ azY.ayA;
        azY.azg = azY.ayA ^ azY.azg;
        // awB is updated last in this group. It was read on entry, in awl ^ awB and awB | awl,
        // before this write.
        azY.awB = azY.azg ^ azY.awB;
        azY.ayH = azY.awV & (azY.ayH ^ -1);
        azY.ayH = azY.axO ^ azY.ayH;
        azY.ayF = azY.ayH ^ azY.ayF;
        // awo is updated, and the long block that follows builds masks of awo, awK, axa and axq.
        // Many fields such as azh, ayF and ayD are overwritten several times as successive
        // temporaries.
        azY.awo = azY.ayF ^ azY.awo;
        azY.azd = azY.awo | azY.azd;
        azY.azd = azY.azh ^ azY.azd;
        azY.azd = azY.aww & (azY.azd ^ -1);
        azY.azh = azY.awK & azY.awo;
        azY.ayF = azY.awo & (azY.azh ^ -1);
        azY.ayH = azY.axa | azY.ayF;
        azY.ayH = azY.azh ^ azY.ayH;
        azY.axO = azY.axq | azY.ayH;
        azY.azg = azY.axq | azY.ayF;
        azY.axF = azY.ayF ^ azY.axF;
        // ayF is read as awo AND NOT (awK & awo) by the two ORs and the XOR into axF. Only then is
        // it XORed with axa, so that order matters.
        azY.ayF = azY.ayF ^ azY.axa;
        azY.ayA = azY.axa | azY.azh;
        azY.ayA = azY.awo ^ azY.ayA;
        azY.ayf = azY.azh ^ azY.ayf;
        azY.ayf = azY.axq | azY.ayf;
        azY.ayf = azY.ayA ^ azY.ayf;
        azY.ayA = azY.axa | azY.azh;
        azY.ayA = azY.azh ^ azY.ayA;
        azY.ayA = azY.axq | azY.ayA;
        azY.ayx = azY.axa | azY.azh;
        azY.ayc = azY.ayh & azY.awo;
        azY.ayc = azY.azm ^ azY.ayc;
        azY.ayc = azY.aww & (azY.ayc ^ -1);
        azY.ayD = azY.awo & (azY.axa ^ -1);
        azY.axN = azY.axq | azY.ayD;
        azY.axN = azY.ayF ^ azY.axN;
        azY.ayh = azY.ayh & (azY.awo ^ -1);
        azY.ayh = azY.ayR ^ azY.ayh;
        azY.azd = azY.ayh ^ azY.azd;
        azY.azm = azY.awo | azY.azm;
        azY.azm = azY.ayw ^ azY.azm;
        azY.ayw = azY.awK & (azY.awo ^ -1);
        azY.ayj = azY.awo | azY.ayj;
        azY.ayj = azY.aza ^ azY.ayj;
        azY.ayc = azY.ayj ^ azY.ayc;
        azY.ayO = azY.ayO & azY.awo;
        azY.ayO = azY.ayR ^ azY.ayO;
        azY.ayR = azY.awK ^ azY.awo;
        azY.ayx = azY.ayR ^ azY.ayx;
        azY.ayx &= azY.axq ^ -1;
        azY.ayj = azY.ayR & (azY.axa ^ -1);
        azY.ayh = azY.axa | azY.ayR;
        azY.ayh = azY.ayw ^ azY.ayh;
        azY.axE = azY.ayh ^ azY.axE;
        azY.ayh = azY.ayR & (azY.axa ^ -1);
        azY.ayh = azY.awK ^ azY.ayh;
        azY.aye = azY.aye & (azY.awo ^ -1);
        azY.aye = azY.aza ^ azY.aye;
        azY.aye = azY.aww & azY.aye;
        azY.aye = azY.azm ^ azY.aye;
        azY.azm = azY.axq & (azY.aye ^ -1);
        azY.azm = azY.azd ^ azY.azm;
        // axv and then axl are updated from the two aye/azm branches. The three ORs after them
        // read axl | awN into aye, azd and azm, and azm then becomes axl AND NOT awN. With axl =
        // 0b1100 and awN = 0b1010 that is 0b0100.
        azY.axv = azY.azm ^ azY.axv;
        azY.aye = azY.aye & (azY.axq ^ -1);
        azY.aye = azY.azd ^ azY.aye;
        azY.axl = azY.aye ^ azY.axl;
        azY.aye = azY.axl | azY.awN;
        azY.azd = azY.axl | azY.awN;
        azY.azm = azY.axl | azY.awN;
        azY.azm = azY.awN ^ azY.azm;
        azY.aza = azY.awN ^ azY.axl;
        azY.ayg &= azY.awo ^ -1;
        azY.ayg = azY.azq ^ azY.ayg;
        azY.ayg = azY.aww & azY.ayg;
        azY.ayg = azY.ayO ^ azY.ayg;
        azY.ayO = azY.axq | azY.ayg;
        azY.ayO = azY.ayc ^ azY.ayO;
        // awT is updated. The masks after it pair awT with awn and then apply awv. For example,
        // with awT = 0b1100 and awn = 0b1010, ayO = awn AND NOT awT = 0b0010 and azq = awn AND NOT
        // ayO = 0b1000.
        azY.awT = azY.ayO ^ azY.awT;
        azY.ayO = azY.awn & (azY.awT ^ -1);
        azY.azq = azY.awn & (azY.ayO ^ -1);
        azY.ayw = azY.awT & azY.awn;
        azY.ayF = azY.awT & (azY.awn ^ -1);
        azY.axY = azY.awn | azY.ayF;
        azY.axH = azY.ayF & azY.awv;
        azY.ayo = azY.ayF & azY.awv;
        azY.axX = azY.awT ^ azY.awn;
        azY.azr = azY.awT | azY.awn;
        azY.axT = azY.awv & (azY.azr ^ -1);
        azY.ayG = azY.awv & (azY.azr ^ -1);
        azY.azp = azY.azr & azY.awv;
        azY.ayg = azY.ayg & azY.axq;
        azY.ayg = azY.ayc ^ azY.ayg;
        // axh takes ayg, recomputed with axq masking, and ayg is reused at once for unrelated
        // awo/axa masks.
        azY.axh = azY.ayg ^ azY.axh;
        azY.ayg = azY.awo & (azY.axa ^ -1);
        azY.ayg = azY.ayR ^ azY.ayg;
        azY.ayA = azY.ayg ^ azY.ayA;
        azY.ayg = azY.awo & (azY.awK ^ -1);
        azY.ayc = azY.ayg & (azY.axa ^ -1);
        azY.ayc = azY.azh ^ azY.ayc;
        azY.azj = azY.ayg & (azY.axa ^ -1);
        azY.azj = azY.ayg ^ azY.azj;
        azY.ayx = azY.azj ^ azY.ayx;
        azY.ayg = azY.ayg & (azY.axa ^ -1);
        azY.ayg = azY.ayR ^ azY.ayg;
        azY.axO = azY.ayg ^ azY.axO;
        azY.ayg = azY.awo & (azY.axa ^ -1);
        azY.ayg = azY.azh ^ azY.ayg;
        azY.ayg = azY.ayg & (azY.axq ^ -1);
        azY.azh = azY.awo | azY.awK;
        azY.ayg = azY.azh ^ azY.ayg;
        azY.ayR = azY.azh & (azY.axa ^ -1);
        azY.ayR = azY.azh ^ azY.ayR;
        azY.ayR = azY.axq & azY.ayR;
        azY.ayR = azY.ayD ^ azY.ayR;
        azY.ayD = azY.axa | azY.azh;
        azY.ayD = azY.azh ^ azY.ayD;
        azY.azj = azY.axq | azY.ayD;
        azY.azj = azY.ayH ^ azY.azj;
        azY.azg = azY.ayD ^ azY.azg;
        azY.ayH = azY.ayD & azY.axq;
        azY.ayM = azY.azh & (azY.awo ^ -1);
        azY.axR = azY.ayM ^ azY.axR;
        azY.ayH = azY.ayM ^ azY.ayH;
        azY.ayM = azY.axq | azY.ayM;
        azY.ayM = azY.ayD ^ azY.ayM;
        azY.ayj = azY.azh ^ azY.ayj;
        azY.ayj = azY.axq | azY.ayj;
        azY.ayj = azY.axF ^ azY.ayj;
        azY.axZ = azY.awV & (azY.axZ ^ -1);
        azY.axZ = azY.axU ^ azY.axZ;
        azY.axG = azY.axZ ^ azY.axG;
        // awm is updated, and the block down to the awV-masked ayt step enumerates masks of awm,
        // awY, awI and awQ into ayC, azh, ayD, ayq, axK, ayL, ayb and others.
        azY.awm = azY.axG ^ azY.awm;
        azY.axG = azY.awK & (azY.awm ^ -1);
        azY.axG = azY.awm ^ azY.axG;
        azY.axZ = azY.awm & (azY.awY ^ -1);
        azY.axU = azY.awm ^ azY.awY;
        azY.axF = azY.awm & (azY.awI ^ -1);
        azY.azh = azY.axF & (azY.awY ^ -1);
        azY.ayC = azY.axF ^ azY.ayC;
        azY.ayC = azY.awQ & (azY.ayC ^ -1);
        azY.axF = azY.awm & (azY.awu ^ -1);
        azY.ayD = azY.awY | azY.awm;
        azY.ayS = azY.awI & azY.awm;
        azY.axV = azY.ayS & (azY.awY ^ -1);
        azY.azh = azY.ayS ^ azY.azh;
        azY.azh = azY.awQ | azY.azh;
        azY.ayD = azY.ayS ^ azY.ayD;
        azY.ayD = azY.ayD ^ azY.awQ;
        azY.aze = azY.awm & (azY.ayS ^ -1);
        azY.ayr = azY.awY | azY.aze;
        azY.ayq = azY.ayr & (azY.awQ ^ -1);
        azY.ayr = azY.ayr | azY.awQ;
        azY.axZ = azY.aze ^ azY.axZ;
        azY.ayn = azY.ayS & (azY.awQ ^ -1);
        azY.axK = azY.awm & (azY.awQ ^ -1);
        azY.ayu = azY.awI & (azY.awm ^ -1);
        azY.ayv = azY.ayu & (azY.awY ^ -1);
        azY.ayL = azY.ayu & (azY.awY ^ -1);
        azY.ayL = azY.awm ^ azY.ayL;
        azY.ayL = azY.awQ & azY.ayL;
        azY.ayL = azY.aze ^ azY.ayL;
        azY.ayb = azY.ayu ^ azY.ayb;
        azY.ayb &= azY.awQ ^ -1;
        azY.ayu = azY.awI | azY.awm;
        azY.ayv = azY.ayu ^ azY.ayv;
        azY.axK = azY.ayv ^ azY.axK;
        azY.ayv = azY.awY | azY.ayu;
        azY.ayv = azY.ayS ^ azY.ayv;
        azY.ayv |= azY.awQ;
        azY.ayv = azY.ayu ^ azY.ayv;
        azY.ayu = azY.awY | azY.ayu;
        azY.ayC = azY.ayu ^ azY.ayC;
        azY.ayn = azY.ayu ^ azY.ayn;
        azY.ayu |= azY.awQ;
        azY.ayS = azY.awm & (azY.awY ^ -1);
        azY.axB = azY.ayS & (azY.awQ ^ -1);
        azY.axB = azY.axU ^ azY.axB;
        azY.axU = azY.awI ^ azY.awm;
        azY.axC = azY.awY | azY.axU;
        azY.axC |= azY.awQ;
        azY.ayZ = azY.awY | azY.axU;
        azY.ayZ = azY.awm ^ azY.ayZ;
        azY.axC = azY.ayZ ^ azY.axC;
        azY.awx = azY.axU ^ azY.awx;
        azY.ayu = azY.awx ^ azY.ayu;
        azY.awx = azY.axU & (azY.awY ^ -1);
        azY.awx = azY.awQ & azY.awx;
        azY.awx = azY.ayS ^ azY.awx;
        azY.axz = azY.axU ^ azY.axz;
        azY.ayb = azY.axz ^ azY.ayb;
        azY.axV = azY.axU ^ azY.axV;
        azY.azh = azY.axV ^ azY.azh;
        azY.axU = azY.axU ^ azY.awY;
        azY.ayq = azY.axU ^ azY.ayq;
        // ayt is read here as the previous call left it, then narrowed with awV and mixed with ayN
        // before it is used as a mask against ayK.
        azY.ayt &= azY.awV ^ -1;
        azY.ayt = azY.ayN ^ azY.ayt;
        azY.ayK = azY.ayt & (azY.ayK ^ -1);
        azY.ayK = azY.ayU ^ azY.ayK;
        azY.ayU = azY.axr & azY.ayK;
        azY.ayU = azY.awC ^ azY.ayU;
        // awS is updated, and the block that follows pairs awS with awK, awm, awu and axS, feeding
        // the later updates of axf, awF and awX.
        azY.awS = azY.ayU ^ azY.awS;
        azY.ayj = azY.awS | azY.ayj;
        azY.ayj = azY.axR ^ azY.ayj;
        azY.ayM = azY.ayM & (azY.awS ^ -1);
        azY.ayM = azY.ayH ^ azY.ayM;
        azY.ayM = azY.axi & (azY.ayM ^ -1);
        azY.ayH = azY.awK & azY.awS;
        azY.axR = azY.ayH & (azY.awu ^ -1);
        azY.ayU = azY.awS | azY.awm;
        azY.ayt = azY.ayU | azY.awu;
        azY.ayN = azY.ayU & (azY.awm ^ -1);
        azY.axU = azY.awK & (azY.ayN ^ -1);
        azY.axV = azY.awK & (azY.ayN ^ -1);
        azY.ayN = azY.awK & (azY.ayN ^ -1);
        azY.ayN = azY.awm ^ azY.ayN;
        azY.ayN &= azY.awu ^ -1;
        azY.axz = azY.awK & (azY.ayU ^ -1);
        azY.axz = azY.awu | azY.axz;
        azY.ayS = azY.awm & azY.awS;
        azY.axV = azY.ayS ^ azY.axV;
        azY.ayZ = azY.axV & (azY.awu ^ -1);
        azY.azl = azY.awm & (azY.ayS ^ -1);
        azY.axD = azY.awK & azY.ayS;
        azY.axD = azY.ayS ^ azY.axD;
        azY.ayt = azY.axD ^ azY.ayt;
        azY.azg = azY.azg & (azY.awS ^ -1);
        azY.azg = azY.axN ^ azY.azg;
        azY.azg = azY.axi & (azY.azg ^ -1);
        azY.azg = azY.ayj ^ azY.azg;
        // axf is updated. azg is immediately reused as axf & axx.
        azY.axf = azY.azg ^ azY.axf;
        azY.azg = azY.axf & azY.axx;
        azY.ayh = azY.ayh & (azY.awS ^ -1);
        azY.ayh = azY.ayR ^ azY.ayh;
        azY.ayh = azY.axi & (azY.ayh ^ -1);
        azY.ayR = azY.awS & (azY.awm ^ -1);
        azY.ayj = azY.awK & azY.ayR;
        azY.ayj = azY.ayS ^ azY.ayj;
        azY.axR = azY.ayj ^ azY.axR;
        azY.axR = azY.axS & azY.axR;
        azY.axR = azY.ayt ^ azY.axR;
        azY.axR &= azY.ayl ^ -1;
        azY.ayj = azY.axS & azY.ayj;
        azY.ayt = azY.awK & azY.ayR;
        azY.ayt = azY.ayU ^ azY.ayt;
        azY.ayt |= azY.awu;
        azY.ayt = azY.axG ^ azY.ayt;
        azY.ayt = azY.axS & (azY.ayt ^ -1);
        azY.ayc = azY.awS | azY.ayc;
        azY.ayc = azY.ayA ^ azY.ayc;
        azY.ayh = azY.ayc ^ azY.ayh;
        // awF is updated, and ayh and ayc both become awN AND NOT (awp ^ awF), two equal masks
        // that are used separately.
        azY.awF = azY.ayh ^ azY.awF;
        azY.ayh = azY.awp ^ azY.awF;
        azY.ayc = azY.awN & (azY.ayh ^ -1);
        azY.ayh = azY.awN & (azY.ayh ^ -1);
        azY.ayA = azY.awF & (azY.awp ^ -1);
        azY.ayA = azY.awp ^ azY.ayA;
        azY.axG = azY.awK & (azY.awS ^ -1);
        azY.axG = azY.ayS ^ azY.axG;
        azY.ayZ = azY.axG ^ azY.ayZ;
        azY.ayZ = azY.axS & (azY.ayZ ^ -1);
        azY.axG = azY.awK & (azY.awS ^ -1);
        azY.axG = azY.awm ^ azY.axG;
        azY.axG &= azY.awu ^ -1;
        azY.axG = azY.axV ^ azY.axG;
        azY.axG = azY.axS & azY.axG;
        azY.axV = azY.awm & (azY.awS ^ -1);
        azY.ayS = azY.awK & azY.axV;
        azY.ayS = azY.awS ^ azY.ayS;
        azY.ayS |= azY.awu;
        azY.ayU = azY.axV ^ azY.awK;
        azY.axN = azY.awu & azY.ayU;
        azY.axN = azY.ayH ^ azY.axN;
        azY.axN = azY.axS & azY.axN;
        azY.ayH = azY.ayU & (azY.awu ^ -1);
        azY.axF = azY.ayU ^ azY.axF;
        azY.axG = azY.axF ^ azY.axG;
        azY.axG &= azY.ayl ^ -1;
        azY.axV = azY.awK & azY.axV;
        azY.ayS = azY.axV ^ azY.ayS;
        azY.ayS = azY.axS & azY.ayS;
        azY.axV = azY.awS ^ azY.awm;
        azY.axF = azY.awK & (azY.axV ^ -1);
        azY.axF = azY.ayR ^ azY.axF;
        azY.axF = azY.awu & azY.axF;
        azY.axF = azY.axD ^ azY.axF;
        azY.axF = azY.axS & (azY.axF ^ -1);
        azY.ayH = azY.axV ^ azY.ayH;
        azY.axN = azY.ayH ^ azY.axN;
        azY.axN |= azY.ayl;
        azY.ayH = azY.axV ^ azY.awu;
        azY.ayZ = azY.ayH ^ azY.ayZ;
        azY.axG = azY.ayZ ^ azY.axG;
        // awX is updated. The block down to the update of axb combines awX with awP, axf, axt, axv
        // and awH into ayZ, ayH, ayR, axw, axM and ayd.
        azY.awX = azY.axG ^ azY.awX;
        azY.axG = azY.awX | azY.awP;
        azY.axG &= azY.axf ^ -1;
        azY.ayZ = azY.awP & (azY.awX ^ -1);
        azY.azg = azY.ayZ ^ azY.azg;
        azY.azg = azY.axv & (azY.azg ^ -1);
        azY.ayZ = azY.awX | azY.awP;
        azY.ayZ = azY.axx ^ azY.ayZ;
        azY.ayH = azY.ayZ & azY.axf;
        azY.ayZ = azY.ayZ & azY.axf;
        azY.axD = azY.awX | azY.awP;
        azY.axD = azY.azf ^ azY.axD;
        azY.ayR = azY.axf & (azY.axD ^ -1);
        azY.ayQ = azY.awX | azY.ayQ;
        azY.ayQ = azY.awP ^ azY.ayQ;
        azY.ayI = azY.axt & (azY.awX ^ -1);
        azY.ayI = azY.axt ^ azY.ayI;
        azY.azo = azY.ayI & (azY.awP ^ -1);
        azY.aya = azY.ayI & (azY.awH ^ -1);
        azY.axA = azY.axx & (azY.awX ^ -1);
        azY.axA = azY.ayd ^ azY.axA;
        azY.ayZ = azY.axA ^ azY.ayZ;
        azY.ayZ = azY.axv & (azY.ayZ ^ -1);
        azY.axA = azY.awX | azY.axt;
        azY.axA = azY.axt ^ azY.axA;
        azY.axI = azY.axA & azY.awP;
        azY.axA &= azY.awP;
        azY.axw = azY.awX | azY.ayV;
        azY.axM = azY.axf | azY.axw;
        azY.axM = azY.axD ^ azY.axM;
        azY.azg = azY.axM ^ azY.azg;
        azY.ayH = azY.axw ^ azY.ayH;
        azY.ayH = azY.axv & (azY.ayH ^ -1);
        azY.ayV = azY.awX | azY.ayV;
        azY.ayV = azY.axx ^ azY.ayV;
        azY.ayR = azY.ayV ^ azY.ayR;
        azY.axw = azY.awP & (azY.awX ^ -1);
        azY.axw = azY.ayW ^ azY.axw;
        azY.axw = azY.axw & (azY.axf ^ -1);
        azY.axw = azY.ayV ^ azY.axw;
        azY.axw = azY.axv & azY.axw;
        azY.axM = azY.axJ & (azY.awX ^ -1);
        azY.axM = azY.axn ^ azY.axM;
        azY.axG = azY.axM ^ azY.axG;
        azY.ayZ = azY.axG ^ azY.ayZ;
        azY.axG = azY.axJ & (azY.awX ^ -1);
        azY.axD = azY.awX | azY.axt;
        azY.axD = azY.awP & (azY.axD ^ -1);
        azY.axD = azY.awH | azY.axD;
        azY.ayE = azY.awX | azY.axx;
        azY.axo = azY.awX | azY.ayd;
        azY.axo = azY.azf ^ azY.axo;
        azY.axo = azY.axf & (azY.axo ^ -1);
        azY.axo = azY.ayE ^ azY.axo;
        azY.axw = azY.axo ^ azY.axw;
        azY.axx = azY.axx ^ azY.awX;
        azY.axx = azY.axx & azY.axf;
        azY.axo = azY.awX | azY.ayd;
        azY.axo = azY.ayd ^ azY.axo;
        azY.axx = azY.axo ^ azY.axx;
        azY.axx = azY.axv & azY.axx;
        azY.ayE = azY.axo & (azY.axf ^ -1);
        azY.ayE = azY.ayV ^ azY.ayE;
        azY.ayH = azY.ayE ^ azY.ayH;
        azY.axJ = azY.axJ & (azY.awX ^ -1);
        azY.axJ = azY.azf ^ azY.axJ;
        azY.azf = azY.axf & (azY.axJ ^ -1);
        azY.azf = azY.ayQ ^ azY.azf;
        azY.ayQ = azY.awX | azY.axn;
        azY.ayQ = azY.axf & (azY.ayQ ^ -1);
        azY.ayQ = azY.axM ^ azY.ayQ;
        azY.axx = azY.ayQ ^ azY.axx;
        azY.ayQ = azY.awX | azY.axt;
        azY.axM = azY.axf & (azY.awX ^ -1);
        azY.axM = azY.axG ^ azY.axM;
        azY.axM = azY.axv & (azY.axM ^ -1);
        azY.axM = azY.azf ^ azY.axM;
        azY.azf = azY.axt ^ azY.awX;
        azY.azo = azY.azf ^ azY.azo;
        azY.azo = azY.awH | azY.azo;
        azY.ayd = azY.ayd ^ azY.awX;
        azY.ayd = azY.ayd & azY.axf;
        azY.ayd = azY.axo ^ azY.ayd;
        azY.ayd = azY.axv & (azY.ayd ^ -1);
        azY.ayd = azY.ayR ^ azY.ayd;
        azY.ayR = azY.ayW ^ azY.awX;
        azY.ayR = azY.axf & (azY.ayR ^ -1);
        azY.ayR = azY.axJ ^ azY.ayR;
        azY.ayR = azY.axv & azY.ayR;
        azY.ayW = azY.ayW & (azY.awX ^ -1);
        azY.ayW = azY.awP ^ azY.ayW;
        azY.ayW = azY.axf & (azY.ayW ^ -1);
        azY.ayR = azY.ayW ^ azY.ayR;
        azY.ayW = azY.axt & (azY.awX ^ -1);
        azY.ayW = azY.awP | azY.ayW;
        azY.ayW = azY.azf ^ azY.ayW;
        azY.ayW |= azY.awH;
        azY.axU = azY.axV ^ azY.axU;
        azY.axz = azY.axU ^ azY.axz;
        azY.ayt = azY.axz ^ azY.ayt;
        azY.axz = azY.awu & azY.axV;
        azY.axz = azY.ayU ^ azY.axz;
        azY.ayS = azY.axz ^ azY.ayS;
        azY.axN = azY.ayS ^ azY.axN;
        // axb is updated. The block that follows builds masks of axb against ayP, awp, axj, ays
        // and ayB, and several of them are then gated by awT or awL.
        azY.axb = azY.axN ^ azY.axb;
        azY.axN = azY.ayP & (azY.axb ^ -1);
        azY.ayS = azY.ayP & (azY.axb ^ -1);
        azY.ayS = azY.azn ^ azY.ayS;
        azY.axz = azY.ayB & azY.ayS;
        azY.ayU = azY.ays & (azY.axb ^ -1);
        azY.ayU = azY.ayB & azY.ayU;
        azY.axU = azY.ayJ & (azY.axb ^ -1);
        azY.axU = azY.azs ^ azY.axU;
        azY.axU = azY.awT & (azY.axU ^ -1);
        azY.axJ = azY.axb | azY.awp;
        azY.axJ = azY.axj ^ azY.axJ;
        azY.axJ = azY.ayB & azY.axJ;
        azY.axo = azY.awp & (azY.axb ^ -1);
        azY.axo = azY.axj ^ azY.axo;
        azY.axG = azY.awp & (azY.axb ^ -1);
        azY.axG = azY.ayP ^ azY.axG;
        azY.axG = azY.ayB & azY.axG;
        azY.ayE = azY.awp & (azY.axb ^ -1);
        azY.ayE = azY.azn ^ azY.ayE;
        azY.axG = azY.ayE ^ azY.axG;
        azY.axG = azY.awT & (azY.axG ^ -1);
        azY.ayE = azY.axb | azY.ays;
        azY.ayV = azY.ayB & (azY.ayE ^ -1);
        azY.ayk = azY.ayJ ^ azY.axb;
        azY.ayU = azY.ayk ^ azY.ayU;
        azY.ayk = azY.ayP & (azY.axb ^ -1);
        azY.ayk = azY.awp ^ azY.ayk;
        azY.ayk |= azY.ayB;
        azY.ayk = azY.axo ^ azY.ayk;
        azY.ayT = azY.ayy ^ azY.axb;
        azY.ayT = azY.ayB & azY.ayT;
        azY.ayT = azY.axN ^ azY.ayT;
        azY.ayT = azY.awT & (azY.ayT ^ -1);
        azY.ayT = azY.ayk ^ azY.ayT;
        azY.ayk = azY.axb | azY.ayy;
        azY.ayk = azY.ayB & azY.ayk;
        azY.ayk = azY.ayS ^ azY.ayk;
        azY.axU = azY.ayk ^ azY.axU;
        azY.ayk = azY.awp & (azY.axb ^ -1);
        azY.ayk = azY.ayy ^ azY.ayk;
        azY.ayk = azY.ayB & (azY.ayk ^ -1);
        azY.ayJ = azY.ayJ & (azY.axb ^ -1);
        azY.ayJ = azY.ayP ^ azY.ayJ;
        azY.ayP = azY.axb | azY.awp;
        azY.ayP = azY.ays ^ azY.ayP;
        azY.ayP |= azY.ayB;
        azY.ayP = azY.ayE ^ azY.ayP;
        azY.ayP = azY.awT & azY.ayP;
        azY.ayP = azY.ayU ^ azY.ayP;
        azY.ayP = azY.awL & (azY.ayP ^ -1);
        azY.azn = azY.axb | azY.azn;
        azY.azn = azY.ays ^ azY.azn;
        azY.axz = azY.azn ^ azY.axz;
        azY.azn = azY.azs ^ azY.axb;
        azY.ayU = azY.ayB & azY.azn;
        azY.ayU = azY.axo ^ azY.ayU;
        azY.axo = azY.azn ^ azY.ayB;
        azY.axG = azY.axo ^ azY.axG;
        azY.ayP = azY.axG ^ azY.ayP;
        // ayP is left XORed with axS, the last use of this chain in this call.
        azY.ayP = azY.ayP ^ azY.axS;
        azY.azn = azY.ayB & (azY.azn ^ -1);
        azY.azn = azY.ayJ ^ azY.azn;
        azY.azn = azY.awT & azY.azn;
        azY.azn = azY.azs ^ azY.azn;
        azY.azn = azY.awL & (azY.azn ^ -1);
        azY.azs = azY.awp & (azY.axb ^ -1);
        azY.azs = azY.awp ^ azY.azs;
        azY.ayk = azY.azs ^ azY.ayk;
        azY.ayk = azY.awT & (azY.ayk ^ -1);
        azY.ayk = azY.axz ^ azY.ayk;
        azY.azn = azY.ayk ^ azY.azn;
        // axe is updated from azn, which by now combines the ayk chain with an awL-masked term.
        azY.axe = azY.azn ^ azY.axe;
        azY.azn = azY.axb | azY.axj;
        azY.azn = azY.ays ^ azY.azn;
        azY.axJ = azY.azn ^ azY.axJ;
        azY.axJ = azY.awT & (azY.axJ ^ -1);
        azY.axJ = azY.ayU ^ azY.axJ;
        azY.axJ = azY.axJ & azY.awL;
        azY.axJ = azY.ayT ^ azY.axJ;
        // awq is updated only here, although it served as a mask input from early in the call.
        // Every earlier term therefore saw awq as it stood on entry.
        azY.awq = azY.axJ ^ azY.awq;
        azY.axJ = azY.axb | azY.awp;
        azY.ayV = azY.axJ ^ azY.ayV;
        azY.ayy = azY.ayy & (azY.axb ^ -1);
        azY.ayy = azY.awT & azY.ayy;
        azY.ayy = azY.ayV ^ azY.ayy;
        azY.ayy = azY.awL & azY.ayy;
        azY.ayy = azY.axU ^ azY.ayy;
        // awE is updated from ayy, which has been gated by awT and awL and combined with axU.
        azY.awE = azY.ayy ^ azY.awE;
        azY.axV = azY.awK & azY.axV;
        azY.axV = azY.azl ^ azY.axV;
        azY.ayj = azY.axV ^ azY.ayj;
        azY.ayj = azY.ayl | azY.ayj;
        azY.ayj = azY.ayt ^ azY.ayj;
        // axd is updated. The last four temporaries (ayj, ayt, axV and azl) stay in the state
        // after b returns. Each is read by the next call before it is rewritten: ayj, ayt and azl
        // through their in-place steps, and axV through its XOR into aze.
        azY.axd = azY.ayj ^ azY.axd;
        azY.ayj = azY.axd | azY.awN;
        azY.ayt = azY.axl | azY.ayj;
        azY.ayt = azY.awN ^ azY.ayt;
        azY.axV = azY.axl | azY.axd;
        azY.axV = azY.axd ^ azY.axV;
        azY.azl = azY.axd & (azY.axl ^ -1);
    }
}
