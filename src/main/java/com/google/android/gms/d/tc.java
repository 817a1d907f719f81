package com.google.android.gms.d;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.json.JSONObject;

/*
 * Operations of a web view that displays ads.
 */
@oq
public interface tc extends au, je {

  @Override
  void F(String first, String second);

  /**
   * Overload of the single-argument a below, which takes only the b value.
   */
  void a(Context context, com.google.android.gms.ads.d.a.b data, da options);

  void a(com.google.android.gms.ads.d.a.b data);

  /**
   * Sends the given event with the given parameters.
   */
  void a(String event, Map parameters);

  /**
   * Sends the given event with the given parameters.
   */
  @Override
  void a(String event, JSONObject parameters);

  boolean af();

  void ai(boolean enabled);

  void aj(boolean enabled);

  void ak(boolean enabled);

  void b(com.google.android.gms.ads.d.c.l value);

  void c(com.google.android.gms.ads.d.c.l value);

  /*
   * Clears the web view's cache.
   */
  void clearCache(boolean includeDiskFiles);

  /*
   * Destroys this web view.
   */
  void destroy();

  void du(String text);

  void dv(String text);

  void e(Context context);

  void fd(int value);

  void fe(int value);

  /*
   * Returns the context currently associated with this view.
   */
  Context getContext();

  /*
   * Returns the layout parameters of this view.
   */
  ViewGroup.LayoutParams getLayoutParams();

  /*
   * Returns the location of this view on the screen.
   */
  void getLocationOnScreen(int[] coordinates);

  /*
   * Returns the measured height of this view.
   */
  int getMeasuredHeight();

  /*
   * Returns the measured width of this view.
   */
  int getMeasuredWidth();

  /*
   * Returns the parent of this view.
   */
  ViewParent getParent();

  /*
   * Loads the given data into the web view.
   */
  void loadData(String data, String mimeType, String encoding);

  /*
   * Loads HTML content into the web view, using the given URL as the base URL.
   */
  void loadDataWithBaseURL(
      String baseUrl, String data, String mimeType, String encoding, String historyUrl);

  /*
   * Loads the given URL into the web view.
   */
  void loadUrl(String url);

  /*
   * Measures this view given the measure spec from its container view.
   */
  void measure(int widthMeasureSpec, int heightMeasureSpec);

  com.google.android.gms.ads.d.a.b nv();

  void oe();

  /*
   * Pauses this view.
   */
  void onPause();

  /*
   * Resumes this view.
   */
  void onResume();

  /*
   * Sets the background color of this view.
   */
  void setBackgroundColor(int color);

  /*
   * Sets the click listener for this view.
   */
  void setOnClickListener(View.OnClickListener listener);

  /*
   * Sets the on touch listener for this view.
   */
  void setOnTouchListener(View.OnTouchListener listener);

  /*
   * Sets the web chrome client for the underlying web view.
   */
  void setWebChromeClient(WebChromeClient client);

  /*
   * Sets the web view client for the underlying web view.
   */
  void setWebViewClient(WebViewClient client);

  /*
   * Stops loading for the underlying web view.
   */
  void stopLoading();

  /**
   * Returns the platform WebView type directly, so callers need no cast.
   */
  WebView uK();

  View uL();

  void uM();

  void uN();

  Activity uO();

  Context uP();

  xb uQ();

  com.google.android.gms.ads.d.c.l uR();

  com.google.android.gms.ads.d.c.l uS();

  td uT();

  boolean uU();

  ad uV();

  com.google.android.gms.ads.d.g.a.a uW();

  boolean uX();

  int uY();

  void uZ();

  boolean va();

  String vb();

  tb vc();

  cw vd();

  cz ve();

  void vf();

  void vg();

  View.OnClickListener vh();
}
