/*
 * Applies a fixed sequence of bitwise AND, OR, XOR and complement operations to the fields of one
 * shared i object, rewriting many of them in place. An s is built around a single i and keeps that
 * reference for its whole life. The method b reads and writes only that object's fields, so what
 * the caller sees in its i after b returns is the result. Many fields are folded into their own
 * earlier values, so a call's outcome depends on what earlier code left in the state, and calling
 * b twice is not the same as calling it once. The network uses no shifts or arithmetic, so each
 * bit position is computed on its own, with no carries between positions.
 */
package com.google.android.gms.d;

/**
 * Holds no data of its own beyond the reference to the shared i. All of b's work is done on that
 * object's fields, so two s instances built on the same i act on the same values.
 */
final class s implements j {
    /**
     * The state the network runs over. It is assigned only in the constructor and never
     * reassigned, while b keeps rewriting its fields. Any other holder of the same i sees every
     * change b makes.
     */
    private i azY;

    /**
     * Stores the given reference as it is, without copying, so b changes the caller's own object.
     * If state is null, b throws NullPointerException on its first statement.
     */
    private s(i state) {
        this.azY = state;
    }

    /**
     * The byte parameter is never read. This constructor only forwards the state to the private
     * one, so the only difference between the two is their visibility and signature.
     */
    s(i state, byte marker) {
        this(state);
    }

