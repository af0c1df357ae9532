/*
 * Covers the register screen TabWidget5 for each way in: the guest button, a numeric ID with
 * password, and the two weibo logins. Each test seeds accounts on the StubServer and in the weibo
 * library classes and then presses buttons or fills in dialogs. It checks what reached
 * KaraokeLib.accounts, the toasts and alerts, and the next started screen.
 */
package com.belnolia.HappyKTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.weibo.api.FriendsAPI;
import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv1.OAuthV1Client;
import com.tencent.weibo.webview.OAuthV1AuthorizeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import weibo4j.Weibo;
import weibo4j.model.User;

public class RegisterTest extends AppTest {
	static final String WELCOME = "欢迎加入51卡拉PK!";
	static final String THREE_DEVICES = "您的ID号已经关联了三台设备，请联系客服cs@singalong.example！";

	/** Fills in the dialog that the button opens and presses its positive button. */
	static void dialog(TabWidget5 register, int button, int nameId, String name, int passwordId, String password) {
		// The text fields are looked up on the dialog, not on the screen, because the dialog holds
		// them.
		touch(register.findViewById(button));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(nameId)).setText(name);
		((EditText) dialog.findViewById(passwordId)).setText(password);
		clickPositive();
	}

	@Test
	public void guestRegistersOnceThenTheNameIsTaken() throws Exception {
		TabWidget5 register = start();
		touch(register.findViewById(R.id.Button_Jump1));
		// The guest key joins a fixed guest name with the device Uid, so a second guest run on the
		// same device hits the same key and gets the duplicate-name alert.
		assertTrue(KaraokeLib.accounts.containsKey("guest@www.singalong.example@" + HappyKTVMActivity.Uid));
		waitFor(() -> latestMessage().equals(WELCOME));
		clickPositive();
		assertTrue(next(register) instanceof TabWidget1);

		// Closes the first register screen before the launcher runs again.
		opened.remove(0).pause().stop().destroy();
		TabWidget5 again = start();
		// After the reset, latestMessage reads "" unless the QQ button raises a new alert within
		// the half second waited.
		ShadowAlertDialog.reset();
		touch(again.findViewById(R.id.Button_QQ1));
		Thread.sleep(500);
		idle();
		assertEquals("", latestMessage());
		touch(again.findViewById(R.id.Button_Jump1));
		waitFor(() -> latestMessage().equals("用户名重复！"));
	}

	@Test
	public void kkeLoginStoresTheNewUidEncryptedAndOpensTab1() throws Exception {
		TabWidget5 register = start();
		// An empty ID is rejected before any request: no toast and no next screen.
		dialog(register, R.id.Button_KKE1, R.id.editText_KKE, "", R.id.editText_PasswordKKE, "123456");
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());

		dialog(register, R.id.Button_KKE1, R.id.editText_KKE, "10001", R.id.editText_PasswordKKE, "654321");
		assertEquals("登陆失败，请检查您的ID和密码！", ShadowToast.getTextOfLatestToast());

		String deviceUid = HappyKTVMActivity.Uid;
		dialog(register, R.id.Button_KKE1, R.id.editText_KKE, "10001", R.id.editText_PasswordKKE, "123456");
		String uid = HappyKTVMActivity.Uid;
		// After a good login Uid is replaced by a different id of at least 46 characters and
		// copied to TabWidget5 and TabWidget2; .user2 holds at least 64 uppercase hex digits, the
		// form SimpleCrypto.encrypt produces.
		assertTrue(uid.length() >= 46 && !uid.equals(deviceUid));
		assertEquals(uid, TabWidget5.Uid);
		assertEquals(uid, TabWidget2.Uid);
		String stored = new String(Files.readAllBytes(new File(HappyKTVMActivity.FolderPath + "/Android/.user2").toPath()));
		assertTrue(stored.matches("[0-9A-F]{64,}"));
		assertTrue(next(register) instanceof TabWidget1);
	}

	@Test
	public void sinaWeiboRegistersBindsAndShares() throws Exception {
		Weibo.addAccount("alice", "pw1", new User("1001", "Alice", 11, 8, "f", "http://tp.example/1001.jpg"));
		Weibo.addAccount("bob", "pw2", new User("1002", "Bob", 44, 3, "m", null));
		// bob's account already holds three devices, d1 to d3, so his login must end in the
		// THREE_DEVICES toast.
		server.binds.put("1:1002@bob", new JSONArray().put("d1").put("d2").put("d3"));
		TabWidget5 register = start();
		dialog(register, R.id.Button_Sina1, R.id.editText_UserWeibo, "alice", R.id.editText_PasswordWeibo, "wrong");
		assertTrue(KaraokeLib.accounts.isEmpty());

		((EditText) register.findViewById(R.id.editText_TuiJian1)).setText(" 7 ");
		dialog(register, R.id.Button_Sina1, R.id.editText_UserWeibo, "alice", R.id.editText_PasswordWeibo, "pw1");
		assertEquals(7, TabWidget5.IDTuiJian);
		// The weibo password must not be kept in the preferences file named after the package.
		assertFalse(register.getSharedPreferences(register.getPackageName(), 0).getAll().containsValue("pw1"));
		String uid = HappyKTVMActivity.Uid;
		// The record is comma-separated: latitude, longitude, 2, referrer, Uid, avatar url,
		// nickname and location.
		assertEquals("0.0,0.0,2,7," + uid + ",http://tp.example/1001.jpg,Alice,北京-海淀区",
				KaraokeLib.accounts.get("1001@weibo.com@alice"));
		assertEquals(1, Weibo.posts.size());
		assertEquals("1001 -> 1234567890", Weibo.follows.get(0));
		waitFor(() -> latestMessage().equals(WELCOME));

		ShadowAlertDialog.reset();
		// A second login with the same account again ends in the welcome alert, but no second
		// status is posted.
		dialog(register, R.id.Button_Sina1, R.id.editText_UserWeibo, "alice", R.id.editText_PasswordWeibo, "pw1");
		assertEquals(WELCOME, latestMessage());
		assertEquals(1, Weibo.posts.size());

		dialog(register, R.id.Button_Sina1, R.id.editText_UserWeibo, "bob", R.id.editText_PasswordWeibo, "pw2");
		assertEquals(THREE_DEVICES, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqWeiboAuthorisesAndRegisters() throws Exception {
		OAuthV1Client.addAccount("qpw", new JSONObject().put("nick", "Carol").put("name", "carol").put("openid", "OID7")
				.put("sex", 2).put("province_code", 31).put("city_code", 4).put("location", "上海 徐汇"));
		TabWidget5 register = start();
		((EditText) register.findViewById(R.id.editText_TuiJian1)).setText("7x");
		touch(register.findViewById(R.id.Button_QQ1));
		// The QQ button starts the authorise page for a result; the test builds that page from the
		// same intent, logs in there and hands its result back to the register screen.
		Intent authorise = shadowOf(register).getNextStartedActivityForResult().intent;
		OAuthV1AuthorizeWebView page = Robolectric.buildActivity(OAuthV1AuthorizeWebView.class, authorise).setup().get();
		page.name.setText("carol");
		page.password.setText("qpw");
		page.authorize.performClick();
		assertTrue(page.isFinishing());
		shadowOf(register).receiveResult(authorise, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		idle();

		// The record has the same comma layout as the Sina one, with null where no avatar url was
		// given.
		assertEquals("0.0,0.0,2,7," + HappyKTVMActivity.Uid + ",null,Carol,上海-徐汇区",
				KaraokeLib.accounts.get("carol@OID7@qqweibo2.com"));
		assertEquals("OID7", TabWidget1.QQBindAccount);
		assertEquals(1, TAPI.posts.size());
		assertEquals("OID7 -> singalong_official", FriendsAPI.follows.get(0));
		waitFor(() -> latestMessage().equals(WELCOME));
	}
}
