/*
 * Interface with three accessors: a View, another bi, and a boolean.
 */
package com.google.android.gms.d;

import android.view.View;

public interface bi {
   View sA();

   bi sC();

   boolean sB();
}
