/*
 * Installs MultiDex as the base context attaches, so classes in secondary dex files can load
 * before onCreate runs.
 */
package com.rentevel.face.changer;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}
}
