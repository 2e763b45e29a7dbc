/*
 * Robolectric tests of the game-facing path. Each test builds GameActivity, which inits the SDK,
 * then calls the user or pay plugin and checks the latest toast or the channel's log. Results
 * reach the game as "code: msg" toasts. The codes seen here are 0 for no network, 1 and 2 for
 * init, 2 also for paying before login, 4 for the user name, 5 for a failed login, 10 for paid and
 * 11 for a pay error.
 */
package com.evvavio.sdk;

import static com.evvavio.sdk.AppTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evvavio.example.GameActivity;
import com.jinwan.common.Sjyx;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Properties;

/**
 * The game's requests, through the example game; each result the game is told shows as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<GameActivity> controller;
	private GameActivity game;
	private YHUserAdapter user;

	@Before
	public void startGame() {
		// Reset first, because paid is static in the channel class; a previous test's
		// setPaid(true) would otherwise make pay succeed.
		Sjyx.setPaid(false);
		// setup runs create, start and resume, so the SDK is inited and its init toast shown
		// before each test body starts.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// Read after setup, because init builds a new user plugin each time it runs.
		user = YHSDK.getInstance().getUser();
	}

	private static String told() {
		// Returns only the newest toast; earlier ones need showedToast or a toast count.
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * appid is fixed at 1001, while debug and appkey vary; an empty appkey makes the channel's
	 * init fail.
	 */
	private static SDKParams params(String debug, String appkey) {
		Properties properties = new Properties();
		properties.setProperty("JW_DEBUG_MODES", debug);
		properties.setProperty("JW_appid", "1001");
		properties.setProperty("JW_appkey", appkey);
		return new SDKParams(properties);
	}

	private void offline() {
		// A null active network, which SDKTools.isNetworkAvailable reports as offline.
		shadowOf((ConnectivityManager) game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	private static JSONObject login(YHUserAdapter user) throws Exception {
		user.login();
		// Strips the "login: " prefix that GameActivity adds, leaving the raw JSON result.
		return new JSONObject(told().substring("login: ".length()));
	}

	@Test
	public void initTellsGameAndSwitchesDebugLog() {
		// The init toast from setup is still the latest one, and its debug line was logged because
		// debug was on.
		assertEquals("1: 初始化成功", told());
		assertTrue(logs("YHLogger").contains("4086 initSDK()"));
		ShadowLog.clear();
		JinWanSDK.getInstance().initSDK(params("false", ""));
		assertEquals("2: 初始化失败:invalid appid or appkey", told());
		// Nothing is logged under the logger's tag after a debug-false init, showing the switch
		// was turned off.
		assertTrue(logs("YHLogger").isEmpty());
	}

	@Test
	public void loginQueuedBehindFailedInitRunsOnNextInitSuccess() throws Exception {
		JinWanSDK.getInstance().initSDK(params("true", ""));
		// Login while init has failed is held rather than dropped: the failure toast stays the
		// latest, and the next successful init runs the login.
		user.login();
		assertEquals("2: 初始化失败:invalid appid or appkey", told());
		JinWanSDK.getInstance().initSDK(params("true", "evvavio_demo_key"));
		assertTrue(told().startsWith("login: "));
	}

	@Test
	public void lifecycleReachesChannelAndChannelLogoutSwitchesAccount() {
		ShadowLog.clear();
		// ShadowLog was cleared after setup, so onCreate is absent from the expected list below.
		// Destroy logs both onDestroy and applicationDestroy.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		shadowOf(game).callOnActivityResult(7, 0, null);
		controller.pause().stop().destroy();
		assertEquals(java.util.Arrays.asList("onPause", "onstop", "onRestart", "onResume", "onNewIntent", "onActivityResult 7",
				"onPause", "onstop", "onDestroy", "applicationDestroy"), logs("Sjyx"));
		// A logout started from the channel's own menu reaches the game as a switch account, not
		// as a logout.
		Sjyx.logout();
		assertEquals("switch account", told());
	}

	@Test
	public void loginTellsUserNameThenResultAndKeepsToken() throws Exception {
		JSONObject result = login(user);
		// The user-name toast comes before the login toast, so it is checked with showedToast
		// rather than told.
		assertTrue(ShadowToast.showedToast("4: " + result.getString("userName")));
		assertEquals("success", result.getString("result"));
		assertEquals(result.getString("uid"), YHSDK.getInstance().getUToken().getSuid());
		// Changes only the parsed params, not the keys the channel was inited with, so the next
		// login's keys no longer match and it fails with code 5.
		JinWanSDK.getInstance().parseSDKParams(params("true", "other_key"));
		user.login();
		assertEquals("5: Login onFailure...", told());
	}

	@Test
	public void noNetworkGivesCodeZero() throws Exception {
		// Logs in first, so the pay failure below comes from the network check rather than the
		// login check.
		login(user);
		offline();
		user.login();
		assertEquals("0: The network now is unavailable", told());
		YHSDK.getInstance().getPay().pay(new YHPayParams());
		assertEquals("0: The network now is unavailable", told());
		user.switchLogin();
		// switchLogin reports the same loss of network with a WARNING prefix.
		assertEquals("0: WARNING:The network now is unavailable", told());
	}

	@Test
	public void switchAccountAndLogoutTellGame() {
		user.switchLogin();
		assertEquals("switch account", told());
		user.logout();
		assertEquals("logout", told());
	}

	@Test
	public void roleDataTypesTwoToFourReachChannel() {
		ShadowLog.clear();
		// All five types are submitted, but only types 2 to 4 should produce a channel log line.
		for (int type = 1; type <= 5; type++) {
			UserExtraData data = new UserExtraData();
			data.setDataType(type);
			data.setRoleID("r1");
			data.setRoleName("Hero");
			data.setRoleLevel("9");
			data.setServerID(2);
			data.setServerName("S2");
			data.setMoneyNum(30);
			user.submitExtraData(data);
		}
		// Each line is the event name, then role ID, name, level, server ID, server name and
		// money, separated by spaces.
		assertEquals(java.util.Arrays.asList("createRole r1 Hero 9 2 S2 30", "enterServer r1 Hero 9 2 S2 30", "levelUp r1 Hero 9 2 S2 30"), logs("Sjyx"));
	}

	@Test
	public void payNeedsLoginAndReportsOnlyPaidOrError() throws Exception {
		YHPayParams params = new YHPayParams();
		params.setOrderID("o1");
		YHSDK.getInstance().getPay().pay(params);
		// Before any login, pay is refused with code 2.
		assertEquals("2: The sdk is not inited.", told());
		String uid = login(user).getString("uid");
		int shown = ShadowToast.shownToastCount();
		YHSDK.getInstance().getPay().pay(params);
		// An unpaid answer shows no toast at all, so the toast count stays the same.
		assertEquals(shown, ShadowToast.shownToastCount());
		// The channel's payment line carries the logged-in uid, the unset name and amount of the
		// empty params, and the order ID as billNo.
		assertTrue(logs("Sjyx").get(logs("Sjyx").size() - 1).contains("gameuid=" + uid + ", productname=null, amount=0, billNo=o1"));
		Sjyx.setPaid(true);
		YHSDK.getInstance().getPay().pay(params);
		assertEquals("10: pay success", told());
		YHSDK.getInstance().getPay().pay(null);
		// Null params are reported as code 11.
		assertTrue(told().startsWith("11: "));
	}

	@Test
	public void exitCancelledTellsGame() {
		user.exit();
		clickExit(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("quit cancelled", told());
		assertFalse(game.isFinishing());
	}

	@Test
	public void exitConfirmedFinishesGameAndEndsProcess() {
		user.exit();
		// This security manager allows everything except System.exit, which it turns into an
		// exception. The exit can then be seen without ending the test JVM, and the manager is
		// removed in finally.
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
			clickExit(DialogInterface.BUTTON_POSITIVE);
			// Reaching this line means exit was never called.
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The quit toast was shown before the exit was attempted.
		assertEquals("quit", told());
		assertTrue(game.isFinishing());
	}

	private static void clickExit(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Dialog button clicks reach their listeners through the main looper; idling runs them
		// before the test reads toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void userSupportsItsFiveMethodsAndPayAll() {
		// The user plugin must support exactly these five names and not pay, while the pay plugin
		// answers true for any name.
		for (String method : new String[] {"login", "switchLogin", "submitExtraData", "exit", "logout"}) {
			assertTrue(user.isSupportMethod(method));
		}
		assertFalse(user.isSupportMethod("pay"));
		assertTrue(YHSDK.getInstance().getPay().isSupportMethod("anything"));
	}
}
