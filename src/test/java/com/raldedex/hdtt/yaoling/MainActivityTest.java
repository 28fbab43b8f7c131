/*
 * Runs MainActivity under Robolectric and checks that its static bridge methods and lifecycle
 * steps reach YX116SDK, and that results go back to Unity's YaoLingSDKCallBackManager. The tests
 * observe all of this only through log lines under the tags YX116SDK and Unity, plus the toasts
 * shown. setUp gives every test an activity that has already been created and resumed. signOut
 * then clears the static login state afterwards. Tests that need a signed-in user call login
 * first, and asynchronous results are polled with await.
 */
package com.raldedex.hdtt.yaoling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;

import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.layout.bean.ScreenType;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Role data for StartSDKSaveRoleInfo. The SDK log should show zone 7 East, role Ann r9 and
	 * level 12 from this JSON, but a uid taken from the SDK's user name rather than u1.
	 */
	private static final String ROLE = "{\"userName\":\"u1\",\"zoneId\":\"7\",\"zoneName\":\"East\","
			+ "\"roleId\":\"r9\",\"roleName\":\"Ann\",\"roleLevel\":12,\"roleCTime\":1700000000}";
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// setup() runs the activity through create, start and resume, so onCreate and auth have
		// already happened when each test begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void signOut() {
		// The stand-in's state outlives a test.
		if (YX116SDK.isLogin()) {
			YX116SDK.logoutAccount();
		}
	}

	/**
	 * Matches the whole message exactly, so checks that only know a prefix filter the log
	 * themselves.
	 */
	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
	}

	/**
	 * Tests the condition before each 50 ms sleep, so it returns at once when the condition
	 * already holds. After 100 tries, about 5 s, the final assert fails the test instead of
	 * waiting forever.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	private static void login() throws InterruptedException {
		MainActivity.StartSDKLogin();
		// Only waits for a LoginCallBack message to reach Unity; the code it carries is not
		// checked here.
		await(() -> ShadowLog.getLogsForTag("Unity").stream().anyMatch(item -> item.msg.contains("LoginCallBack")));
	}

	@Test
	public void appStartReachesSdk() {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		// attachBaseContext and onCreate ran when the app started, but a configuration change is
		// raised by hand. Its log line ends with the Configuration's text, so only the prefix is
		// matched.
		app.onConfigurationChanged(new Configuration());
		assertTrue(logged("YX116SDK", "appAttachBaseContext MainApplication"));
		assertTrue(logged("YX116SDK", "appOnCreate MainApplication"));
		assertTrue(ShadowLog.getLogsForTag("YX116SDK").stream().anyMatch(item -> item.msg.startsWith("onConfigurationChanged")));
	}

	@Test
	public void activityStartReadsConfig() {
		assertSame(activity, MainActivity.GetInstance());
		assertTrue(logged("YX116SDK", "onCreate MainActivity"));
		assertFalse(MainActivity.fullScreen);
		// These expected values must match the configuration MainActivity reads in onCreate;
		// change them together.
		assertEquals(ScreenType.SCREEN_PORT, MainActivity.screentype);
		assertEquals("sample-channel", MainActivity.deepChannel);
		assertEquals("sample-channel-key", MainActivity.channelKey);
		assertEquals("1001", MainActivity.pid);
		assertEquals("sample-pkey", MainActivity.pKey);
		assertEquals("1.0.0", MainActivity.appVersion);
		assertEquals("YaoLing", MainActivity.gameName);
		assertEquals("2001", MainActivity.gameId);
		assertEquals("sample-param", MainActivity.param);
	}

	@Test
	public void authTakesSdkValuesAndRegistersLogout() {
		assertTrue(YX116SDK.isAuth());
		// Compared with the SDK's getters rather than literals, except sourceId, which must equal
		// the package name.
		assertEquals(YX116SDK.getIntroduction(), MainActivity.introduction);
		assertEquals(activity.getPackageName(), MainActivity.sourceId);
		assertEquals(YX116SDK.getOther(), MainActivity.other);
		assertTrue(logged("YX116SDK", "registerLogoutCallBack"));
	}

	@Test
	public void callUnityFuncSendsToCallBackManager() {
		MainActivity.CallUnityFunc("LoginCallBack", "0");
		// Unity messages are logged as object.method(message).
		assertTrue(logged("Unity", "YaoLingSDKCallBackManager.LoginCallBack(0)"));
	}

	@Test
	public void loginSendsUserInfoToUnity() throws InterruptedException {
		login();
		String name = YX116SDK.getUserName();
		// get(0) relies on the login callback being this test's first Unity message.
		assertTrue(ShadowLog.getLogsForTag("Unity").get(0).msg.contains("\"userName\":\"" + name + "\""));
	}

	@Test
	public void roleInfoUsesSdkUserName() throws InterruptedException {
		login();
		MainActivity.StartSDKSaveRoleInfo(ROLE);
		// The uid must be the SDK's current user name, so it is built at run time.
		String role = "setUserGameRole uid=" + YX116SDK.getUserName() + " zone=7 East role=Ann r9 level=12";
		await(() -> logged("YX116SDK", role));
	}

	@Test
	public void logoutSignsOutThroughCallback() throws InterruptedException {
		login();
		MainActivity.StartSDKLogout();
		await(() -> logged("YX116SDK", "onLogoutSuccess"));
		// After this, isLogin is false and signOut has nothing to do.
		assertFalse(YX116SDK.isLogin());
	}

	@Test
	public void roleInfoAndLogoutAskForLoginFirst() throws InterruptedException {
		MainActivity.StartSDKSaveRoleInfo(ROLE);
		// Waiting for counts 1 and then 2 proves that each call showed its own toast.
		await(() -> ShadowToast.shownToastCount() == 1);
		MainActivity.StartSDKLogout();
		await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Neither call may reach the SDK while signed out.
		assertTrue(ShadowLog.getLogsForTag("YX116SDK").stream().noneMatch(item -> item.msg.startsWith("setUserGameRole") || item.msg.equals("logoutAccount")));
	}

	@Test
	public void payAnswersUnpaidWithConfigGameName() throws InterruptedException {
		// The gamename here is not used: the SDK log shows YaoLing from config, and Unity gets 0
		// for unpaid.
		MainActivity.StartSDKPay("{\"gamename\":\"Other Name\"}");
		await(() -> logged("Unity", "YaoLingSDKCallBackManager.PayResultCallBack(0)"));
		assertTrue(logged("YX116SDK", "pay YaoLing unpaid"));
		assertTrue(ShadowToast.showedToast("支付失败"));
	}

	@Test
	public void payAnswersPaidWhenSet() throws Exception {
		// paid is a private static flag, so it is set by reflection. The finally block resets it
		// so other tests see unpaid again.
		Field paid = YX116SDK.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		try {
			MainActivity.StartSDKPay("{\"gamename\":\"Other Name\"}");
			await(() -> logged("Unity", "YaoLingSDKCallBackManager.PayResultCallBack(1)"));
			assertTrue(logged("YX116SDK", "pay YaoLing paid"));
			assertTrue(ShadowToast.showedToast("支付成功"));
		} finally {
			paid.set(null, false);
		}
	}

	@Test
	public void exitFinishesAndEndsProcess() {
		// Allows every permission but exit, which throws with its status, so the JVM keeps running
		// and the test can check that Exit asked for status 0.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertEquals("exit 0", assertThrows(SecurityException.class, MainActivity::Exit).getMessage());
		} finally {
			// Removed even if the assert fails, so later tests run without it.
			System.setSecurityManager(null);
		}
		assertTrue(logged("YX116SDK", "exit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesSdk() {
		// Resumes again before the second pause, stop and destroy. onActivityResult and
		// onBackPressed are called directly rather than through the controller.
		controller.pause().stop().restart().start().resume().newIntent(new Intent());
		activity.onActivityResult(1, 2, null);
		activity.onBackPressed();
		controller.pause().stop().destroy();
		for (String event : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume",
				"onActivityResult 1 2", "onBackPressed", "onDestroy"}) {
			assertTrue(event, logged("YX116SDK", event));
		}
		// The onNewIntent line includes the intent's text, so only the prefix is matched.
		assertTrue(ShadowLog.getLogsForTag("YX116SDK").stream().anyMatch(item -> item.msg.startsWith("onNewIntent")));
	}
}
