/*
 * Robolectric tests that drive XNGameNativeActivity through its public methods and check the
 * results in the log. The stubbed SDKs and the UnityPlayer stub write what reaches them under tags
 * such as Unity, Eskyfun, TalkingData and Push, and the helpers read these through ShadowLog.
 * setUp clears the plugin singletons and builds a fresh activity that has been created and
 * resumed, so each test starts from initialisation. Messages to the game's scripts are read only
 * after the main looper is idled, so work posted to the main thread has run first.
 */
package com.cy.xngame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.eskyfun.sdk.EskyfunSDK;
import com.u8.sdk.TianyouSDK;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8Analytics;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class XNGameNativeActivityTest {
	/**
	 * %d fills roleLevel, which is quoted, so it reaches the activity as a string. The single
	 * quotes are accepted by org.json's lenient parser.
	 */
	private static final String ROLE = "{'dataType':2,'roleId':'r1','roleName':'Hero','roleLevel':'%d','zoneId':3,'zoneName':'S3',"
			+ "'balance':10,'roleFight':'100','vipLevel':'1','roleSex':1,'roleJob':2,'roleJobName':'Mage','realm':'',"
			+ "'roleExtion':'{}','roleCTime':'1500','roleLevelMTime':''}";
	/**
	 * The orderId o1 is what payAnswersUnpaidUnlessPaid expects back from getOrderId and in the
	 * paid answer's orderID.
	 */
	private static final String PAY = "{'orderId':'o1','productId':'p1','productName':'Gems','productDesc':'d','price':6,"
			+ "'buyNum':1,'coinNum':60,'serverId':'3','serverName':'S3','roleId':'r1','roleName':'Hero','roleLevel':5,"
			+ "'payNotifyUrl':'u','vip':'1','extension':'e'}";

	/**
	 * Kept so that lifecycleReachesTalkingDataAndTheEngine can drive pause, stop and destroy on
	 * the same activity.
	 */
	private ActivityController<XNGameNativeActivity> controller;
	private XNGameNativeActivity activity;

	/** The activity with the settings missing from its assets. */
	public static class NoSettingsActivity extends XNGameNativeActivity {
		@Override
		public AssetManager getAssets() {
			// The system asset manager holds only the framework's files, not the app's
			// u8_developer_config.properties, so loading the settings fails in this subclass.
			return AssetManager.getSystem();
		}
	}

	@Before
	public void setUp() throws Exception {
		// The plugin layer's singletons outlive a test: each test starts as a new process would.
		for (Class<?> c : new Class<?>[] { U8SDK.class, U8Analytics.class, TianyouSDK.class, CrashHandler.class }) {
			// Each listed class must declare a static field named exactly instance, or
			// getDeclaredField throws and every test fails in setUp.
			Field field = c.getDeclaredField("instance");
			field.setAccessible(true);
			// The null receiver works because the field is static; the next getInstance call is
			// then expected to build a new object.
			field.set(null, null);
		}
		// Both the paid flag and the friends property are static state that a test may change, so
		// they are reset here rather than in the tests.
		EskyfunSDK.setPaidForTest(false);
		System.clearProperty("eskyfun.friends");
		// setup() runs create, start, postCreate, resume and visible, so init has already reported
		// to OnInitSuc before any test body runs.
		controller = Robolectric.buildActivity(XNGameNativeActivity.class).setup();
		activity = controller.get();
	}

	/** The messages sent to the game's scripts under the callback, oldest first. */
	private List<String> unity(String callback) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		// Matches the UnityPlayer stub's log line "UnitySendMessage <object> <method> <message>".
		// For example, "UnitySendMessage (u8sdk_callback) OnInitSuc {...}" yields "{...}".
		String prefix = "UnitySendMessage (u8sdk_callback) " + callback + " ";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			if (item.msg.startsWith(prefix))
				messages.add(item.msg.substring(prefix.length()));
		return messages;
	}

	private JSONObject last(String callback) throws Exception {
		List<String> messages = unity(callback);
		// Throws when the callback got no message, or when the newest message is not JSON.
		return new JSONObject(messages.get(messages.size() - 1));
	}

	private boolean logged(String tag, String text) {
		// A substring match over every entry under the tag, in any order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	@Test
	public void startReportsInitSuccess() throws Exception {
		assertEquals("1", last("OnInitSuc").getString("code"));
		assertTrue(logged("Eskyfun", "initSDK xngame-client"));
		assertTrue(logged("TalkingData", "init appId=xngame-td-app channel=tianyou"));
	}

	@Test
	public void loginSendsTheAccountAndTheCustomDataBack() throws Exception {
		activity.login();
		JSONObject data = last("OnLoginSuc").getJSONObject("data");
		assertTrue(data.getString("userID").startsWith("guest"));
		assertEquals(data.getString("userID"), data.getString("sdkUserID"));
		assertFalse(data.getString("token").isEmpty());
		activity.loginCustom("{\"zone\":2}");
		assertEquals(2, new JSONObject(last("OnLoginSuc").getJSONObject("data").getString("extension")).getInt("zone"));
	}

	@Test
	public void logoutIsReported() throws Exception {
		activity.login();
		activity.logout();
		assertEquals("1", last("OnLogout").getString("code"));
	}

	@Test
	public void roleDataReportsTheServerOnceAfterLoginThenLevelUps() {
		activity.login();
		activity.submitExtraData(String.format(ROLE, 5));
		assertTrue(logged("Eskyfun", "reportGameServer 3 S3"));
		// The double space is the empty profession argument, which the Eskyfun stub logs between
		// two spaces.
		assertTrue(logged("Eskyfun", "roleReport  3 S3 r1 Hero 5"));
		activity.submitExtraData(String.format(ROLE, 6));
		assertTrue(logged("Eskyfun", "roleLevelUpgrade 3 S3 r1 Hero 6"));
		// The second submission, at level 6, logs only a level-up, so the server and role are
		// reported once per login.
		assertEquals(1, ShadowLog.getLogsForTag("Eskyfun").stream().filter(i -> i.msg.startsWith("roleReport")).count());
	}

	@Test
	public void payAnswersUnpaidUnlessPaid() throws Exception {
		activity.pay(PAY);
		// The Eskyfun stub answers unpaid unless setPaidForTest(true) is set, and unpaid maps to
		// code -1, while the order id is still kept.
		assertEquals("-1", last("OnPaySuc").getString("code"));
		assertEquals("o1", activity.getOrderId());
		EskyfunSDK.setPaidForTest(true);
		activity.pay(PAY);
		JSONObject paid = last("OnPaySuc");
		assertEquals("1", paid.getString("code"));
		assertEquals("o1", paid.getString("orderID"));
	}

	@Test
	public void exitShowsTheChannelDialog() {
		assertTrue(activity.isSupportExit());
		activity.exit();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出確認", shadowOf(dialog).getTitle());
		assertEquals("壹會再玩", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		// The positive button closes the dialog without finishing the activity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void accountCenterIsNotOfferedButLogoutIs() {
		assertFalse(activity.isSupportAccountCenter());
		assertTrue(activity.isSupportLogout());
	}

	@Test
	public void shareSucceedsSignedInAndFailsSignedOut() throws Exception {
		activity.login();
		activity.share("{\"stringCustom\":\"hi\"}");
		JSONObject shared = last("OnPluginSuc");
		assertEquals(23, shared.getInt("code"));
		assertEquals("hi", shared.getString("stringCustom"));
		activity.logout();
		activity.share("{\"stringCustom\":\"hi\"}");
		// After logout the Eskyfun stub fails the share because no user is signed in, which maps
		// to 24.
		assertEquals(24, last("OnPluginSuc").getInt("code"));
		activity.share("{}");
		// share("{}") sends no message at all, so only the success and the failure from the two
		// earlier calls are counted.
		assertEquals(2, unity("OnPluginSuc").size());
	}

	@Test
	public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
		activity.setAvatar();
		shadowOf(Looper.getMainLooper()).idle();
		// Item 0 of the chooser dialog is the gallery, which starts ACTION_GET_CONTENT.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivityForResult().intent.getAction());
		File picked = File.createTempFile("picked", ".png");
		Files.write(picked.toPath(), new byte[] { 1, 2, 3 });
		// Delivers the pick to the activity with request code 0.
		shadow.callOnActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The Eskyfun stub's uploadImage succeeds only for a readable, non-empty file, so bytes
		// are written to the crop output before the crop result arrives.
		Files.write(new File(output.getPath()).toPath(), new byte[] { 1, 2, 3 });
		shadow.callOnActivityResult(crop.requestCode, Activity.RESULT_OK, null);
		assertEquals(36, last("OnPluginSuc").getInt("code"));
	}

	@Test
	public void cancelledAvatarPickEndsTheFlow() {
		activity.setAvatar();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
		// A cancelled pick starts no crop, and no message is sent to the scripts.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(unity("OnPluginSuc").isEmpty());
	}

	@Test
	public void friendListsComeBackNumberedAndSkipMalformedEntries() throws Exception {
		File friends = File.createTempFile("friends", ".json");
		String picture = "{'data':{'url':'http://p/1'}}";
		Files.write(friends.toPath(), ("{'inGame':[{'fbid':'f1','role_id':'r','server_id':'3','user_id':'u','fbname':'Ann',"
				+ "'fbpicture':" + picture + "},{'fbid':'f2'}],'invitable':[{'id':'i1','name':'Bo','picture':" + picture + "}]}").getBytes());
		System.setProperty("eskyfun.friends", friends.getPath());
		activity.facebookFriendsInGame();
		JSONObject inGame = last("OnPluginSuc");
		assertEquals(380, inGame.getInt("code"));
		JSONObject list = new JSONObject(inGame.getString("message"));
		assertEquals("Ann", list.getJSONObject("1").getString("fbName"));
		assertFalse(list.has("2"));
		activity.facebookInvitableFriends();
		JSONObject invitable = last("OnPluginSuc");
		assertEquals(390, invitable.getInt("code"));
		assertEquals("Bo", new JSONObject(invitable.getString("message")).getJSONObject("1").getString("name"));
		// Without the property, the stub's readFriends catches the failure and hands back null,
		// which maps to the failure codes 381 and 391.
		System.clearProperty("eskyfun.friends");
		activity.facebookFriendsInGame();
		assertEquals(381, last("OnPluginSuc").getInt("code"));
		activity.facebookInvitableFriends();
		assertEquals(391, last("OnPluginSuc").getInt("code"));
	}

	@Test
	public void inviteNeedsEveryId() throws Exception {
		activity.sendFacebookInviteWithInviteIdArray("a,b");
		assertEquals(40, last("OnPluginSuc").getInt("code"));
		// "a,,b" splits into an empty id, which makes the Eskyfun stub report a cancel (41) rather
		// than success (40).
		activity.sendFacebookInviteWithInviteIdArray("a,,b");
		assertEquals(41, last("OnPluginSuc").getInt("code"));
	}

	@Test
	public void supportUsOpensTheUrl() {
		activity.supportUs("https://example.org/");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.org/", started.getDataString());
	}

	@Test
	public void analyticsReachEveryPlugin() {
		activity.adCreateRole("{'userid':'u1','Server_Id':'3','server_name':'S3','nickName':'Hero'}");
		// The keys Server_Id, server_name and nickName are read with exactly that casing. The
		// extra argument follows the logged prefix.
		assertTrue(logged("Eskyfun", "createGameRole 3 S3 u1 Hero"));
		activity.logEvent("lvl", "{\"a\":1}");
		// The JSON attributes arrive as a Map, so {"a":1} logs as {a=1}.
		assertTrue(logged("TalkingData", "onEvent lvl {a=1}"));
		activity.onPurchase("{'Item_Id':'gem','Item_Count':'2','Virtual_Currency':'9.5'}");
		// The string counts are parsed: '2' becomes an int 2 and '9.5' a double 9.5.
		assertTrue(logged("TalkingData", "item purchase gem x2 at 9.5"));
	}

	@Test
	public void setAccountSetsOnlyWhatParses() {
		activity.setAccount("{'Account_Id':'a1','Account_Type':'1','Account_Name':'n','Account_Level':'x',"
				+ "'Account_Gender':'2','Account_Age':'30','Server_Id':'s1'}");
		// Type '1' maps to REGISTERED and gender '2' to FEMALE. The non-numeric level 'x' is
		// skipped instead of failing the whole call.
		assertTrue(logged("TalkingData", "a1 type=REGISTERED"));
		assertTrue(logged("TalkingData", "a1 gender=FEMALE"));
		assertFalse(logged("TalkingData", "a1 level="));
		activity.setAccount("{'Account_Id':'a2','Account_Type':'9','Account_Name':'n','Account_Level':'3',"
				+ "'Account_Gender':'1','Account_Age':'','Server_Id':'s1'}");
		// Type '9' matches no account type and the empty age parses to nothing, so only those two
		// setters are skipped.
		assertTrue(logged("TalkingData", "a2 level=3"));
		assertFalse(logged("TalkingData", "a2 type="));
		assertTrue(logged("TalkingData", "a2 gender=MALE"));
		activity.setAccount("{'Account_Id':'a3'}");
		// With most fields missing, not even setAccount is logged for a3.
		assertFalse(logged("TalkingData", "a3"));
	}

	@Test
	public void pushKeepsAliasesTagsAndState() {
		activity.setAlias("al");
		activity.setTags("t1,t2");
		activity.delTags("t1");
		activity.startPush();
		assertTrue(logged("Push", "aliases [al]"));
		// delTags("t1") removes t1 from the set {t1, t2}, leaving only t2.
		assertTrue(logged("Push", "tags [t2]"));
		assertTrue(logged("Push", "running true"));
		activity.delAlias("al");
		activity.closePush();
		assertTrue(logged("Push", "aliases []"));
		assertTrue(logged("Push", "running false"));
	}

	@Test
	public void pluginParamsReachTheSdk() {
		activity.setupWithParams("{\"x\":1}");
		assertTrue(logged("U8SDK", "setupWithParams:{\"x\":1}"));
	}

	@Test
	public void channelAndIdsComeFromTheSettings() {
		assertEquals("tianyou", activity.getChannelID());
		assertEquals("1001", activity.GetSubChannelId());
		assertEquals("xngame", activity.getCustomParam());
		assertFalse(activity.getDeviceID().isEmpty());
		// The device id must stay the same across calls.
		assertEquals(activity.getDeviceID(), activity.getDeviceID());
	}

	@Test
	public void assetBytesAreLoaded() {
		assertTrue(new String(activity.LoadBytes("u8_developer_config.properties")).contains("TY_clientId="));
		// A missing asset gives an empty array, not null or an exception.
		assertEquals(0, activity.LoadBytes("missing.bin").length);
	}

	@Test
	public void batteryPercentComesFromLevelAndScale() {
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 1).putExtra("scale", 3));
		shadowOf(Looper.getMainLooper()).idle();
		// Level 1 of scale 3 must give exactly 33.0, not 33.33, since the delta is 0.
		assertEquals(33.0f, activity.getCurBatteryPercent(), 0f);
	}

	@Test
	public void installApkStartsTheInstallerAndEndsTheProcess() {
		activity.installApk("/sdcard/game.apk");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("file:///sdcard/game.apk", started.getDataString());
		assertEquals("application/vnd.android.package-archive", started.getType());
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void lifecycleReachesTalkingDataAndTheEngine() {
		controller.pause().stop().destroy();
		assertTrue(logged("TalkingData", "onPause XNGameNativeActivity"));
		// Destroy must reach UnityPlayer.quit, which the stub logs as "quit".
		assertTrue(logged("Unity", "quit"));
	}

	@Test
	public void crashIsLoggedThenHandedOn() throws Exception {
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<Throwable>();
		// The recording handler is installed before setUp runs again, so the fresh CrashHandler
		// takes it as the handler to pass crashes on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		setUp();
		RuntimeException crash = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// The original handler is restored before the asserts, so a failing assert can't leave the
		// recording handler installed.
		Thread.setDefaultUncaughtExceptionHandler(original);
		assertEquals(crash, ShadowLog.getLogsForTag("CrashHandler").get(0).throwable);
		assertEquals(List.of(crash), handedOn);
	}

	@Test
	public void inputReachesTheEngine() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		// keyCode=29 is KEYCODE_A in KeyEvent's toString.
		assertTrue(logged("Unity", "injectEvent KeyEvent { action=ACTION_DOWN, keyCode=29"));
		activity.nativeLog("hello");
		assertTrue(logged("U8_LOG_UNITY", "hello"));
	}

	@Test
	public void missingSettingsFailInitAndExitFallsBackToTheGame() throws Exception {
		// Only activity is replaced; controller still drives the activity built in setUp.
		activity = Robolectric.buildActivity(NoSettingsActivity.class).setup().get();
		assertEquals("-1", last("OnInitSuc").getString("code"));
		assertFalse(activity.isSupportExit());
		activity.exit();
		shadowOf(Looper.getMainLooper()).idle();
		// When the settings are missing, exit falls back to a dialog with a different title from
		// the channel's one in exitShowsTheChannelDialog.
		assertEquals("退出确认", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void resultsAreRoutedByCode() throws Exception {
		U8SDK.getInstance().onResult(11, "declined");
		// Code 11 goes to OnPaySuc, carrying the text as msg.
		assertEquals("declined", last("OnPaySuc").getString("msg"));
		U8SDK.getInstance().onResult(2, "no user plugin");
		assertEquals("-1", last("OnInitSuc").getString("code"));
		U8SDK.getInstance().onResult(99, "plugin says");
		// Code 99 matches no known route, so its text is sent to OnPluginSuc as it stands.
		assertEquals(List.of("plugin says"), unity("OnPluginSuc"));
		U8SDK.getInstance().onLoginResult("not json");
		assertEquals("-1", last("OnLoginSuc").getString("code"));
		// A login result that isn't JSON becomes code -1, and its msg includes the raw text.
		assertTrue(last("OnLoginSuc").getString("msg").contains("not json"));
	}
}
