package javax.microedition.midlet;

import android.app.Activity;

/** The Activity the launcher (Start) and the MIDlet both extend. */
public class BaseActivity extends Activity {
}
