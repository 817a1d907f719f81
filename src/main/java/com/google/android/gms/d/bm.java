package com.google.android.gms.d;

import com.google.android.gms.ads.internal.mediation.vq;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

/**
 * Background thread that, while the app is in front, posts a view-tree scan of the current
 * activity, then sleeps.
 */
@oq
@TargetApi(14)
public final class bm extends Thread {
   final int aBN;
   final int aCh;
   final int aBP;
   final int aCi;
   private final int aCg;
   private final bl aCd;
   private boolean cQ = false;
   public final Object acc;
   public boolean aCb = false;
   public final bk aCe;
   private boolean aCc = false;
   final op aCf;

   /**
    * Weights, minimum length, signature size and sleep seconds are read from flags once, here.
    */
   public bm(bl tracker, bk queue, op reporter) {
      this.aCd = tracker;
      this.aCe = queue;
      this.aCf = reporter;
      this.acc = new Object();
      cd weightFirstFlag = cm.aDr;
      this.aBN = (Integer)com.google.android.gms.ads.d.aq.pE().a(weightFirstFlag);
      cd weightSecondFlag = cm.aDs;
      this.aCh = (Integer)com.google.android.gms.ads.d.aq.pE().a(weightSecondFlag);
      cd minLengthFlag = cm.aDt;
      this.aBP = (Integer)com.google.android.gms.ads.d.aq.pE().a(minLengthFlag);
      cd maxSignatureFlag = cm.aDu;
      this.aCi = (Integer)com.google.android.gms.ads.d.aq.pE().a(maxSignatureFlag);
      cd sleepSecondsFlag = cm.aDv;
      this.aCg = (Integer)com.google.android.gms.ads.d.aq.pE().a(sleepSecondsFlag);
      this.setName("ContentFetchTask");
   }

   /**
    * Needs API 19 for evaluateJavascript and returns false below it. Marks one more pending result
    * before posting; bp lowers it when the script value arrives.
    */
   @TargetApi(19)
   private boolean a(WebView webView, bj content, boolean viewable) {
      if (!vq.fJ(19)) {
         return false;
      } else {
         content.sE();
         webView.post(new bo(this, content, webView, viewable));
         return true;
      }
   }

   /**
    * True only if this process is foreground (importance 100), input is not keyguard-restricted
    * and the screen is on. A missing context or service, or any throw, gives false.
    */
   private boolean sI() {
      try {
         boolean foreground = false;
         Context context = this.aCd.bg;
         if (context == null) {
            return false;
         } else {
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService("keyguard");
            if (activityManager != null && keyguardManager != null) {
               List processes = activityManager.getRunningAppProcesses();
               if (processes != null) {
                  Iterator processIterator = processes.iterator();

                  while(true) {
                     ActivityManager.RunningAppProcessInfo procInfo;
                     while(true) {
                        if (!processIterator.hasNext()) {
                           return false;
                        }

                        procInfo = (ActivityManager.RunningAppProcessInfo)processIterator.next();
                        // Only this process's own entry decides; the first match ends the scan.
                        if (android.os.Process.myPid() == procInfo.pid) {
                           break;
                        }
                     }

                     if (procInfo.importance == 100) {
                        foreground = true;
                     }

                     if (foreground && !keyguardManager.inKeyguardRestrictedInputMode()) {
                        PowerManager powerManager = (PowerManager)context.getSystemService("power");
                        boolean screenOn;
                        if (powerManager == null) {
                           screenOn = false;
                        } else {
                           screenOn = powerManager.isScreenOn();
                        }

                        if (screenOn) {
                           return true;
                        }
                     }

                     return false;
                  }
               }
            } else {
               return false;
            }
         }
      } catch (Throwable e) {
         return false;
      }
      return false;
   }

   /**
    * Sets the pause flag; run then waits on acc until aCb is cleared and acc notified.
    */
   private void sJ() {
      synchronized(this.acc) {
         this.aCb = true;
         String message = "ContentFetchThread: paused, mPause = " + this.aCb;
         android.support.v4.c.c.u(3);
      }
   }

   /**
    * Walks the tree depth first. Non-empty TextViews are collected, with EditText left out so
    * typed input is skipped. WebViews that are not tc are sent to script. A null view counts zero.
    * Visibility from getGlobalVisibleRect marks text as viewable.
    */
   final bq a(View view, bj content) {
      if (view == null) {
         return new bq(this, 0, 0);
      } else {
         boolean visible = view.getGlobalVisibleRect(new Rect());
         if (view instanceof TextView && !(view instanceof EditText)) {
            CharSequence text = ((TextView)view).getText();
            if (!TextUtils.isEmpty(text)) {
               content.j(text.toString(), visible);
               return new bq(this, 1, 0);
            } else {
               return new bq(this, 0, 0);
            }
         } else {
            int webCount;
            if (view instanceof WebView && !(view instanceof tc)) {
               content.sE();
               webCount = this.a((WebView)view, content, visible) ? 1 : 0;
               return new bq(this, 0, webCount);
            } else if (view instanceof ViewGroup) {
               ViewGroup group = (ViewGroup)view;
               int textTotal = 0;
               int webTotal = 0;

               for(int i = 0; i < group.getChildCount(); ++i) {
                  bq childCounts = this.a(group.getChildAt(i), content);
                  textTotal += childCounts.aCq;
                  webTotal += childCounts.aCr;
               }

               return new bq(this, textTotal, webTotal);
            } else {
               return new bq(this, 0, 0);
            }
         }
      }
   }

   /**
    * Never exits. A throw in one pass is reported and the loop goes on.
    */
   @Override
   public final void run() {
      while(true) {
         try {
            if (this.sI()) {
               Activity activity = this.aCd.bf;
               if (activity == null) {
                  android.support.v4.c.c.u(3);
                  continue;
               } else if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                  View contentView = activity.getWindow().getDecorView().findViewById(16908290);
                  if (contentView != null) {
                     if (contentView != null) {
                        // The scan runs on the view's thread, not this one.
                        contentView.post(new bn(this, contentView));
                     }
                  }
               }
            } else {
               android.support.v4.c.c.u(3);
               this.sJ();
            }

            // Sleeps aCg seconds; 10 gives 10000 ms.
            Thread.sleep((long)(1000 * this.aCg));
         } catch (Throwable e) {
            android.support.v4.c.c.u(6);
            op reporter = this.aCf;
            reporter.a(e, true);
         }

         // Blocks while paused. Interrupts are swallowed, so only a cleared flag ends the wait.
         synchronized(this.acc) {
            while(this.aCb) {
               try {
                  android.support.v4.c.c.u(3);
                  this.acc.wait();
               } catch (InterruptedException e) {
               }
            }
         }
      }
   }

   /**
    * Starts the thread at most once; the flag is set under the lock so a second call only logs
    * instead of failing in start.
    */
   public final void sH() {
      synchronized(this.acc) {
         if (this.cQ) {
            android.support.v4.c.c.u(3);
            return;
         }

         this.cQ = true;
      }

      this.start();
   }
}
