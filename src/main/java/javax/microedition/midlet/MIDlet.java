/*
 * Adapts the MIDlet lifecycle to an Android activity. The platform's create, start, resume, pause,
 * focus and input callbacks drive the game's start, pause and focus notifications, and input
 * events go to the handler returned by gameDisplay.AS(). Configuration comes from string
 * resources, or from a table parsed from "key: value" lines once propertiesLoaded is set, and
 * getSystemProperty answers device, locale, screen, network and clock keys on top of that.
 * handleCommand is a string-command channel through which the game asks for platform actions and
 * yes/no answers, and it opens any command it does not recognise as a URI. Most state is static
 * and shared across instances, and onCreate must run before isScreenLocked because it sets the
 * managers that method reads.
 */
package javax.microedition.midlet;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftMOTP.AppLifecycle;
import com.solsatra.android.GAND.GloftMOTP.AutoUpdater;
import com.solsatra.android.GAND.GloftMOTP.FocusListener;
import com.solsatra.android.GAND.GloftMOTP.GameManager;
import com.solsatra.android.GAND.GloftMOTP.OfflineBan;
import com.solsatra.android.GAND.GloftMOTP.OfflineBanCheck;
import com.solsatra.android.wrapper.AndroidUtils;
import com.solsatra.android.wrapper.AppSetup;
import com.solsatra.android.wrapper.Config;
import com.solsatra.android.wrapper.FocusFilter;
import com.solsatra.android.wrapper.NativeUtils;
import com.solsatra.android.wrapper.ScreenModeHelper;
import com.solsatra.glads.AdManager;
import com.solsatra.glads.proxy.ProxySetup;
import com.solsatra.http.federation.FederationHelper;
import com.google.android.gms.ads.internal.mediation.xk;
import javax.microedition.rms.RecordStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

public abstract class MIDlet extends BaseActivity{

    /**
     * Created with empty text in onCreate, and "Cancel_Toast" cancels it; it stays null until
     * onCreate runs.
     */
    public static Toast toast;
    /**
     * Set to the newest activity in onCreate. getProperty resolves "GAME-IGP-CODE" through it, and
     * onPause passes it to ScreenModeHelper.reset.
     */
    public static MIDlet currentMidlet;
    public static Activity currentActivity;
    public static boolean debugMode = false;
    public static boolean fpsCapped = false;
    public static int cursorIndex = 0;
    private static PowerManager powerManager;
    private static KeyguardManager keyguardManager;
    /**
     * Set by exitApp and onDestroy and cleared in onCreate. While it is set, losing window focus
     * neither notifies the display nor finishes the activity.
     */
    public static boolean exitRequested = false;
    public static boolean finishing = false;
    /**
     * Handed to setResult in exitApp and onDestroy; nothing in this class changes it.
     */
    private static int resultCode = 2;
    /**
     * Filled from getCallingPackage in onCreate, so it is null unless the activity was started for
     * a result. onDestroy ends the process when it is null.
     */
    private static String callingPackage = null;
    public static boolean soundMuted = false;
    public static boolean immersiveMode = false;
    public static boolean portraitOnly = false;
    public static boolean landscapeOnly = false;
    public static boolean needsPermissions = false;
    public static String igpCode = "";
    public static String VERSION = "";
    public static String versionName = "";
    public static boolean keepAlive = false;

    public static boolean propertiesLoaded = false;

    /**
     * Key-to-value table filled by parseProperty. loadProperties fills it only while it is empty,
     * so the lines are read once per process.
     */
    private static Hashtable properties = new Hashtable();

    public static boolean dataReady = false;

    public static  boolean wrapperOptionOne = false;
    public static  boolean wrapperOptionTwo = false;
    public static  boolean wrapperOptionThree = false;
    public static  boolean  phoneStateDenied = false;
    public static  boolean  wrapperOptionFour = false;
    public static  boolean  wrapperOptionFive = false;
    public static  boolean  wrapperOptionSix = false;
    public static  boolean  wrapperOptionSeven = false;
    public static  boolean  wrapperOptionEight = false;
    public static  boolean  wrapperOptionNine = false;
    public static  boolean  multipleJar = false;

    public static double inchValue = -1;
    public static int widthRealValue = -1;
    public static int heightRealValue = -1;
    public static int widthValue = -1;
    public static int heightValue = -1;

    private static boolean screenLocked = false;

    public static boolean disabled = false;
    public static boolean touchEnabled = false;
    /**
     * Set when a command pins landscape and cleared when a command frees it. The non-sensor
     * branches of onResume and onWindowFocusChanged skip their re-orientation while it is set.
     */
    public static boolean orientationLocked = false;
    public static int fpsLimit = 1;

    /**
     * True from onCreate until the first startApp has done its one-time setup.
     */
    private static boolean firstLaunch = false;
    private static boolean ignoreFocus = false;
    private static int lastOrientation = -1;

    public static boolean phoneStateGranted = false;
    public static boolean backPressed = false;
    /**
     * Set true at the start of each onResume and cleared when the "federationInited" command runs
     * later in that resume. It stays true if onResume stops before that command.
     */
    private static boolean federationNotInited = false;

