package com.eskyfun.sdk;

import android.util.Log;

import com.t.common.PaymentParam;
import com.t.common.SdkUser;
import com.t.listener.AccountListener;
import com.t.listener.FbFriendCallback;
import com.t.listener.FbInviteCallback;
import com.t.listener.FbShareListener;
import com.t.listener.ImageUploadListener;
import com.t.listener.PaymentListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Eskyfun channel SDK, its sign-in, billing and social service, which can't be had
 * here. It logs under the tag "Eskyfun" what reaches it and answers at once: login signs in a guest
 * it makes; payments answer unpaid unless a test's own call to setPaidForTest(true) says otherwise;
 * the friend lists come from the JSON file named by the system property "eskyfun.friends", an
 * object with the arrays "inGame" and "invitable".
 */
public class EskyfunSDK {
	private static final String TAG = "Eskyfun";
	private static EskyfunSDK instance;
	private static boolean paidForTest;

	private AccountListener accountListener;
	private PaymentListener paymentListener;
	private SdkUser user;

	public static void initSDK(String appkey) {
		instance = new EskyfunSDK();
		Log.i(TAG, "initSDK " + appkey);
	}

	public static EskyfunSDK getInstance() {
		return instance;
	}

	/** For tests only: makes every later payment answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void setAccountListener(AccountListener listener) {
		accountListener = listener;
	}

	public void setPaymentListener(PaymentListener listener) {
		paymentListener = listener;
	}

	public void popLoginView() {
		user = new SdkUser("guest" + UUID.randomUUID().toString().substring(0, 8), UUID.randomUUID().toString());
		Log.i(TAG, "login " + user.getUserid());
		accountListener.didLoginSuccess(user);
	}

	public void logout() {
		Log.i(TAG, "logout " + (user == null ? "" : user.getUserid()));
		user = null;
		accountListener.didLogout();
	}

	public void createGameRole(String serverId, String serverName, String userId, String roleName, String extra) {
		Log.i(TAG, "createGameRole " + serverId + " " + serverName + " " + userId + " " + roleName + " " + extra);
	}

	public void reportGameServer(String serverId, String serverName) {
		Log.i(TAG, "reportGameServer " + serverId + " " + serverName);
	}

	public void roleReport(String profession, String serverId, String serverName, String roleId, String roleName, int level) {
		Log.i(TAG, "roleReport " + profession + " " + serverId + " " + serverName + " " + roleId + " " + roleName + " " + level);
	}

	public void roleLevelUpgrade(String serverId, String serverName, String roleId, String roleName, String level) {
		Log.i(TAG, "roleLevelUpgrade " + serverId + " " + serverName + " " + roleId + " " + roleName + " " + level);
	}

	public void paymentDefault(PaymentParam param) {
		Log.i(TAG, "payment " + param + (paidForTest ? " paid" : " unpaid"));
		paymentListener.paymentStart(param.getExtraInfo());
		if (paidForTest) {
			paymentListener.paymentSuccess(String.valueOf(param.getPrice()));
		} else {
			paymentListener.paymentFailed(param.getExtraInfo());
		}
	}

	public void shareToFb(FbShareListener listener) {
		Log.i(TAG, "shareToFb " + (user == null ? "signed out" : user.getUserid()));
		if (user == null) {
			listener.onShareError(new IllegalStateException("not signed in"));
		} else {
			listener.onShareSuccess("post" + UUID.randomUUID().toString().substring(0, 8));
		}
	}

	public void uploadImage(String path, ImageUploadListener listener) {
		Log.i(TAG, "uploadImage " + path);
		File file = path == null ? null : new File(path);
		if (file != null && file.canRead() && file.length() > 0) {
			listener.imageUploadFinish(path, null);
		} else {
			listener.imageUploadFinish(path, new java.io.IOException("can't read image " + path));
		}
	}

	public void getFacebookFriendsInGame(FbFriendCallback callback) {
		callback.onGetFriends(readFriends("inGame"));
	}

	public void getFacebookFriendsInvitable(FbFriendCallback callback) {
		callback.onGetFriends(readFriends("invitable"));
	}

	private JSONArray readFriends(String list) {
		String path = System.getProperty("eskyfun.friends");
		Log.i(TAG, "friends " + list + " from " + path);
		try {
			String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
			return new JSONObject(text).optJSONArray(list);
		} catch (Exception e) {
			return null;
		}
	}

	public void sendInvite(List<String> ids, FbInviteCallback callback) {
		Log.i(TAG, "sendInvite " + ids);
		for (String id : ids) {
			if (id.trim().isEmpty()) {
				callback.onInviteCancel();
				return;
			}
		}
		callback.onInviteSuccess();
	}
}
