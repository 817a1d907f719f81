/*
 * Keeps one player's privacy answer (age, country, raw answer) plus received and requested flags,
 * and stores them in a save file. Saving puts the values into a Config, encrypts its text with a
 * key built from keyWords, Base64-encodes the result and writes it. Loading runs the same steps
 * backwards. The constructor loads first and then passes the age to the ads and session code, so
 * loaded values reach them at start-up. getInstance hands out one shared manager.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import com.solsatra.android2d.adsmanager.AdsManager;
import com.solsatra.session.SessionHandler;

import java.io.IOException;

public final class PrivacyPolicyManager {
    GameCallback callback = null;
    PrivacyData data = new PrivacyData(this);
    boolean privacyReceived = false;
    boolean privacyRequested = false;
    String pendingAnswer = "";
    int sessionState = 0;
    /**
     * The file name and Config keys must match between saveToFile and loadFromFile; renaming one
     * makes existing save files fail the member check.
     */
    private static String saveFileName = "OF_PP.bin";
    private static String keyAge = "m_age";
    private static String keyPrivacyReceived = "m_privacyReceived";
    private static String keyPrivacyRequested = "m_privacyRequestedByGame";
    private static String keyRawAnswer = "m_privacyPolicyRawAnswer";
    private static String keyCountry = "m_country";
    private static String keyCompliant = "compliant";
    // Words of the save file cipher key
    private static int[] keyWords = new int[]{0x00000000, 0x00000000, 0x00000000, 0x00000000};
    /**
     * Byte form of keyWords, built on first use by getKeyBytes and reused afterwards.
     */
    private static byte[] keyBytes = null;
    private static PrivacyPolicyManager instance = null;

    public PrivacyPolicyManager() {
        this.loadFromFile();
        this.applyToAds();
    }

    /**
     * Creates the manager on the first call, without locking, and returns that same object on
     * later calls.
     */
    public static PrivacyPolicyManager getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicyManager();
        }
        return instance;
    }

    /**
     * Splits each int of keyWords into four bytes, most significant first, so 4 words give 16
     * bytes; e.g. 0x11223344 becomes 0x11, 0x22, 0x33, 0x44.
     */
    private static byte[] getKeyBytes() {
        if (keyBytes == null) {
            PrivacyPolicyManager.keyBytes = new byte[keyWords.length << 2];
            int n = 0;
            int n2 = 0;
            while (n < keyWords.length) {
                int n3 = keyWords[n];
                byte[] byArray = keyBytes;
                int n4 = n2;
                n2 = n4 + 1;
                byArray[n4] = (byte)(n3 >> 24);
                byte[] byArray2 = keyBytes;
                n4 = n2;
                n2 = n4 + 1;
                byArray2[n4] = (byte)(n3 >> 16);
                byte[] byArray3 = keyBytes;
                n4 = n2;
                n2 = n4 + 1;
                byArray3[n4] = (byte)(n3 >> 8);
                // The fourth byte uses n2 without advancing it; the increment at the end of the
                // loop moves on to the next word.
                keyBytes[n2] = (byte)n3;
                ++n;
                n2 = n2 + 1;
            }
        }
        return keyBytes;
    }

    /**
     * Returns 0 on success and 2 on failure. A missing file, bad Base64 or a failed decrypt resets
     * the fields to defaults, which also rewrites the file. A Config parse error or a missing
     * member returns 2 and leaves the fields as they were.
     */
    private int loadFromFile() {
        byte[] byArray = Engine.readFile(saveFileName);
        if (byArray == null) {
            this.resetToDefaults();
            Engine.log("PrivacyPolicy: Failed to read save file!");
            return 2;
        }
        String string2 = new String(byArray);
        byte[] decoded;
        try {
            decoded = Engine.base64Decode(string2);
        }
        catch (IOException iOException) {
            Engine.log("PrivacyPolicy: Failed to decode base64 file");
            this.resetToDefaults();
            return 2;
        }
        byArray = Engine.decrypt(decoded, PrivacyPolicyManager.getKeyBytes(), true);
        if (byArray == null) {
            Engine.log("PrivacyPolicy: Failed to decrypt data");
            this.resetToDefaults();
            return 2;
        }
        String string = new String(byArray);
        Config config;
        try {
            config = new Config(string);
        }
        catch (Exception exception) {
            Engine.log("PrivacyPolicy: Read Invalid data");
            return 2;
        }
        // All five stored keys must be present; the compliant key is not part of this file.
        if (!config.has(keyAge) || !config.has(keyRawAnswer) || !config.has(keyCountry) || !config.has(keyPrivacyReceived) || !config.has(keyPrivacyRequested)) {
            Engine.log(new StringBuffer().append("PrivacyPolicy: Read Invalid JSON: ").append(string).append(", Members are missing!").toString());
            return 2;
        }
        // A getter failure is swallowed, so fields read before it keep their new values and later
        // ones keep their old values.
        try {
            this.data.age = config.getInt(keyAge);
            this.data.rawAnswer = config.getString(keyRawAnswer);
            this.data.country = config.getString(keyCountry);
            this.privacyReceived = config.getBoolean(keyPrivacyReceived);
            this.privacyRequested = config.getBoolean(keyPrivacyRequested);
        }
        catch (Exception exception) {}
        Engine.log(new StringBuffer().append("PrivacyPolicy: Read from file: age:").append(this.data.age).append(" RawAnswer: \"").append(this.data.rawAnswer).append(" Country: \"").append(this.data.country).append(" PrivacyReceived: ").append(this.privacyReceived ? "true" : "false").append(" PrivacyRequested: ").append(this.privacyRequested ? "true" : "false").toString());
        return 0;
    }

    /**
     * Also clears sessionState and pendingAnswer, which the file does not store, then saves so the
     * file matches the defaults.
     */
    private void resetToDefaults() {
        Engine.log("PrivacyPolicy: Reset values to default!");
        this.data.age = 0;
        this.data.rawAnswer = "";
        this.data.country = "";
        this.sessionState = 0;
        this.privacyReceived = false;
        this.privacyRequested = false;
        this.pendingAnswer = "";
        this.saveToFile();
    }

    /**
     * Returns 0 when a non-null string parses and has a compliant key, whatever its value, and 7
     * otherwise, including for null. The argument must be a String.
     */
    static int getAgeLimit(Object object) {
        if (object != null && new Config((String)object).has(keyCompliant)) {
            return 0;
        }
        return 7;
    }

    /**
     * Returns the compliant boolean, or false when getBoolean throws, for instance when the key is
     * absent.
     */
    static boolean isCompliant(Object object) {
        Config config = new Config((String)object);
        boolean bl = false;
        try {
            bl = config.getBoolean(keyCompliant);
        }
        catch (Exception exception) {}
        return bl;
    }

    /**
     * Only logs the result; privacyData must not be null because its rawAnswer is read.
     */
    void onGameCallback(int n, PrivacyData privacyData, String string) {
        Engine.log(new StringBuffer().append("PrivacyPolicy: CallbackGame: errorCode: ").append(n).append(" response: ").append(privacyData.rawAnswer).append(" message: ").append(string).toString());
    }

    /**
     * Returns 0 when the file is written and 1 on an encryption, encoding or write failure. A
     * failure while adding keys is only logged, and the keys added so far are still saved.
     */
    int saveToFile() {
        String string;
        Config config = new Config();
        try {
            config.putInt(keyAge, this.data.age);
            config.putString(keyRawAnswer, this.data.rawAnswer);
            config.putString(keyCountry, this.data.country);
            config.Put(keyPrivacyReceived, this.privacyReceived);
            config.Put(keyPrivacyRequested, this.privacyRequested);
        }
        catch (Exception exception) {
            Engine.log("PrivacyPolicy: Saving data error when add keys");
        }
        string = config.toString();
        Engine.log(new StringBuffer().append("PrivacyPolicy: Saving data ").append(string).append(" to file: ").append(saveFileName).toString());
        byte[] encrypted;
        try {
            encrypted = Engine.encrypt(string.getBytes(), PrivacyPolicyManager.getKeyBytes(), true);
        }
        catch (Exception exception) {
            Engine.log("PrivacyPolicy: Failed to encrypt data when save file");
            return 1;
        }
        String encoded = Engine.base64Encode(encrypted);
        if (encoded == null) {
            Engine.log("PrivacyPolicy: Failed to encode base64 file");
            return 1;
        }
        try {
            String string2 = saveFileName;
            byte[] byArray = encoded.getBytes();
            Engine.writeFile(string2, byArray);
        }
        catch (javax.microedition.d.b exception) {
            Engine.log("PrivacyPolicy: Failed to write file!");
            return 1;
        }
        return 0;
    }

    /**
     * The session code gets the age only after a privacy answer was received. The ads code always
     * gets it, 0 by default.
     */
    public final void applyToAds() {
        if (this.privacyReceived) {
            SessionHandler.setUserAge(this.data.age);
        }
        AdsManager.SetAge(this.data.age);
    }
}
