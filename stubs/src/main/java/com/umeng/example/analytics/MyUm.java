/* Stand-in for the Umeng analytics helper (stubs/): it records nothing and sends nothing. */
package com.umeng.example.analytics;

import android.app.Activity;

public class MyUm {
	/** Called when an activity starts; analytics are not rebuilt, so nothing is sent. */
	public static void ac(Activity pActivity) {
	}
}
