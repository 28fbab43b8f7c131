/*
 * Connects a Unity game to the YX116SDK. onCreate stores the activity in a static field, reads SDK
 * settings from a JSON asset and starts SDK authorization, and each lifecycle override passes its
 * event on to the SDK. Unity calls the static Start methods and ExitGame: login, pay and role-info
 * work is posted to one shared handler thread, while logout and exit each start a new thread with
 * its own Looper. Results go back to Unity as string messages through CallUnityFunc. Most static
 * methods use mainActivity and the config fields, so onCreate must run first.
 */
package com.raldedex.hdtt.yaoling;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.model.params.YX116UserInfo;
import com.yx116.layout.bean.ScreenType;

import java.io.InputStream;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Filled from the asset in onCreate. Reading stops at the first missing or mistyped key, so
	 * that key and every one after it keep their earlier values, which are null on a first launch.
	 */
	public static String channelKey;
	public static String pid;
	public static String pKey;
	public static String appVersion;
	/**
	 * 设置游戏屏幕方向 横屏：SCREEN_LAND，竖屏：SCREEN_PORT
	 */
	public static int screentype = ScreenType.SCREEN_LAND;
	
	/**
	 * 是否全屏
	 */
	public static boolean fullScreen = true;
	public static String gameName;
	public static String gameId;
	public static String param;
	public static String other;
	public static String deepChannel;
	/**
	 * These are set from the SDK only inside the authorization success callback, so they stay null
	 * until authorization succeeds.
	 */
	public static String introduction;
	public static String sourceId;


	/**
	 * Assigned at the start of onCreate and used as the Context for SDK calls and Toasts in the
	 * static methods. It is null until the activity is first created.
	 */
	public static MainActivity mainActivity = null;
	
	public static MainActivity GetInstance(){
		return mainActivity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.v("Android_ObjectToJson:", "activity OnCreate", null);
		mainActivity = this;

		super.onCreate(savedInstanceState);

		YX116SDK.onCreate(this);

		JSONObject jsonObject = null;

		try {
			// The asset is read into one buffer sized by available() and decoded as UTF-8 text
			// before parsing.
			InputStream in = getAssets().open("yx116_config.info");
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			 in.close();
			jsonObject = new JSONObject(new String(buffer, "UTF-8"));

			fullScreen = jsonObject.getBoolean("FullScreen");
			screentype = jsonObject.getInt("ScreenType");
			deepChannel = jsonObject.getString("DeepChannel");
			channelKey = jsonObject.getString("ChannelKey");
			pid = jsonObject.getString("Pid");
			pKey = jsonObject.getString("PKey");
			appVersion = jsonObject.getString("AppVersion");

			gameName = jsonObject.getString("GameName");
			gameId = jsonObject.getString("GameId");
			param = jsonObject.getString("Param");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v("Android_ObjectToJson:", "activity OnCreate ok", null);

		StartSDKAuth();
	}
	
	public static void StartSDKAuth(){

		Log.v("Android_ObjectToJson:", "activity StartSDKAuth", null);
		 // sdk初始化
	    YX116SDK.auth(mainActivity, null, new YX116InitCallBack() {
							
							@Override
							public void onAuthSuccess() {

								introduction = YX116SDK.getIntroduction();
								sourceId = YX116SDK.getSourceId();
								other = YX116SDK.getOther();
								// For example, the values a, b and c are logged as YX116SDK Auth
								// ok|a|b|c.
								String str = "YX116SDK Auth ok|"+introduction+"|"+sourceId+"|"+other;
								Log.v("Android_ObjectToJson:", str, null);
								YX116SDK.registerLogoutCallBack(new YX116LogoutCallBack() {
									@Override
									public void onSwitch() {
									}

									@Override
									public void onLogoutSuccess() {
									}

									@Override
									public void onLogoutFail() {

									}
								});

							}
							
							@Override
							public void onAuthFailed() {

							}
				});
	}
	
	/**
	 * Login, pay and role info run on this one thread, whose Looper lets Toasts and callbacks run
	 * there; it stays alive for the whole process.
	 */
	private static final Handler sdkHandler;
	static {
		// Started once when the class loads. getLooper waits until the thread's Looper exists, so
		// the Handler is bound before any post.
		HandlerThread thread = new HandlerThread("YX116SDK");
		thread.start();
		sdkHandler = new Handler(thread.getLooper());
	}

	//登陆接口
	public static void StartSDKLogin(){
		// Posting returns to the caller at once, and queued calls run one after another, in call
		// order, on the SDK thread.
		sdkHandler.post(new Runnable() {
			public void run() {
				Login();
			};
		});
	}
	
	/**
	 * Reports to Unity's LoginCallBack: the user info as JSON on success, or "0" for both failure
	 * and cancel, which Unity cannot tell apart from this message.
	 */
	private static void Login(){
		Log.v("Android_ObjectToJson:", "开始登入！！！", null);
		YX116SDK.login(mainActivity, new YX116LoginCallBack() {

				@Override
				public void onLoginSuccess(YX116UserInfo userinfo) {
					Log.v("Android_ObjectToJson:", "登录成功！！！", null);
					CallUnityFunc("LoginCallBack",Utily.ObjectToJsonString(userinfo));
				}

				@Override
				public void onLoginFailed() {
					Log.v("Android_ObjectToJson:", "登录失败！！！", null);
					CallUnityFunc("LoginCallBack","0");
				}

				@Override
				public void onLoginCanceled() {
					Log.v("Android_ObjectToJson:", "退出登入！！！", null);
					CallUnityFunc("LoginCallBack","0");
				}
			});

	}
	
	public static void StartSDKPay(final String arg){
		sdkHandler.post(new Runnable() {
			public void run() {
				Pay(arg);
			};
		});
	}
	
	/**
	 * Sends "1" to PayResultCallBack on success and "0" on failure or cancel. The checking state
	 * only shows a Toast and sends nothing.
	 */
	public static void Pay(String arg){
		Log.v("Android_ObjectToJson:", "开始支付！！！", null);
		// fastjson fills the params from the JSON keys that match its bean properties. gamename is
		// then overwritten with the configured gameName, whatever Unity sent.
		YX116PayParams mPayParams = Utily.JsonStringToObject(arg,YX116PayParams.class);
		mPayParams.setGamename(gameName);
		YX116SDK.pay(mainActivity, mPayParams, new YX116PayCallBack() {

			@Override
			public void onPaySuccess() {
				Toast.makeText(mainActivity, "支付成功",
						Toast.LENGTH_SHORT).show();
				System.out.println("支付成功");
				CallUnityFunc("PayResultCallBack","1");
			}

			@Override
			public void onPayFailed() {
				Toast.makeText(mainActivity, "支付失败",
						Toast.LENGTH_SHORT).show();
				System.out.println("支付失败");
				CallUnityFunc("PayResultCallBack","0");
			}

			@Override
			public void onPayCancel() {
				Toast.makeText(mainActivity, "退出支付",
						Toast.LENGTH_SHORT).show();
				System.out.println("退出支付");
				CallUnityFunc("PayResultCallBack","0");
			}

			@Override
			public void onPayChecking() {
				Toast.makeText(mainActivity, "支付检查中",
						Toast.LENGTH_SHORT).show();
				System.out.println("支付检查中");
			}
		});
	}
	
	public static void StartSDKSaveRoleInfo(final String arg){
		sdkHandler.post(new Runnable() {
			public void run() {
				SaveRoleInfo(arg);
			};
		});
	}
	
	public static void SaveRoleInfo(String arg){
		Log.v("Android_ObjectToJson:", "开始保存角色信息！！！", null);

		// Role info is sent only while the SDK reports a logged-in user. Otherwise a long Toast
		// asks the player to log in first.
		if (YX116SDK.isLogin()) {
            SaveRoleDataModel roleParms = Utily.JsonStringToObject(arg, SaveRoleDataModel.class);
            // The SDK's user name wins, and the userName from Unity's JSON is used only when the
            // SDK returns null.
            String uid = YX116SDK.getUserName();
			if(uid == null)
				uid = roleParms.userName;
			// roleLevel is a long narrowed to int, so levels beyond the int range wrap: 2147483648
			// becomes -2147483648.
			YX116SDK.setUserGameRole(mainActivity, uid, roleParms.zoneId, roleParms.zoneName, roleParms.roleName, roleParms.roleId,(int)roleParms.roleLevel);
		} else {
			Toast.makeText(mainActivity, "请先登录", Toast.LENGTH_LONG)
					.show();
		}
	}
	
	
	public static void StartSDKLogout(){
		// Each call gets a new thread with its own Looper so that SDK and Toast work can run
		// there. loop() then keeps the thread running to handle their callbacks.
		new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				Logut();
				Looper.loop();

			};
		}).start();
	}
	
	public static void Logut(){
		 if (YX116SDK.isLogin()) {
			 YX116SDK.logoutAccount();
	        } else {
	            Toast.makeText(mainActivity, "请先登录", Toast.LENGTH_LONG)
	                    .show();
	        }
	}
	
	public static void ExitGame(){
		new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				Exit();
				Looper.loop();

			};
		}).start();
	}
	
	public static void Exit(){

			// Nothing happens unless the SDK was authorized. In the SDK's exit callback the
			// activity finishes and the process is killed, so no code after that runs.
			if (YX116SDK.isAuth()) {
			YX116SDK.exit(mainActivity, new YX116ExitCallBack() {
							@Override
							public void onExit() {
								System.out.println("游戏退出了");
								mainActivity.finish();
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							}
						});
					}
	}

	/**
	 * 带入SDK的生命周期
	 */

	@Override
	protected void onPause() {
		// Each lifecycle override runs the framework's handling first, then passes the same event
		// to the SDK.
		super.onPause();
		YX116SDK.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YX116SDK.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		YX116SDK.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		YX116SDK.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		YX116SDK.onStop(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		YX116SDK.onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		YX116SDK.onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		YX116SDK.onDestroy(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		YX116SDK.onBackPressed();
	}

	/**
	 * UnitySendMessage calls the method named sendFunc on the GameObject named
	 * YaoLingSDKCallBackManager, with sendMessage as its one string argument.
	 */
	public static void CallUnityFunc(final String sendFunc,final String sendMessage){
        Log.v("Android_ObjectToJson:", "CallUnityFunc："+sendFunc+" arg:"+sendMessage, null);
        UnityPlayer.UnitySendMessage("YaoLingSDKCallBackManager", sendFunc,sendMessage);
        Log.v("Android_ObjectToJson:", "CallUnityFunc OK !!!!!!!!!!!!!!", null);
    }
}
