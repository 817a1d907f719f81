/*
 * Applies one fixed round of bitwise mixing to the fields of a shared i object. v keeps the i
 * given at construction, and each call to b rewrites dozens of that object's fields using only
 * AND, OR, XOR and NOT (written as ^ -1), with no loops or branches. The byte arrays passed to b
 * are never read, so the result depends only on the field values at entry. Many fields act as
 * scratch values that are overwritten several times within one call, while others take results
 * with ^= and keep them after b returns. The steps therefore must run in exactly this order, and
 * any other holder of the same i sees its fields changed after each call.
 */
package com.google.android.gms.d;

/**
 * Holds one i and, through j's b method, runs a single fixed pass of bitwise steps over that
 * object's fields.
 */
final class v implements j {
    /**
     * The state that b reads and writes. It is assigned only in the constructor, so every call
     * mutates the same object.
     */
    private i azY;

    /**
     * Private, so other classes must go through the two-argument constructor below.
     */
    private v(i state) {
        this.azY = state;
    }

    // The byte argument only gives this constructor a distinct signature.
    v(i state, byte unused) {
        // Delegates so the state is assigned in one place; the byte value is not kept.
        this(state);
    }

    // Both arrays are ignored; the step only mixes the fields of the shared state.
    @Override
    public final void b(byte[] data, byte[] extra) {
        // awl becomes ((awK & axy) ^ ayT) | axa with ayE's bits cleared. x ^ -1 flips every bit,
        // so x & (y ^ -1) keeps x's bits where y is 0; for example 0b1100 & ~0b1010 = 0b0100. This
        // awl survives until ayT is rebuilt from awS, and only then is awl reused.
        this.azY.awl = this.azY.awK & this.azY.axy;
        this.azY.awl ^= this.azY.ayT;
        this.azY.awl |= this.azY.axa;
        this.azY.awl &= this.azY.ayE ^ -1;
        // azF = (awK & ~awo) ^ axi is folded into ayY, and the updated ayY is then folded into
        // awl, so this group must come after awl's first three steps.
        this.azY.azF = this.azY.awK & (this.azY.awo ^ -1);
        this.azY.azF ^= this.azY.axi;
        this.azY.ayY ^= this.azY.azF;
        this.azY.awl ^= this.azY.ayY;
        // azJ is rebuilt from its own old value as (awK & ~azJ) ^ azM and passed through ayS into
        // azC. azC keeps this term until awS masks it later.
        this.azY.azJ = this.azY.awK & (this.azY.azJ ^ -1);
        this.azY.azJ ^= this.azY.azM;
        this.azY.ayS ^= this.azY.azJ;
        this.azY.azC ^= this.azY.ayS;
        // ayS is reused right after its previous value was folded into azC, now as (awK & ~awo) ^
        // axy, and passed on through ayg into azc.
        this.azY.ayS = this.azY.awK & (this.azY.awo ^ -1);
        this.azY.ayS ^= this.azY.axy;
        this.azY.ayg ^= this.azY.ayS;
        this.azY.azc ^= this.azY.ayg;
        // ayg is reused again, as awK & ~axi, and passed through axc into axw.
        this.azY.ayg = this.azY.awK & (this.azY.axi ^ -1);
        this.azY.axc ^= this.azY.ayg;
        this.azY.axw ^= this.azY.axc;
        // ayT first takes (awK & ayT) ^ azI, which is added to azw. Only then is it masked with
        // axa and XORed with axD, so swapping these steps would feed azw a different value.
        this.azY.ayT = this.azY.awK & this.azY.ayT;
        this.azY.ayT ^= this.azY.azI;
        this.azY.azw ^= this.azY.ayT;
        this.azY.ayT &= this.azY.axa;
        this.azY.ayT ^= this.azY.axD;
        // azO becomes (~(azO ^ awK) & axa ^ ayH) | ayE, then takes azw, which already includes the
        // ayT term from just above.
        this.azY.azO ^= this.azY.awK;
        this.azY.azO = (this.azY.azO ^ -1) & this.azY.axa;
        this.azY.azO ^= this.azY.ayH;
        this.azY.azO |= this.azY.ayE;
        this.azY.azO ^= this.azY.azw;
        // Four chained XORs: each updated field is folded into the next, so awp ends up carrying
        // the new axO, which carries the new ayh and ayI.
        this.azY.ayI ^= this.azY.ayC;
        this.azY.ayh ^= this.azY.ayI;
        this.azY.axO ^= this.azY.ayh;
        this.azY.awp ^= this.azY.axO;
        // ayh and ayI read axO = awF | awp before axO is narrowed to (axO & ~awV) ^ awp, so these
        // lines must stay in this order.
        this.azY.axO = this.azY.awF | this.azY.awp;
        this.azY.ayh = this.azY.awV | this.azY.axO;
        this.azY.ayI = this.azY.axO & (this.azY.awF ^ -1);
        this.azY.axO &= this.azY.awV ^ -1;
        this.azY.axO ^= this.azY.awp;
        // ayC = awp & awF, and azw = (awV | ayC) ^ ayI is folded into azt.
        this.azY.ayC = this.azY.awp & this.azY.awF;
        this.azY.azw = this.azY.awV | this.azY.ayC;
        this.azY.azw ^= this.azY.ayI;
        this.azY.azt ^= this.azY.azw;
        // (awV | ayC) ^ ayC equals awV & ~ayC. With awV = 0b0110 and ayC = 0b0011, the OR is
        // 0b0111 and the XOR leaves 0b0100.
        this.azY.ayI = this.azY.awV | this.azY.ayC;
        this.azY.ayI ^= this.azY.ayC;
        // ayH keeps ayC & ~awV, and axD keeps (awV | ayC) masked by awN. Both are folded into axk
        // further down.
        this.azY.ayH = this.azY.ayC & (this.azY.awV ^ -1);
        this.azY.axD = this.azY.awV | this.azY.ayC;
        this.azY.axD &= this.azY.awN;
        // (ayC & ~awV) ^ ayC equals ayC & awV. With ayC = 0b1100 and awV = 0b1010, 0b0100 ^ 0b1100
        // gives 0b1000. So azI ends as awN & ~(ayC & awV).
        this.azY.azI = this.azY.ayC & (this.azY.awV ^ -1);
        this.azY.azI ^= this.azY.ayC;
        this.azY.azI = this.azY.awN & (this.azY.azI ^ -1);
        // ayC is reused as azi & ~awp and drives this group. axh takes (axh ^ ayC) | ayB now and
        // is finished once ayg is ready.
        this.azY.ayC = this.azY.azi & (this.azY.awp ^ -1);
        this.azY.axh ^= this.azY.ayC;
        this.azY.axh |= this.azY.ayB;
        // (awR & ~ayC) ^ ayC equals awR | ayC, so axc ends as awR | ayC with ayB's bits cleared.
        this.azY.axc = this.azY.awR & (this.azY.ayC ^ -1);
        this.azY.axc ^= this.azY.ayC;
        this.azY.axc &= this.azY.ayB ^ -1;
        // ayg = (awR & ~ayC) ^ awp completes axh. ayg is then reset to awR & ~ayC, which is kept
        // until axX is added to it much later.
        this.azY.ayg = this.azY.awR & (this.azY.ayC ^ -1);
        this.azY.ayg ^= this.azY.awp;
        this.azY.axh ^= this.azY.ayg;
        this.azY.ayg = this.azY.awR & (this.azY.ayC ^ -1);
        // ayS = awp | ayC feeds axy, awM and azJ before being replaced by ayC ^ (awR & ayS). azM
        // then holds that replacement with ayB's bits cleared.
        this.azY.ayS = this.azY.awp | this.azY.ayC;
        this.azY.axy = this.azY.ayS & (this.azY.ayB ^ -1);
        this.azY.awM ^= this.azY.ayS;
        this.azY.azJ = this.azY.ayS ^ this.azY.awR;
        this.azY.ayS = this.azY.awR & this.azY.ayS;
        this.azY.ayS = this.azY.ayC ^ this.azY.ayS;
        this.azY.azM = this.azY.ayS & (this.azY.ayB ^ -1);
        // azF = ((ayB | (awR & ~awp)) ^ azJ) | axj, with azJ still (awp | ayC) ^ awR. azF takes
        // axX later in the method.
        this.azY.ayY = this.azY.awR & (this.azY.awp ^ -1);
        this.azY.azF = this.azY.ayB | this.azY.ayY;
        this.azY.azF ^= this.azY.azJ;
        this.azY.azF |= this.azY.axj;
        // azJ = awp ^ awF is the shared input for this block, which builds azu, ayh, axO, axk and
        // ayI from it under the masks awV, awN and axQ.
        this.azY.azJ = this.azY.awp ^ this.azY.awF;
        this.azY.axk = this.azY.azJ & (this.azY.awV ^ -1);
        this.azY.axk ^= this.azY.awp;
        this.azY.azu = this.azY.awN & (this.azY.azJ ^ -1);
        this.azY.azu ^= this.azY.axO;
        this.azY.azu = this.azY.axQ & (this.azY.azu ^ -1);
        // ayh is folded with azJ, masked by ~awN and combined with the first axk. axk is then
        // recomputed as (azJ & ~awV) ^ awF, so ayh must be finished first.
        this.azY.ayh ^= this.azY.azJ;
        this.azY.ayh = this.azY.awN & (this.azY.ayh ^ -1);
        this.azY.ayh ^= this.azY.axk;
        this.azY.axk = this.azY.azJ & (this.azY.awV ^ -1);
        this.azY.axk ^= this.azY.awF;
        // axO uses the second axk value and ends XORed with azt, which already holds the azw term.
        this.azY.axO = this.azY.awN & (this.azY.axk ^ -1);
        this.azY.axO ^= this.azY.awp;
        this.azY.axO &= this.azY.axQ;
        this.azY.axO ^= this.azY.azt;
        // axk is overwritten last in this group, as axQ & ~((awN & ~axk) ^ ayI), reading the axk
        // and ayI values that precede it.
        this.azY.axk = this.azY.awN & (this.azY.axk ^ -1);
        this.azY.axk ^= this.azY.ayI;
        this.azY.axk = this.azY.axQ & (this.azY.axk ^ -1);
        // ayI is rebuilt from azJ, azw and ayh. ayh is then reset to ayB | ayI before ayI is
        // narrowed to ayI & ayB, so both read the same ayI.
        this.azY.ayI = this.azY.awN & (this.azY.azJ ^ -1);
        this.azY.ayI ^= this.azY.azw;
        this.azY.ayI &= this.azY.axQ;
        this.azY.ayI ^= this.azY.ayh;
        this.azY.ayh = this.azY.ayB | this.azY.ayI;
        this.azY.ayI &= this.azY.ayB;
        // ayH, azI and azu are chained with ^=. azI is then replaced by (ayB | azu) ^ axO and
        // folded into ayo.
        this.azY.ayH ^= this.azY.azJ;
        this.azY.azI ^= this.azY.ayH;
        this.azY.azu ^= this.azY.azI;
        this.azY.azI = this.azY.ayB | this.azY.azu;
        this.azY.azI ^= this.azY.axO;
        this.azY.ayo ^= this.azY.azI;
        // azI now holds axZ ^ ayo and is next read in the block that pairs ayo with ayM.
        this.azY.azI = this.azY.axZ ^ this.azY.ayo;
        // (azu & ayB) ^ axO is folded into azs, which is the mask for the next block.
        this.azY.azu &= this.azY.ayB;
        this.azY.azu ^= this.azY.axO;
        this.azY.azs ^= this.azY.azu;
        // ayz, awq and axq are each combined with azs and a partner field. ayz's result goes into
        // awZ, awq's into axQ, and axq's into awP. ayL is read here before it is reassigned to awW
        // & azs.
        this.azY.ayz &= this.azY.azs;
        this.azY.ayz ^= this.azY.ayL;
        this.azY.awZ ^= this.azY.ayz;
        this.azY.ayz = this.azY.azs ^ this.azY.awW;
        this.azY.ayL = this.azY.awW & this.azY.azs;
        this.azY.awq = this.azY.azs & (this.azY.awq ^ -1);
        this.azY.awq ^= this.azY.azB;
        this.azY.axQ ^= this.azY.awq;
        // awq and azB both take awW & ~azs. axq is then derived from its old value before being
        // set to awW & azs.
        this.azY.awq = this.azY.awW & (this.azY.azs ^ -1);
        this.azY.azB = this.azY.awW & (this.azY.azs ^ -1);
        this.azY.axq = this.azY.azs & (this.azY.axq ^ -1);
        this.azY.axq ^= this.azY.azA;
        this.azY.awP ^= this.azY.axq;
        this.azY.axq = this.azY.awW & this.azY.azs;
        // axP clears azs's bits, then XORs in azA and azi.
        this.azY.axP &= this.azY.azs ^ -1;
        this.azY.axP ^= this.azY.azA;
        this.azY.axP ^= this.azY.azi;
        // A chain of ^= ending in awS. awS then masks azc, azC, axw and ayT, so those masks see
        // the fully updated awS.
        this.azY.axD ^= this.azY.ayH;
        this.azY.axk ^= this.azY.axD;
        this.azY.ayh ^= this.azY.axk;
        this.azY.awS ^= this.azY.ayh;
        // azc = (azc & awS) ^ axA goes into azp. azC = (azC & awS) ^ azO goes into awr.
        this.azY.azc &= this.azY.awS;
        this.azY.azc ^= this.azY.axA;
        this.azY.azp ^= this.azY.azc;
        this.azY.azC &= this.azY.awS;
        this.azY.azC ^= this.azY.azO;
        this.azY.awr ^= this.azY.azC;
        // axw = (awS & ~axw) ^ axG is folded into axf.
        this.azY.axw = this.azY.awS & (this.azY.axw ^ -1);
        this.azY.axw ^= this.azY.axG;
        this.azY.axf ^= this.azY.axw;
        // Four fields start from the same value, axf & awP. Each is then combined with a different
        // term, so each changes on its own.
        this.azY.axw = this.azY.axf & this.azY.awP;
        this.azY.axG = this.azY.axf & this.azY.awP;
        this.azY.azC = this.azY.axf & this.azY.awP;
        this.azY.azO = this.azY.axf & this.azY.awP;
        // ayT = (awS & ~ayT) ^ awl, using the awl built at the start of b, is folded into awF. ayT
        // then becomes axQ | awF and is kept until awp is updated again.
        this.azY.ayT = this.azY.awS & (this.azY.ayT ^ -1);
        this.azY.ayT ^= this.azY.awl;
        this.azY.awF ^= this.azY.ayT;
        this.azY.ayT = this.azY.axQ | this.azY.awF;
        // azd takes ayI ^ axk and masks the following block, which mostly clears bits where awm is
        // set.
        this.azY.ayI ^= this.azY.axk;
        this.azY.azd ^= this.azY.ayI;
        // ayu = (ayu & azd) ^ azz. axs = (axs & azd) ^ ayd, with awm's bits cleared and then XORed
        // with ayu.
        this.azY.ayu &= this.azY.azd;
        this.azY.ayu ^= this.azY.azz;
        this.azY.axs &= this.azY.azd;
        this.azY.axs ^= this.azY.ayd;
        this.azY.axs = (this.azY.awm ^ -1) & this.azY.axs;
        this.azY.axs ^= this.azY.ayu;
        // ayu and azD are rebuilt from azd with ~axN and ~ayW, then ORed with awm. aya is built
        // from its own complement masked by azd, then ANDed with awm.
        this.azY.ayu = (this.azY.axN ^ -1) & this.azY.azd;
        this.azY.ayu ^= this.azY.azD;
        this.azY.ayu |= this.azY.awm;
        this.azY.azD = (this.azY.ayW ^ -1) & this.azY.azd;
        this.azY.azD ^= this.azY.awD;
        this.azY.azD |= this.azY.awm;
        this.azY.aya = (this.azY.aya ^ -1) & this.azY.azd;
        this.azY.aya ^= this.azY.ayW;
        this.azY.aya &= this.azY.awm;
        this.azY.axo &= this.azY.azd;
        this.azY.axo ^= this.azY.awY;
        // azz = (azz | azd) ^ axN is folded into both ayu and aya. azz's old value had already fed
        // ayu's first step above.
        this.azY.azz |= this.azY.azd;
        this.azY.azz ^= this.azY.axN;
        this.azY.ayu ^= this.azY.azz;
        this.azY.aya ^= this.azY.azz;
        // ayi takes azd and goes into azD. azv is built from azd, ayd and awm, then takes axo.
        this.azY.ayi ^= this.azY.azd;
        this.azY.azD ^= this.azY.ayi;
        this.azY.azv &= this.azY.azd;
        this.azY.azv ^= this.azY.ayd;
        this.azY.azv |= this.azY.awm;
        this.azY.azv ^= this.azY.axo;
        // axo is reset to (awD & ~azd) | awm, then XORed with ayd after ayd is rebuilt as (~ayd &
        // azd) ^ ayb.
        this.azY.axo = this.azY.awD & (this.azY.azd ^ -1);
        this.azY.axo |= this.azY.awm;
        this.azY.ayd = (this.azY.ayd ^ -1) & this.azY.azd;
        this.azY.ayd ^= this.azY.ayb;
        this.azY.axo ^= this.azY.ayd;
        // ayd is reused for (~awI & azd) ^ axE with awm's bits cleared. awD is folded with azd
        // before it is added; awD's old value was already read when axo was reset.
        this.azY.ayd = (this.azY.awI ^ -1) & this.azY.azd;
        this.azY.ayd ^= this.azY.axE;
        this.azY.ayd = (this.azY.awm ^ -1) & this.azY.ayd;
        this.azY.awD ^= this.azY.azd;
        this.azY.ayd ^= this.azY.awD;
        // ayQ and azL follow the same shape: masked by azd, XORed with a partner, ORed with awm in
        // ayQ's case, then combined.
        this.azY.ayQ = (this.azY.ayQ ^ -1) & this.azY.azd;
        this.azY.ayQ ^= this.azY.azm;
        this.azY.ayQ |= this.azY.awm;
        this.azY.azL = this.azY.azd & this.azY.azL;
        this.azY.azL ^= this.azY.azN;
        this.azY.ayQ ^= this.azY.azL;
        // azL and azN both start as awR & ~awp. azN also takes ayC, which is still azi & ~awp, and
        // clears ayB's bits.
        this.azY.azL = this.azY.awR & (this.azY.awp ^ -1);
        this.azY.azN = this.azY.awR & (this.azY.awp ^ -1);
        this.azY.azN ^= this.azY.ayC;
        this.azY.azN = (this.azY.ayB ^ -1) & this.azY.azN;
        // With azm = azi | awp: awD = awR & ~azm, axE = (awR & ~azm) ^ ayC, and ayC = (awR & ~azm)
        // ^ azm, which equals awR | azm. axE must read ayC before ayC is replaced.
        this.azY.azm = this.azY.azi | this.azY.awp;
        this.azY.awD = (this.azY.azm ^ -1) & this.azY.awR;
        this.azY.axE = (this.azY.azm ^ -1) & this.azY.awR;
        this.azY.axE ^= this.azY.ayC;
        this.azY.ayC = (this.azY.azm ^ -1) & this.azY.awR;
        this.azY.ayC ^= this.azY.azm;
        // azm is reused for azi & awp, and ayb = awp & ~azi. azN takes ayb, is ORed with axj, and
        // is finished with axh.
        this.azY.azm = this.azY.azi & this.azY.awp;
        this.azY.ayb = this.azY.awp & (this.azY.azi ^ -1);
        this.azY.azN ^= this.azY.ayb;
        this.azY.azN |= this.azY.axj;
        this.azY.azN ^= this.azY.axh;
        // (awR & ~ayb) ^ ayb equals awR | ayb, so axh becomes ((ayB & ~(awR | ayb)) ^ ayY) | axj,
        // with ayY still awR & ~awp.
        this.azY.axh = this.azY.awR & (this.azY.ayb ^ -1);
        this.azY.axh ^= this.azY.ayb;
        this.azY.axh = this.azY.ayB & (this.azY.axh ^ -1);
        this.azY.axh ^= this.azY.ayY;
        this.azY.axh |= this.azY.axj;
        // awp & ~ayb equals awp & azi. With awp = 0b1100 and azi = 0b1010, ayb = 0b0100 and ayY =
        // 0b1000. This ayY feeds ayi, axX and azF.
        this.azY.ayY = this.azY.awp & (this.azY.ayb ^ -1);
        this.azY.ayi = this.azY.ayB | this.azY.ayY;
        this.azY.axX ^= this.azY.ayY;
        this.azY.azF ^= this.azY.axX;
        // (awR & ayb) ^ ayb equals ayb & ~awR. This axX drives azz, axy, ayY and ayi.
        this.azY.axX = this.azY.awR & this.azY.ayb;
        this.azY.axX ^= this.azY.ayb;
        this.azY.azz = this.azY.axX & this.azY.ayB;
        this.azY.azz ^= this.azY.ayY;
        this.azY.azz |= this.azY.axj;
        this.azY.axy ^= this.azY.axX;
        this.azY.axy |= this.azY.axj;
        this.azY.ayY = this.azY.ayB | this.azY.axX;
        this.azY.ayY ^= this.azY.ayS;
        this.azY.azz ^= this.azY.ayY;
        this.azY.ayi ^= this.azY.axX;
        this.azY.ayi &= this.azY.axj ^ -1;
        // axX is reset to azi ^ awp. ayg, still the awR & ~ayC value set earlier, takes axX,
        // clears ayB's bits and adds the current ayC (awR | azm).
        this.azY.axX = this.azY.azi ^ this.azY.awp;
        this.azY.ayg ^= this.azY.axX;
        this.azY.ayg &= this.azY.ayB ^ -1;
        this.azY.ayg ^= this.azY.ayC;
        // ayi = (ayD & ~(ayi ^ ayg)) ^ azz is folded into ayP, which drives the next block
        // together with awu, awK, awS and ayl.
        this.azY.ayi ^= this.azY.ayg;
        this.azY.ayi = this.azY.ayD & (this.azY.ayi ^ -1);
        this.azY.ayi ^= this.azY.azz;
        this.azY.ayP ^= this.azY.ayi;
        // ayi becomes ((awK & ayP) & ~awS) | ayl and is completed with ayd near the end of this
        // block.
        this.azY.ayi = this.azY.awK & this.azY.ayP;
        this.azY.ayi &= this.azY.awS ^ -1;
        this.azY.ayi |= this.azY.ayl;
        // azz = awu ^ ayP, ayg = awK & azz, ayC = azz ^ awK and ayY = awu & ~ayP are scratch
        // terms. ayS = awu ^ (awK & ayY) and axN = (awu ^ (ayS | awS)) | ayl derive from them.
        this.azY.azz = this.azY.awu ^ this.azY.ayP;
        this.azY.ayg = this.azY.awK & this.azY.azz;
        this.azY.ayC = this.azY.azz ^ this.azY.awK;
        this.azY.ayY = this.azY.awu & (this.azY.ayP ^ -1);
        this.azY.ayS = this.azY.awK & this.azY.ayY;
        this.azY.ayS = this.azY.awu ^ this.azY.ayS;
        this.azY.axN = this.azY.ayS | this.azY.awS;
        this.azY.axN = this.azY.awu ^ this.azY.axN;
        this.azY.axN |= this.azY.ayl;
        // ayW starts as awK & ayY and serves twice as a mask for awS. It is then replaced by awK ^
        // (awS & ayW), cleared where ayl is set, and XORed with axk.
        this.azY.ayW = this.azY.awK & this.azY.ayY;
        this.azY.ayI = this.azY.awS & (this.azY.ayW ^ -1);
        this.azY.ayI = this.azY.awu ^ this.azY.ayI;
        this.azY.axk = this.azY.awS & (this.azY.ayW ^ -1);
        this.azY.axk ^= this.azY.azz;
        this.azY.ayW = this.azY.awS & this.azY.ayW;
        this.azY.ayW = this.azY.awK ^ this.azY.ayW;
        this.azY.ayW = (this.azY.ayl ^ -1) & this.azY.ayW;
        this.azY.ayW ^= this.azY.axk;
        // axk = ayP ^ (awK & ~ayY). awl is reset to (awK & ~ayP) ^ ayP, which equals ayP | awK.
        // azc is built from that awl before awl itself is masked by ~awS.
        this.azY.axk = this.azY.awK & (this.azY.ayY ^ -1);
        this.azY.axk = this.azY.ayP ^ this.azY.axk;
        this.azY.awl = this.azY.awK & (this.azY.ayP ^ -1);
        this.azY.awl ^= this.azY.ayP;
        this.azY.azc = this.azY.awl & (this.azY.awS ^ -1);
        this.azY.azc = this.azY.awK ^ this.azY.azc;
        this.azY.azc |= this.azY.ayl;
        this.azY.awl = this.azY.awl & (this.azY.awS ^ -1);
        // azD = (ayP & ~azD) ^ aya goes into awV, and the next lines tabulate awr against the new
        // awV.
        this.azY.azD = this.azY.ayP & (this.azY.azD ^ -1);
        this.azY.azD ^= this.azY.aya;
        this.azY.awV ^= this.azY.azD;
        // With awr = 0b1100 and awV = 0b1010: azD = 0b0110, aya = 0b1000, axA and ayh = 0b0010,
        // axD = 0b1110, and ayH and azA = 0b0100.
        this.azY.azD = this.azY.awr ^ this.azY.awV;
        this.azY.aya = this.azY.awr & this.azY.awV;
        this.azY.axA = this.azY.awV & (this.azY.aya ^ -1);
        this.azY.ayh = this.azY.awV & (this.azY.awr ^ -1);
        this.azY.axD = this.azY.awr | this.azY.awV;
        this.azY.ayH = this.azY.axD & (this.azY.awV ^ -1);
        this.azY.azA = this.azY.awr & (this.azY.awV ^ -1);
        // azv = (ayP & ~azv) ^ ayu is folded into axV, which later masks the block built on awX.
        this.azY.azv = this.azY.ayP & (this.azY.azv ^ -1);
        this.azY.azv ^= this.azY.ayu;
        this.azY.axV ^= this.azY.azv;
        // azv becomes awS & ((awK & ayP & awu) ^ ayY). With ayu = awu | ayP, azu takes ((awK &
        // ~ayu) ^ ayY) & ~awS, and ayY is reused as awK ^ ayu for azv and axN.
        this.azY.azv = this.azY.ayP & this.azY.awu;
        this.azY.azv = this.azY.awK & this.azY.azv;
        this.azY.azv ^= this.azY.ayY;
        this.azY.azv = this.azY.awS & this.azY.azv;
        this.azY.ayu = this.azY.awu | this.azY.ayP;
        this.azY.azu = this.azY.awK & (this.azY.ayu ^ -1);
        this.azY.azu ^= this.azY.ayY;
        this.azY.azu = this.azY.azu & (this.azY.awS ^ -1);
        this.azY.ayY = this.azY.awK ^ this.azY.ayu;
        this.azY.azv ^= this.azY.ayY;
        this.azY.axN ^= this.azY.azv;
        this.azY.ayg ^= this.azY.ayu;
        this.azY.ayg |= this.azY.awS;
        this.azY.ayg ^= this.azY.ayS;
        // axs, masked by ayP and XORed with ayQ, goes into axz. ayQ is then rebuilt from azz, awS,
        // awu, ayl, ayg, awm and axN and folded into ayO.
        this.azY.axs = this.azY.ayP & (this.azY.axs ^ -1);
        this.azY.axs ^= this.azY.ayQ;
        this.azY.axz ^= this.azY.axs;
        this.azY.axs = this.azY.awK & (this.azY.ayP ^ -1);
        this.azY.axs = this.azY.awS & (this.azY.axs ^ -1);
        this.azY.ayQ = this.azY.awK & this.azY.ayP;
        this.azY.ayQ = this.azY.azz ^ this.azY.ayQ;
        this.azY.ayQ |= this.azY.awS;
        this.azY.ayQ = this.azY.awu ^ this.azY.ayQ;
        this.azY.ayQ = (this.azY.ayl ^ -1) & this.azY.ayQ;
        this.azY.ayQ ^= this.azY.ayg;
        this.azY.ayQ = this.azY.awm & (this.azY.ayQ ^ -1);
        this.azY.ayQ ^= this.azY.axN;
        this.azY.ayO ^= this.azY.ayQ;
        // ayd = (ayP & ~ayd) ^ axo goes into awz. ayd is then reset to ayP & ~awu, which axo and
        // awl read.
        this.azY.ayd = this.azY.ayP & (this.azY.ayd ^ -1);
        this.azY.ayd ^= this.azY.axo;
        this.azY.awz ^= this.azY.ayd;
        this.azY.ayd = this.azY.ayP & (this.azY.awu ^ -1);
        this.azY.axo = this.azY.ayP & (this.azY.ayd ^ -1);
        this.azY.axo = this.azY.awS & (this.azY.axo ^ -1);
        this.azY.axo |= this.azY.ayl;
        this.azY.axo ^= this.azY.ayI;
        this.azY.axo = this.azY.awm & (this.azY.axo ^ -1);
        // awl = ((awl ^ ayd) | ayl) ^ azu, kept where awm is set and XORed with ayW, is folded
        // into awX.
        this.azY.awl ^= this.azY.ayd;
        this.azY.awl |= this.azY.ayl;
        this.azY.awl ^= this.azY.azu;
        this.azY.awl = this.azY.awm & this.azY.awl;
        this.azY.awl ^= this.azY.ayW;
        this.azY.awX ^= this.azY.awl;
        // From here to axd's update, the block mixes awX with awP, axf, axV and awr. Many fields
        // hold partial terms such as awX & awP or axf & ~awX that are combined in pairs.
        this.azY.awl = this.azY.awX & this.azY.awP;
        this.azY.ayW = this.azY.axf & this.azY.awl;
        this.azY.ayW ^= this.azY.awX;
        this.azY.ayW = this.azY.axV & (this.azY.ayW ^ -1);
        this.azY.azu = this.azY.axf & this.azY.awl;
        this.azY.ayI = this.azY.axf & (this.azY.awX ^ -1);
        this.azY.ayI = this.azY.awP ^ this.azY.ayI;
        this.azY.ayI |= this.azY.axV;
        // ayQ = awX & awr, so axN = awr & ~ayQ equals awr & ~awX. azO, still axf & awP, takes awX.
        this.azY.ayQ = this.azY.awX & this.azY.awr;
        this.azY.axN = this.azY.awr & (this.azY.ayQ ^ -1);
        this.azY.azO ^= this.azY.awX;
        this.azY.ayg = this.azY.axf & (this.azY.awX ^ -1);
        this.azY.azz = this.azY.awX & (this.azY.awr ^ -1);
        // With azv = awP ^ awX, ayY and axO start from axf & ~azv, while azJ and azw take axf &
        // azv and azt takes axf & ~azv.
        this.azY.azv = this.azY.awP ^ this.azY.awX;
        this.azY.ayY = this.azY.axf & (this.azY.azv ^ -1);
        this.azY.ayY = this.azY.awP ^ this.azY.ayY;
        this.azY.ayY = this.azY.axV & this.azY.ayY;
        this.azY.ayY = this.azY.awX ^ this.azY.ayY;
        this.azY.axO = this.azY.axf & (this.azY.azv ^ -1);
        this.azY.axO = this.azY.awl ^ this.azY.axO;
        this.azY.axO = (this.azY.axV ^ -1) & this.azY.axO;
        this.azY.azJ = this.azY.axf & this.azY.azv;
        this.azY.azw = this.azY.axf & this.azY.azv;
        // axG still holds axf & awP and becomes ~axV & (azv ^ axG).
        this.azY.axG = this.azY.azv ^ this.azY.axG;
        this.azY.axG = (this.azY.axV ^ -1) & this.azY.axG;
        this.azY.azt = this.azY.axf & (this.azY.azv ^ -1);
        // azE = awX & awz. azK = awP | awX is XORed with ayg (axf & ~awX) to form ayg, which feeds
        // ayr and ayW before azK is narrowed.
        this.azY.azE = this.azY.awX & this.azY.awz;
        this.azY.azK = this.azY.awP | this.azY.awX;
        this.azY.ayg = this.azY.azK ^ this.azY.ayg;
        this.azY.ayr = this.azY.ayg | this.azY.axV;
        this.azY.ayr ^= this.azY.azw;
        this.azY.ayW ^= this.azY.ayg;
        // azK = (axf & ~azK) ^ awl goes into axG and is then kept only where axV is set. awl and
        // ayg are reused as awr & ~awX and awP & ~awX.
        this.azY.azK = this.azY.axf & (this.azY.azK ^ -1);
        this.azY.azK = this.azY.awl ^ this.azY.azK;
        this.azY.axG ^= this.azY.azK;
        this.azY.azK = this.azY.axV & this.azY.azK;
        this.azY.awl = this.azY.awr & (this.azY.awX ^ -1);
        this.azY.ayg = this.azY.awP & (this.azY.awX ^ -1);
        this.azY.azJ ^= this.azY.ayg;
        this.azY.ayI ^= this.azY.azJ;
        this.azY.azJ = this.azY.ayg | this.azY.axV;
        this.azY.azG = this.azY.axf & (this.azY.ayg ^ -1);
        this.azY.azC ^= this.azY.ayg;
        this.azY.ayf = this.azY.azC & (this.azY.axV ^ -1);
        this.azY.ayf ^= this.azY.azO;
        this.azY.azC = this.azY.azC & (this.azY.axV ^ -1);
        this.azY.azC = this.azY.awP ^ this.azY.azC;
        // ayg was awP & ~awX; ORing in awX gives awP | awX, which feeds azr, azt and azw.
        this.azY.ayg |= this.azY.awX;
        this.azY.azr = this.azY.axf & this.azY.ayg;
        this.azY.azr = this.azY.azr & (this.azY.axV ^ -1);
        this.azY.azt ^= this.azY.ayg;
        this.azY.azt = this.azY.axV & this.azY.azt;
        this.azY.azt ^= this.azY.azw;
        this.azY.azw = this.azY.axf & this.azY.ayg;
        this.azY.azw ^= this.azY.ayg;
        this.azY.azw = this.azY.azw & (this.azY.axV ^ -1);
        this.azY.azw ^= this.azY.azO;
        // azO = awX | awr, so ayg = azO & ~awr equals awX & ~awr, and ayt = awz | ayg.
        this.azY.azO = this.azY.awX | this.azY.awr;
        this.azY.ayg = this.azY.azO & (this.azY.awr ^ -1);
        this.azY.ayt = this.azY.awz | this.azY.ayg;
        // azj = awX & ~awP is combined with azu, azG and axw. azu, still axf & awl, becomes azj ^
        // azu.
        this.azY.azj = this.azY.awX & (this.azY.awP ^ -1);
        this.azY.azu = this.azY.azj ^ this.azY.azu;
        this.azY.azK = this.azY.azu ^ this.azY.azK;
        this.azY.azu = this.azY.azu & (this.azY.axV ^ -1);
        this.azY.azu = this.azY.awX ^ this.azY.azu;
        this.azY.azG = this.azY.azj ^ this.azY.azG;
        this.azY.azJ = this.azY.azG ^ this.azY.azJ;
        this.azY.azG = this.azY.axf & this.azY.azj;
        this.azY.azG = this.azY.azv ^ this.azY.azG;
        this.azY.azr ^= this.azY.azG;
        this.azY.axw = this.azY.azj ^ this.azY.axw;
        this.azY.azG = this.azY.axw & (this.azY.axV ^ -1);
        this.azY.azG = this.azY.azj ^ this.azY.azG;
        this.azY.axw = this.azY.axw & (this.azY.axV ^ -1);
        this.azY.axw = this.azY.axf ^ this.azY.axw;
        // azj is reset to awX ^ awr.
        this.azY.azj = this.azY.awX ^ this.azY.awr;
        // Returns to ayd = ayP & ~awu with awK, awS, ayC and ayl. axs, axo, ayu, azc and ayi are
        // combined here, and the result goes into axd.
        this.azY.azv = this.azY.awK & this.azY.ayd;
        this.azY.axs = this.azY.azv ^ this.azY.axs;
        this.azY.axs = (this.azY.ayl ^ -1) & this.azY.axs;
        this.azY.azv = this.azY.awS & (this.azY.ayd ^ -1);
        this.azY.azv = this.azY.ayC ^ this.azY.azv;
        this.azY.axs = this.azY.azv ^ this.azY.axs;
        this.azY.axo ^= this.azY.axs;
        this.azY.axo ^= this.azY.awR;
        this.azY.ayd = this.azY.awK & (this.azY.ayd ^ -1);
        this.azY.ayd ^= this.azY.ayu;
        this.azY.ayu = this.azY.awS & (this.azY.ayd ^ -1);
        this.azY.ayu ^= this.azY.axk;
        this.azY.azc ^= this.azY.ayu;
        this.azY.azc = this.azY.awm & (this.azY.azc ^ -1);
        this.azY.ayd = this.azY.awS & this.azY.ayd;
        this.azY.ayd = this.azY.ayS ^ this.azY.ayd;
        this.azY.ayi ^= this.azY.ayd;
        this.azY.azc ^= this.azY.ayi;
        this.azY.axd ^= this.azY.azc;
        // azc and ayi both take awr & axd. ayH, which still held awr & ~awV, becomes the bits of
        // axd outside it.
        this.azY.azc = this.azY.awr & this.azY.axd;
        this.azY.ayi = this.azY.awr & this.azY.axd;
        this.azY.ayH = this.azY.axd & (this.azY.ayH ^ -1);
        // awD, azL and axc are combined with axX (azi ^ awp) and folded into azM, axh and axc. axc
        // is finished through ayD and goes into awE.
        this.azY.awD = this.azY.axX ^ this.azY.awD;
        this.azY.azM ^= this.azY.awD;
        this.azY.azL = this.azY.axX ^ this.azY.azL;
        this.azY.axc ^= this.azY.azL;
        this.azY.axh ^= this.azY.axc;
        this.azY.axc = this.azY.awR & (this.azY.axX ^ -1);
        this.azY.axc = this.azY.azi ^ this.azY.axc;
        this.azY.axc = (this.azY.axj ^ -1) & this.azY.axc;
        this.azY.axc ^= this.azY.axE;
        this.azY.axc = this.azY.ayD & (this.azY.axc ^ -1);
        this.azY.axc ^= this.azY.axh;
        this.azY.awE ^= this.azY.axc;
        // (awo | awE) & ~awo equals awE & ~awo; with awo = 0b1100 and awE = 0b1010 that is 0b0010.
        // axh, axE, azi and azL then all start from awU | axc.
        this.azY.axc = this.azY.awo | this.azY.awE;
        this.azY.axc = this.azY.axc & (this.azY.awo ^ -1);
        this.azY.axh = this.azY.awU | this.azY.axc;
        this.azY.axh ^= this.azY.awo;
        this.azY.axE = this.azY.awU | this.azY.axc;
        this.azY.azi = this.azY.awU | this.azY.axc;
        this.azY.azL = this.azY.awU | this.azY.axc;
        // awD = (awo & ~awE & ~awU) ^ axc, kept only where ayU is clear.
        this.azY.awD = this.azY.awo & (this.azY.awE ^ -1);
        this.azY.awD = this.azY.awD & (this.azY.awU ^ -1);
        this.azY.awD ^= this.azY.axc;
        this.azY.awD = this.azY.ayU & (this.azY.awD ^ -1);
        // axc is reused twice, first as awE & awo and then as awE & ~awo. ayd = awo & ~axc, which
        // equals awo & ~awE, is read before the second reuse.
        this.azY.axc = this.azY.awE & this.azY.awo;
        this.azY.ayd = this.azY.awo & (this.azY.axc ^ -1);
        this.azY.ayS = this.azY.awU | this.azY.ayd;
        this.azY.ayS ^= this.azY.axc;
        this.azY.axc = this.azY.awE & (this.azY.awo ^ -1);
        this.azY.axE = this.azY.axc ^ this.azY.axE;
        this.azY.axE = this.azY.ayU & (this.azY.axE ^ -1);
        this.azY.ayu = this.azY.axc & (this.azY.awU ^ -1);
        this.azY.ayu = this.azY.ayU & (this.azY.ayu ^ -1);
        this.azY.axc = this.azY.axc & (this.azY.awU ^ -1);
        this.azY.axc = this.azY.ayd ^ this.azY.axc;
        this.azY.axE ^= this.azY.axc;
        this.azY.ayu ^= this.azY.axc;
        // ayd = awE ^ awo is the shared input for azi and axh. azi takes (ayU & ayd) ^ axh masked
        // by aww, then adds awD.
        this.azY.axc = this.azY.ayU & this.azY.awE;
        this.azY.ayd = this.azY.awE ^ this.azY.awo;
        this.azY.azi ^= this.azY.ayd;
        this.azY.axc ^= this.azY.azi;
        this.azY.azi = this.azY.ayU & this.azY.ayd;
        this.azY.azi ^= this.azY.axh;
        this.azY.azi &= this.azY.aww;
        this.azY.axh = this.azY.awU | this.azY.ayd;
        this.azY.axh ^= this.azY.awE;
        this.azY.awD ^= this.azY.axh;
        this.azY.azi ^= this.azY.awD;
        // awD and azi split azi on ayE: awD = ayE & ~azi is read before azi is replaced by azi &
        // ~ayE.
        this.azY.awD = this.azY.ayE & (this.azY.azi ^ -1);
        this.azY.azi = this.azY.azi & (this.azY.ayE ^ -1);
        // axk = (((ayU & ~axh) ^ azL) & aww) ^ axE joins awD, which goes into axv. axv then masks
        // the partial terms left from the awX block.
        this.azY.axh = this.azY.awU | this.azY.ayd;
        this.azY.axh ^= this.azY.awo;
        this.azY.axk = this.azY.ayU & (this.azY.axh ^ -1);
        this.azY.axk ^= this.azY.azL;
        this.azY.axk &= this.azY.aww;
        this.azY.axk ^= this.azY.axE;
        this.azY.awD ^= this.azY.axk;
        this.azY.axv ^= this.azY.awD;
        this.azY.azG &= this.azY.axv;
        this.azY.azG ^= this.azY.azu;
        this.azY.ayW &= this.azY.axv;
        this.azY.ayW ^= this.azY.azJ;
        this.azY.ayf = this.azY.axv & (this.azY.ayf ^ -1);
        this.azY.ayf ^= this.azY.azw;
        this.azY.azC = this.azY.axv & (this.azY.azC ^ -1);
        this.azY.azC ^= this.azY.azr;
        this.azY.axO = this.azY.axv & (this.azY.axO ^ -1);
        this.azY.axO ^= this.azY.axG;
        this.azY.ayr &= this.azY.axv;
        this.azY.ayr ^= this.azY.azt;
        this.azY.azK = this.azY.axv & (this.azY.azK ^ -1);
        this.azY.azK ^= this.azY.ayI;
        this.azY.axw &= this.azY.axv;
        this.azY.axw ^= this.azY.ayY;
        // azi ^ axk goes into axl.
        this.azY.azi ^= this.azY.axk;
        this.azY.axl ^= this.azY.azi;
        this.azY.axh = this.azY.ayU & (this.azY.axh ^ -1);
        this.azY.axh = this.azY.awo ^ this.azY.axh;
        this.azY.axh = this.azY.aww & (this.azY.axh ^ -1);
        this.azY.axh ^= this.azY.axc;
        // ayd = (((ayU & ayd) ^ ayS) & aww) ^ ayu. ayu is then rebuilt from ~ayd under ayE, plus
        // axh, and folded into awv.
        this.azY.ayd = this.azY.ayU & this.azY.ayd;
        this.azY.ayd = this.azY.ayS ^ this.azY.ayd;
        this.azY.ayd &= this.azY.aww;
        this.azY.ayd ^= this.azY.ayu;
        this.azY.ayu = this.azY.ayE & (this.azY.ayd ^ -1);
        this.azY.ayu ^= this.azY.axh;
        this.azY.awv ^= this.azY.ayu;
        // (awv & ~awZ) ^ awZ equals awv | awZ, and (awv & awZ) ^ awZ equals awZ & ~awv. azi and
        // axc both clear ayO's bits from the latter.
        this.azY.ayu = this.azY.awv & (this.azY.awZ ^ -1);
        this.azY.ayu ^= this.azY.awZ;
        this.azY.ayS = this.azY.awv & this.azY.awZ;
        this.azY.axc = this.azY.awv & this.azY.awZ;
        this.azY.axc ^= this.azY.awZ;
        this.azY.azi = this.azY.axc & (this.azY.ayO ^ -1);
        this.azY.azi ^= this.azY.ayS;
        this.azY.axc &= this.azY.ayO ^ -1;
        this.azY.ayS = this.azY.awv & (this.azY.awZ ^ -1);
        // ayd clears ayE's bits, takes axh and ayD, and is then tabulated against axP.
        this.azY.ayd &= this.azY.ayE ^ -1;
        this.azY.ayd ^= this.azY.axh;
        this.azY.ayd ^= this.azY.ayD;
        // With ayd = 0b1100 and axP = 0b1010: axh = 0b0100, axk = 0b1110, ayY = 0b1110, axG =
        // 0b0110, azr = 0b1000, azw = 0b0010, and azJ = axP & ~azw = 0b1000.
        this.azY.axh = this.azY.ayd & (this.azY.axP ^ -1);
        this.azY.axk = this.azY.axh | this.azY.axP;
        this.azY.ayY = this.azY.ayd | this.azY.axP;
        this.azY.ayI = this.azY.axz | this.azY.ayY;
        this.azY.azt = this.azY.axz | this.azY.ayY;
        this.azY.axG = this.azY.ayd ^ this.azY.axP;
        this.azY.azr = this.azY.axP & this.azY.ayd;
        this.azY.azw = this.azY.axP & (this.azY.ayd ^ -1);
        this.azY.azt = this.azY.azw ^ this.azY.azt;
        this.azY.azJ = this.azY.axP & (this.azY.azw ^ -1);
        // azu = azm ^ (awR & axX), where azm still holds the earlier azi & awp and axX still holds
        // azi ^ awp. ayF is built from it through axj, azM, ayD and azN and folded into ayM.
        this.azY.azu = this.azY.awR & this.azY.axX;
        this.azY.azu = this.azY.azm ^ this.azY.azu;
        this.azY.ayF = this.azY.azu ^ this.azY.ayF;
        this.azY.ayF &= this.azY.axj ^ -1;
        this.azY.ayF ^= this.azY.azM;
        this.azY.ayF = this.azY.ayD & this.azY.ayF;
        this.azY.ayF ^= this.azY.azN;
        this.azY.ayM ^= this.azY.ayF;
        this.azY.ayF = this.azY.awk ^ this.azY.ayM;
        this.azY.azN = this.azY.awU | this.azY.ayM;
        // azM = awO | (ayV ^ (ayM & ~axg)) and azu = awO | (azP ^ (ayk & ~ayM)). azk becomes awn ^
        // (ayM & ~azk) and is added to azM.
        this.azY.azM = this.azY.ayM & (this.azY.axg ^ -1);
        this.azY.azM = this.azY.ayV ^ this.azY.azM;
        this.azY.azM = this.azY.awO | this.azY.azM;
        this.azY.azu = this.azY.ayk & (this.azY.ayM ^ -1);
        this.azY.azu = this.azY.azP ^ this.azY.azu;
        this.azY.azu = this.azY.awO | this.azY.azu;
        this.azY.azk = this.azY.ayM & (this.azY.azk ^ -1);
        this.azY.azk = this.azY.awn ^ this.azY.azk;
        this.azY.azM = this.azY.azk ^ this.azY.azM;
        this.azY.azk = this.azY.ayM & this.azY.awy;
        this.azY.azk = this.azY.awC ^ this.azY.azk;
        this.azY.azk = this.azY.awO | this.azY.azk;
        this.azY.azk = this.azY.ayF ^ this.azY.azk;
        this.azY.ayV = this.azY.ayM & (this.azY.ayV ^ -1);
        this.azY.ayV = this.azY.axg ^ this.azY.ayV;
        this.azY.ayV = this.azY.awO | this.azY.ayV;
        // (ayM & ayk) ^ ayk equals ayk & ~ayM, and (axg & ~awO) ^ axg equals axg & awO. That
        // result is ORed with awW.
        this.azY.axg = this.azY.ayM & this.azY.ayk;
        this.azY.axg ^= this.azY.ayk;
        this.azY.ayF = this.azY.axg & (this.azY.awO ^ -1);
        this.azY.ayF ^= this.azY.axg;
        this.azY.ayF |= this.azY.awW;
        // axg = ayM & ~axZ is reused for awC, awn and azm, and awn is cleared where azP is set.
        this.azY.axg = this.azY.ayM & (this.azY.axZ ^ -1);
        this.azY.awC = this.azY.ayo & this.azY.axg;
        this.azY.awn = this.azY.axg ^ this.azY.ayo;
        this.azY.awn &= this.azY.awU;
        this.azY.awn = this.azY.awn & (this.azY.azP ^ -1);
        this.azY.azm = this.azY.axg & this.azY.awU;
        // azq = ayR ^ (ayM & ~azq) flows through awB and ayF into ays. ays is then combined with
        // awZ, awv and ayO for the terms that follow.
        this.azY.azq = this.azY.ayM & (this.azY.azq ^ -1);
        this.azY.azq = this.azY.ayR ^ this.azY.azq;
        this.azY.awB = this.azY.azq ^ this.azY.awB;
        this.azY.ayF = this.azY.awB ^ this.azY.ayF;
        this.azY.ays = this.azY.ayF ^ this.azY.ays;
        // ayF = awZ ^ ays, and awB = (ayF ^ awv) | ayO. azq and ayR both start as awv & ~ayF; ayR
        // then becomes ((awv & ~ayF) ^ ayF) | ayO, which is awv | ayF | ayO.
        this.azY.ayF = this.azY.awZ ^ this.azY.ays;
        this.azY.awB = this.azY.ayF ^ this.azY.awv;
        this.azY.awB |= this.azY.ayO;
        this.azY.azq = this.azY.awv & (this.azY.ayF ^ -1);
        this.azY.ayR = this.azY.awv & (this.azY.ayF ^ -1);
        this.azY.ayR = this.azY.ayF ^ this.azY.ayR;
        this.azY.ayR |= this.azY.ayO;
        // awD = ays & ~awZ anchors the next terms and is rebuilt several times below, each time
        // read before it is reassigned.
        this.azY.awD = this.azY.ays & (this.azY.awZ ^ -1);
        this.azY.ayS = this.azY.awD ^ this.azY.ayS;
        this.azY.ayS = this.azY.ayO & this.azY.ayS;
        this.azY.ayS = this.azY.ayu ^ this.azY.ayS;
        this.azY.axE = this.azY.ays & (this.azY.awD ^ -1);
        this.azY.axE = this.azY.awv & (this.azY.axE ^ -1);
        this.azY.axE ^= this.azY.awD;
        this.azY.axE |= this.azY.ayO;
        this.azY.azL = this.azY.awv & this.azY.awD;
        this.azY.azL = this.azY.azL & (this.azY.ayO ^ -1);
        this.azY.axs = this.azY.awD & (this.azY.ayO ^ -1);
        this.azY.axs = this.azY.awv ^ this.azY.axs;
        this.azY.azv = this.azY.awD ^ this.azY.awv;
        this.azY.ayC = this.azY.azv | this.azY.ayO;
        this.azY.ayC = this.azY.ayu ^ this.azY.ayC;
        this.azY.ayu = this.azY.awv & (this.azY.awD ^ -1);
        this.azY.ayu = this.azY.ayF ^ this.azY.ayu;
        this.azY.ayF = this.azY.ayu | this.azY.ayO;
        this.azY.ayu ^= this.azY.ayO;
        // aws = awZ & ~ays and azq = ays | aws feed axR, azH, azv and azo. Both are redefined
        // further on.
        this.azY.aws = this.azY.awZ & (this.azY.ays ^ -1);
        this.azY.azq = this.azY.aws ^ this.azY.azq;
        this.azY.axc = this.azY.azq ^ this.azY.axc;
        this.azY.azq = this.azY.ays | this.azY.aws;
        this.azY.axR = this.azY.awv & this.azY.azq;
        this.azY.axR = this.azY.aws ^ this.azY.axR;
        this.azY.azH = this.azY.ayO & this.azY.azq;
        this.azY.azH = this.azY.azv ^ this.azY.azH;
        this.azY.azv = this.azY.awv & this.azY.azq;
        this.azY.azv = this.azY.awD ^ this.azY.azv;
        this.azY.azv ^= this.azY.ayO;
        this.azY.azo = this.azY.awv & this.azY.azq;
        this.azY.azo = this.azY.ays ^ this.azY.azo;
        this.azY.azo |= this.azY.ayO;
        this.azY.aws = this.azY.awv & this.azY.aws;
        this.azY.aws = this.azY.awD ^ this.azY.aws;
        this.azY.azo ^= this.azY.aws;
        this.azY.aws = this.azY.awv & this.azY.ays;
        this.azY.axE ^= this.azY.aws;
        this.azY.aws = this.azY.awv & this.azY.ays;
        this.azY.awD = this.azY.awZ & this.azY.ays;
        this.azY.aws = this.azY.awD ^ this.azY.aws;
        this.azY.ayR ^= this.azY.aws;
        this.azY.awD ^= this.azY.awv;
        this.azY.ayF ^= this.azY.awD;
        // awD ends as ((azq ^ (awv & ~(ays | awZ))) & ~ayO) ^ axR.
        this.azY.awD = this.azY.ays | this.azY.awZ;
        this.azY.awD = this.azY.awv & (this.azY.awD ^ -1);
        this.azY.awD = this.azY.azq ^ this.azY.awD;
        this.azY.awD &= this.azY.ayO ^ -1;
        this.azY.awD ^= this.azY.axR;
        // ayc = (aye ^ (ayM & ~ayc)) & ~awO. The lines that follow pair ayo, axZ and ayM under awU
        // and azP.
        this.azY.ayc = this.azY.ayM & (this.azY.ayc ^ -1);
        this.azY.ayc = this.azY.aye ^ this.azY.ayc;
        this.azY.ayc &= this.azY.awO ^ -1;
        // aye = axZ ^ ayM and azq = axZ & ayM. azm adds aye and is ORed with azP.
        this.azY.aye = this.azY.axZ ^ this.azY.ayM;
        this.azY.azm = this.azY.aye ^ this.azY.azm;
        this.azY.azm = this.azY.azP | this.azY.azm;
        this.azY.axR = this.azY.ayo & this.azY.ayM;
        this.azY.azq = this.azY.axZ & this.azY.ayM;
        this.azY.axR = this.azY.azq ^ this.azY.axR;
        this.azY.axR = this.azY.awU | this.azY.axR;
        // (ayo & ~azq) ^ azq equals ayo | azq; aws keeps that with azP's bits cleared.
        this.azY.aws = this.azY.ayo & (this.azY.azq ^ -1);
        this.azY.aws = this.azY.azq ^ this.azY.aws;
        this.azY.aws &= this.azY.azP ^ -1;
        this.azY.azh = this.azY.ayo & (this.azY.azq ^ -1);
        this.azY.azh = this.azY.axg ^ this.azY.azh;
        this.azY.azh &= this.azY.awU ^ -1;
        this.azY.ayN = this.azY.ayo & (this.azY.azq ^ -1);
        this.azY.ayN = this.azY.ayM ^ this.azY.ayN;
        this.azY.azh ^= this.azY.ayN;
        this.azY.awn = this.azY.azh ^ this.azY.awn;
        this.azY.awn = this.azY.ayU | this.azY.awn;
        this.azY.azh = this.azY.ayo & this.azY.azq;
        this.azY.azh = this.azY.axg ^ this.azY.azh;
        this.azY.azh &= this.azY.awU ^ -1;
        // ayN = ayM & ~azq, then ayo & ~ayN. aze = aye ^ (awU | (ayo & azq)) joins aws and then
        // awn, and awn goes into ayx.
        this.azY.ayN = this.azY.ayM & (this.azY.azq ^ -1);
        this.azY.ayN = this.azY.ayo & (this.azY.ayN ^ -1);
        this.azY.aze = this.azY.ayo & this.azY.azq;
        this.azY.aze = this.azY.awU | this.azY.aze;
        this.azY.aze = this.azY.aye ^ this.azY.aze;
        this.azY.aws = this.azY.aze ^ this.azY.aws;
        this.azY.awn = this.azY.aws ^ this.azY.awn;
        this.azY.ayx ^= this.azY.awn;
        // ayx masks the terms left from the ayd/axP table. Most fields here are rebuilt as ayx &
        // term or ayx & ~term, then XORed with a partner and sometimes ORed with axz.
        this.azY.axk = this.azY.ayx & this.azY.axk;
        this.azY.axk = this.azY.azw ^ this.azY.axk;
        this.azY.axk |= this.azY.axz;
        this.azY.awn = this.azY.ayx & (this.azY.azw ^ -1);
        this.azY.awn ^= this.azY.azw;
        this.azY.aws = this.azY.axz | this.azY.awn;
        this.azY.aze = this.azY.ayx & (this.azY.azw ^ -1);
        this.azY.aye = this.azY.ayx & this.azY.azw;
        this.azY.aye = this.azY.axP ^ this.azY.aye;
        this.azY.axE = this.azY.ayx & this.azY.axE;
        this.azY.axE = this.azY.ayF ^ this.azY.axE;
        this.azY.ayF = this.azY.ayx & this.azY.ayd;
        this.azY.ayF = this.azY.axG ^ this.azY.ayF;
        // aza and ayG both start as axz | ayF and are finished differently: ayG with aye, aza with
        // azr.
        this.azY.aza = this.azY.axz | this.azY.ayF;
        this.azY.ayG = this.azY.axz | this.azY.ayF;
        this.azY.axx = this.azY.ayx & this.azY.axG;
        this.azY.ayI = this.azY.axx ^ this.azY.ayI;
        this.azY.axx = this.azY.ayx & this.azY.axh;
        this.azY.ayX = this.azY.ayx & this.azY.ayd;
        this.azY.ayX = this.azY.ayX & (this.azY.axz ^ -1);
        this.azY.ayX = this.azY.aye ^ this.azY.ayX;
        this.azY.awB = this.azY.ayx & (this.azY.awB ^ -1);
        this.azY.awB = this.azY.axs ^ this.azY.awB;
        this.azY.awB = this.azY.azp & this.azY.awB;
        this.azY.axh = this.azY.axh ^ this.azY.ayx;
        this.azY.axh = this.azY.axz | this.azY.axh;
        this.azY.axh ^= this.azY.awn;
        this.azY.awn = this.azY.ayx & this.azY.azw;
        this.azY.awn = this.azY.azw ^ this.azY.awn;
        this.azY.awn &= this.azY.axz ^ -1;
        this.azY.axs = this.azY.axz & (this.azY.ayx ^ -1);
        this.azY.azw = this.azY.ayx & this.azY.azw;
        this.azY.azw = this.azY.ayd ^ this.azY.azw;
        this.azY.azw = this.azY.axz | this.azY.azw;
        this.azY.aye = this.azY.ayx & (this.azY.ayd ^ -1);
        this.azY.aye = this.azY.axP ^ this.azY.aye;
        this.azY.axW = this.azY.aye & this.azY.axz;
        this.azY.axW ^= this.azY.ayF;
        this.azY.ayG ^= this.azY.aye;
        this.azY.azr = this.azY.ayx & this.azY.azr;
        this.azY.azr = this.azY.ayY ^ this.azY.azr;
        this.azY.aza ^= this.azY.azr;
        this.azY.azr = this.azY.ayx & (this.azY.axP ^ -1);
        this.azY.azr = this.azY.ayd ^ this.azY.azr;
        this.azY.azw ^= this.azY.azr;
        this.azY.azo = this.azY.ayx & (this.azY.azo ^ -1);
        this.azY.azo = this.azY.awD ^ this.azY.azo;
        this.azY.azr = this.azY.ayx & (this.azY.ayd ^ -1);
        this.azY.azr = this.azY.ayY ^ this.azY.azr;
        this.azY.azL = this.azY.ayx & (this.azY.azL ^ -1);
        this.azY.azL = this.azY.ayu ^ this.azY.azL;
        // awB = azp & (axs ^ (ayx & ~awB)) takes azL and goes into awy. awB is then reused for a
        // term ORed with axz.
        this.azY.awB = this.azY.azL ^ this.azY.awB;
        this.azY.awy ^= this.azY.awB;
        this.azY.awB = this.azY.ayx & (this.azY.axG ^ -1);
        this.azY.awB = this.azY.azJ ^ this.azY.awB;
        this.azY.awB = this.azY.axz | this.azY.awB;
        this.azY.awB ^= this.azY.azr;
        this.azY.azr = this.azY.ayx & this.azY.ayd;
        this.azY.azr = this.azY.ayd ^ this.azY.azr;
        this.azY.aws = this.azY.azr ^ this.azY.aws;
        this.azY.azv = this.azY.azv | this.azY.ayx;
        this.azY.azv ^= this.azY.awD;
        this.azY.ayR = this.azY.ayx & (this.azY.ayR ^ -1);
        this.azY.ayR = this.azY.ayS ^ this.azY.ayR;
        this.azY.ayR &= this.azY.azp;
        this.azY.ayR = this.azY.axE ^ this.azY.ayR;
        // ayR = axE ^ (azp & (ayS ^ (ayx & ~ayR))) goes into ayl.
        this.azY.ayl ^= this.azY.ayR;
        this.azY.axc = this.azY.ayx & this.azY.axc;
        this.azY.axc = this.azY.azi ^ this.azY.axc;
        this.azY.axc = this.azY.azp & (this.azY.axc ^ -1);
        this.azY.axc = this.azY.azo ^ this.azY.axc;
        // axc takes axI, and azo stores its complement as of this point; a later change to axc
        // would not reach azo.
        this.azY.axc ^= this.azY.axI;
        this.azY.azo = this.azY.axc ^ -1;
        this.azY.ayC = this.azY.ayx & (this.azY.ayC ^ -1);
        this.azY.ayC = this.azY.azH ^ this.azY.ayC;
        this.azY.ayC = this.azY.azp & (this.azY.ayC ^ -1);
        this.azY.ayC = this.azY.azv ^ this.azY.ayC;
        // ayC takes awU, and azv stores its complement as of this point.
        this.azY.ayC ^= this.azY.awU;
        this.azY.azv = this.azY.ayC ^ -1;
        // axG ^= ayx and axk = axG ^ axk finish the ayx block.
        this.azY.axG ^= this.azY.ayx;
        this.azY.axk = this.azY.axG ^ this.azY.axk;
        // azb and ayV are built from ayM with azP, awW, awU and axZ. ayV collects azu and awk and
        // goes into axj.
        this.azY.azb = this.azY.ayM & this.azY.azb;
        this.azY.azb = this.azY.azP ^ this.azY.azb;
        this.azY.ayV = this.azY.azb ^ this.azY.ayV;
        this.azY.ayV |= this.azY.awW;
        this.azY.azb = this.azY.ayo & this.azY.ayM;
        this.azY.azb = this.azY.ayM ^ this.azY.azb;
        this.azY.azb &= this.azY.awU ^ -1;
        this.azY.azb = this.azY.axZ ^ this.azY.azb;
        this.azY.azb |= this.azY.azP;
        this.azY.axG = this.azY.ayo & (this.azY.ayM ^ -1);
        this.azY.axG &= this.azY.awU ^ -1;
        this.azY.awk = this.azY.ayM & (this.azY.awk ^ -1);
        this.azY.awk = this.azY.awL ^ this.azY.awk;
        this.azY.azu = this.azY.awk ^ this.azY.azu;
        this.azY.ayV = this.azY.azu ^ this.azY.ayV;
        this.azY.axj ^= this.azY.ayV;
        // ayV and azu both take axj & ~axo. azu is then XORed with awC, and ayV with awD.
        this.azY.ayV = this.azY.axj & (this.azY.axo ^ -1);
        this.azY.azu = this.azY.axj & (this.azY.axo ^ -1);
        // axF and ayK are built from ayM. ayK, with axp, ayc and azM, goes through awW into axn.
        this.azY.axF = this.azY.ayM & (this.azY.axF ^ -1);
        this.azY.axF = this.azY.ayk ^ this.azY.axF;
        this.azY.axF &= this.azY.awO ^ -1;
        this.azY.ayK = this.azY.ayM & (this.azY.ayK ^ -1);
        this.azY.ayK ^= this.azY.axp;
        this.azY.ayc = this.azY.ayK ^ this.azY.ayc;
        this.azY.ayc &= this.azY.awW ^ -1;
        this.azY.ayc ^= this.azY.azM;
        this.azY.axn ^= this.azY.ayc;
        // axn selects between partial terms: each of azC, axw, azG and ayf is masked by axn or
        // ~axn, XORed with its partner, and folded into ayE, axw, axS and awu.
        this.azY.azC = this.azY.axn & (this.azY.azC ^ -1);
        this.azY.azC = this.azY.azK ^ this.azY.azC;
        this.azY.ayE ^= this.azY.azC;
        // azC, axO and azG are each overwritten with the complement of the field just updated
        // (ayE, axw, axS) as a snapshot that later changes to those fields do not alter.
        this.azY.azC = this.azY.ayE ^ -1;
        this.azY.axw = this.azY.axn & this.azY.axw;
        this.azY.axw = this.azY.axO ^ this.azY.axw;
        this.azY.axw ^= this.azY.azP;
        this.azY.axO = this.azY.axw ^ -1;
        this.azY.azG = this.azY.axn & (this.azY.azG ^ -1);
        this.azY.azG = this.azY.ayr ^ this.azY.azG;
        this.azY.axS ^= this.azY.azG;
        this.azY.azG = this.azY.axS ^ -1;
        this.azY.ayf = this.azY.axn & this.azY.ayf;
        this.azY.ayf = this.azY.ayW ^ this.azY.ayf;
        this.azY.awu ^= this.azY.ayf;
        // ayf = ayM ^ ayo goes into axR. ayf is then reset to axZ | ayM and, with ayo and awU,
        // builds azq, awC, azm and azb in turn.
        this.azY.ayf = this.azY.ayM ^ this.azY.ayo;
        this.azY.axR ^= this.azY.ayf;
        this.azY.ayf = this.azY.axZ | this.azY.ayM;
        this.azY.ayW = this.azY.ayo & (this.azY.ayf ^ -1);
        this.azY.ayW = this.azY.azq ^ this.azY.ayW;
        this.azY.azq = this.azY.ayo & this.azY.ayf;
        this.azY.azq = this.azY.ayf ^ this.azY.azq;
        this.azY.azq |= this.azY.awU;
        this.azY.azq = this.azY.ayW ^ this.azY.azq;
        this.azY.awC ^= this.azY.ayf;
        this.azY.awC = this.azY.awC & (this.azY.azP ^ -1);
        this.azY.awC ^= this.azY.azq;
        this.azY.azq = this.azY.ayo & (this.azY.ayf ^ -1);
        this.azY.azq = this.azY.axZ ^ this.azY.azq;
        this.azY.azq &= this.azY.awU ^ -1;
        this.azY.azq ^= this.azY.azI;
        this.azY.azm = this.azY.azq ^ this.azY.azm;
        this.azY.azq = this.azY.ayo & (this.azY.ayf ^ -1);
        this.azY.azq = this.azY.axg ^ this.azY.azq;
        this.azY.azq &= this.azY.awU;
        this.azY.azq = this.azY.axZ ^ this.azY.azq;
        this.azY.azb = this.azY.azq ^ this.azY.azb;
        this.azY.azb |= this.azY.ayU;
        this.azY.azb ^= this.azY.awC;
        // azb goes into awp, and the following lines tabulate awp against axQ, axo, axj and awF.
        this.azY.awp ^= this.azY.azb;
        this.azY.azb = this.azY.awp & (this.azY.axQ ^ -1);
        this.azY.awC = this.azY.awp & (this.azY.axo ^ -1);
        this.azY.azq = this.azY.awp & (this.azY.awC ^ -1);
        this.azY.azq = this.azY.axj & (this.azY.azq ^ -1);
        this.azY.azu = this.azY.awC ^ this.azY.azu;
        this.azY.axg = this.azY.awC ^ this.azY.axj;
        this.azY.azI = this.azY.axj & this.azY.awC;
        this.azY.ayW = this.azY.axj & this.azY.awC;
        this.azY.ayr = this.azY.awp & (this.azY.axQ ^ -1);
        this.azY.ayr = this.azY.awF ^ this.azY.ayr;
        this.azY.azK = this.azY.awp & (this.azY.awF ^ -1);
        // ayc = awp ^ awF. azM and axp both take axQ | ayc, and ayK and ayk both take ayc & ~axQ.
        this.azY.ayc = this.azY.awp ^ this.azY.awF;
        this.azY.azM = this.azY.axQ | this.azY.ayc;
        this.azY.ayK = this.azY.ayc & (this.azY.axQ ^ -1);
        this.azY.axp = this.azY.axQ | this.azY.ayc;
        this.azY.ayk = this.azY.ayc & (this.azY.axQ ^ -1);
        this.azY.awk = this.azY.axj & this.azY.awp;
        this.azY.azH = this.azY.axj & (this.azY.awp ^ -1);
        this.azY.azi = this.azY.axQ | this.azY.awp;
        this.azY.azi = this.azY.ayc ^ this.azY.azi;
        // ayR first takes axQ | (awF | awp), then is XORed with ayc after ayc is narrowed to awp &
        // ~awF. axE is axQ | (narrowed ayc).
        this.azY.ayc = this.azY.awF | this.azY.awp;
        this.azY.ayR = this.azY.axQ | this.azY.ayc;
        this.azY.ayc &= this.azY.awF ^ -1;
        this.azY.axE = this.azY.axQ | this.azY.ayc;
        this.azY.ayR = this.azY.ayc ^ this.azY.ayR;
        this.azY.ayc = this.azY.axj & this.azY.awp;
        this.azY.ayS = this.azY.axj & (this.azY.awp ^ -1);
        // awD = axo | awp. azr, azJ and azL derive from it, and ayV is masked by ayd after taking
        // it.
        this.azY.awD = this.azY.axo | this.azY.awp;
        this.azY.azr = this.azY.awD ^ this.azY.axj;
        this.azY.azJ = this.azY.axj & (this.azY.awD ^ -1);
        this.azY.azJ = this.azY.axo ^ this.azY.azJ;
        this.azY.azL = this.azY.axj & (this.azY.awD ^ -1);
        this.azY.ayV ^= this.azY.awD;
        this.azY.ayV = this.azY.ayd & (this.azY.ayV ^ -1);
        this.azY.awD = this.azY.axj & (this.azY.awp ^ -1);
        this.azY.awD = this.azY.awC ^ this.azY.awD;
        // ayu = awp & awF, so ayY = awF & ~ayu equals awF & ~awp, which feeds azM, ayk and aye.
        // ayT takes ayu.
        this.azY.ayu = this.azY.awp & this.azY.awF;
        this.azY.ayY = this.azY.awF & (this.azY.ayu ^ -1);
        this.azY.azM = this.azY.ayY ^ this.azY.azM;
        this.azY.ayk = this.azY.ayY ^ this.azY.ayk;
        this.azY.aye = this.azY.axQ | this.azY.ayY;
        this.azY.aye = this.azY.ayY ^ this.azY.aye;
        this.azY.ayT = this.azY.ayu ^ this.azY.ayT;
        // ayu is reused as axo & ~awp and spread into azq, ayc, ayW, azI, ayY, ayF, axC, ayS and
        // azl.
        this.azY.ayu = this.azY.axo & (this.azY.awp ^ -1);
        this.azY.ayY = this.azY.axj & (this.azY.ayu ^ -1);
        this.azY.azq = this.azY.ayu ^ this.azY.azq;
        this.azY.ayc = this.azY.ayu ^ this.azY.ayc;
        this.azY.ayW = this.azY.ayu ^ this.azY.ayW;
        this.azY.ayF = this.azY.ayu | this.azY.awp;
        this.azY.azI = this.azY.ayF ^ this.azY.azI;
        this.azY.ayY = this.azY.ayF ^ this.azY.ayY;
        this.azY.ayY = this.azY.ayd & this.azY.ayY;
        this.azY.ayF = this.azY.axj & (this.azY.ayu ^ -1);
        this.azY.ayF = this.azY.ayu ^ this.azY.ayF;
        this.azY.axC = this.azY.axj & this.azY.ayu;
        this.azY.axC = this.azY.awC ^ this.azY.axC;
        this.azY.ayS = this.azY.ayu ^ this.azY.ayS;
        this.azY.azl = this.azY.ayu ^ this.azY.axj;
        // axT = axo ^ awp feeds axb, axY and azH before being reset to awF & ~awp for azb. axB =
        // awp ^ axQ.
        this.azY.axU = this.azY.axj & this.azY.awp;
        this.azY.axU = this.azY.axo ^ this.azY.axU;
        this.azY.axT = this.azY.axo ^ this.azY.awp;
        this.azY.axb = this.azY.axj & this.azY.axT;
        this.azY.axb = this.azY.axo ^ this.azY.axb;
        this.azY.axY = this.azY.axT ^ this.azY.axj;
        this.azY.azH = this.azY.axT ^ this.azY.azH;
        this.azY.axT = this.azY.awF & (this.azY.awp ^ -1);
        this.azY.azb = this.azY.axT ^ this.azY.azb;
        this.azY.axB = this.azY.awp ^ this.azY.axQ;
        // ayf, still axZ | ayM, is narrowed to axZ & ~ayM and ORed into awU. awU then takes ayN,
        // azh and azm under the masks ~azP and ~ayU and goes into ayv.
        this.azY.ayf = this.azY.ayf & (this.azY.ayM ^ -1);
        this.azY.awU = this.azY.awU | this.azY.ayf;
        this.azY.awU ^= this.azY.ayN;
        this.azY.awU = this.azY.awU & (this.azY.azP ^ -1);
        this.azY.ayN = this.azY.ayo & (this.azY.ayM ^ -1);
        this.azY.ayN = this.azY.ayM ^ this.azY.ayN;
        this.azY.azh = this.azY.ayN ^ this.azY.azh;
        this.azY.awU = this.azY.azh ^ this.azY.awU;
        this.azY.awU = this.azY.awU & (this.azY.ayU ^ -1);
        this.azY.awU = this.azY.azm ^ this.azY.awU;
        this.azY.ayv ^= this.azY.awU;
        // With axV = 0b1100 and ayv = 0b1010: awU, ayN and ayp are 0b0100, azm is 0b0110, and azh
        // and ayy are 0b1110. awT ends as ayO & ~(axV & ayv & ays).
        this.azY.awU = this.azY.axV & (this.azY.ayv ^ -1);
        this.azY.azm = this.azY.axV ^ this.azY.ayv;
        this.azY.azh = this.azY.ayv | this.azY.axV;
        this.azY.ayN = this.azY.axV & (this.azY.ayv ^ -1);
        this.azY.ayy = this.azY.ayv | this.azY.axV;
        this.azY.ayp = this.azY.axV & (this.azY.ayv ^ -1);
        this.azY.awT = this.azY.axV & (this.azY.ayv ^ -1);
        this.azY.awT = this.azY.axV ^ this.azY.awT;
        this.azY.awT &= this.azY.ays;
        this.azY.awT = this.azY.ayO & (this.azY.awT ^ -1);
        // axK = awL ^ (ayM & ~axK). axF, built from axK, awW and azk, goes into awN, and the rest
        // of the method tabulates awN against axd, axl, awV and awr.
        this.azY.axK = this.azY.ayM & (this.azY.axK ^ -1);
        this.azY.axK = this.azY.awL ^ this.azY.axK;
        this.azY.axF = this.azY.axK ^ this.azY.axF;
        this.azY.axF |= this.azY.awW;
        this.azY.axF = this.azY.azk ^ this.azY.axF;
        this.azY.awN ^= this.azY.axF;
        this.azY.axF = this.azY.axD & (this.azY.awN ^ -1);
        this.azY.axF = this.azY.awV ^ this.azY.axF;
        this.azY.axF = this.azY.axd | this.azY.axF;
        // (azA & ~awN) ^ azA equals azA & awN, so azk is that, and axK keeps azk & ~axd.
        this.azY.azk = this.azY.azA & (this.azY.awN ^ -1);
        this.azY.azk = this.azY.azA ^ this.azY.azk;
        this.azY.axK = this.azY.azk & (this.azY.axd ^ -1);
        this.azY.azK = this.azY.azK & this.azY.awN;
        this.azY.azK = this.azY.aye ^ this.azY.azK;
        this.azY.azK = this.azY.awV & this.azY.azK;
        this.azY.awL = this.azY.awN | this.azY.axD;
        this.azY.awL = this.azY.awr ^ this.azY.awL;
        this.azY.awL = this.azY.axd & (this.azY.awL ^ -1);
        this.azY.ayK = this.azY.awN & (this.azY.ayK ^ -1);
        this.azY.ayK = this.azY.ayR ^ this.azY.ayK;
        this.azY.ayR = this.azY.ayh & (this.azY.awN ^ -1);
        // (awN | awV) ^ awV equals awN & ~awV and is kept in azf. azc adds it, is masked by ~axl,
        // and then takes axK.
        this.azY.azf = this.azY.awN | this.azY.awV;
        this.azY.azf = this.azY.awV ^ this.azY.azf;
        this.azY.axK = this.azY.azf ^ this.azY.axK;
        this.azY.azc = this.azY.azf ^ this.azY.azc;
        this.azY.azc = this.azY.axl & (this.azY.azc ^ -1);
        this.azY.azc = this.azY.axK ^ this.azY.azc;
        this.azY.azf = this.azY.azf & (this.azY.axd ^ -1);
        // axK = awN | awr is read twice, as axd & ~axK, once for ayq and once for awx, before
        // being replaced by awV ^ (axd & ~axK).
        this.azY.axK = this.azY.awN | this.azY.awr;
        this.azY.ayq = this.azY.axd & (this.azY.axK ^ -1);
        this.azY.ayq = this.azY.ayh ^ this.azY.ayq;
        this.azY.ayq &= this.azY.axl;
        this.azY.awx = this.azY.axd & (this.azY.axK ^ -1);
        this.azY.awx = this.azY.ayR ^ this.azY.awx;
        this.azY.ayq = this.azY.awx ^ this.azY.ayq;
        this.azY.axK = this.azY.axd & (this.azY.axK ^ -1);
        this.azY.axK = this.azY.awV ^ this.azY.axK;
        this.azY.axK = this.azY.axl & (this.azY.axK ^ -1);
        // axA = axD ^ (awN | axA) is folded into ayH, then into axK. ayH is reset to azD ^ awN and
        // goes into azf.
        this.azY.axA = this.azY.awN | this.azY.axA;
        this.azY.axA = this.azY.axD ^ this.azY.axA;
        this.azY.ayH = this.azY.axA ^ this.azY.ayH;
        this.azY.axK = this.azY.ayH ^ this.azY.axK;
        this.azY.ayH = this.azY.azD ^ this.azY.awN;
        this.azY.azf = this.azY.ayH ^ this.azY.azf;
        this.azY.azM = this.azY.azM & (this.azY.awN ^ -1);
        this.azY.azM = this.azY.aye ^ this.azY.azM;
        this.azY.azM = this.azY.awV & (this.azY.azM ^ -1);
        // aye = azA ^ (aya & ~awN) feeds ayi and axF. aya then clears awN's bits, is masked by
        // ~axd, and takes ayH.
        this.azY.aye = this.azY.aya & (this.azY.awN ^ -1);
        this.azY.aye = this.azY.azA ^ this.azY.aye;
        this.azY.ayi = this.azY.aye ^ this.azY.ayi;
        this.azY.ayi &= this.azY.axl;
        this.azY.axF = this.azY.aye ^ this.azY.axF;
        this.azY.aya = this.azY.aya & (this.azY.awN ^ -1);
        this.azY.aya = this.azY.axd & (this.azY.aya ^ -1);
        this.azY.aya = this.azY.ayH ^ this.azY.aya;
        // ayr = axB ^ (awN & ayr). axB is reset to axd | awN only after that read and goes into
        // ayi.
        this.azY.ayr = this.azY.awN & this.azY.ayr;
        this.azY.ayr = this.azY.axB ^ this.azY.ayr;
        this.azY.axB = this.azY.axd | this.azY.awN;
        this.azY.ayi = this.azY.axB ^ this.azY.ayi;
        this.azY.axp = this.azY.awN | this.azY.axp;
        this.azY.axp = this.azY.axT ^ this.azY.axp;
        this.azY.axp = this.azY.awV & this.azY.axp;
        this.azY.axp = this.azY.ayr ^ this.azY.axp;
        this.azY.axT = this.azY.awN & this.azY.axT;
        this.azY.axT = this.azY.axE ^ this.azY.axT;
        this.azY.axT = this.azY.awV & (this.azY.axT ^ -1);
        this.azY.axT = this.azY.ayK ^ this.azY.axT;
        // ayK = (azD ^ (azA & ~awN)) & ~axd ^ azk is kept where axl is clear, and it takes ayk
        // before the method ends.
        this.azY.ayK = this.azY.azA & (this.azY.awN ^ -1);
        this.azY.ayK = this.azY.azD ^ this.azY.ayK;
        this.azY.ayK = this.azY.ayK & (this.azY.axd ^ -1);
        this.azY.ayK = this.azY.azk ^ this.azY.ayK;
        this.azY.ayK = this.azY.axl & (this.azY.ayK ^ -1);
        this.azY.azb = this.azY.awN & this.azY.azb;
        this.azY.azb = this.azY.azi ^ this.azY.azb;
        this.azY.azM = this.azY.azb ^ this.azY.azM;
        this.azY.ayk = this.azY.awN & (this.azY.ayk ^ -1);
        this.azY.ayk = this.azY.ayT ^ this.azY.ayk;
        this.azY.azK = this.azY.ayk ^ this.azY.azK;
        this.azY.ayk = this.azY.axD & (this.azY.awN ^ -1);
        this.azY.ayk = this.azY.ayh ^ this.azY.ayk;
        this.azY.ayk = this.azY.ayk & (this.azY.axd ^ -1);
        this.azY.ayk = this.azY.ayH ^ this.azY.ayk;
        this.azY.ayK = this.azY.ayk ^ this.azY.ayK;
        // azD = axD ^ (awN | azD) adds to awL, which is then kept where axl is clear and XORed
        // with azf.
        this.azY.azD = this.azY.awN | this.azY.azD;
        this.azY.azD = this.azY.axD ^ this.azY.azD;
        this.azY.awL = this.azY.azD ^ this.azY.awL;
        this.azY.awL = this.azY.axl & (this.azY.awL ^ -1);
        this.azY.awL = this.azY.azf ^ this.azY.awL;
        // azf is rebuilt as axl & (awN ^ (awr & awN & ~axd)), then takes axF.
        this.azY.azf = this.azY.awr & (this.azY.awN ^ -1);
        this.azY.azf = this.azY.awr ^ this.azY.azf;
        this.azY.azf &= this.azY.axd ^ -1;
        this.azY.azf = this.azY.awN ^ this.azY.azf;
        this.azY.azf = this.azY.axl & this.azY.azf;
        this.azY.azf ^= this.azY.axF;
        // azA, still awr & ~awV, keeps only its bits in axd and not in awN. It is then masked by
        // ~axl and combined with aya.
        this.azY.azA &= this.azY.awN ^ -1;
        this.azY.azA = this.azY.azA & this.azY.axd;
        this.azY.azA = this.azY.axl & (this.azY.azA ^ -1);
        this.azY.azA = this.azY.aya ^ this.azY.azA;
        // aya = ayo & axZ & ~ayM. azN and axG each add it, are ORed with azP, and combine with ayf
        // and axR. Their sum goes into awH.
        this.azY.aya = this.azY.axZ & (this.azY.ayM ^ -1);
        this.azY.aya = this.azY.ayo & this.azY.aya;
        this.azY.azN = this.azY.aya ^ this.azY.azN;
        this.azY.azN = this.azY.azP | this.azY.azN;
        this.azY.azN = this.azY.ayf ^ this.azY.azN;
        this.azY.azN &= this.azY.ayU ^ -1;
        this.azY.axG = this.azY.aya ^ this.azY.axG;
        this.azY.axG = this.azY.azP | this.azY.axG;
        this.azY.axG = this.azY.axR ^ this.azY.axG;
        this.azY.azN = this.azY.axG ^ this.azY.azN;
        this.azY.awH = this.azY.azN ^ this.azY.awH;
        // axX, still azi ^ awp, is narrowed to awR & ~axX as the final step, so after b returns it
        // holds a value different from the one used above.
        this.azY.axX = this.azY.awR & (this.azY.axX ^ -1);
    }
}
