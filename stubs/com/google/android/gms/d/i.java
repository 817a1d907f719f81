// Stand-in for the ads SDK's bitsliced cipher state.
package com.google.android.gms.d;

/**
 * Holds only long fields, each zero until assigned, and no methods.
 */
final class i {
    long awA, awB, awC, awD, awE, awF, awG, awH, awI, awJ, awK, awL, awM, awN;
    long awO, awP, awQ, awR, awS, awT, awU, awV, awW, awX, awY, awZ, awk, awl;
    long awm, awn, awo, awp, awq, awr, aws, awt, awu, awv, aww, awx, awy, awz;
    long axA, axB, axC, axD, axE, axF, axG, axH, axI, axJ, axK, axL, axM, axN;
    long axO, axP, axQ, axR, axS, axT, axU, axV, axW, axX, axY, axZ, axa, axb;
    long axc, axd, axe, axf, axg, axh, axi, axj, axk, axl, axm, axn, axo, axp;
    long axq, axr, axs, axt, axu, axv, axw, axx, axy, axz, ayA, ayB, ayC, ayD;
    long ayE, ayF, ayG, ayH, ayI, ayJ, ayK, ayL, ayM, ayN, ayO, ayP, ayQ, ayR;
    long ayS, ayT, ayU, ayV, ayW, ayX, ayY, ayZ, aya, ayb, ayc, ayd, aye, ayf;
    long ayg, ayh, ayi, ayj, ayk, ayl, aym, ayn, ayo, ayp, ayq, ayr, ays, ayt;
    long ayu, ayv, ayw, ayx, ayy, ayz, azA, azB, azC, azD, azE, azF, azG, azH;
    long azI, azJ, azK, azL, azM, azN, azO, azP, aza, azb, azc, azd, aze, azf;
    long azg, azh, azi, azj, azk, azl, azm, azn, azo, azp, azq, azr, azs, azt;
    long azu, azv, azw, azx, azy, azz;
}
