package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The promo's control screen: one button for each of its jobs (load the banner, start an
 * interstitial, move the banner, close it) and a free-cash button shown once the validity check
 * has answered yes.
 */
public class AdServerActivity extends Activity {
    AdManager adManager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.solsatra.android.wrapper.AndroidUtils.setActivity(this);
        this.adManager = new AdManager(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "Load", new LoadClickListener(this));
        addButton(layout, "Interstitial", new StartClickListener(this));
        addButton(layout, "Resize", new ResizeClickListener(this));
        addButton(layout, "Close", new CloseClickListener(this));
        Button freeCash = addButton(layout, "Free cash", null);
        freeCash.setVisibility(View.GONE);
        setContentView(layout);
        new Thread(new ValidityCheckTask(adManager)).start();
        new Thread(new WaitForResultTask(this, freeCash)).start();
    }

    private Button addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
        return button;
    }
}
