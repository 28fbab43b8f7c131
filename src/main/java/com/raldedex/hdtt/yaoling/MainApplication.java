/*
 * Passes application-level events to the YX116SDK, each after the framework's own handling: base
 * context attachment, process start and configuration changes.
 */
package com.raldedex.hdtt.yaoling;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.yx116.gamesdk.api.YX116SDK;

public class MainApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("Android_ObjectToJson:", "Application OnCreate", null);
		YX116SDK.appOnCreate(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so the SDK gets this hook before appOnCreate.
		YX116SDK.appAttachBaseContext(this,base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		YX116SDK.onConfigurationChanged(this,newConfig);
	}
}
