/*
 * Stand-in for an outside SDK that can't be had here. MainActivity calls r(Context) first thing in
 * onCreate; this plain stand-in does nothing, as com.zenbevio.mg.k.c does, so the start screen runs.
 */
package com.zenbevio.gp;

import android.content.Context;

public class g {
    public static void r(Context context) {
    }
}