    // One step of a bitsliced boolean network that updates the shared state in place.
    @Override
    public final void b(byte[] input, byte[] output) {
        // Folds axg into azq and then folds the new azq into awO, so awO becomes the XOR of the
        // old awO, the old azq and axg. For example, awO=0110, azq=0011 and axg=0101 give a new
        // azq of 0110, and awO becomes 0000. Swapping the two lines would fold the old azq into
        // awO instead of the combined value.
        this.azY.azq = this.azY.axg ^ this.azY.azq;
        this.azY.awO = this.azY.azq ^ this.azY.awO;
        // azq can be reused here because its value from the line above has already been folded
        // into awO. azq and axz get the same value, awO AND axe. Each copy is changed along its
        // own path further down, in the awW section, so the duplicates must stay separate fields.
        this.azY.azq = this.azY.awO & this.azY.axe;
        this.azY.axz = this.azY.awO & this.azY.axe;
        // Throughout, x ^ -1 is the bitwise complement of x, so a & (b ^ -1) keeps the bits of a
        // where b is 0. For example, 1100 & ~1010 gives 0100. ayh and ayL both hold awO AND NOT
        // axe, and the later code changes each of them differently.
        this.azY.ayh = this.azY.awO & (this.azY.axe ^ -1);
        this.azY.ayL = this.azY.awO & (this.azY.axe ^ -1);
        // ayr = ayc AND ayv starts a chain that ends by folding into awK. The same ayr is later
        // folded into aza and, once masked by axV, feeds awv and azf. It must be computed while
        // ayc and ayv still hold their incoming values, because both are overwritten only near the
        // end.
        this.azY.ayr = this.azY.ayc & this.azY.ayv;
        this.azY.ayk = this.azY.ayr & this.azY.ayO;
        this.azY.ayk = this.azY.ayi ^ this.azY.ayk;
        // The OR with axv sets every bit where axv is 1. After axg is XORed in, those positions
        // equal NOT axg, whatever the earlier terms were. Only the positions where axv is 0 carry
        // the ayi/ayw/awt chain through to awK.
        this.azY.ayk = this.azY.ayk & (this.azY.awt ^ -1);
        this.azY.ayk = this.azY.ayw ^ this.azY.ayk;
        this.azY.ayk = this.azY.axv | this.azY.ayk;
        this.azY.ayk = this.azY.axg ^ this.azY.ayk;
        // awK is updated in place: its new value is the old awK XOR the chain above. Every line
        // from here on reads this new awK.
        this.azY.awK = this.azY.ayk ^ this.azY.awK;
        // Builds the basic combinations of the new awK with awo. For example, with awK=1100 and
        // awo=1010: ayk (AND)=1000, axg (XOR)=0110, ayi (OR)=1110, ayF (awK AND NOT awo)=0100 and
        // axM (awo AND NOT awK)=0010. axg is overwritten here after its incoming value was used at
        // the top.
        this.azY.ayk = this.azY.awK & this.azY.awo;
        this.azY.axg = this.azY.awK ^ this.azY.awo;
        this.azY.ayw = this.azY.awS | this.azY.axg;
        this.azY.ayi = this.azY.awo | this.azY.awK;
        this.azY.ayF = this.azY.awK & (this.azY.awo ^ -1);
        // ayX = awo OR (awK AND NOT awo), which is the same function as ayi = awo OR awK (1110 in
        // the example above). Both are kept because they are read and overwritten at different
        // points later.
        this.azY.ayX = this.azY.awo | this.azY.ayF;
        this.azY.axM = this.azY.awo & (this.azY.awK ^ -1);
        this.azY.azp = this.azY.awS | this.azY.axM;
        // axq = awo AND NOT (awo AND NOT awK), which reduces to awo AND awK, the same bits as ayk.
        // With awo=1010 and awK=1100, axM=0010 and axq=1000. ayG then ORs that with awS.
        this.azY.axq = this.azY.awo & (this.azY.axM ^ -1);
        this.azY.ayG = this.azY.awS | this.azY.axq;
        // aza, azc and aym each absorb the previous result by XOR, so the new aym is its old value
        // XOR azc, and azc in turn already carries aza and ayr.
        this.azY.aza = this.azY.ayr ^ this.azY.aza;
        this.azY.azc = this.azY.aza ^ this.azY.azc;
        this.azY.aym = this.azY.azc ^ this.azY.aym;
        // ayr is reused: it drops the bits set in axV and then absorbs awv. The old awv is
        // consumed here before the next line rewrites awv from ayO and ayr, so these lines cannot
        // be swapped.
        this.azY.ayr = this.azY.ayr & (this.azY.axV ^ -1);
        this.azY.ayr = this.azY.awv ^ this.azY.ayr;
        this.azY.awv = this.azY.ayO & (this.azY.ayr ^ -1);
        this.azY.awv = this.azY.azl ^ this.azY.awv;
        // Each field in this chain takes its own old value XOR the previous result. In the end aww
        // is the XOR of the new awv with the old ayd, axw and aww.
        this.azY.ayd = this.azY.awv ^ this.azY.ayd;
        this.azY.axw = this.azY.ayd ^ this.azY.axw;
        this.azY.aww = this.azY.axw ^ this.azY.aww;
        // azf absorbs the masked ayr and is then ORed with axv. As in the awK chain, every bit
        // where axv is 1 is forced to 1 before aym and awY are folded in.
        this.azY.azf = this.azY.ayr ^ this.azY.azf;
        this.azY.azf = this.azY.axv | this.azY.azf;
        this.azY.azf = this.azY.aym ^ this.azY.azf;
        this.azY.awY = this.azY.azf ^ this.azY.awY;
        // azf and aym both get ayP AND awY, and ayr and axw both get ayP AND NOT awY. Each pair
        // splits ayP by awY: for ayP=1111 and awY=0011, the first pair is 0011 and the second is
        // 1100. The four copies later go to different chains.
        this.azY.azf = this.azY.ayP & this.azY.awY;
        this.azY.aym = this.azY.ayP & this.azY.awY;
        this.azY.ayr = this.azY.ayP & (this.azY.awY ^ -1);
        this.azY.axw = this.azY.ayP & (this.azY.awY ^ -1);
        // azh absorbs axF, and awL then absorbs azh. awL is read below in the awH chain before it
        // is replaced.
        this.azY.azh = this.azY.axF ^ this.azY.azh;
        this.azY.awL = this.azY.azh ^ this.azY.awL;
        // Works out to awq AND NOT axc. For example, awq=1100 and axc=1010 give an OR of 1110, and
        // XOR with axc leaves 0100. This is the awq value read later in the awn chain.
        this.azY.awq = this.azY.awq | this.azY.axc;
        this.azY.awq = this.azY.axc ^ this.azY.awq;
        // This chain reads the incoming awU. awU itself is rewritten only after the awn terms
        // further down, so every read of awU above that point sees the value from before the call.
        this.azY.axU = this.azY.awq ^ this.azY.axU;
        this.azY.azg = this.azY.axU ^ this.azY.azg;
        this.azY.azg = this.azY.azg & (this.azY.awU ^ -1);
        this.azY.azg = this.azY.awL ^ this.azY.azg;
        // awH is folded here and again near the end. Every product of awH in the ayC, axm and axi
        // chains uses this first updated value.
        this.azY.awH = this.azY.azg ^ this.azY.awH;
        // From here to the update of ayC, the code forms products of awH with ayj, axt, ayp, axE
        // and awP, each then combined with awr. The same product can appear more than once in
        // different fields, for example awH AND NOT ayj, because each copy is combined with
        // different terms afterwards.
        this.azY.azg = this.azY.awH & this.azY.ayu;
        this.azY.azg = this.azY.awP ^ this.azY.azg;
        this.azY.awL = this.azY.awH & this.azY.axt;
        this.azY.awL = this.azY.axt ^ this.azY.awL;
        this.azY.awL = this.azY.awL & (this.azY.awr ^ -1);
        this.azY.awL = this.azY.ayj ^ this.azY.awL;
        this.azY.awL = this.azY.awz | this.azY.awL;
        this.azY.axU = this.azY.awH & this.azY.ayj;
        this.azY.axU = this.azY.azs ^ this.azY.axU;
        this.azY.azh = this.azY.awH & this.azY.ayp;
        this.azY.azh = this.azY.ayp ^ this.azY.azh;
        // Here awr is XORed in, so it flips bits. In the neighbouring chains it is used as a mask
        // that clears bits instead. The same pattern repeats for the ayT chain.
        this.azY.azh = this.azY.azh ^ this.azY.awr;
        this.azY.awL = this.azY.azh ^ this.azY.awL;
        this.azY.azh = this.azY.awH & (this.azY.ayj ^ -1);
        this.azY.azh = this.azY.axE ^ this.azY.azh;
        this.azY.azh = this.azY.azh ^ this.azY.awr;
        this.azY.ayT = this.azY.azh ^ this.azY.ayT;
        this.azY.azh = this.azY.awH & (this.azY.awP ^ -1);
        this.azY.azh = this.azY.ayj ^ this.azY.azh;
        this.azY.axF = this.azY.awH & (this.azY.axt ^ -1);
        this.azY.axF = this.azY.azs ^ this.azY.axF;
        this.azY.ayd = this.azY.awH & (this.azY.axE ^ -1);
        this.azY.ayd = this.azY.awM ^ this.azY.ayd;
        this.azY.ayd = this.azY.awr & this.azY.ayd;
        this.azY.ayd = this.azY.ayu ^ this.azY.ayd;
        this.azY.ayR = this.azY.ayd ^ this.azY.ayR;
        // Reads the incoming awX. awX is rewritten only after the ayl block, so every use of awX
        // above that point sees the value from before the call.
        this.azY.ayR = this.azY.ayR | this.azY.awX;
        this.azY.ayd = this.azY.awH & this.azY.axt;
        this.azY.ayd = this.azY.axE ^ this.azY.ayd;
        this.azY.ayd = this.azY.ayd & (this.azY.awr ^ -1);
        this.azY.ayd = this.azY.axU ^ this.azY.ayd;
        this.azY.axN = this.azY.ayd ^ this.azY.axN;
        this.azY.axN = this.azY.axN & (this.azY.awX ^ -1);
        this.azY.axN = this.azY.ayT ^ this.azY.axN;
        // ayC absorbs the axN chain, which itself carries ayd, ayT and the masked awX. Every ayC
        // term that follows uses this new value.
        this.azY.ayC = this.azY.axN ^ this.azY.ayC;
        // This block builds the terms of ayC against axo, ayo, awC and awE. ayT first holds ayo
        // AND NOT ayC, which feeds ayd, axU and ayx. ayT is then overwritten with axo AND ayC, so
        // that order must be kept.
        this.azY.axN = this.azY.axo & (this.azY.ayC ^ -1);
        this.azY.ayT = this.azY.ayo & (this.azY.ayC ^ -1);
        this.azY.ayd = this.azY.axo & this.azY.ayT;
        this.azY.axU = this.azY.axo & this.azY.ayT;
        this.azY.axE = this.azY.awC & (this.azY.ayC ^ -1);
        this.azY.ayu = this.azY.ayC & (this.azY.ayo ^ -1);
        this.azY.ayA = this.azY.ayu ^ this.azY.ayA;
        this.azY.ayu = this.azY.axo & this.azY.ayu;
        this.azY.ayu = this.azY.ayo ^ this.azY.ayu;
        this.azY.awM = this.azY.ayC & this.azY.awE;
        // awv is reused as ayC XOR ayo. For example, ayC=1100 and ayo=1010 give 0110. It feeds
        // azl, azc, axU, aza, ayy, ayT and axG before it is overwritten with ayC AND awC.
        this.azY.awv = this.azY.ayC ^ this.azY.ayo;
        this.azY.azl = this.azY.awv ^ this.azY.axo;
        this.azY.azc = this.azY.axo & this.azY.awv;
        this.azY.azc = this.azY.ayC ^ this.azY.azc;
        this.azY.axU = this.azY.awv ^ this.azY.axU;
        this.azY.aza = this.azY.axo & this.azY.awv;
        this.azY.aza = this.azY.awv ^ this.azY.aza;
        this.azY.ayy = this.azY.axo & (this.azY.awv ^ -1);
        this.azY.ayx = this.azY.axo & this.azY.ayC;
        this.azY.ayx = this.azY.ayT ^ this.azY.ayx;
        this.azY.ayT = this.azY.axo & this.azY.ayC;
        this.azY.ayT = this.azY.awv ^ this.azY.ayT;
        // ayg = ayo OR ayC is kept for the awU block. On the next lines, ayg AND NOT ayo reduces
        // to ayC AND NOT ayo, which axG then inverts under axo and XORs with awv.
        this.azY.ayg = this.azY.ayo | this.azY.ayC;
        this.azY.ayy = this.azY.ayg ^ this.azY.ayy;
        this.azY.ayd = this.azY.ayg ^ this.azY.ayd;
        this.azY.axG = this.azY.ayg & (this.azY.ayo ^ -1);
        this.azY.axG = this.azY.axo & (this.azY.axG ^ -1);
        this.azY.axG = this.azY.awv ^ this.azY.axG;
        this.azY.awv = this.azY.ayC & this.azY.awC;
        this.azY.aya = this.azY.axo & this.azY.ayC;
        // axy = ayC AND ayo is kept unchanged until the awU block, where it is combined with awU
        // and ayT.
        this.azY.axy = this.azY.ayC & this.azY.ayo;
        this.azY.axT = this.azY.axo & (this.azY.axy ^ -1);
        this.azY.axT = this.azY.axy ^ this.azY.axT;
        this.azY.ayI = this.azY.ayo & (this.azY.axy ^ -1);
        this.azY.axN = this.azY.ayI ^ this.azY.axN;
        this.azY.ayb = this.azY.axo & this.azY.axy;
        this.azY.awJ = this.azY.axo & this.azY.axy;
        this.azY.awJ = this.azY.ayC ^ this.azY.awJ;
        this.azY.axI = this.azY.awH & (this.azY.ayp ^ -1);
        this.azY.axI = this.azY.ayj ^ this.azY.axI;
        // azs absorbs awH. It is then combined with awr three times: ORed twice and masked once.
        // Each version is used before the next reassignment, and axB and azg are built in between.
        this.azY.azs = this.azY.azs ^ this.azY.awH;
        this.azY.axB = this.azY.azs | this.azY.awr;
        this.azY.axB = this.azY.azg ^ this.azY.axB;
        this.azY.azg = this.azY.azs | this.azY.awr;
        this.azY.azg = this.azY.axI ^ this.azY.azg;
        this.azY.azg = this.azY.awz | this.azY.azg;
        this.azY.azs = this.azY.azs & (this.azY.awr ^ -1);
        this.azY.azs = this.azY.axF ^ this.azY.azs;
        this.azY.azs = this.azY.awz | this.azY.azs;
        this.azY.azs = this.azY.axB ^ this.azY.azs;
        this.azY.axB = this.azY.awH & (this.azY.ayj ^ -1);
        this.azY.axB = this.azY.ayp ^ this.azY.axB;
        this.azY.axB = this.azY.axB & (this.azY.awr ^ -1);
        this.azY.axB = this.azY.azh ^ this.azY.axB;
        // azg collects the ORed chain, is masked by the old awX, and absorbs azs. Only then is it
        // folded into axm.
        this.azY.azg = this.azY.axB ^ this.azY.azg;
        this.azY.azg = this.azY.azg & (this.azY.awX ^ -1);
        this.azY.azg = this.azY.azs ^ this.azY.azg;
        // axm absorbs azg. The next two lines combine it with awO (which carries the fold from the
        // top) and with axe. azg is reused for that OR because its chain value has already been
        // used.
        this.azY.axm = this.azY.azg ^ this.azY.axm;
        this.azY.azg = this.azY.axm | this.azY.awO;
        this.azY.azs = this.azY.axm & (this.azY.axe ^ -1);
        this.azY.axB = this.azY.awH & (this.azY.ayj ^ -1);
        this.azY.axB = this.azY.axB & (this.azY.awr ^ -1);
        this.azY.axB = this.azY.axF ^ this.azY.axB;
        // ayV, ayR and axi each absorb the previous result. The new axi is its old value XOR ayR,
        // and ayR carries ayV and its own masked OR with awX.
        this.azY.ayV = this.azY.axB ^ this.azY.ayV;
        this.azY.ayR = this.azY.ayV ^ this.azY.ayR;
        this.azY.axi = this.azY.ayR ^ this.azY.axi;
        // With axi settled, ayR is rebuilt from axi OR awK and then split by awS. ayV = awS AND
        // NOT ayR is computed first, then ayR = ayR AND NOT awS overwrites the value that ayV
        // read, so the two lines cannot swap.
        this.azY.ayR = this.azY.axi | this.azY.awK;
        this.azY.ayR = this.azY.ayX ^ this.azY.ayR;
        this.azY.ayV = this.azY.awS & (this.azY.ayR ^ -1);
        this.azY.ayR = this.azY.ayR & (this.azY.awS ^ -1);
        this.azY.axB = this.azY.ayF & (this.azY.axi ^ -1);
        this.azY.axB = this.azY.ayk ^ this.azY.axB;
        this.azY.axB = this.azY.axB & (this.azY.awS ^ -1);
        this.azY.axB = this.azY.axi ^ this.azY.axB;
        this.azY.axF = this.azY.axi | this.azY.ayi;
        this.azY.axF = this.azY.axq ^ this.azY.axF;
        this.azY.axF = this.azY.awS & this.azY.axF;
        // azh is computed twice as awo AND NOT axi. The first copy becomes awo XOR that (awo AND
        // axi) and goes into ayw. The second is XORed with axg (still awK XOR awo) and goes into
        // ayG and axF.
        this.azY.azh = this.azY.awo & (this.azY.axi ^ -1);
        this.azY.azh = this.azY.awo ^ this.azY.azh;
        this.azY.ayw = this.azY.azh ^ this.azY.ayw;
        this.azY.azh = this.azY.awo & (this.azY.axi ^ -1);
        this.azY.azh = this.azY.axg ^ this.azY.azh;
        this.azY.ayG = this.azY.azh ^ this.azY.ayG;
        this.azY.axF = this.azY.azh ^ this.azY.axF;
        this.azY.azh = this.azY.axi | this.azY.axg;
        this.azY.azh = this.azY.ayi ^ this.azY.azh;
        this.azY.azh = this.azY.azh & (this.azY.awS ^ -1);
        this.azY.ayp = this.azY.axi | this.azY.axq;
        this.azY.ayp = this.azY.axg ^ this.azY.ayp;
        this.azY.axI = this.azY.axi | this.azY.ayF;
        this.azY.axI = this.azY.axg ^ this.azY.axI;
        this.azY.axJ = this.azY.ayF & (this.azY.axi ^ -1);
        this.azY.axJ = this.azY.awK ^ this.azY.axJ;
        this.azY.axJ = this.azY.axJ & this.azY.awS;
        this.azY.azr = this.azY.ayX & (this.azY.axi ^ -1);
        this.azY.azr = this.azY.ayk ^ this.azY.azr;
        this.azY.azr = this.azY.azr & (this.azY.awS ^ -1);
        // Reads axq while it still holds awo AND awK from the awK block. The other uses of that
        // value, in axF and ayp, are above this point, and the result then feeds ayV before being
        // masked by awS.
        this.azY.axq = this.azY.axi | this.azY.axq;
        this.azY.axq = this.azY.awK ^ this.azY.axq;
        this.azY.ayV = this.azY.axq ^ this.azY.ayV;
        this.azY.axq = this.azY.axq & (this.azY.awS ^ -1);
        this.azY.axq = this.azY.axi ^ this.azY.axq;
        this.azY.ayk = this.azY.axi | this.azY.ayF;
        this.azY.ayk = this.azY.awK ^ this.azY.ayk;
        this.azY.ays = this.azY.awS & this.azY.ayk;
        this.azY.ayk = this.azY.awS | this.azY.ayk;
        this.azY.ayk = this.azY.ayp ^ this.azY.ayk;
        this.azY.ayi = this.azY.axi | this.azY.ayi;
        this.azY.ayi = this.azY.ayF ^ this.azY.ayi;
        this.azY.azh = this.azY.ayi ^ this.azY.azh;
        this.azY.ays = this.azY.ayi ^ this.azY.ays;
        // ayF drops the bits of axi. Its earlier value has already been used by axB, axI, axJ, ayk
        // and ayi. The narrowed ayF then feeds azr and azp.
        this.azY.ayF = this.azY.ayF & (this.azY.axi ^ -1);
        this.azY.azr = this.azY.ayF ^ this.azY.azr;
        this.azY.azp = this.azY.ayF ^ this.azY.azp;
        // axg still holds awK XOR awo here. It is narrowed by axi, XORed with ayX, masked by awS
        // and finally XORed with axM.
        this.azY.axg = this.azY.axg & (this.azY.axi ^ -1);
        this.azY.axg = this.azY.ayX ^ this.azY.axg;
        this.azY.axg = this.azY.axg & (this.azY.awS ^ -1);
        this.azY.axg = this.azY.axM ^ this.azY.axg;
        this.azY.axM = this.azY.axM & (this.azY.axi ^ -1);
        this.azY.ayR = this.azY.axM ^ this.azY.ayR;
        // ayj is narrowed to awH AND ayj AND NOT awr. ayY absorbs it, is ORed with the old awX and
        // then absorbs awL before being folded into awQ.
        this.azY.ayj = this.azY.awH & this.azY.ayj;
        this.azY.ayj = this.azY.ayj & (this.azY.awr ^ -1);
        this.azY.ayY = this.azY.ayj ^ this.azY.ayY;
        this.azY.ayY = this.azY.awX | this.azY.ayY;
        this.azY.ayY = this.azY.awL ^ this.azY.ayY;
        this.azY.awQ = this.azY.ayY ^ this.azY.awQ;
        // This block combines the new awQ with awY, ayP, azd, awA and aws. Several fields,
        // including ayp, azf, aze, axY and awL, are reused as temporaries and change meaning
        // within a few lines, so each read depends on the exact line order.
        this.azY.ayY = this.azY.awA & this.azY.awQ;
        this.azY.awL = this.azY.awQ & (this.azY.awY ^ -1);
        this.azY.ayj = this.azY.ayP & this.azY.awL;
        this.azY.azf = this.azY.awL ^ this.azY.azf;
        // axM and ayX both get azd AND azf. ayF is azf XOR (azd AND NOT azf), which reduces to azf
        // AND azd. For example, azd=1100 and azf=1010 give 1000 in all three.
        this.azY.axM = this.azY.azd & this.azY.azf;
        this.azY.ayX = this.azY.azd & this.azY.azf;
        this.azY.ayF = this.azY.azd & (this.azY.azf ^ -1);
        this.azY.ayF = this.azY.azf ^ this.azY.ayF;
        this.azY.awL = this.azY.ayP & this.azY.awL;
        this.azY.ayi = this.azY.awA & (this.azY.awQ ^ -1);
        this.azY.ayi = this.azY.ayi & this.azY.aws;
        // ayp = awQ OR awY is the shared base for ayr, azf, aze, axY and aym below. It is
        // overwritten only once those have read it.
        this.azY.ayp = this.azY.awQ | this.azY.awY;
        this.azY.ayr = this.azY.ayp ^ this.azY.ayr;
        this.azY.axZ = this.azY.azd & this.azY.ayr;
        this.azY.axW = this.azY.azd & (this.azY.ayr ^ -1);
        this.azY.axW = this.azY.azf ^ this.azY.axW;
        this.azY.ayr = this.azY.ayr & (this.azY.azd ^ -1);
        this.azY.azf = this.azY.azd & (this.azY.ayp ^ -1);
        this.azY.aze = this.azY.ayP & this.azY.ayp;
        this.azY.azf = this.azY.aze ^ this.azY.azf;
        // aze = (ayp XOR ayP) AND NOT azd. It is later folded with awL, and then with the
        // awI-masked azf further down.
        this.azY.aze = this.azY.ayp ^ this.azY.ayP;
        this.azY.aze = this.azY.aze & (this.azY.azd ^ -1);
        this.azY.axY = this.azY.ayP & (this.azY.ayp ^ -1);
        this.azY.axY = this.azY.awY ^ this.azY.axY;
        this.azY.ayX = this.azY.axY ^ this.azY.ayX;
        this.azY.axY = this.azY.ayp & (this.azY.awY ^ -1);
        this.azY.awl = this.azY.axY ^ this.azY.ayP;
        this.azY.axK = this.azY.azd & (this.azY.awl ^ -1);
        this.azY.awl = this.azY.azd & this.azY.awl;
        this.azY.ayj = this.azY.axY ^ this.azY.ayj;
        this.azY.ayr = this.azY.ayj ^ this.azY.ayr;
        this.azY.awx = this.azY.ayj ^ this.azY.awx;
        // awA AND NOT awQ, XORed with awQ, equals awQ OR awA. For example, awQ=1100 and awA=1010
        // give 0010 XOR 1100 = 1110. axY is then aws with those bits cleared.
        this.azY.axY = this.azY.awA & (this.azY.awQ ^ -1);
        this.azY.axY = this.azY.awQ ^ this.azY.axY;
        this.azY.axY = this.azY.aws & (this.azY.axY ^ -1);
        this.azY.axS = this.azY.awA & this.azY.awQ;
        this.azY.azu = this.azY.awY & this.azY.awQ;
        this.azY.azu = this.azY.ayP & this.azY.azu;
        // azv = awQ XOR awY is the base for azw, axw, aym and ayp. axw then also absorbs azd.
        this.azY.azv = this.azY.awQ ^ this.azY.awY;
        this.azY.azw = this.azY.ayP & (this.azY.azv ^ -1);
        this.azY.axw = this.azY.azv ^ this.azY.axw;
        this.azY.axw = this.azY.axw ^ this.azY.azd;
        this.azY.aym = this.azY.azv ^ this.azY.aym;
        this.azY.axM = this.azY.aym ^ this.azY.axM;
        this.azY.aym = this.azY.ayP & (this.azY.azv ^ -1);
        this.azY.aym = this.azY.ayp ^ this.azY.aym;
        this.azY.aym = this.azY.azd & this.azY.aym;
        this.azY.ayp = this.azY.ayP & (this.azY.azv ^ -1);
        this.azY.ayp = this.azY.azv ^ this.azY.ayp;
        this.azY.axK = this.azY.ayp ^ this.azY.axK;
        this.azY.ayp = this.azY.awY & (this.azY.awQ ^ -1);
        this.azY.azw = this.azY.ayp ^ this.azY.azw;
        this.azY.aym = this.azY.azw ^ this.azY.aym;
        this.azY.awL = this.azY.ayp ^ this.azY.awL;
        this.azY.aze = this.azY.awL ^ this.azY.aze;
        this.azY.awl = this.azY.awL ^ this.azY.awl;
        this.azY.axZ = this.azY.awL ^ this.azY.axZ;
        // awL is reused as ayP AND NOT awQ. It is inverted under azd and XORed with azu, and azu
        // is read here before the next line replaces it with aws AND NOT awQ.
        this.azY.awL = this.azY.ayP & (this.azY.awQ ^ -1);
        this.azY.awL = this.azY.azd & (this.azY.awL ^ -1);
        this.azY.awL = this.azY.azu ^ this.azY.awL;
        this.azY.azu = this.azY.aws & (this.azY.awQ ^ -1);
        // awq still holds awq AND NOT axc from the top. This chain combines it with axs, axk and
        // axP, then folds the result into aye and awn.
        this.azY.ayp = this.azY.axs & (this.azY.awq ^ -1);
        this.azY.ayp = this.azY.axk & (this.azY.ayp ^ -1);
        this.azY.axs = this.azY.awq & this.azY.axs;
        this.azY.axs = this.azY.axP ^ this.azY.axs;
        this.azY.ayp = this.azY.axs ^ this.azY.ayp;
        this.azY.aye = this.azY.ayp ^ this.azY.aye;
        // awn absorbs aye. Every read of awn from here on sees the new value, and the long block
        // that follows is built around it.
        this.azY.awn = this.azY.aye ^ this.azY.awn;
        // azb and awT are each masked by awn, combined with awT or awD, and gated by azi. awT
        // reads its old value in the first chain before being overwritten in the second.
        this.azY.azb = this.azY.azb & (this.azY.awn ^ -1);
        this.azY.azb = this.azY.awT ^ this.azY.azb;
        this.azY.azb = this.azY.azi & (this.azY.azb ^ -1);
        this.azY.awT = this.azY.ayW & (this.azY.awn ^ -1);
        this.azY.awT = this.azY.awD ^ this.azY.awT;
        this.azY.awT = this.azY.awT & this.azY.azi;
        this.azY.aye = this.azY.axh & this.azY.awn;
        this.azY.aye = this.azY.aye & (this.azY.ayc ^ -1);
        this.azY.ayp = this.azY.ayO & this.azY.awn;
        this.azY.axs = this.azY.axh & this.azY.ayp;
        this.azY.axs = this.azY.axs & (this.azY.ayc ^ -1);
        this.azY.ayp = this.azY.axh & this.azY.ayp;
        // ayQ and awB are each ORed with the new awn and XORed with a partner field. axO then
        // takes axO AND NOT awn, XORs in axA, inverts under azi and absorbs ayQ.
        this.azY.ayQ = this.azY.awn | this.azY.ayQ;
        this.azY.ayQ = this.azY.ayD ^ this.azY.ayQ;
        this.azY.awB = this.azY.awn | this.azY.awB;
        this.azY.awB = this.azY.ayN ^ this.azY.awB;
        this.azY.axO = this.azY.axO & (this.azY.awn ^ -1);
        this.azY.axO = this.azY.axA ^ this.azY.axO;
        this.azY.axO = this.azY.azi & (this.azY.axO ^ -1);
        this.azY.axO = this.azY.ayQ ^ this.azY.axO;
        // ayQ is reused as ayO AND NOT awn. axA and ayN both get axh AND ayQ, and the copies are
        // combined differently later.
        this.azY.ayQ = this.azY.ayO & (this.azY.awn ^ -1);
        this.azY.axA = this.azY.axh & this.azY.ayQ;
        this.azY.ayN = this.azY.axh & this.azY.ayQ;
        this.azY.ayp = this.azY.ayQ ^ this.azY.ayp;
        this.azY.ayp = this.azY.ayp & (this.azY.ayc ^ -1);
        // awn OR (ayO AND NOT awn) equals awn OR ayO. ayD and the new ayQ both get axh AND that
        // value, and ayQ is then XORed with awn.
        this.azY.ayQ = this.azY.awn | this.azY.ayQ;
        this.azY.ayD = this.azY.axh & this.azY.ayQ;
        this.azY.ayQ = this.azY.axh & this.azY.ayQ;
        this.azY.ayQ = this.azY.awn ^ this.azY.ayQ;
        this.azY.aye = this.azY.ayQ ^ this.azY.aye;
        // ayQ is reused a third time, now as awn AND NOT ayO. The next lines feed it into axA,
        // axP, awq, axk, azw, azv and axx.
        this.azY.ayQ = this.azY.awn & (this.azY.ayO ^ -1);
        this.azY.axA = this.azY.ayQ ^ this.azY.axA;
        this.azY.axA = this.azY.ayc & this.azY.axA;
        this.azY.axA = this.azY.awn ^ this.azY.axA;
        this.azY.axA = this.azY.awZ & this.azY.axA;
        this.azY.axP = this.azY.axh & (this.azY.ayQ ^ -1);
        this.azY.awq = this.azY.ayQ & (this.azY.ayc ^ -1);
        this.azY.axk = this.azY.awn & (this.azY.ayQ ^ -1);
        this.azY.azw = this.azY.axh & (this.azY.axk ^ -1);
        this.azY.azv = this.azY.axh & (this.azY.ayQ ^ -1);
        this.azY.azv = this.azY.ayQ ^ this.azY.azv;
        this.azY.azx = this.azY.ayc & (this.azY.azv ^ -1);
        this.azY.azx = this.azY.azv ^ this.azY.azx;
        this.azY.azx = this.azY.awZ & this.azY.azx;
        this.azY.awq = this.azY.azv ^ this.azY.awq;
        this.azY.axx = this.azY.ayQ ^ this.azY.axx;
        this.azY.axx = this.azY.awZ & (this.azY.axx ^ -1);
        this.azY.axx = this.azY.awq ^ this.azY.axx;
        this.azY.axx = this.azY.axp & (this.azY.axx ^ -1);
        // awq is rebuilt as ayO OR awn once its previous value has been consumed by axx. ayQ then
        // takes awq OR ayc before awq is narrowed by axh.
        this.azY.awq = this.azY.ayO | this.azY.awn;
        this.azY.ayQ = this.azY.awq | this.azY.ayc;
        this.azY.awq = this.azY.axh & (this.azY.awq ^ -1);
        this.azY.awq = this.azY.ayO ^ this.azY.awq;
        this.azY.azv = this.azY.awq & (this.azY.ayc ^ -1);
        this.azY.azv = this.azY.ayO ^ this.azY.azv;
        this.azY.azv = this.azY.awZ & (this.azY.azv ^ -1);
        this.azY.azy = this.azY.axh & this.azY.awn;
        this.azY.azy = this.azY.axk ^ this.azY.azy;
        // axk must read azy before azy is ORed with ayc on the next line. Swapping them would fold
        // ayc into axk twice.
        this.azY.axk = this.azY.azy ^ this.azY.ayc;
        this.azY.azy = this.azY.azy | this.azY.ayc;
        this.azY.azz = this.azY.axh & this.azY.awn;
        this.azY.azz = this.azY.ayO ^ this.azY.azz;
        this.azY.ayQ = this.azY.azz ^ this.azY.ayQ;
        this.azY.ayQ = this.azY.awZ & (this.azY.ayQ ^ -1);
        this.azY.axr = this.azY.axr & (this.azY.awn ^ -1);
        this.azY.axr = this.azY.ayZ ^ this.azY.axr;
        // ayZ is overwritten with ayO XOR awn after its old value was read into axr. The new ayZ
        // is read until the awW section.
        this.azY.ayZ = this.azY.ayO ^ this.azY.awn;
        this.azY.azz = this.azY.axh & (this.azY.ayZ ^ -1);
        this.azY.azz = this.azY.ayc & this.azY.azz;
        this.azY.azz = this.azY.awn ^ this.azY.azz;
        this.azY.azz = this.azY.awZ & (this.azY.azz ^ -1);
        this.azY.azz = this.azY.axk ^ this.azY.azz;
        this.azY.axk = this.azY.ayZ & (this.azY.ayc ^ -1);
        this.azY.axk = this.azY.awq ^ this.azY.axk;
        this.azY.axk = this.azY.awZ & this.azY.axk;
        this.azY.axk = this.azY.axs ^ this.azY.axk;
        this.azY.axk = this.azY.axp & (this.azY.axk ^ -1);
        this.azY.azw = this.azY.ayZ ^ this.azY.azw;
        this.azY.azy = this.azY.azw ^ this.azY.azy;
        this.azY.axA = this.azY.azy ^ this.azY.axA;
        this.azY.axP = this.azY.ayZ ^ this.azY.axP;
        this.azY.ayQ = this.azY.axP ^ this.azY.ayQ;
        this.azY.ayQ = this.azY.ayQ & this.azY.axp;
        // ayQ collects the axp-gated terms, and awU absorbs them on the next line. This is the
        // only update of awU, so every read below sees the new awU.
        this.azY.ayQ = this.azY.azz ^ this.azY.ayQ;
        this.azY.awU = this.azY.ayQ ^ this.azY.awU;
        // This block combines the new awU with the ayC terms built earlier, mostly as (awU OR t)
        // XOR u, followed by a mask from ayM or aww. Each t was computed before awU changed.
        this.azY.ayu = this.azY.awU | this.azY.ayu;
        this.azY.ayu = this.azY.ayA ^ this.azY.ayu;
        this.azY.ayu = this.azY.ayM & this.azY.ayu;
        this.azY.ayb = this.azY.awU | this.azY.ayb;
        this.azY.ayb = this.azY.axU ^ this.azY.ayb;
        this.azY.axU = this.azY.awU | this.azY.azl;
        this.azY.axU = this.azY.awJ ^ this.azY.axU;
        this.azY.axU = this.azY.ayM & (this.azY.axU ^ -1);
        this.azY.ayI = this.azY.awU | this.azY.ayI;
        this.azY.ayI = this.azY.axN ^ this.azY.ayI;
        this.azY.ayg = this.azY.awU | this.azY.ayg;
        this.azY.ayg = this.azY.ayA ^ this.azY.ayg;
        this.azY.ayg = this.azY.ayM & (this.azY.ayg ^ -1);
        this.azY.ayg = this.azY.ayI ^ this.azY.ayg;
        this.azY.ayI = this.azY.ayT & (this.azY.awU ^ -1);
        this.azY.ayI = this.azY.axG ^ this.azY.ayI;
        this.azY.axU = this.azY.ayI ^ this.azY.axU;
        // ayH drops the bits of awU, absorbs awC and is ORed with ayC. ayI then repeats the OR
        // pattern with awC and awE.
        this.azY.ayH = this.azY.ayH & (this.azY.awU ^ -1);
        this.azY.ayH = this.azY.awC ^ this.azY.ayH;
        this.azY.ayH = this.azY.ayC | this.azY.ayH;
        this.azY.ayI = this.azY.awU | this.azY.awC;
        this.azY.ayI = this.azY.awE ^ this.azY.ayI;
        this.azY.ayI = this.azY.ayC & this.azY.ayI;
        this.azY.axN = this.azY.awU | this.azY.axN;
        this.azY.axN = this.azY.axT ^ this.azY.axN;
        this.azY.axN = this.azY.ayM & this.azY.axN;
        this.azY.axT = this.azY.ayt & (this.azY.awU ^ -1);
        this.azY.axT = this.azY.awC ^ this.azY.axT;
        this.azY.aza = this.azY.awU | this.azY.aza;
        this.azY.aza = this.azY.azl ^ this.azY.aza;
        this.azY.ayz = this.azY.awU | this.azY.ayz;
        this.azY.ayz = this.azY.awE ^ this.azY.ayz;
        this.azY.awv = this.azY.ayz ^ this.azY.awv;
        this.azY.awv = this.azY.aww & (this.azY.awv ^ -1);
        this.azY.azl = this.azY.awU | this.azY.ayU;
        this.azY.azl = this.azY.azj ^ this.azY.azl;
        this.azY.axE = this.azY.azl ^ this.azY.axE;
        this.azY.axE = this.azY.aww & (this.azY.axE ^ -1);
        this.azY.awM = this.azY.azl ^ this.azY.awM;
        this.azY.azl = this.azY.ayd ^ this.azY.awU;
        this.azY.azl = this.azY.ayM & (this.azY.azl ^ -1);
        this.azY.azl = this.azY.ayd ^ this.azY.azl;
        // ayd is reused as (awU OR awC) XOR awo after its previous value has fed azl. It then
        // feeds azj and ayH.
        this.azY.ayd = this.azY.awU | this.azY.awC;
        this.azY.ayd = this.azY.awo ^ this.azY.ayd;
        this.azY.azj = this.azY.ayd & (this.azY.ayC ^ -1);
        this.azY.azj = this.azY.awo ^ this.azY.azj;
        this.azY.azj = this.azY.aww & this.azY.azj;
        this.azY.ayH = this.azY.ayd ^ this.azY.ayH;
        this.azY.axE = this.azY.ayH ^ this.azY.axE;
        // ayH must read axE before axE is ORed with ayE on the next line. Both then XOR in azj, so
        // the two results differ only by the AND/OR split.
        this.azY.ayH = this.azY.axE & this.azY.ayE;
        this.azY.axE = this.azY.ayE | this.azY.axE;
        this.azY.aya = this.azY.aya & this.azY.awU;
        this.azY.aya = this.azY.ayM & (this.azY.aya ^ -1);
        this.azY.aya = this.azY.ayb ^ this.azY.aya;
        this.azY.ayt = this.azY.ayt & (this.azY.awU ^ -1);
        this.azY.ayt = this.azY.ayU ^ this.azY.ayt;
        this.azY.ayt = this.azY.ayC | this.azY.ayt;
        this.azY.ayt = this.azY.axT ^ this.azY.ayt;
        this.azY.awv = this.azY.ayt ^ this.azY.awv;
        // Same order rule as above: ayt reads awv before awv is narrowed to awv AND ayE.
        this.azY.ayt = this.azY.ayE | this.azY.awv;
        this.azY.awv = this.azY.awv & this.azY.ayE;
        this.azY.axT = this.azY.awU | this.azY.awC;
        this.azY.axT = this.azY.awC ^ this.azY.axT;
        // awC is overwritten with axT OR ayC only after its last read in axT, then XORed with ayz
        // and folded into azj, ayH and axl.
        this.azY.awC = this.azY.axT | this.azY.ayC;
        this.azY.awC = this.azY.ayz ^ this.azY.awC;
        this.azY.azj = this.azY.awC ^ this.azY.azj;
        this.azY.ayH = this.azY.azj ^ this.azY.ayH;
        // axl, axv and axH each absorb a result from this block by XOR into their previous value.
        this.azY.axl = this.azY.ayH ^ this.azY.axl;
        this.azY.axE = this.azY.azj ^ this.azY.axE;
        this.azY.axv = this.azY.axE ^ this.azY.axv;
        this.azY.ayI = this.azY.axT ^ this.azY.ayI;
        this.azY.ayI = this.azY.aww & (this.azY.ayI ^ -1);
        this.azY.ayI = this.azY.awM ^ this.azY.ayI;
        this.azY.ayt = this.azY.ayI ^ this.azY.ayt;
        this.azY.axH = this.azY.ayt ^ this.azY.axH;
        this.azY.awv = this.azY.ayI ^ this.azY.awv;
        // axh still holds its incoming value here. It is rebuilt only after the ayl block, so awv
        // takes the pre-call axh.
        this.azY.awv = this.azY.awv ^ this.azY.axh;
        // axy, built from ayC AND ayo, is now narrowed by the new awU. It is XORed with ayT and
        // folded into ayu.
        this.azY.axy = this.azY.awU & (this.azY.axy ^ -1);
        this.azY.axy = this.azY.ayT ^ this.azY.axy;
        this.azY.ayu = this.azY.axy ^ this.azY.ayu;
        this.azY.ayx = this.azY.ayx & (this.azY.awU ^ -1);
        this.azY.ayx = this.azY.ayy ^ this.azY.ayx;
        this.azY.ayx = this.azY.ayM & (this.azY.ayx ^ -1);
        this.azY.ayT = this.azY.awU | this.azY.ayT;
        this.azY.ayT = this.azY.axo ^ this.azY.ayT;
        this.azY.axN = this.azY.ayT ^ this.azY.axN;
        this.azY.azc = this.azY.azc & (this.azY.awU ^ -1);
        this.azY.azc = this.azY.ayM & (this.azY.azc ^ -1);
        this.azY.azc = this.azY.aza ^ this.azY.azc;
        // ayD picks up ayZ (ayO XOR awn), and ayp, azv and axk then absorb it in turn. ayl absorbs
        // the result.
        this.azY.ayD = this.azY.ayZ ^ this.azY.ayD;
        this.azY.ayp = this.azY.ayD ^ this.azY.ayp;
        this.azY.azv = this.azY.ayp ^ this.azY.azv;
        this.azY.axk = this.azY.azv ^ this.azY.axk;
        this.azY.ayl = this.azY.axk ^ this.azY.ayl;
        // This block builds the terms of the new ayl with awu, awm, awS, awK and ayP. ayy = awS OR
        // ayl and azv = ayl AND awS are the main shared bases.
        this.azY.axD = this.azY.ayl ^ this.azY.axD;
        this.azY.axD = this.azY.axD & (this.azY.awm ^ -1);
        this.azY.axk = this.azY.awu & (this.azY.ayl ^ -1);
        this.azY.axk = this.azY.ayl ^ this.azY.axk;
        this.azY.axk = this.azY.awK & this.azY.axk;
        this.azY.azv = this.azY.awu & (this.azY.ayl ^ -1);
        // ayp is reused as awS XOR ayl. It feeds ayD here and azj near the end of this block.
        this.azY.ayp = this.azY.awS ^ this.azY.ayl;
        this.azY.ayD = this.azY.awu & (this.azY.ayp ^ -1);
        this.azY.aza = this.azY.awu & this.azY.ayl;
        this.azY.ayT = this.azY.awK & (this.azY.ayl ^ -1);
        this.azY.ayy = this.azY.awS | this.azY.ayl;
        this.azY.axD = this.azY.ayy ^ this.azY.axD;
        this.azY.axD = this.azY.awK & this.azY.axD;
        this.azY.axy = this.azY.ayy & (this.azY.awm ^ -1);
        this.azY.ayI = this.azY.ayy ^ this.azY.awu;
        this.azY.ayt = this.azY.awu & this.azY.ayy;
        this.azY.ayD = this.azY.ayy ^ this.azY.ayD;
        this.azY.ayD = this.azY.awm & (this.azY.ayD ^ -1);
        this.azY.awM = this.azY.awu & this.azY.ayy;
        this.azY.awM = this.azY.ayl ^ this.azY.awM;
        this.azY.awM = this.azY.awm | this.azY.awM;
        this.azY.awM = this.azY.ayI ^ this.azY.awM;
        this.azY.ayI = this.azY.awu & (this.azY.ayy ^ -1);
        this.azY.ayI = this.azY.ayI & (this.azY.awm ^ -1);
        // ayy is narrowed to (awS OR ayl) AND NOT ayl, which equals awS AND NOT ayl. For example,
        // awS=1100 and ayl=1010 give 0100.
        this.azY.ayy = this.azY.ayy & (this.azY.ayl ^ -1);
        this.azY.azv = this.azY.ayy ^ this.azY.azv;
        this.azY.axT = this.azY.awm | this.azY.azv;
        this.azY.axb = this.azY.azv ^ this.azY.axb;
        this.azY.axb = this.azY.awK & this.azY.axb;
        this.azY.azv = this.azY.ayl & this.azY.awS;
        this.azY.azm = this.azY.azv ^ this.azY.azm;
        this.azY.azm = this.azY.azm & (this.azY.awm ^ -1);
        this.azY.azm = this.azY.ayy ^ this.azY.azm;
        this.azY.ayt = this.azY.azv ^ this.azY.ayt;
        this.azY.ayy = this.azY.awm | this.azY.ayt;
        this.azY.axC = this.azY.azv ^ this.azY.axC;
        this.azY.axE = this.azY.axC & (this.azY.awm ^ -1);
        this.azY.azj = this.azY.awm | this.azY.axC;
        this.azY.azj = this.azY.awK & (this.azY.azj ^ -1);
        this.azY.azj = this.azY.azm ^ this.azY.azj;
        this.azY.azj = this.azY.ayP & (this.azY.azj ^ -1);
        this.azY.azm = this.azY.axC & (this.azY.awm ^ -1);
        this.azY.azm = this.azY.azv ^ this.azY.azm;
        this.azY.axC = this.azY.axC & (this.azY.awm ^ -1);
        this.azY.axC = this.azY.ayt ^ this.azY.axC;
        this.azY.axC = this.azY.awK & this.azY.axC;
        this.azY.axC = this.azY.ayD ^ this.azY.axC;
        this.azY.axC = this.azY.ayP & (this.azY.axC ^ -1);
        this.azY.ayD = this.azY.awu & this.azY.azv;
        this.azY.ayD = this.azY.azv ^ this.azY.ayD;
        this.azY.aza = this.azY.azv ^ this.azY.aza;
        this.azY.axT = this.azY.aza ^ this.azY.axT;
        this.azY.ayT = this.azY.axT ^ this.azY.ayT;
        this.azY.axC = this.azY.ayT ^ this.azY.axC;
        // awX absorbs axC. From here on, every read of awX sees the new value, while the reads in
        // the awH and axi chains above used the old one.
        this.azY.awX = this.azY.axC ^ this.azY.awX;
        this.azY.azv = this.azY.azv ^ this.azY.awu;
        this.azY.axE = this.azY.azv ^ this.azY.axE;
        this.azY.axE = this.azY.awK & (this.azY.axE ^ -1);
        this.azY.axE = this.azY.awM ^ this.azY.axE;
        this.azY.awM = this.azY.azv & (this.azY.awm ^ -1);
        this.azY.awM = this.azY.ayD ^ this.azY.awM;
        this.azY.awM = this.azY.awK & this.azY.awM;
        this.azY.awM = this.azY.azm ^ this.azY.awM;
        this.azY.awM = this.azY.ayP & (this.azY.awM ^ -1);
        this.azY.awM = this.azY.axE ^ this.azY.awM;
        // ayO absorbs awM. ayO was read many times above as its incoming value; every later use,
        // including the azp and ayx products and the ayv terms, sees the new one.
        this.azY.ayO = this.azY.awM ^ this.azY.ayO;
        this.azY.axy = this.azY.azv ^ this.azY.axy;
        this.azY.axD = this.azY.axy ^ this.azY.axD;
        this.azY.azj = this.azY.axD ^ this.azY.azj;
        this.azY.axd = this.azY.azj ^ this.azY.axd;
        // azj is reused as ayl AND NOT awS, which is then gated by awu twice along separate paths.
        // One path ends in axb, the other in ayy.
        this.azY.azj = this.azY.ayl & (this.azY.awS ^ -1);
        this.azY.axD = this.azY.awu & this.azY.azj;
        this.azY.axD = this.azY.awS ^ this.azY.axD;
        this.azY.ayI = this.azY.axD ^ this.azY.ayI;
        this.azY.axb = this.azY.ayI ^ this.azY.axb;
        this.azY.axb = this.azY.ayP & this.azY.axb;
        this.azY.azj = this.azY.awu & this.azY.azj;
        this.azY.azj = this.azY.ayp ^ this.azY.azj;
        this.azY.ayy = this.azY.azj ^ this.azY.ayy;
        this.azY.axk = this.azY.ayy ^ this.azY.axk;
        this.azY.axb = this.azY.axk ^ this.azY.axb;
        // awR absorbs axb. It is read in the awp block below after this update.
        this.azY.awR = this.azY.axb ^ this.azY.awR;
        // axh is rebuilt as the XOR of itself, ayZ and ayc, with ayc still unchanged from entry.
        // azx and axx then carry it into awy.
        this.azY.axh = this.azY.ayZ ^ this.azY.axh;
        this.azY.axh = this.azY.axh ^ this.azY.ayc;
        this.azY.azx = this.azY.axh ^ this.azY.azx;
        this.azY.axx = this.azY.azx ^ this.azY.axx;
        this.azY.awy = this.azY.axx ^ this.azY.awy;
        // ayn keeps its bits outside the new awy and absorbs axo. It is read again in the awN
        // chain.
        this.azY.ayn = this.azY.ayn & (this.azY.awy ^ -1);
        this.azY.ayn = this.azY.axo ^ this.azY.ayn;
        // axx is reused: (awn OR axL) XOR ayK, inverted under azi, XORed with awB and masked by
        // ayJ. axL is read here before it is overwritten with awn AND NOT axL.
        this.azY.axx = this.azY.awn | this.azY.axL;
        this.azY.axx = this.azY.ayK ^ this.azY.axx;
        this.azY.axx = this.azY.azi & (this.azY.axx ^ -1);
        this.azY.axx = this.azY.awB ^ this.azY.axx;
        this.azY.axx = this.azY.axx & (this.azY.ayJ ^ -1);
        this.azY.axL = this.azY.awn & (this.azY.axL ^ -1);
        this.azY.azo = this.azY.azo & (this.azY.awn ^ -1);
        this.azY.azo = this.azY.azi & (this.azY.azo ^ -1);
        this.azY.azo = this.azY.axr ^ this.azY.azo;
        this.azY.axr = this.azY.awn & (this.azY.azk ^ -1);
        this.azY.axr = this.azY.ayW ^ this.azY.axr;
        this.azY.axr = this.azY.azi & (this.azY.axr ^ -1);
        this.azY.azt = this.azY.azt & (this.azY.awn ^ -1);
        this.azY.azb = this.azY.azt ^ this.azY.azb;
        this.azY.azb = this.azY.ayJ | this.azY.azb;
        this.azY.ayq = this.azY.awn | this.azY.ayq;
        this.azY.ayq = this.azY.axX ^ this.azY.ayq;
        this.azY.ayS = this.azY.ayq ^ this.azY.ayS;
        this.azY.axx = this.azY.ayS ^ this.azY.axx;
        // axa absorbs axx. The three chains that follow each mask a term from the axi block by
        // axa.
        this.azY.axa = this.azY.axx ^ this.azY.axa;
        this.azY.ayG = this.azY.ayG & (this.azY.axa ^ -1);
        this.azY.ayG = this.azY.ayR ^ this.azY.ayG;
        this.azY.ayG = this.azY.ayE | this.azY.ayG;
        this.azY.azh = this.azY.azh & (this.azY.axa ^ -1);
        this.azY.azh = this.azY.ayV ^ this.azY.azh;
        this.azY.axg = this.azY.axa | this.azY.axg;
        this.azY.axg = this.azY.axF ^ this.azY.axg;
        this.azY.ayG = this.azY.axg ^ this.azY.ayG;
        this.azY.awr = this.azY.ayG ^ this.azY.awr;
        // Builds the combinations of the new awr with awX. For awr=1100 and awX=1010: ayG=1110,
        // axg=0100, axF=0100, ayV=1000, ayR=0010, axx=0010 and ayS=0110. axg equals axF and ayR
        // equals axx, but each copy has its own later use.
        this.azY.ayG = this.azY.awr | this.azY.awX;
        this.azY.axg = this.azY.ayG & (this.azY.awX ^ -1);
        this.azY.axF = this.azY.awr & (this.azY.awX ^ -1);
        this.azY.ayV = this.azY.awr & this.azY.awX;
        this.azY.ayR = this.azY.awX & (this.azY.ayV ^ -1);
        this.azY.axx = this.azY.awX & (this.azY.awr ^ -1);
        this.azY.ayS = this.azY.awr ^ this.azY.awX;
        // (axa OR axI) XOR axI equals axa AND NOT axI. It is then ORed with ayE and folded with
        // azh into awF.
        this.azY.ayq = this.azY.axa | this.azY.axI;
        this.azY.ayq = this.azY.axI ^ this.azY.ayq;
        this.azY.ayq = this.azY.ayE | this.azY.ayq;
        this.azY.ayq = this.azY.azh ^ this.azY.ayq;
        this.azY.awF = this.azY.ayq ^ this.azY.awF;
        this.azY.ayw = this.azY.ayw & (this.azY.axa ^ -1);
        this.azY.ayw = this.azY.axq ^ this.azY.ayw;
        this.azY.ayw = this.azY.ayE | this.azY.ayw;
        this.azY.axJ = this.azY.axa | this.azY.axJ;
        this.azY.axJ = this.azY.ays ^ this.azY.axJ;
        this.azY.azp = this.azY.axa | this.azY.azp;
        this.azY.azp = this.azY.azr ^ this.azY.azp;
        this.azY.azp = this.azY.azp & (this.azY.ayE ^ -1);
        this.azY.azp = this.azY.axJ ^ this.azY.azp;
        // azp absorbs axp, which still holds its incoming value because axp is rewritten only at
        // the end. It then feeds axJ and azr together with awv.
        this.azY.azp = this.azY.azp ^ this.azY.axp;
        this.azY.axJ = this.azY.azp & this.azY.awv;
        this.azY.azr = this.azY.awv ^ this.azY.azp;
        this.azY.azr = this.azY.ayO & (this.azY.azr ^ -1);
        this.azY.axB = this.azY.axB & (this.azY.axa ^ -1);
        this.azY.axB = this.azY.ayk ^ this.azY.axB;
        this.azY.ayw = this.azY.axB ^ this.azY.ayw;
        this.azY.axf = this.azY.ayw ^ this.azY.axf;
        // axf has just absorbed ayw. ayw is reused as axf AND NOT awX, and axB and ayk take the
        // other splits of axf by awX.
        this.azY.ayw = this.azY.axf & (this.azY.awX ^ -1);
        this.azY.axB = this.azY.axf & (this.azY.awX ^ -1);
        this.azY.axB = this.azY.awX ^ this.azY.axB;
        this.azY.ayk = this.azY.axf & this.azY.awX;
        // azn collects awn OR azn XOR azk, and awT and azb absorb it in turn. awW then absorbs
        // azb.
        this.azY.azn = this.azY.awn | this.azY.azn;
        this.azY.azn = this.azY.azk ^ this.azY.azn;
        this.azY.awT = this.azY.azn ^ this.azY.awT;
        this.azY.azb = this.azY.awT ^ this.azY.azb;
        this.azY.awW = this.azY.azb ^ this.azY.awW;
        // This block builds the terms of the new awW with awO, axm, axe, ayM, awy and axo. Many
        // results are duplicated, for example axI and azt, or ayI and ayp, because each copy
        // continues into a different chain.
        this.azY.azb = this.azY.awO & (this.azY.awW ^ -1);
        this.azY.azb = this.azY.axm | this.azY.azb;
        this.azY.awT = this.azY.awO & this.azY.awW;
        this.azY.ayL = this.azY.awW ^ this.azY.ayL;
        this.azY.ayL = this.azY.axm & this.azY.ayL;
        this.azY.azn = this.azY.awW ^ this.azY.ayM;
        this.azY.azn = this.azY.azn ^ this.azY.awy;
        this.azY.azk = this.azY.axo ^ this.azY.awW;
        this.azY.ays = this.azY.ayM & (this.azY.azk ^ -1);
        this.azY.azk = this.azY.azk ^ this.azY.ayM;
        this.azY.axq = this.azY.ayM & (this.azY.awW ^ -1);
        this.azY.axq = this.azY.awW ^ this.azY.axq;
        this.azY.ayq = this.azY.awy & this.azY.awW;
        // azh = axe OR awW. axI and azt both get awO AND NOT azh.
        this.azY.azh = this.azY.axe | this.azY.awW;
        this.azY.axI = this.azY.awO & (this.azY.azh ^ -1);
        this.azY.azt = this.azY.awO & (this.azY.azh ^ -1);
        this.azY.ayW = this.azY.ayM & (this.azY.awW ^ -1);
        this.azY.awB = this.azY.axo & (this.azY.awW ^ -1);
        this.azY.ayK = this.azY.ayM & this.azY.awB;
        this.azY.ayK = this.azY.awy | this.azY.ayK;
        this.azY.azx = this.azY.ayM & (this.azY.awB ^ -1);
        this.azY.axh = this.azY.ayM & this.azY.awB;
        this.azY.axh = this.azY.awB ^ this.azY.axh;
        this.azY.axh = this.azY.awy & this.azY.axh;
        this.azY.axh = this.azY.awO | this.azY.axh;
        this.azY.awB = this.azY.awW | this.azY.awB;
        this.azY.ayZ = this.azY.awB ^ this.azY.ayM;
        this.azY.ayZ = this.azY.awy & this.azY.ayZ;
        this.azY.ays = this.azY.awB ^ this.azY.ays;
        this.azY.awB = this.azY.awO & this.azY.awW;
        this.azY.awB = this.azY.azh ^ this.azY.awB;
        this.azY.axb = this.azY.axe & this.azY.awW;
        this.azY.axb = this.azY.awO & this.azY.axb;
        this.azY.axb = this.azY.awW ^ this.azY.axb;
        this.azY.axk = this.azY.axe ^ this.azY.awW;
        this.azY.ayy = this.azY.awO & this.azY.axk;
        this.azY.ayy = this.azY.awW ^ this.azY.ayy;
        this.azY.azj = this.azY.axm & (this.azY.ayy ^ -1);
        this.azY.ayy = this.azY.axm | this.azY.ayy;
        this.azY.ayp = this.azY.awO & (this.azY.axk ^ -1);
        // ayI reads ayp AND NOT axm before ayp is overwritten with that same value. The next line
        // then XORs axb into ayp.
        this.azY.ayI = this.azY.ayp & (this.azY.axm ^ -1);
        this.azY.ayp = this.azY.ayp & (this.azY.axm ^ -1);
        this.azY.ayp = this.azY.axb ^ this.azY.ayp;
        this.azY.axb = this.azY.axe & (this.azY.awW ^ -1);
        this.azY.axD = this.azY.awW | this.azY.axb;
        this.azY.axy = this.azY.awO & this.azY.axD;
        this.azY.ayh = this.azY.axD ^ this.azY.ayh;
        this.azY.axD = this.azY.awO & (this.azY.axb ^ -1);
        this.azY.axD = this.azY.axk ^ this.azY.axD;
        this.azY.axz = this.azY.axb ^ this.azY.axz;
        this.azY.axk = this.azY.axz & (this.azY.axm ^ -1);
        this.azY.axk = this.azY.axD ^ this.azY.axk;
        this.azY.axz = this.azY.axz ^ this.azY.axm;
        this.azY.azt = this.azY.axb ^ this.azY.azt;
        this.azY.axD = this.azY.azt & (this.azY.axm ^ -1);
        this.azY.axD = this.azY.awB ^ this.azY.axD;
        this.azY.azt = this.azY.azt & (this.azY.axm ^ -1);
        this.azY.awB = this.azY.awO & (this.azY.axb ^ -1);
        this.azY.axb = this.azY.awO & (this.azY.axb ^ -1);
        this.azY.axb = this.azY.azh ^ this.azY.axb;
        this.azY.axb = this.azY.axm | this.azY.axb;
        this.azY.axb = this.azY.ayh ^ this.azY.axb;
        // azh = awW AND NOT axe, so azv = awW AND NOT azh reduces to awW AND axe. For example,
        // awW=1100 and axe=1010 give azh=0100 and azv=1000.
        this.azY.azh = this.azY.awW & (this.azY.axe ^ -1);
        this.azY.azv = this.azY.awW & (this.azY.azh ^ -1);
        // azq still holds awO AND axe from the top and now absorbs azv. azg and azb both absorb
        // it.
        this.azY.azq = this.azY.azv ^ this.azY.azq;
        this.azY.azg = this.azY.azq ^ this.azY.azg;
        this.azY.azb = this.azY.azq ^ this.azY.azb;
        this.azY.ayy = this.azY.azv ^ this.azY.ayy;
        this.azY.awT = this.azY.azv ^ this.azY.awT;
        this.azY.azj = this.azY.awT ^ this.azY.azj;
        this.azY.awT = this.azY.axm | this.azY.awT;
        this.azY.axy = this.azY.azh ^ this.azY.axy;
        this.azY.ayI = this.azY.axy ^ this.azY.ayI;
        this.azY.axy = this.azY.awO & this.azY.azh;
        this.azY.axy = this.azY.axy & (this.azY.axm ^ -1);
        this.azY.axy = this.azY.axI ^ this.azY.axy;
        this.azY.awB = this.azY.azh ^ this.azY.awB;
        this.azY.azt = this.azY.awB ^ this.azY.azt;
        this.azY.ayL = this.azY.awB ^ this.azY.ayL;
        this.azY.awB = this.azY.awO & (this.azY.awW ^ -1);
        this.azY.awB = this.azY.awW ^ this.azY.awB;
        this.azY.awB = this.azY.axm & (this.azY.awB ^ -1);
        this.azY.awB = this.azY.ayh ^ this.azY.awB;
        // ayh is reused as axo AND awW only after its previous value has been read into axb and
        // awB.
        this.azY.ayh = this.azY.axo & this.azY.awW;
        this.azY.azh = this.azY.ayM & this.azY.ayh;
        this.azY.ayf = this.azY.ayh ^ this.azY.ayf;
        this.azY.ayf = this.azY.ayf & (this.azY.awy ^ -1);
        this.azY.ayf = this.azY.ays ^ this.azY.ayf;
        this.azY.ayf = this.azY.ayf & (this.azY.awO ^ -1);
        this.azY.azx = this.azY.ayh ^ this.azY.azx;
        this.azY.azx = this.azY.azx & (this.azY.awO ^ -1);
        this.azY.ayh = this.azY.awW | this.azY.axo;
        this.azY.ayW = this.azY.ayh ^ this.azY.ayW;
        this.azY.ayW = this.azY.ayW | this.azY.awy;
        this.azY.ayW = this.azY.axq ^ this.azY.ayW;
        // ays is built from ayh OR awO and azh, then masked by awG. It is combined with the axI
        // chain before being folded into awN.
        this.azY.ays = this.azY.ayh | this.azY.awO;
        this.azY.ays = this.azY.azh ^ this.azY.ays;
        this.azY.ays = this.azY.ays & (this.azY.awG ^ -1);
        this.azY.azh = this.azY.awW & (this.azY.axo ^ -1);
        this.azY.axI = this.azY.ayM & (this.azY.azh ^ -1);
        this.azY.axI = this.azY.ayh ^ this.azY.axI;
        this.azY.azx = this.azY.axI ^ this.azY.azx;
        this.azY.azx = this.azY.azx | this.azY.awG;
        this.azY.ayZ = this.azY.axI ^ this.azY.ayZ;
        this.azY.axh = this.azY.ayZ ^ this.azY.axh;
        this.azY.ayZ = this.azY.ayM & (this.azY.azh ^ -1);
        this.azY.axI = this.azY.awy & (this.azY.ayZ ^ -1);
        this.azY.axI = this.azY.axq ^ this.azY.axI;
        this.azY.axI = this.azY.axI & (this.azY.awO ^ -1);
        this.azY.ayZ = this.azY.ayZ & (this.azY.awy ^ -1);
        this.azY.ayZ = this.azY.azk ^ this.azY.ayZ;
        this.azY.axI = this.azY.ayZ ^ this.azY.axI;
        this.azY.ays = this.azY.axI ^ this.azY.ays;
        this.azY.awN = this.azY.ays ^ this.azY.awN;
        // ays is reused after its value has gone into awN. It is rebuilt from ayM AND azh and ayn,
        // ORed with awG, and finally absorbs ayc.
        this.azY.ays = this.azY.ayM & this.azY.azh;
        this.azY.ays = this.azY.awO | this.azY.ays;
        this.azY.ays = this.azY.ayn ^ this.azY.ays;
        this.azY.ays = this.azY.awG | this.azY.ays;
        this.azY.azh = this.azY.ayM & this.azY.azh;
        this.azY.azh = this.azY.axo ^ this.azY.azh;
        this.azY.ayn = this.azY.awy & (this.azY.azh ^ -1);
        this.azY.ayn = this.azY.axo ^ this.azY.ayn;
        this.azY.ayn = this.azY.awO | this.azY.ayn;
        this.azY.ayn = this.azY.azn ^ this.azY.ayn;
        this.azY.ays = this.azY.ayn ^ this.azY.ays;
        this.azY.ays = this.azY.ays ^ this.azY.ayc;
        this.azY.ayq = this.azY.azh ^ this.azY.ayq;
        this.azY.ayq = this.azY.ayq & (this.azY.awO ^ -1);
        this.azY.ayq = this.azY.ayW ^ this.azY.ayq;
        this.azY.ayq = this.azY.awG | this.azY.ayq;
        this.azY.ayq = this.azY.axh ^ this.azY.ayq;
        // axn absorbs ayq. ayq is then reused as (axf AND NOT axn) OR axv.
        this.azY.axn = this.azY.ayq ^ this.azY.axn;
        this.azY.ayq = this.azY.axf & (this.azY.axn ^ -1);
        this.azY.ayq = this.azY.axv | this.azY.ayq;
        this.azY.axh = this.azY.ayM & (this.azY.awW ^ -1);
        this.azY.axh = this.azY.axo ^ this.azY.axh;
        this.azY.ayK = this.azY.axh ^ this.azY.ayK;
        this.azY.ayf = this.azY.ayK ^ this.azY.ayf;
        this.azY.azx = this.azY.ayf ^ this.azY.azx;
        // axj absorbs azx, which carries ayf, ayK and axh. azx is then reused as awR OR axj.
        this.azY.axj = this.azY.azx ^ this.azY.axj;
        this.azY.azx = this.azY.awR | this.azY.axj;
        // axX keeps the awn bits outside itself, absorbs axr, is ORed with ayJ and absorbs azo
        // before being folded into awI.
        this.azY.axX = this.azY.awn & (this.azY.axX ^ -1);
        this.azY.axr = this.azY.axX ^ this.azY.axr;
        this.azY.axr = this.azY.ayJ | this.azY.axr;
        this.azY.axr = this.azY.azo ^ this.azY.axr;
        this.azY.awI = this.azY.axr ^ this.azY.awI;
        // Each of ayj, ayF, axM, awx, aym, ayr, axZ and azf is gated by the new awI, mostly as awI
        // AND NOT t or awI AND t. Most are then masked by awm and folded into axV, awz, awD or
        // awV.
        this.azY.ayj = this.azY.awI & (this.azY.ayj ^ -1);
        this.azY.ayj = this.azY.awl ^ this.azY.ayj;
        this.azY.ayF = this.azY.awI & this.azY.ayF;
        this.azY.ayF = this.azY.axw ^ this.azY.ayF;
        this.azY.axM = this.azY.awI & (this.azY.axM ^ -1);
        this.azY.axM = this.azY.awL ^ this.azY.axM;
        this.azY.axM = this.azY.awm | this.azY.axM;
        this.azY.axM = this.azY.ayF ^ this.azY.axM;
        this.azY.axV = this.azY.axM ^ this.azY.axV;
        this.azY.awx = this.azY.awI & this.azY.awx;
        this.azY.awx = this.azY.ayX ^ this.azY.awx;
        this.azY.awx = this.azY.awx & (this.azY.awm ^ -1);
        this.azY.aym = this.azY.awI & this.azY.aym;
        this.azY.aym = this.azY.ayr ^ this.azY.aym;
        this.azY.aym = this.azY.awm | this.azY.aym;
        this.azY.ayr = this.azY.awI & (this.azY.axK ^ -1);
        this.azY.ayr = this.azY.axK ^ this.azY.ayr;
        this.azY.ayr = this.azY.ayr & (this.azY.awm ^ -1);
        this.azY.ayr = this.azY.ayj ^ this.azY.ayr;
        // awz absorbs ayr. The next lines pair it with the new awX and ayS, and ayj is reused for
        // ayS XOR awz.
        this.azY.awz = this.azY.ayr ^ this.azY.awz;
        this.azY.ayr = this.azY.awz & (this.azY.awX ^ -1);
        this.azY.ayj = this.azY.ayS ^ this.azY.awz;
        this.azY.axY = this.azY.awI & this.azY.axY;
        this.azY.axZ = this.azY.awI & (this.azY.axZ ^ -1);
        this.azY.axZ = this.azY.axW ^ this.azY.axZ;
        this.azY.aym = this.azY.axZ ^ this.azY.aym;
        this.azY.awD = this.azY.aym ^ this.azY.awD;
        this.azY.azf = this.azY.awI & (this.azY.azf ^ -1);
        this.azY.azf = this.azY.aze ^ this.azY.azf;
        this.azY.awx = this.azY.azf ^ this.azY.awx;
        this.azY.awV = this.azY.awx ^ this.azY.awV;
        // Builds the splits of the new awV with awN, awF and axl. ayX = awV AND NOT (awV AND NOT
        // awN) reduces to awV AND awN, and awl = awV OR (awN AND NOT awV) reduces to awV OR awN.
        this.azY.awx = this.azY.awN ^ this.azY.awV;
        this.azY.azf = this.azY.awF | this.azY.awV;
        this.azY.aze = this.azY.awV & (this.azY.awF ^ -1);
        this.azY.aym = this.azY.awN & this.azY.awV;
        this.azY.axZ = this.azY.axl & this.azY.aym;
        this.azY.axW = this.azY.awF | this.azY.awV;
        this.azY.axK = this.azY.awV & (this.azY.awN ^ -1);
        this.azY.ayX = this.azY.awV & (this.azY.axK ^ -1);
        this.azY.axM = this.azY.axl & this.azY.awV;
        this.azY.ayF = this.azY.awF | this.azY.awV;
        this.azY.awL = this.azY.awN | this.azY.awV;
        this.azY.axw = this.azY.awN & (this.azY.awV ^ -1);
        this.azY.awl = this.azY.awV | this.azY.axw;
        // axR keeps the awn bits outside itself, is gated by azi and absorbs axL, is ORed with ayJ
        // and then absorbs axO. axc then absorbs the result.
        this.azY.axR = this.azY.awn & (this.azY.axR ^ -1);
        this.azY.axR = this.azY.axR & this.azY.azi;
        this.azY.axR = this.azY.axL ^ this.azY.axR;
        this.azY.axR = this.azY.ayJ | this.azY.axR;
        this.azY.axR = this.azY.axO ^ this.azY.axR;
        this.azY.axc = this.azY.axR ^ this.azY.axc;
        // ayx is masked by the new axc, absorbs aya and awn, and then serves with aya = ayx OR awv
        // as the base for this block's products with azp, ayO and ays.
        this.azY.ayx = this.azY.axc & (this.azY.ayx ^ -1);
        this.azY.ayx = this.azY.aya ^ this.azY.ayx;
        this.azY.ayx = this.azY.ayx ^ this.azY.awn;
        this.azY.aya = this.azY.ayx | this.azY.awv;
        this.azY.axR = this.azY.azp & (this.azY.aya ^ -1);
        this.azY.axO = this.azY.aya & (this.azY.ayO ^ -1);
        this.azY.axL = this.azY.aya ^ this.azY.azp;
        this.azY.axL = this.azY.axL & this.azY.ayO;
        this.azY.axr = this.azY.azp & this.azY.aya;
        this.azY.axr = this.azY.ayO & (this.azY.axr ^ -1);
        this.azY.axr = this.azY.azp ^ this.azY.axr;
        this.azY.azo = this.azY.aya & (this.azY.awv ^ -1);
        this.azY.axX = this.azY.azp & (this.azY.azo ^ -1);
        this.azY.axX = this.azY.ayx ^ this.azY.axX;
        this.azY.axX = this.azY.axX & this.azY.ayO;
        this.azY.ayf = this.azY.azp & (this.azY.azo ^ -1);
        this.azY.axR = this.azY.azo ^ this.azY.axR;
        this.azY.axR = this.azY.ayO & (this.azY.axR ^ -1);
        this.azY.azo = this.azY.azp & (this.azY.aya ^ -1);
        this.azY.ayK = this.azY.azp & this.azY.ayx;
        this.azY.ayK = this.azY.aya ^ this.azY.ayK;
        this.azY.aya = this.azY.awv & (this.azY.ayx ^ -1);
        this.azY.axh = this.azY.azp & (this.azY.ayx ^ -1);
        this.azY.axh = this.azY.awv ^ this.azY.axh;
        this.azY.axh = this.azY.ayO & (this.azY.axh ^ -1);
        this.azY.ayW = this.azY.ayx & this.azY.ayO;
        this.azY.azh = this.azY.ayx & this.azY.awv;
        // azh = ayx AND awv. ayn and azn each take a different mask of it before both are inverted
        // under ayO.
        this.azY.ayn = this.azY.azp & this.azY.azh;
        this.azY.ayn = this.azY.ayO & (this.azY.ayn ^ -1);
        this.azY.azn = this.azY.awv & (this.azY.azh ^ -1);
        this.azY.axI = this.azY.ayO & (this.azY.azn ^ -1);
        this.azY.axI = this.azY.ayK ^ this.azY.axI;
        this.azY.axI = this.azY.ays & (this.azY.axI ^ -1);
        this.azY.azo = this.azY.azn ^ this.azY.azo;
        this.azY.azo = this.azY.ayO | this.azY.azo;
        this.azY.azo = this.azY.azp ^ this.azY.azo;
        this.azY.axI = this.azY.azo ^ this.azY.axI;
        this.azY.azo = this.azY.azh ^ this.azY.azp;
        this.azY.azn = this.azY.azo & this.azY.ayO;
        this.azY.azn = this.azY.awv ^ this.azY.azn;
        this.azY.azn = this.azY.ays & this.azY.azn;
        this.azY.axO = this.azY.azo ^ this.azY.axO;
        this.azY.ayf = this.azY.azh ^ this.azY.ayf;
        this.azY.azr = this.azY.ayf ^ this.azY.azr;
        this.azY.ayf = this.azY.azp & (this.azY.ayx ^ -1);
        this.azY.axL = this.azY.ayf ^ this.azY.axL;
        this.azY.axL = this.azY.ays & (this.azY.axL ^ -1);
        this.azY.axL = this.azY.axr ^ this.azY.axL;
        this.azY.axr = this.azY.azp & this.azY.ayx;
        this.azY.axr = this.azY.axr & this.azY.ayO;
        this.azY.azn = this.azY.axr ^ this.azY.azn;
        this.azY.axr = this.azY.ays & (this.azY.axr ^ -1);
        this.azY.ayf = this.azY.ayx & (this.azY.awv ^ -1);
        this.azY.axh = this.azY.ayf ^ this.azY.axh;
        this.azY.axh = this.azY.ays & this.azY.axh;
        this.azY.axh = this.azY.azr ^ this.azY.axh;
        this.azY.ayf = this.azY.azp & this.azY.ayf;
        this.azY.ayf = this.azY.azh ^ this.azY.ayf;
        this.azY.azr = this.azY.ayO | this.azY.ayf;
        this.azY.azr = this.azY.ays & (this.azY.azr ^ -1);
        this.azY.azr = this.azY.axO ^ this.azY.azr;
        this.azY.ayW = this.azY.ayf ^ this.azY.ayW;
        this.azY.ayW = this.azY.ays & (this.azY.ayW ^ -1);
        this.azY.ayf = this.azY.ayx ^ this.azY.awv;
        this.azY.axJ = this.azY.ayf ^ this.azY.axJ;
        this.azY.ayn = this.azY.axJ ^ this.azY.ayn;
        this.azY.axr = this.azY.ayn ^ this.azY.axr;
        this.azY.ayn = this.azY.azp & this.azY.ayf;
        this.azY.ayn = this.azY.azh ^ this.azY.ayn;
        this.azY.axX = this.azY.ayn ^ this.azY.axX;
        this.azY.axX = this.azY.axX ^ this.azY.ays;
        this.azY.ayf = this.azY.azp & (this.azY.ayf ^ -1);
        this.azY.ayf = this.azY.aya ^ this.azY.ayf;
        this.azY.axR = this.azY.ayf ^ this.azY.axR;
        this.azY.ayW = this.azY.axR ^ this.azY.ayW;
        // ayg is masked by the new axc and absorbs ayu, and awp absorbs the result. The block that
        // follows splits awp, axj and awR into many AND, OR and XOR combinations.
        this.azY.ayg = this.azY.ayg & this.azY.axc;
        this.azY.ayg = this.azY.ayu ^ this.azY.ayg;
        this.azY.awp = this.azY.ayg ^ this.azY.awp;
        this.azY.ayg = this.azY.awp & (this.azY.awR ^ -1);
        this.azY.ayu = this.azY.awR | this.azY.awp;
        this.azY.axR = this.azY.awp ^ this.azY.axj;
        this.azY.ayf = this.azY.awR | this.azY.axR;
        this.azY.aya = this.azY.awR | this.azY.axR;
        this.azY.aya = this.azY.axR ^ this.azY.aya;
        this.azY.ayn = this.azY.axR ^ this.azY.awR;
        this.azY.ayg = this.azY.axR ^ this.azY.ayg;
        this.azY.axR = this.azY.axj & (this.azY.awp ^ -1);
        this.azY.azh = this.azY.axR & (this.azY.awR ^ -1);
        this.azY.azh = this.azY.axR ^ this.azY.azh;
        this.azY.axJ = this.azY.awp & (this.azY.axj ^ -1);
        this.azY.axO = this.azY.axJ & (this.azY.awR ^ -1);
        this.azY.azo = this.azY.awp & this.azY.axj;
        // ayK = axj AND NOT (awp AND axj) equals axj AND NOT awp. ayZ, azk and axq each OR it with
        // awR and XOR in a different partner.
        this.azY.ayK = this.azY.axj & (this.azY.azo ^ -1);
        this.azY.ayZ = this.azY.awR | this.azY.ayK;
        this.azY.ayZ = this.azY.azo ^ this.azY.ayZ;
        this.azY.azk = this.azY.awR | this.azY.ayK;
        this.azY.azk = this.azY.ayK ^ this.azY.azk;
        this.azY.axq = this.azY.awR | this.azY.ayK;
        this.azY.axq = this.azY.awp ^ this.azY.axq;
        this.azY.ayh = this.azY.azo ^ this.azY.awR;
        this.azY.azv = this.azY.azo & (this.azY.awR ^ -1);
        // azq is reused as axj OR awp and feeds awM, ayK, axE, azx, azm, ayf and axJ. It is
        // finally rewritten as (awp AND NOT awR) XOR axR.
        this.azY.azq = this.azY.axj | this.azY.awp;
        this.azY.awM = this.azY.azq & (this.azY.awR ^ -1);
        this.azY.awM = this.azY.ayK ^ this.azY.awM;
        this.azY.ayK = this.azY.awR | this.azY.azq;
        this.azY.ayK = this.azY.azq ^ this.azY.ayK;
        this.azY.axE = this.azY.azq & (this.azY.awR ^ -1);
        this.azY.axE = this.azY.azo ^ this.azY.axE;
        this.azY.azx = this.azY.azq ^ this.azY.azx;
        this.azY.azm = this.azY.azq & (this.azY.axj ^ -1);
        this.azY.ayD = this.azY.awR | this.azY.azm;
        this.azY.ayD = this.azY.axj ^ this.azY.ayD;
        this.azY.azm = this.azY.awR | this.azY.azm;
        this.azY.azm = this.azY.axJ ^ this.azY.azm;
        this.azY.ayf = this.azY.azq ^ this.azY.ayf;
        this.azY.axJ = this.azY.awp & (this.azY.awR ^ -1);
        this.azY.axJ = this.azY.azq ^ this.azY.axJ;
        this.azY.azq = this.azY.awp & (this.azY.awR ^ -1);
        this.azY.azq = this.azY.axR ^ this.azY.azq;
        // awH is updated a second time, from azl masked by axc and azc. The earlier readers of awH
        // all used the first updated value.
        this.azY.azl = this.azY.axc & this.azY.azl;
        this.azY.azl = this.azY.azc ^ this.azY.azl;
        this.azY.awH = this.azY.azl ^ this.azY.awH;
        this.azY.axN = this.azY.axc & (this.azY.axN ^ -1);
        this.azY.axN = this.azY.axU ^ this.azY.axN;
        // ayv absorbs axN. axN = ayv AND NOT ayO, so axU = ayv AND NOT axN reduces to ayv AND ayO,
        // the same as azl. For example, ayv=1100 and ayO=1010 give axN=0100 and axU=1000.
        this.azY.ayv = this.azY.axN ^ this.azY.ayv;
        this.azY.axN = this.azY.ayv & (this.azY.ayO ^ -1);
        this.azY.axU = this.azY.ayv & (this.azY.axN ^ -1);
        this.azY.azl = this.azY.ayv & this.azY.ayO;
        this.azY.azc = this.azY.ayO & (this.azY.ayv ^ -1);
        this.azY.axR = this.azY.azc | this.azY.ayv;
        this.azY.axC = this.azY.ayO | this.azY.ayv;
        this.azY.ayT = this.azY.axV & this.azY.ayv;
        // ayc is overwritten only here. Every earlier read, including the first product at the
        // top, used its incoming value, so any new use of the old ayc must stay above this line.
        this.azY.ayc = this.azY.awn & (this.azY.ayc ^ -1);
        this.azY.ayc = this.azY.ayN ^ this.azY.ayc;
        this.azY.ayc = this.azY.awZ & (this.azY.ayc ^ -1);
        this.azY.ayc = this.azY.aye ^ this.azY.ayc;
        this.azY.ayc = this.azY.axp & this.azY.ayc;
        this.azY.ayc = this.azY.axA ^ this.azY.ayc;
        // awk absorbs ayc. The terms built from awW that follow (axD, axy, ayI, axb, ayy) are
        // combined with it by OR or by masking.
        this.azY.awk = this.azY.ayc ^ this.azY.awk;
        this.azY.axD = this.azY.awk | this.azY.axD;
        this.azY.axD = this.azY.axz ^ this.azY.axD;
        this.azY.axy = this.azY.awk | this.azY.axy;
        this.azY.axy = this.azY.azb ^ this.azY.axy;
        this.azY.ayI = this.azY.ayI & (this.azY.awk ^ -1);
        this.azY.ayI = this.azY.azg ^ this.azY.ayI;
        this.azY.ayI = this.azY.ayI & this.azY.axu;
        this.azY.axb = this.azY.awk | this.azY.axb;
        this.azY.axb = this.azY.azt ^ this.azY.axb;
        this.azY.ayI = this.azY.axb ^ this.azY.ayI;
        // ayB absorbs ayI, which carries azg and axb gated by awk and masked by axu.
        this.azY.ayB = this.azY.ayI ^ this.azY.ayB;
        // ayI is reused as awk AND NOT awQ. The rest of the method splits awk and awQ against awA,
        // aws, awI and axu.
        this.azY.ayI = this.azY.awk & (this.azY.awQ ^ -1);
        this.azY.axb = this.azY.awQ | this.azY.ayI;
        this.azY.axb = this.azY.awA & this.azY.axb;
        this.azY.axb = this.azY.awk ^ this.azY.axb;
        this.azY.ayi = this.azY.axb ^ this.azY.ayi;
        this.azY.ayi = this.azY.awI & this.azY.ayi;
        this.azY.azt = this.azY.awA & this.azY.ayI;
        this.azY.azg = this.azY.aws & (this.azY.ayI ^ -1);
        this.azY.azb = this.azY.awA & this.azY.ayI;
        this.azY.azb = this.azY.ayI ^ this.azY.azb;
        this.azY.ayy = this.azY.ayy & (this.azY.awk ^ -1);
        this.azY.ayy = this.azY.azs ^ this.azY.ayy;
        this.azY.ayy = this.azY.axu & (this.azY.ayy ^ -1);
        // azs = awk OR awQ feeds ayI, azu and ayY, and is then rewritten as aws AND NOT (azs XOR
        // awA).
        this.azY.azs = this.azY.awk | this.azY.awQ;
        this.azY.ayI = this.azY.awA & (this.azY.azs ^ -1);
        this.azY.azu = this.azY.ayI ^ this.azY.azu;
        this.azY.axY = this.azY.azu ^ this.azY.axY;
        this.azY.axY = this.azY.axu & (this.azY.axY ^ -1);
        this.azY.ayY = this.azY.azs ^ this.azY.ayY;
        this.azY.ayY = this.azY.aws & (this.azY.ayY ^ -1);
        this.azY.azs = this.azY.azs ^ this.azY.awA;
        this.azY.azs = this.azY.aws & (this.azY.azs ^ -1);
        // azu = awQ AND NOT awk, so axz = awQ AND NOT azu reduces to awQ AND awk. For example,
        // awQ=1100 and awk=1010 give azu=0100 and axz=1000.
        this.azY.azu = this.azY.awQ & (this.azY.awk ^ -1);
        this.azY.axz = this.azY.awQ & (this.azY.azu ^ -1);
        this.azY.axS = this.azY.axz ^ this.azY.axS;
        this.azY.ayc = this.azY.awA & this.azY.azu;
        this.azY.azu = this.azY.azu ^ this.azY.awA;
        this.azY.axA = this.azY.azu & (this.azY.aws ^ -1);
        this.azY.axA = this.azY.awI & (this.azY.axA ^ -1);
        this.azY.azg = this.azY.azu ^ this.azY.azg;
        this.azY.azu = this.azY.azu & (this.azY.aws ^ -1);
        this.azY.azu = this.azY.ayI ^ this.azY.azu;
        this.azY.azu = this.azY.awI & this.azY.azu;
        // axp is overwritten only here. awk XOR (awA AND awk) equals awk AND NOT awA, so the
        // earlier uses in the azp chain saw the incoming axp.
        this.azY.axp = this.azY.awA & this.azY.awk;
        this.azY.axp = this.azY.awk ^ this.azY.axp;
        // aye = awk XOR awQ XOR awA, masked by aws, is combined with axb to give ayN. This is the
        // last write of the step.
        this.azY.aye = this.azY.awk ^ this.azY.awQ;
        this.azY.ayN = this.azY.aye ^ this.azY.awA;
        this.azY.ayN = this.azY.ayN & this.azY.aws;
        this.azY.ayN = this.azY.axb ^ this.azY.ayN;
    }
}
