// Stand-in for the game SDK (a sign-in and billing service): no server; it keeps its own state,
// signs in a local account, answers pay unpaid, and logs each call it gets under the tag YX116SDK.
package com.yx116.gamesdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.model.params.YX116UserInfo;

import java.util.UUID;

public class YX116SDK {
	private static boolean auth;
	private static String introduction;
	private static String sourceId;
	private static String other;
	private static YX116LogoutCallBack logoutCallBack;
	private static YX116UserInfo account;
	private static boolean login;
	// Billing stand-in: always unpaid; only tests set this.
	private static boolean paid;

	private static void log(String call) {
		Log.i("YX116SDK", call);
	}

	public static void appOnCreate(Application app) {
		log("appOnCreate " + app.getClass().getSimpleName());
	}

	public static void appAttachBaseContext(Application app, Context base) {
		log("appAttachBaseContext " + app.getClass().getSimpleName());
	}

	public static void onConfigurationChanged(Application app, Configuration config) {
		log("onConfigurationChanged " + config);
	}

	public static void onCreate(Activity activity) {
		log("onCreate " + activity.getClass().getSimpleName());
	}

	public static void auth(Activity activity, Object extra, YX116InitCallBack callBack) {
		log("auth");
		auth = true;
		introduction = "local stand-in";
		sourceId = activity.getPackageName();
		other = "";
		callBack.onAuthSuccess();
	}

	public static boolean isAuth() {
		return auth;
	}

	public static String getIntroduction() {
		return introduction;
	}

	public static String getSourceId() {
		return sourceId;
	}

	public static String getOther() {
		return other;
	}

	public static void registerLogoutCallBack(YX116LogoutCallBack callBack) {
		log("registerLogoutCallBack");
		logoutCallBack = callBack;
	}

	public static void login(Activity activity, YX116LoginCallBack callBack) {
		if (account == null) {
			String id = UUID.randomUUID().toString().substring(0, 8);
			account = new YX116UserInfo("guest" + id, id);
		}
		login = true;
		log("login " + account.getUserName());
		callBack.onLoginSuccess(account);
	}

	public static boolean isLogin() {
		return login;
	}

	public static String getUserName() {
		return login ? account.getUserName() : null;
	}

	public static void setUserGameRole(Activity activity, String uid, String zoneId, String zoneName,
			String roleName, String roleId, int roleLevel) {
		log("setUserGameRole uid=" + uid + " zone=" + zoneId + " " + zoneName + " role=" + roleName
				+ " " + roleId + " level=" + roleLevel);
	}

	public static void logoutAccount() {
		login = false;
		log("logoutAccount");
		if (logoutCallBack != null) {
			log("onLogoutSuccess");
			logoutCallBack.onLogoutSuccess();
		}
	}

	public static void pay(Activity activity, YX116PayParams params, YX116PayCallBack callBack) {
		log("pay " + params.getGamename() + (paid ? " paid" : " unpaid"));
		if (paid) {
			callBack.onPaySuccess();
		} else {
			callBack.onPayFailed();
		}
	}

	public static void exit(Activity activity, YX116ExitCallBack callBack) {
		log("exit");
		callBack.onExit();
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void onStart(Activity activity) {
		log("onStart");
	}

	public static void onRestart(Activity activity) {
		log("onRestart");
	}

	public static void onStop(Activity activity) {
		log("onStop");
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		log("onNewIntent " + intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy");
	}

	public static void onBackPressed() {
		log("onBackPressed");
	}
}