    /**
     * Rebuilt with defaults in onCreate, and each new configuration is merged into it in
     * onConfigurationChanged.
     */
    private Configuration configuration;
    /**
     * False until startGame returns without throwing; onResume calls startGame again while it is
     * false.
     */
    private boolean started;
    /**
     * Every input and lifecycle path in this class checks it for null before use, falling back to
     * false or to finish.
     */
    public javax.microedition.b.o gameDisplay = null;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Swaps the sides when they disagree with Config.orientation. With sensorLandscape a
        // 720x1280 reading becomes 1280x720, and with portrait a 1280x720 reading becomes
        // 720x1280.
        if ( ((Config.orientation.compareTo("sensorLandscape") == 0) && (width < height)) ||
                ((Config.orientation.compareTo("portrait") == 0) && (width > height))) {
            int temp = width;
            width = height;
            height = temp;
        }
    }

    /**
     * True when the keyguard restricts input or the screen is off. keyguardManager and
     * powerManager are set in onCreate, so onCreate must have run first.
     */
    public static boolean isScreenLocked(){
        return keyguardManager.inKeyguardRestrictedInputMode() || !powerManager.isScreenOn();
    }

    /**
     * Fills properties from AndroidUtils.getPropertyLines, passing each trimmed line to
     * parseProperty. Once the table has entries it does nothing.
     */
    private static void loadProperties(Object inContext){

        inContext.getClass().getClassLoader();

        if(!(properties.size() > 0))
        {
            Enumeration enu = null;
            // A failure here leaves enu null; the loop below then throws, and that exception is
            // also caught and printed, which leaves the table empty.
            try{
                enu = Collections.enumeration(AndroidUtils.getPropertyLines());
            }catch(Exception e){
                e.printStackTrace();
            }

            try{
                while (enu.hasMoreElements())
                {
                    String line = (String)enu.nextElement();
                    parseProperty(line.trim());
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    // Reads a property from the string resources, or from the loaded property table when propertiesLoaded is set
    public static String getProperty(Object inContext, String key)
    {
        // Null, empty and blank keys return null before any context is needed.
        if(key == null || key.trim().length() == 0){
            return null;
        }

        Activity p_cntxt;
        // When the caller passes something other than an activity, this falls back to the context
        // held by AndroidUtils, and returns null if that is missing too.
        if (!(inContext instanceof Activity)){
            if(AndroidUtils.getContext() == null){
                return null;
            }else{
                p_cntxt = (Activity) AndroidUtils.getContext();
            }
        }else{
            p_cntxt = (Activity)inContext;
        }
        // The user country is answered directly and upper-cased, whatever the loaded state.
        if(key.compareTo("microedition.locale.usercountry") == 0)
        {
            return AndroidUtils.getUserCountry().toUpperCase();
        }

        // Android resource names cannot contain dashes, so lookup keys use underscores:
        // "MIDlet-Version" becomes "MIDlet_Version".
        if( !propertiesLoaded
          )
            key = key.replace("-", "_");

        if(!propertiesLoaded)
        {
            // getIdentifier returns 0 when no string resource has that name, and this method maps
            // that to null.
            int stringId = p_cntxt.getResources().getIdentifier(key, "string", p_cntxt.getPackageName());
            if(stringId == 0)
            {
                return null;
            }

            String prop = p_cntxt.getResources().getString(stringId);
            return prop;
        }
        else
        {
            // loadProperties parses the lines only on the first call; later calls find the table
            // already filled.
            if (propertiesLoaded)
                loadProperties(p_cntxt);
            if(!properties.containsKey(key))
            {
                return null;
            }

            // Example: if formatting yields "x?from=OLD&v=2", the split gives "x?" and "OLD&v=2".
            // The text before the first & is replaced by the game's IGP code, giving "x?from=" +
            // code + "&v=2". The formatted value must contain "from=" with an & after it. A stored
            // "0" is returned unchanged.
            if(key.compareTo("URL-SUPPORT") == 0) {
                String prop = (String) properties.get((Object) key);
                if (prop.compareTo("0") != 0) {
                    prop = AndroidUtils.formatUrl(AndroidUtils.getUrlParameters(), prop);
                    String[] prp = prop.split("from=");
                    prp[1] = getProperty(currentMidlet, "GAME-IGP-CODE") + prp[1].substring(prp[1].indexOf("&"), prp[1].length());
                    prop = prp[0] + "from=" + prp[1];
                }
                return prop;
            }
            // These two keys only get their URL parameters filled in by AndroidUtils.formatUrl; a
            // stored "0" passes through untouched.
            if(key.compareTo("URL-TEMPLATE-GAME") == 0 || key.compareTo("URL-OPERATOR") == 0 ) {
                String prop = (String) properties.get((Object) key);
                if (prop.compareTo("0") != 0) {
                    prop = AndroidUtils.formatUrl(AndroidUtils.getUrlParameters(), prop);
                }
                return prop;
            }

            String prop = (String)properties.get((Object)key);
            return prop;
        }
    }

    /**
     * Marks the exit first, so the focus loss that follows finishing does not reach the display.
     * After a one-second pause it finishes the activity and ends the process with System.exit(0),
     * so no code after the call runs.
     */
    public final void exitApp()
    {
        exitRequested = true;
        setResult(resultCode);
        boolean default_orientation = AndroidUtils.defaultOrientation;
        try {
            Thread.sleep(1000L);
        }
        catch (Exception ie) {}
        finish();
        System.exit(0);
    }

    /**
     * Starts the home screen with a MAIN/HOME intent; this activity stays alive underneath.
     */
    public final void goHome()
    {
        Intent startMain = new Intent("android.intent.action.MAIN");
        startMain.addCategory("android.intent.category.HOME");
        startActivity(startMain);
    }

    /**
     * Calls onDestroy directly after finish, so its result setting and its possible System.exit
     * run at once rather than when the platform destroys the activity.
     */
    public final void destroyApp()
    {
        finish();
        onDestroy();
    }

    /**
     * Called from startApp and from onResume; started is set only after it returns normally.
     */
    protected abstract void startGame() throws MIDletStateChangeException;

    /** True while another app plays music. */
    public final boolean isUserMusicActive()
    {
        // handleCommand's "isUserMusicActive" reports this value.
        return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
    }

    public final void stopAllSound()
    {
        com.solsatra.android.GAND.GloftMOTP.S800x480.Engine.stopAllSound();
    }

    public final void startApp()
    {
        try
        {
            // If startGame throws, started stays false and onResume tries again.
            startGame();
            started = true;
        }
        catch (MIDletStateChangeException e)
        {
            e.printStackTrace();
        }

        AndroidUtils.onStartApp();
        // Request permission when first run app
        if (firstLaunch) {
            // Stores false under "isFirstActivation" in the "FirstActivation" preferences through
            // AndroidUtils.
            AndroidUtils.setPreference("isFirstActivation", false, "FirstActivation");
            String[] permission = {""};

            ArrayList<String> permission_to_check = new ArrayList<String>();

            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
             {
                // Only READ_PHONE_STATE is requested, and only while phoneStateGranted is false.
                if (!phoneStateGranted) {
                    permission_to_check.add(Manifest.permission.READ_PHONE_STATE);
                }

            }

            String[] permissions = permission_to_check.toArray(new String[permission_to_check.size()]);
            // Skipped while an earlier request is still pending; onActivityResult clears
            // permissionRequestPending when the answer for code 60 arrives.
            if (AndroidUtils.permissionRequestPending == false && permission_to_check.size() > 0) {
                AndroidUtils.requestPermissions(permissions);
            }

            // Cleared so this block runs once per activity, because onCreate sets firstLaunch
            // again for each new activity.
            firstLaunch = false;
            AppSetup.setup(this);
            // The "IMEI" property carries the value of AndroidUtils.getUdid.
            System.setProperty("IMEI", AndroidUtils.getUdid());
        }

        // When needsPermissions is set, the permission check runs on every startApp, not only the
        // first.
        if (needsPermissions) {
            AppSetup.checkPermissions();
        }
        AndroidUtils.onStartAppComplete();
    }

    /**
     * Answers a fixed set of device, locale, screen, network and clock keys itself and passes
     * every other key to getProperty. The first group of keys matches case-insensitively; the keys
     * from "clock" onward match by exact case.
     */
    public final String getSystemProperty(String key)
    {

        if(key.trim().length() == 0)
        {
            return null;
        }

        // This replacement happens before any comparison below. While properties come from
        // resources, a key such as "URL-TERMS" therefore arrives below as "URL_TERMS" and is
        // passed on to getProperty.
        if(!propertiesLoaded)
            key = key.replace("-", "_");

        if(key.toLowerCase().compareTo("microedition.locale") == 0)
        {
            return Locale.getDefault().toString();
        }
        else if(key.toLowerCase().compareTo("microedition.device") == 0)
        {
            return android.os.Build.MODEL;
        }
        else if(key.toLowerCase().compareTo("microedition.device.manufacturer") == 0)
        {
            return android.os.Build.MANUFACTURER;
        }
        else if(key.toLowerCase().compareTo("microedition.device.firmware") == 0)
        {
            return android.os.Build.VERSION.RELEASE;
        }
        else if(key.toLowerCase().compareTo("mac") == 0)
        {
            return AndroidUtils.getMacAddress();
        }
        else if((key.toLowerCase().compareTo("microedition.inch") == 0))

        {
            // The screen values are the static fields as they stand; each reads -1 until something
            // assigns it.
            return "" + inchValue;
        }
        else if(key.toLowerCase().compareTo("microedition.widthreal") == 0)
        {
            return "" + widthRealValue;
        }
        else if(key.toLowerCase().compareTo("microedition.heightreal") == 0)
        {
            return "" + heightRealValue;
        }
        else if(key.toLowerCase().compareTo("microedition.width") == 0)
        {
            return "" + widthValue;
        }
        else if(key.toLowerCase().compareTo("microedition.height") == 0)
        {
            return "" + heightValue;
        }
        else if(key.toLowerCase().compareTo("microedition.screen.virtual") == 0)
        {
            // Always "true"; onCreate also publishes the same value as a system property.
            return "true";
        }
        else if(key.toLowerCase().compareTo("conectivity") == 0 || key.toLowerCase().compareTo("connectivity") == 0) {
            // Both spellings are accepted, and the answer is "on" or "off".
            return  (AndroidUtils.isConnected() ? "on" : "off");
        }
        else if(key.toLowerCase().compareTo("type.connectivity") == 0)
        {
            return "" + AndroidUtils.getNetworkType();
        }
        else if(key.toLowerCase().compareTo("injectedserialkey") == 0)
        {
            return AndroidUtils.getInjectedSerialKey();
        }
        else if(key.toLowerCase().compareTo("injectedigp") == 0)
        {
            return AndroidUtils.getInjectedIgp();
        }
        else if(key.toLowerCase().compareTo("deviceuptimemillis") == 0)
        {
            return AndroidUtils.getDeviceUptimeMillis();
        }
        else if(key.compareTo("clock") == 0)
        {
            // From this key onward comparisons use exact case, so "Clock" falls through to
            // getProperty.
            return "" + NativeUtils.getClock();
        }
        else if(key.compareTo("timemillis") == 0)
        {
            return "" + NativeUtils.getClockMillis();
        }
        else if(key.compareTo("timenano") == 0)
        {
            return "" + NativeUtils.getClockNano();
        }
        else if(key.compareTo("getAvailableSpace") == 0)
        {
            // Reports free space for the app's private files directory.
            return "" + AndroidUtils.getAvailableSpace(getFilesDir().getPath(),AndroidUtils.getContext());
        }
        else if(key.compareTo("gameversionletter") == 0)
        {
            return versionName;
        }

        // For Internationalisation
        else if(key.compareTo("microedition.locale.country") == 0)
        {
            return AndroidUtils.getCountry().toUpperCase();
        }
        else if(key.compareTo("microedition.locale.simcountry") == 0)
        {
            return AndroidUtils.getSimCountry().toUpperCase();
        }
        else if(key.compareTo("URL-TERMS") == 0)
        {
            return AndroidUtils.getTermsUrl(AndroidUtils.getLanguage());
        }
        else if(key.compareTo("URL-PRIVACY") == 0)
        {
            return AndroidUtils.getPrivacyUrl(AndroidUtils.getLanguage());
        }
        else if(key.compareTo("DeviceID") == 0)
        {
            return AndroidUtils.getUdid();
        }
        else if(key.compareTo("MAC") == 0)
        {
            return AndroidUtils.getMacAddress();
        }
        else if(key.compareTo("hasVibrator") == 0)
        {
            return (AndroidUtils.hasVibrator() ? "true" : "false");
        }
        else if(key.compareTo("hasSim") == 0)
        {
            return (AndroidUtils.hasSim() ? "true" : "false");
        }
        else if(key.compareTo("AndroidID") == 0)
        {
            return AndroidUtils.getAndroidId();
        }
        else if(key.compareTo("SerialNumber") == 0)
        {
            return AndroidUtils.getSerialNumber();
        }
        else
        {
            // Any other key becomes a property lookup with this activity as the context.
            return getProperty(this, key);
        }
    }

    /**
     * Removes every file in the app's private files directory whose name starts with "SndDmp".
     * onCreate calls it on each launch, and a failure is printed without stopping startup.
     */
    private static void deleteTempFiles(Context ctx) {
        try {

            String[] files = ctx.fileList();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String filename = files[i];
                    if ( filename != null && filename.startsWith("SndDmp")) {
                        AndroidUtils.getContext().getFileStreamPath(filename).delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns info.enabled for an installed package and false for a package that is not installed.
     */
    private boolean isPackageEnabled(String pkgName) {
        PackageManager pm = getPackageManager();
        boolean isEnabled = false;
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            isEnabled = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return isEnabled;
    }


    /**
     * Returns true only for query commands whose answer is yes; action commands return false.
     * Commands are tested in order, some by equality and some by substring, so a command that
     * matches an earlier substring test never reaches a later one. A command that matches no test
     * is opened as a URI.
     */
    public final boolean handleCommand(String inCommand) throws xk {

        boolean rc = false;

        if ("MIDlet://minimize".equals(inCommand)) {
            // moveTaskToBack(true) sends the whole task to the background without finishing it.
            moveTaskToBack(true);
        }
        else {
            if(inCommand.startsWith("GlotInitLogger:")) {
                // 15 is the length of "GlotInitLogger:". Example: "GlotInitLogger:net:TRUE" gives
                // key "net" and value true. Any text other than exactly "TRUE" after the first
                // colon gives false, and a remainder whose first colon is missing or at position 0
                // is ignored.
                String loggerSerial = inCommand.substring(15);
                String serials = loggerSerial;
                String[] parse = serials.split(":");
                int delimeterIndex = loggerSerial.indexOf(":");
                if (delimeterIndex > 0) {
                    String key = loggerSerial.substring(0, delimeterIndex).trim();
                    boolean value = loggerSerial.substring(delimeterIndex + 1).trim().equals("TRUE");
                    AndroidUtils.setLogger(key, value, "");
                }
            }
            else if(inCommand.startsWith("GlotLogger:")) {
                // 11 is the length of "GlotLogger:", so only the text after the prefix is logged.
                AndroidUtils.logGlot(inCommand.substring(11));
            }
            else if ("MIDlet://stayAwake".equals(inCommand)) {
                // Runs i with this activity on the UI thread; the next command does the same with
                // j.
                AndroidUtils.getActivity().runOnUiThread(new i(this));
            }
            else if ("MIDlet://allowSleep".equals(inCommand)) {
                AndroidUtils.getActivity().runOnUiThread(new j(this));
            }
            else if (inCommand.contains("Show_Toast")) {
                // The text after "Show_Toast_" is handed to k on the UI thread. The command must
                // contain that marker with its underscore, because "Show_Toast" alone leaves no
                // second part.
                String line = inCommand.split("Show_Toast_")[1];
                runOnUiThread(new k(this, line));
            }
            else if (inCommand.equals("Cancel_Toast")) {
                // The toast is null before onCreate runs.
                if (toast != null) {
                    toast.cancel();
                }
            }
            else if(inCommand.equals("FACEBOOK")){
                try{
                    // Each of these commands opens an activity of this package by class name. A
                    // missing activity is printed, and the command still returns false.
                    Intent inet = new Intent();
                    inet.setClassName(getPackageName(), getPackageName() + ".Facebook_Wrapper");
                    startActivity(inet);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            else if(inCommand.equals("FACEBOOK_quicklogin")){
                try{
                    Intent inet = new Intent();
                    inet.setClassName(getPackageName(), getPackageName() + ".Facebook_Wrapper");
                    // Opens the same target as the previous command, with a true "quicklogin"
                    // extra.
                    inet.putExtra("quicklogin", true);
                    startActivity(inet);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            else if(inCommand.equals("GLLIVE")){
                try{
                    Intent inet = new Intent();
                    inet.setClassName(getPackageName(), getPackageName() + ".Gllive_Login");
                    startActivity(inet);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            else if(inCommand.equals("GLLIVE_HTML5")){
                try{
                    Intent inet = new Intent();
                    inet.setClassName(getPackageName(), getPackageName() + ".GLiveHTML.GLLiveActivity");
                    startActivity(inet);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            else if(inCommand.equals("GLLIVE_HTML5_quicklogin")){
                try{
                    Intent inet = new Intent();
                    inet.setClassName(getPackageName(), getPackageName() + ".GLiveHTML.GLLiveActivity");
                    inet.putExtra("quicklogin", true);
                    startActivity(inet);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            else if(inCommand.equals("LAUNCH_AUTOUPDATE")){
                // The URL is cleared before the download starts, so it is used at most once; without
                // one, AutoUpdater's download takes the link saved for this version.
                try{
                    AutoUpdater.startDownload(AndroidUtils.autoUpdateUrl);
                    AndroidUtils.autoUpdateUrl = null;
                }catch(Exception e){}
            }
            else if(inCommand.equals("isDeviceRooted")){
                rc = NativeUtils.CheckRoot();
            }
            else if(inCommand.equals("isConnectedWifi")){
                rc = AndroidUtils.isConnectedWifi();
            }
            else if (inCommand.equals("isEnableVibration")) {
                AudioManager audio = (AudioManager) AndroidUtils.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // True only in vibrate ringer mode; silent and normal modes give false.
                if (audio.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE) {
                    rc = true;
                }
            }
            else if (inCommand.equals("isEnableRotation")) {
                // Reads the system auto-rotate setting, where 1 means on and a missing setting
                // counts as 0. onResume and onWindowFocusChanged use this command to choose
                // between free and pinned landscape.
                if (android.provider.Settings.System.getInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    rc = true;
                }
            }
            else if(inCommand.equals("isConnectedMobile")){
                rc = AndroidUtils.isConnectedMobile();
            }
            else if(inCommand.equals("openWifiSetting")){
                AndroidUtils.openWifiSettings();
            }
            else if(inCommand.contains("openSetting")){
                // This is a substring test, so any command containing "openSetting" lands here.
                AndroidUtils.openSettings();
            }
            else if (inCommand.contains("openWirelessSetting")) {
                AndroidUtils.openWirelessSettings();
            }
            else if (inCommand.contains("SCREEN_ORIENTATION")) {
                Display display = getWindowManager().getDefaultDisplay();
                // Example: "SCREEN_ORIENTATION_LANDSCAPE" while the device is at ROTATION_270 pins
                // reverse landscape, otherwise normal landscape, and sets orientationLocked. Any
                // other command containing "SCREEN_ORIENTATION" lets landscape follow the user and
                // clears the lock.
                final int rotation = display.getOrientation();
                if (inCommand.contains("SCREEN_ORIENTATION_LANDSCAPE"))
                {
                    if (rotation == Surface.ROTATION_270) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    orientationLocked = true;
                }
                else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    orientationLocked = false;
                }
            }
            else if(inCommand.contains("LOCK_ORIENTATION_90"))
            {
                // Pins normal landscape whatever the current rotation, and sets the lock.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                orientationLocked = true;
            }
            else if(inCommand.contains("restartApplication")){
                AndroidUtils.restartApplication();
            }
            else if(inCommand.contains("isUserMusicActive")){
                rc = isUserMusicActive();
            }
            else if(inCommand.contains("stopAllSound")){
                stopAllSound();
            }
            else if(inCommand.contains("isFederationNotInited")) {
                // True between the start of onResume and its "federationInited" command.
                rc = federationNotInited;
            }
            else if(inCommand.contains("federationInited")) {
                // The flag is cleared before the bridge starts, so rc below is always false.
                // NativeBridge is initialised with the "glot.ggi" system property (default "0"),
                // versionName, and the federation client id and data center, and FederationHelper
                // is then notified.
                federationNotInited = false;
                com.solsatra.facade.NativeBridge.initialize(System.getProperty("glot.ggi", "0"), versionName, com.solsatra.http.federation.FederationClient.getClientId(), com.solsatra.http.federation.FederationClient.getDataCenter(), "0");
                FederationHelper.notifyInited();
                rc = federationNotInited;
            }
            else {
                Intent googlePlayIntent;
                // The command text itself is the URI.
                googlePlayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(inCommand));
                // With Config.forceBrowser set, pins the intent to the first enabled browser from
                // a fixed list of packages. If none is enabled, the intent stays open to any
                // handler.
                if (Config.forceBrowser) {
                    if (isPackageEnabled("com.android.chrome"))
                        googlePlayIntent.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.google.android.apps.chrome.Main"));
                    else if (isPackageEnabled("com.chrome.beta"))
                        googlePlayIntent.setComponent(ComponentName.unflattenFromString("com.chrome.beta/com.google.android.apps.chrome.Main"));
                    else if (isPackageEnabled("org.mozilla.firefox"))
                        googlePlayIntent.setComponent(ComponentName.unflattenFromString("org.mozilla.firefox/org.mozilla.firefox.App"));
                    else if (isPackageEnabled("org.mozilla.firefox_beta"))
                        googlePlayIntent.setComponent(ComponentName.unflattenFromString("org.mozilla.firefox_beta/org.mozilla.firefox_beta.App"));
                    else if (isPackageEnabled("com.opera.browser"))
                        googlePlayIntent.setComponent(ComponentName.unflattenFromString("com.opera.browser/com.opera.Opera"));
                }
                try
                {
                    startActivity(googlePlayIntent);
                }
                catch(Exception ex)
                {
                    // When the first intent cannot start, a plain view intent is tried, and once
                    // it starts xk is thrown to the caller. A failure of this second start
                    // propagates instead.
                    Intent defaultBrowser = new Intent(Intent.ACTION_VIEW,Uri.parse(inCommand));
                    startActivity(defaultBrowser);
                    throw new xk();
                }
            }
        }
        return rc;
    }

    private static void parseProperty(String str)
    {
        // Splits the line at its first colon and trims both sides. Example: "MIDlet-Name: Game: X"
        // stores "Game: X" under "MIDlet-Name". Lines with no colon, or with the colon in the
        // first position, are dropped, and a repeated key keeps its last value.
        int delimeterPos = str.indexOf(":");
        if(delimeterPos > 0)
            properties.put(((Object) (str.substring(0, delimeterPos).trim())), str.substring(delimeterPos + 1).trim());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 60 is handled; this is the code that onRequestPermissionsResult
        // forwards.
        if(requestCode == 60){
            if (resultCode == RESULT_OK) {
                // RESULT_OK clears the pending flag, so startApp may ask again.
                AndroidUtils.permissionRequestPending = false;
            } else if(resultCode == 1){
                // Result 1 opens this app's details page in system settings and clears the pending
                // flag without exiting.
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception ex){
                }
                AndroidUtils.permissionRequestPending = false;
            } else if (resultCode == RESULT_CANCELED) {
                // RESULT_CANCELED also opens the details page, then ends the app through exitApp,
                // which ends the process.
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception ex){
                }
                finish();
                exitApp();
            } else if (resultCode == -2) {
                // Result -2 exits without opening settings.
                finish();
                exitApp();
            }
        }
    }

    /** AndroidUtils.requestPermissions asks the platform under code 60: its answer ends the request. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // grantResults are not read, so every answer is passed on as RESULT_OK with the platform's
        // request code.
        onActivityResult(requestCode, RESULT_OK, null);
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Recomputes the display size after a change and hands it to gameDisplay.aQ. Any exception
        // inside, such as a null display or configuration, is swallowed.
        try {
            Context context = AndroidUtils.getContext();
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = mWindowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screen_width = size.x;
            int screen_height = size.y;

            configuration.updateFrom(newConfig);
            int temp;
            // Same swap as the static block: under "sensorLandscape" a 1080x1920 size becomes
            // 1920x1080, so aQ gets the longer side first in landscape and the shorter side first
            // in portrait.
            if ( ((Config.orientation.compareTo("sensorLandscape") == 0) && (screen_width < screen_height)) ||
                    ((Config.orientation.compareTo("portrait") == 0) && (screen_width > screen_height))) {
                temp = screen_width;
                screen_width = screen_height;
                screen_height = temp;
            }
            gameDisplay.aQ(screen_width,screen_height);
        }catch (Exception ex) {}

    }

    @Override
    public void onCreate(Bundle icicle){
        super.onCreate(icicle);

        // When disabled is set, only the platform's own setup runs. Otherwise this records the
        // activity, reads version properties, may hand over to the package's Start activity,
        // prepares the window, cleans temporary files, applies launch extras, publishes system
        // properties and finally calls startApp.
        if (!disabled ) {
            currentMidlet = this;
            AndroidUtils.setActivity(this);
            AndroidUtils.initialize();
            if (Config.logEnabled) {
            }
            // Set for each new activity, so startApp repeats its first-launch work.
            firstLaunch = true;

            igpCode = getSystemProperty("GAME-IGP-CODE");
            VERSION = getSystemProperty("MIDlet-Version");
            String versionLetter = getSystemProperty("GAME_VERSION_LETTER");
            // versionName is VERSION followed by the letter, so "1.2.0" and "a" give "1.2.0a";
            // with no letter it is VERSION alone.
            if(versionLetter!=null)
                versionName = VERSION+versionLetter;
            else versionName = VERSION;
            // getCallingPackage is null unless this activity was started for a result; onDestroy
            // ends the process when it is null.
            callingPackage =  getCallingPackage();
            SharedPreferences pref = AndroidUtils.getActivity().getPreferences(0);

            // Once multipleJar is seen, "is_multiplejar" = "1" is committed to this activity's
            // preferences and stays there for later launches.
            if (multipleJar) {
                SharedPreferences.Editor pref_editor = pref.edit();
                pref_editor.putString("is_multiplejar", "1");
                pref_editor.commit();
            }

            String multiplejarPref = pref.getString("is_multiplejar", "0");
            // Leaving the labelled block continues startup; falling through it relaunches.
            // Example: with the wrapper enabled, the preference at "1" and an empty or null
            // external data path, the package's Start activity is launched in a cleared task with
            // "StartFromOutMem" = "Yes", and this activity finishes and returns. With the wrapper
            // disabled it always relaunches.
            checkInstall:
            {
                if(Config.wrapperEnabled) {
                    if (multiplejarPref.compareTo("1") != 0)
                        break checkInstall;

                    if (AndroidUtils.externalDataPath != null && !AndroidUtils.externalDataPath.equals("")) {
                        break checkInstall;
                    }
                }

                Intent _intent = new Intent();
                _intent.putExtra("StartFromOutMem", "Yes");
                _intent.setClassName(getPackageName(), (new StringBuilder()).append(getPackageName()).append(".Start").toString());
                _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(_intent);
                finish();
                onDestroy();
                return;
            }

            // Both modes go full screen and may draw outside the window limits; immersive mode
            // also keeps the screen on.
            if (!immersiveMode) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            } else {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            }

            // The platform accepts window features only before content is set, so this must stay
            // ahead of startApp.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            configuration = new Configuration();
            configuration.setToDefaults();
            // -1 matches none of the platform's orientation constants.
            configuration.orientation = -1;

            exitRequested = false;

            int achcha = getResources().getIdentifier("ic_launcher", "drawable", getPackageName());
            Drawable icon = getResources().getDrawable(achcha);
            if(icon == null)
            {
                // Startup stops with a RuntimeException when the launcher drawable resolves to
                // null.
                throw new RuntimeException();
            }
            deleteTempFiles(this);

            Intent intent = getIntent();
            String language = intent.getStringExtra("LANGUAGE");
            // A "LANGUAGE" extra is saved as bytes in record store "rmsLanguage". Record 1 is
            // overwritten when the store already has records; otherwise a record is added.
            // Failures are ignored.
            if (language != null) {
                AndroidUtils.setActivity(this);
                RecordStore rms_global = null;
                try {
                    rms_global = RecordStore.openRecordStore("rmsLanguage", true);
                    byte[] stream = language.getBytes();
                    if (rms_global.getNumRecords() > 0) {
                        rms_global.setRecord(1, stream, 0, stream.length);
                    } else {
                        rms_global.addRecord(stream, 0, stream.length);
                    }
                } catch (Exception ex) {

                }
            }

            int orientation = intent.getIntExtra("SCREEN_ORIENTATION", -1);
            // A "SCREEN_ORIENTATION" extra is applied as the requested orientation; -1 means no
            // extra was given.
            if(orientation != -1)
            {
                setRequestedOrientation(orientation);
            }
            started = false;

            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            // These two managers are what isScreenLocked reads.
            keyguardManager = (KeyguardManager)AndroidUtils.getContext().getSystemService(Context.KEYGUARD_SERVICE);
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            //adding extra properties
            System.setProperty("microedition.sensor.version","1.0");
            System.setProperty("microedition.device",AndroidUtils.getDeviceName());
            System.setProperty("microedition.device.version",AndroidUtils.getDeviceVersion());
            System.setProperty("HDIDFV",AndroidUtils.getHdidfv());
            System.setProperty("AndroidID", AndroidUtils.getAndroidId());
            System.setProperty("Serial", AndroidUtils.getSerialNumber());
            if(Config.useImei)
            {
            }
            System.setProperty("DebugMode","false");

            System.setProperty("microetition.device.carrier",AndroidUtils.getCarrier());
            // "1" when NativeUtils.CheckRoot reports true, else "0".
            System.setProperty("isDeviceRooted",NativeUtils.CheckRoot() ? "1":"0");
            System.setProperty("supports.mixing","true");
            System.setProperty("microedition.media.version","1.1");
            System.setProperty("microedition.device.volume","" + AndroidUtils.getVolume());
            // Set only when AndroidUtils has a code, because System.setProperty rejects a null
            // value.
            if (AndroidUtils.getDownloadCode() != null)
            {
                System.setProperty("download.code", AndroidUtils.getDownloadCode());
            }
            System.setProperty("glot.debug.infor", "" + AndroidUtils.getGlotDebugInfo());
            System.setProperty("com.solsatra.Signature", AndroidUtils.getSignature() + "");
            System.setProperty("microedition.width",widthValue+"");
            System.setProperty("microedition.height",heightValue+""); //virtual height
            System.setProperty("microedition.screen.virtual","true");
            ProxySetup.installProxyWrapper();

            System.setProperty("injectedserialkey", AndroidUtils.getInjectedSerialKey());
            System.setProperty("injectedigp", AndroidUtils.getInjectedIgp());
            if(Config.glotDebug)
            {
            }
            // Runs last, after every property above has been published.
            startApp();
        } else {
            return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Calls m.b(this), then adds one menu item for each entry in the bdD list of the result of
        // m.AQ(). Items get ids 0, 1, 2 and so on, take their titles from qP, and each id is
        // stored back in that entry's amd. Returning true lets the menu show even when no items
        // were added.
        javax.microedition.b.m.b(this);

        javax.microedition.b.o tgl = javax.microedition.b.m.AQ();
        if (tgl != null) {
            int n = 0;
            for (com.google.android.gms.b.a.a.c command : (ArrayList<com.google.android.gms.b.a.a.c>) tgl.bdD) {
                command.amd = menu.add(0, n++, 0, command.qP()).getItemId();
            }
        }

        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Sets the result and exitRequested. When no caller waits for a result, the process ends
        // here with System.exit(0).
        super.onDestroy();
        setResult(resultCode);
        exitRequested = true;
        if (callingPackage == null)
            System.exit(0);

        if (GameManager.getInstance() != null)
            GameManager.getInstance();

    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent ev)
    {
        // Motion and key events go to the handler returned by gameDisplay.AS(), and its answer is
        // returned. With no display or no handler they return false, so the platform's default
        // handling runs.
        if (gameDisplay != null)  {
            if (gameDisplay.AS() == null)
                return false;
            else
                return gameDisplay.AS().a(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // ScreenModeHelper sees every key press, even when no display exists.
        ScreenModeHelper.onKeyDown(this,keyCode);
        if (gameDisplay != null)  {
            if (gameDisplay.AS() == null)
                return false;
            else
                return gameDisplay.AS().a(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode,  KeyEvent event)
    {
        if (gameDisplay != null)  {
            if (gameDisplay.AS() == null)
                return false;
            else
                return gameDisplay.AS().a(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (gameDisplay != null)  {
            if (gameDisplay.AS() == null)
            {
                return false;

            } else {
                boolean cont;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back key closes an open full screen ad first
                    if(AdManager.isFullScreenAdOpen())
                    {
                        AdManager.closeFullScreenAd();
                        return true;
                    }
                    cont = AdManager.isFullScreenAdActive();
                }
                // Apart from closing an open ad, the back key, like any other key release, goes to
                // the handler and its answer is returned.
                cont = gameDisplay.AS().a(event);
                return cont;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // The flag is set before handleIntent runs, so that call already sees it.
        AndroidUtils.newIntentReceived = true;
        AndroidUtils.handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Always returns false, so the platform continues its own processing of the selected item.
        javax.microedition.b.m.b(this);
        return false;
    }

    @Override
    protected void onPause() {

        super.onPause();

        // After bcQ.AS() is called, the display gets k(0, false), mirroring the k(0, true) in
        // onResume. Ads and the lifecycle listener are then paused and the screen mode is reset.
        // Nothing runs when disabled is set.
        if (!disabled) {
            if (gameDisplay != null) {
                if (Config.internalFocus) {
                }
                javax.microedition.b.c.bcQ.AS();
                gameDisplay.k(0, false);
            }

            AdManager.pauseAds();

            AppLifecycle.onPause();

            if (GameManager.getInstance() != null)
                GameManager.getInstance();

            ScreenModeHelper.reset(currentMidlet);

        } else {
            return;
        }
    }

    @Override
    protected void onRestart() {

        super.onRestart();

        if (disabled) {
            return;
        }
    }

    @Override
    protected void onResume() {
        // Set before anything else; the "federationInited" command near the end of a resume that
        // gets that far clears it.
        federationNotInited = true;
        // While a full-screen ad is active, the orientation is left alone, here and in the block
        // below.
        if(!AdManager.isFullScreenAdActive())
        {
            lastOrientation = getWindowManager().getDefaultDisplay().getOrientation();
        }

        try
        {
            // Defaults to 1 when the extra is absent. That is not USER_LANDSCAPE, so the
            // non-sensor branch below changes nothing for a launch without the extra.
            int request_orientation = getIntent().getIntExtra("SCREEN_ORIENTATION",1);
            boolean adActive = AdManager.isFullScreenAdActive();
            // In sensor landscape with system auto-rotate on, landscape follows the user. With
            // auto-rotate off, the current side is pinned: reverse landscape at ROTATION_270 and
            // normal landscape otherwise.
            if(!adActive)
            if (Config.sensorLandscape) {

                    if (handleCommand("isEnableRotation")) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    } else {
                        int display_orientation = getWindowManager().getDefaultDisplay().getOrientation();
                        if (display_orientation == Surface.ROTATION_270) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
            }
            else
            {
                // Without a lock and with a user-landscape request, auto-rotate off pins normal
                // landscape and auto-rotate on frees it.
                if(!orientationLocked && request_orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                {
                    if (android.provider.Settings.System.getInt(getContentResolver(),
                                                            Settings.System.ACCELEROMETER_ROTATION, 0) == 0){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    }
                }
            }



        }
        catch (Exception ex){
        }

        // The orientation request is made before super.onResume.
        super.onResume();

        if(Config.logEnabled)
        {
        }
        if (!disabled) {
            // Everything below is skipped while AndroidUtils.isBlocked reports the block target.
            if (!AndroidUtils.isBlocked(AndroidUtils.getContext(), AndroidUtils.getBlockTarget())) {

                if (gameDisplay != null) {
                    if (Config.internalFocus) {
                    }
                    javax.microedition.b.c.bcQ.AS();
                }
                // Retries a game start that failed earlier.
                if (!started) {
                    try {
                        startGame();
                        started = true;
                    }
                    catch (MIDletStateChangeException e) {
                        e.printStackTrace();
                    }
                }

                if(gameDisplay != null)
                {
                    gameDisplay.k(0, true);
                }

                // When tzParamSet is set, the ban message is shown on each resume. Otherwise the
                // check thread starts once, because initialized is set before the thread starts
                // and this class never clears it.
                OfflineBan ban_instance = OfflineBan.getInstance();
                if(ban_instance.tzParamSet)
                    OfflineBan.showBanMessage();
                else if(!ban_instance.initialized)
                {
                    ban_instance.initialized = true;
                    Thread thread = new Thread(new OfflineBanCheck(ban_instance));
                    thread.start();
                }

                if(AdManager.getAdView() != null)
                    AdManager.resumeAds();
                // The federation's data is there once the game shows: its command starts the ads library.
                try { handleCommand("federationInited"); } catch (xk e) { }

                ProxySetup.installProxyWrapperOnce();
                AppLifecycle.onResume();

                if (GameManager.getInstance() != null)
                    GameManager.getInstance();

                ScreenModeHelper.reset(this);

                AndroidUtils.onActivityResumed();
                AndroidUtils.onResumeComplete();
            }
        } else {
            return;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart()
    {
        // Registers this activity, marks the app as in the foreground and runs the focus handler
        // as if focus had been gained; that handler still applies FocusFilter and the lock-screen
        // check. Locale properties are published again on every start, so changes made while
        // stopped are seen.
        super.onStart();

        if(!disabled)
        {
            AndroidUtils.setActivity(this);
            AndroidUtils.registerActivity(this);
            AndroidUtils.setInForeground(true);
            onWindowFocusChanged(true);

            System.setProperty("microedition.locale.country", AndroidUtils.getCountry().toUpperCase());
            System.setProperty("microedition.locale.simcountry", AndroidUtils.getSimCountry().toUpperCase());
            System.setProperty("microedition.locale.usercountry", AndroidUtils.getUserCountry().toUpperCase());
            System.setProperty("microedition.locale", AndroidUtils.getLanguage());

            GameManager instance = GameManager.getInstance();

        } else {
            return;
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        if(!disabled) {
            if (GameManager.getInstance() != null)
                GameManager.getInstance();
        } else {
            return;
        }

    }

    @Override
    public boolean onTrackballEvent(MotionEvent event)
    {
        if (gameDisplay != null) {
            // Trackball events reach the handler only when gameDisplay is a
            // javax.microedition.b.c.
            if (gameDisplay instanceof javax.microedition.b.c) {
                return gameDisplay.AS().a(event);
            }
        }

        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {

        // Gaining focus sends k(1, true) to the display and re-applies landscape. Losing it sends
        // k(1, false) unless an exit is under way, or finishes the activity when there is no
        // display. FocusListener is told of the outcome last.
        super.onWindowFocusChanged(hasFocus);
        if(Config.logEnabled)
        {
        }
        hasFocus = FocusFilter.filter(hasFocus);
        // A locked screen counts as lost focus whatever the platform reported; this check needs
        // the managers set in onCreate.
        if(isScreenLocked())
        {
            hasFocus = false;
        }
        if (hasFocus) {
            if (gameDisplay != null)
            gameDisplay.k(1, hasFocus);
        }
        if (!hasFocus) {
            if (!exitRequested) {
                if (gameDisplay != null) {
                    gameDisplay.k(1, hasFocus);
                }
                else {
                    finish();
                }
            }
        }
        if (hasFocus) {
            ScreenModeHelper.onFocusGained(this);
            try {
                if (!AdManager.isFullScreenAdActive()) {
                    int request_orientation = getIntent().getIntExtra("SCREEN_ORIENTATION",1);

                    // In sensor landscape, auto-rotate on or any rotation other than ROTATION_270
                    // frees landscape; only ROTATION_270 with auto-rotate off pins reverse
                    // landscape.
                    if (Config.sensorLandscape) {
                        if (handleCommand("isEnableRotation")) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        } else {
                            int display_orientation = getWindowManager().getDefaultDisplay()
                                    .getOrientation();
                            if (display_orientation == Surface.ROTATION_270) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                            }
                        }
                    }else{
                        // Without a lock and with a user-landscape launch request, both branches
                        // request USER_LANDSCAPE.
                        if(!orientationLocked && request_orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                        {
                            if (android.provider.Settings.System.getInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0) == 0){
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }

        }
        else {
            // On focus loss the screen mode is reset, as in onPause.
            ScreenModeHelper.reset(this);
        }

        if(hasFocus)
        {
            if(FocusListener.getInstance() != null)
            {
                FocusListener.getInstance().onFocusGained();

            }
        }
        else
        {
            if(FocusListener.getInstance() != null)
            {
                FocusListener.getInstance().onFocusLost();
            }
        }
    }

}
