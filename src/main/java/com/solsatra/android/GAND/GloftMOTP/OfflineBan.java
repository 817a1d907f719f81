package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.android.wrapper.WrapperConfig;

import java.nio.ByteBuffer;

/**
 * Shows a localized ban message in ActivityMessage. The message language is chosen from a saved
 * game language, or else from the device language mapped to the codes that
 * AppHelper.getLanguageIndex accepts. The instance also holds the byte values that OfflineBanCheck
 * uses for its comparison, and a flag recording whether the ban was shown.
 */
public final class OfflineBan {
    /**
     * Set only by getInstance, so getInstance must run before showBanMessage. The context is cast
     * to Activity, which throws if the context is not an Activity.
     */
    private static Activity activity = null;
    private static OfflineBan instance = null;
    /**
     * Indexed by the language index, with 23 entries. Positions 13 and 14 reuse the English
     * message.
     */
    private static int[] banMessageIds = {
            R.string.OFFLINE_BAN_MESSAGE_EN,
            R.string.OFFLINE_BAN_MESSAGE_DE,
            R.string.OFFLINE_BAN_MESSAGE_FR,
            R.string.OFFLINE_BAN_MESSAGE_IT,
            R.string.OFFLINE_BAN_MESSAGE_SP,
            R.string.OFFLINE_BAN_MESSAGE_BR,
            R.string.OFFLINE_BAN_MESSAGE_PT,
            R.string.OFFLINE_BAN_MESSAGE_JP,
            R.string.OFFLINE_BAN_MESSAGE_CN,
            R.string.OFFLINE_BAN_MESSAGE_KR,
            R.string.OFFLINE_BAN_MESSAGE_RU,
            R.string.OFFLINE_BAN_MESSAGE_TR,
            R.string.OFFLINE_BAN_MESSAGE_PL,
            R.string.OFFLINE_BAN_MESSAGE_EN,
            R.string.OFFLINE_BAN_MESSAGE_EN,
            R.string.OFFLINE_BAN_MESSAGE_TH,
            R.string.OFFLINE_BAN_MESSAGE_VI,
            R.string.OFFLINE_BAN_MESSAGE_AR,
            R.string.OFFLINE_BAN_MESSAGE_ID,
            R.string.OFFLINE_BAN_MESSAGE_ZT,
            R.string.OFFLINE_BAN_MESSAGE_SC,
            R.string.OFFLINE_BAN_MESSAGE_TC,
            R.string.OFFLINE_BAN_MESSAGE_ES_LATAM
    };
    public boolean initialized = false;
    byte[] keyName = {82, 69, 86, 73, 83, 73, 79, 78, 45, 50, 52, 48, 56};
    byte[] xorKey = {0, 2, 38, -68};
    byte[] classExt = {46, 100, 101, 120};
    /**
     * Set by OfflineBanCheck when it shows the ban. It stops that check from writing tz_param.
     */
    public boolean tzParamSet = false;

    private OfflineBan() {
    }

    /**
     * Copies up to four bytes into the front of a 4-byte buffer and reads them as one big-endian
     * int. For example, {0,0,1,2} gives 258. A shorter array leaves the trailing bytes at zero, so
     * {1} gives 16777216. More than four bytes makes put throw.
     */
    public static int bytesToInt(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        for (int i = 0; i < data.length; i++) {
            buffer.put(i, data[i]);
        }
        return buffer.getInt();
    }

    public static OfflineBan getInstance() {
        // Created lazily on first use.
        if (instance == null) {
            instance = new OfflineBan();
            activity = (Activity) AppHelper.getContext();
        }
        return instance;
    }

    public static void showBanMessage() {
        String packageName = AppHelper.getContext().getPackageName();
        String savedGameLanguage = AppHelper.getPreference("save_game_language", "", packageName);
        String tzParam = AppHelper.getPreference("tz_param", "", packageName);
        // The saved game language is honoured only after tz_param has been written. Until then the
        // device language is used.
        if (tzParam.isEmpty()) {
            savedGameLanguage = "";
        }
        new StringBuilder("Game language saved: = ").append(savedGameLanguage);

        String countryCode = AppHelper.getLanguage();
        String languageCode2 = AppHelper.getCountry();
        int languageIndex;
        if (savedGameLanguage.isEmpty()) {
            new StringBuilder("Device language: ").append(countryCode);
            new StringBuilder("Device country: ").append(languageCode2);
            // Maps device codes to the table's codes. For example, "ko" becomes "kr", and "pt"
            // with country "br" becomes "br".
            if (countryCode.equalsIgnoreCase("ja")) {
                countryCode = "jp";
            } else if (countryCode.equalsIgnoreCase("ch")) {
                countryCode = "zh";
            } else if (countryCode.equalsIgnoreCase("in")) {
                countryCode = "id";
            } else if (countryCode.equalsIgnoreCase("es")) {
                countryCode = "sp";
            } else if (countryCode.equalsIgnoreCase("ko")) {
                countryCode = "kr";
            } else if (countryCode.equalsIgnoreCase("ec")) {
                countryCode = "es_latam";
            } else if (countryCode.equalsIgnoreCase("pt") && AppHelper.getCountry().equalsIgnoreCase("br")) {
                countryCode = "br";
            }
            // Any "zh", including one mapped from "ch", becomes "sc" unless the country is "tw".
            if (countryCode.equalsIgnoreCase("zh") && !AppHelper.getCountry().equalsIgnoreCase("tw")) {
                countryCode = "sc";
            }
            new StringBuilder("Converted device language: ").append(countryCode);
            languageIndex = AppHelper.getLanguageIndex(countryCode);
            // An unknown device language falls back to index 0, the English message.
            if (languageIndex < 0) {
                languageIndex = 0;
            }
            new StringBuilder("Language index: ").append(languageIndex);
        } else {
            languageIndex = AppHelper.getLanguageIndex(savedGameLanguage);
            new StringBuilder("Language index: ").append(languageIndex);
        }

        // The string comes from AppHelper's activity, but the intent is started from the activity
        // captured in getInstance.
        String warningMessage = AppHelper.getActivity().getString(banMessageIds[languageIndex]);
        Intent intent = new Intent(activity, ActivityMessage.class);
        intent.putExtra("warning_message", warningMessage);
        intent.putExtra("orientation", WrapperConfig.orientation);

        activity.startActivity(intent);
    }
}
