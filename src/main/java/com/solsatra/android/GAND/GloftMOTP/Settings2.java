package com.solsatra.android.GAND.GloftMOTP;

/**
 * Holds the masked values the class check reads (the same stored key, mask and entry suffix as
 * OfflineBan's, left as they are) and starts that check, Start's last step.
 */
public final class Settings2 {
    private static Settings2 instance = null;
    byte[] primaryKey = {82, 69, 86, 73, 83, 73, 79, 78, 45, 50, 52, 48, 56};
    byte[] headerBytes = {0, 2, 38, -68};
    byte[] suffixBytes = {46, 100, 101, 120};
    /** The extra that makes ActivityClearAllTasks finish at once (its own key bytes). */
    private byte[] extraName = {69, 88, 73, 84};
    /** Added to the check's random wait, in units of 50 ms. */
    int timeoutMs = 10;

    private Settings2() {
    }

    public static Settings2 getInstance() {
        if (instance == null) {
            instance = new Settings2();
        }
        return instance;
    }

    public static int bytesToInt(byte[] data) {
        return OfflineBan.bytesToInt(data);
    }

    String getExtraName() {
        return new String(extraName);
    }

    /** Runs the class check on its own thread: it waits, then ends the app on a mismatch. */
    public void init() {
        new Thread(new ClassCheckTask(this)).start();
    }
}
