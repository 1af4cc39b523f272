/*
 * Defines a static method c that takes a Context and returns without doing anything.
 */
package com.zenbevio.mg;

import android.content.Context;

public class k {
  public static void c(Context context) {
  }
}
