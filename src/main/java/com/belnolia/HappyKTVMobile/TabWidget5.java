/*
 * A landscape sign-up screen offering guest registration, two weibo logins (one by name and
 * password, one by OAuth v1 in a web view) and an ID-and-password login that replaces the device
 * Uid. Button touches call ControlUART, which posts a numbered message to mHandler on the UI
 * thread. The first such call in the process also starts a background poller that reads
 * KaraokeLib.getRegisterStatus every 2 seconds and turns status 1 or 2 into handler messages 1 or
 * 2. Each login path fills the shared profile fields (User, Password, Nickname, nSex, Province,
 * Town) and then calls KaraokeLib.userRegister, whose outcome only shows up through that poller.
 * The QQ path must run in order: request token in onCreate, authQQ, onActivityResult, then message
 * 9.
 */
package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.weibo.api.FriendsAPI;
import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.api.UserAPI;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;
import com.tencent.weibo.webview.OAuthV1AuthorizeWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import weibo4j.Friendships;
import weibo4j.Oauth;
import weibo4j.Timeline;
import weibo4j.Users;
import weibo4j.Weibo;
import weibo4j.http.AccessToken;
import weibo4j.model.User;
import weibo4j.model.WeiboException;
import weibo4j.org.json.JSONObject;

public class TabWidget5 extends Activity implements MyListener {
	private static final String TAG = "HappyKTV5";
	/**
	 * Profile fields filled by whichever login path ran last. User, Password, Nickname, nSex,
	 * nAge, Uid and "Province-Town" are passed together to KaraokeLib.userRegister.
	 */
	String User = "";
	String Password = "";
	String PasswordRepeat = "";
	String Nickname = "";
	String Sex = "";
	int nSex = 0;
	String Province = "";
	String Town = "";
	String Age = "";
	/**
	 * No code in this class changes nAge, so 7 is the age sent with every registration from this
	 * screen.
	 */
	int nAge = 7;
	String checkNumber = "";
	String masterPassword = "";
	/**
	 * Static device id. It is sent as "uuid" in every bind check and as an argument to
	 * userRegister. The ID-and-password login in dialog 3 replaces it.
	 */
	static String Uid = "";

	/**
	 * Last value the poller read from KaraokeLib.getRegisterStatus. Only the values 1 and 2
	 * trigger a message.
	 */
	int ThreadStatus = 0;
	/**
	 * Written on the UI thread (onDestroy and the already-bound branches) and read by the poller
	 * loop, hence volatile. Once it is 1, this instance's poller stops at its next loop check.
	 */
	volatile int ThreadExit = 0;
	int nOverTime = 0;
	int nTuiJian = 0;
	/**
	 * Static referral-code field. Its trimmed text is parsed into IDTuiJian before the 51Kara, QQ
	 * and Sina paths continue.
	 */
	public static EditText EditText_TuiJian;

	public static final int REQUEST_PICK_PICTURE = 1001;
	/**
	 * Static, so only one poller runs per process. ControlUART sets it to 1 when it starts the
	 * poller; onDestroy resets it to 0 so the next instance can start a new one.
	 */
	static int ThreadStart = 0;
	/**
	 * Parsed referral number. A blank or non-numeric field leaves the previous value unchanged,
	 * because the NumberFormatException is swallowed.
	 */
	public static int IDTuiJian = 0;

	/**
	 * Holds the view inflated for the Sina dialog so that its positive-button listener can look up
	 * the name, password and checkbox fields later.
	 */
	public static View layout;
	/**
	 * The same kind of holder for the ID-and-password login dialog (id 3).
	 */
	private View layoutKKE = null;

	ImageButton Button_Sina;
	ImageButton Button_Sina2;
	Button Button_Jump;
	ImageButton Button_QQ;
	ImageButton Button_51Kara;
	ImageButton Button_KKE;
	Button Button_Register;

	private String scope = "get_info,get_user_profile,get_user_info,add_share,add_topic,list_album,"
			+ "upload_pic,add_album,add_t,add_idol";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Orientation is only requested when it differs from landscape, so a create that is
		// already landscape issues no new request.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.newregister);

		EditText_TuiJian = (EditText) findViewById(R.id.editText_TuiJian1);
		Button_Sina = (ImageButton) findViewById(R.id.Button_Sina1);
		// On release, message 7 opens dialog 1, the Sina name/password form. Returning false lets
		// the view's normal touch handling continue.
		Button_Sina.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					nOverTime = 0;
					ControlUART(7);
					break;
				}
				return false;
			}
		});
		Button_Sina2 = (ImageButton) findViewById(R.id.Button_Sina2);
		// On release, message 10 switches to tab6.
		Button_Sina2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					ControlUART(10);
					break;
				}
				return false;
			}
		});
		Button_Jump = (Button) findViewById(R.id.Button_Jump1);
		// The press and release events swap the background and text colour to draw a pressed state
		// by hand. The release event also starts guest registration.
		Button_Jump.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Button_Jump.setBackgroundResource(R.drawable.button2);
					Button_Jump.setTextColor(Color.BLACK);
					break;
				case MotionEvent.ACTION_UP:
					Button_Jump.setBackgroundResource(R.drawable.button1);
					Button_Jump.setTextColor(Color.WHITE);

					// Both buttons stay disabled after a guest registration; nothing in this class
					// enables them again.
					Button_Jump.setEnabled(false);
					Button_51Kara.setEnabled(false);

					// Message 0 matches no handler case, so this call only ensures the status
					// poller is running before registration starts.
					ControlUART(0);
					// Clears the status first so the poller cannot act on a 1 or 2 left over from
					// an earlier attempt.
					KaraokeLib.setRegisterStatus(0);
					nOverTime = 0;

					// register as a guest account
					Province = "其他";
					Town = "其他";
					Nickname = "K客";
					// The guest user name is a fixed prefix followed by Uid, so each device
					// registers under its own guest name.
					User = String.format("guest@www.singalong.example@%s", Uid);
					nSex = 0;
					Password = "123456";

					// Location becomes "其他-其他" here. The call's result arrives only through
					// getRegisterStatus, which the poller started above watches.
					KaraokeLib.userRegister(HappyKTVMActivity.m_la,
							HappyKTVMActivity.m_lo, nSex, nAge, Uid, User,
							Password, Nickname, Province + "-" + Town);
					break;
				}
				return false;
			}
		});
		Button_QQ = (ImageButton) findViewById(R.id.Button_QQ1);
		Button_QQ.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					nOverTime = 0;
					ControlUART(8);
					break;
				}
				return false;
			}
		});
		// On release, this button parses the referral code and sends message 6, which switches to
		// tab2.
		Button_51Kara = (ImageButton) findViewById(R.id.Button_51Kara1);
		Button_51Kara.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (EditText_TuiJian.getText().toString().trim().length() > 0)
						try {
							IDTuiJian = Integer.parseInt(EditText_TuiJian.getText()
									.toString().trim());
						} catch (NumberFormatException e) {
						}
					ControlUART(6);
					break;
				}
				return false;
			}
		});

		// Opens dialog 3 directly, without calling ControlUART, so this path never starts the
		// status poller.
		Button_KKE = (ImageButton) findViewById(R.id.Button_KKE1);
		Button_KKE.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					showDialog(3);
					break;
				}
				return false;
			}
		});

		// Fetches an OAuth v1 request token when the screen is created, so that authQQ has a token
		// to hand to the authorize web view. On failure the error is only printed and
		// TabWidget1.oAuth keeps its earlier value.
		try {
			TabWidget1.oAuth = OAuthV1Client.requestToken(TabWidget1.oAuth);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// ThreadExit ends this instance's poller. ThreadStart is reset because it is static and
		// would otherwise keep a later instance from starting its own poller.
		ThreadExit = 1;
		ThreadStart = 0;
		super.onDestroy();
	}

	@Override
	public void FinishActivity() {
	}

	/**
	 * Every call posts `what` to mHandler, so the switch in handleMessage always runs on the UI
	 * thread, even when the poller thread makes the call. The first call while ThreadStart is 0
	 * also starts the poller.
	 */
	@Override
	public void ControlUART(int what) {
		try {
			if (ThreadStart == 0) {
				ThreadStart = 1;
				ThreadStatus = 0;
				// polls the native register status until it succeeds or the activity exits
				new Thread() {
					public void run() {
						try {
							BaseHelper.log("Tab2", "111111");
							// Loops until ThreadExit is 1. Exceptions, including an interrupt
							// during sleep, end the thread; ThreadStart stays 1, so no new poller
							// starts until onDestroy.
							while (ThreadExit != 1) {
								ThreadStatus = KaraokeLib.getRegisterStatus();
								// Success: message 1 shows the welcome dialog. The status is
								// cleared and the loop ends for good.
								if (ThreadStatus == 1) {
									BaseHelper.log("Tab2", "ctrl 1");
									ControlUART(1);
									KaraokeLib.setRegisterStatus(0);
									break;
								} else if (ThreadStatus == 2) {
									BaseHelper.log("Tab2", "ctrl 2");
									ControlUART(2);
									KaraokeLib.setRegisterStatus(0);
									continue;
								} else {
									BaseHelper.log("Tab2", "ctrl 3");
								}
								// Two-second gap between status reads.
								Thread.sleep(2000);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
			Message msg = new Message();
			msg.what = what;
			mHandler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built on the thread that constructs the activity, which is the UI thread, so dialogs and tab
	 * switches below run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseHelper.log("TAB2",
					String.format("handleMessage == %d", msg.what));
			try {
				switch (msg.what) {
				// Registration succeeded or the account is already bound. The button moves the
				// user to tab1.
				case 1:
					new AlertDialog.Builder(TabWidget5.this)
							.setTitle(R.string.app_name)
							.setMessage("欢迎加入51卡拉PK!")
							.setPositiveButton("去K歌啦!",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											MUtils.activateTab(TabWidget5.this,
													R.id.tab1);
										}
									}).show();
					break;
				// The server reported the user name as taken. The button only closes the dialog,
				// leaving the user on this screen to try another path.
				case 2:
					new AlertDialog.Builder(TabWidget5.this)
							.setTitle(R.string.app_name)
							.setMessage("用户名重复！")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).show();
					break;
				case 3:
					new AlertDialog.Builder(TabWidget5.this)
							.setTitle(R.string.app_name)
							.setMessage("服务器超时，注册不成功，继续体验51卡拉PK!")
							.setPositiveButton("先去K歌啦!",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											MUtils.activateTab(TabWidget5.this,
													R.id.tab1);
										}
									}).show();
					break;
				// Sent by the 51Kara button after the referral code is parsed.
				case 6:
					MUtils.activateTab(TabWidget5.this, R.id.tab2);
					break;
				// Activity-managed dialogs are built once per id, so the status clear here matters
				// on later openings. The clear inside onCreateDialog only runs the first time.
				case 7:
					KaraokeLib.setRegisterStatus(0);
					showDialog(1);
					break;
				case 8:
					authQQ();
					break;
				// Sent from onActivityResult once the QQ access token has been obtained. A
				// progress dialog covers the profile fetch, the sharing calls, the bind check and
				// the registration that follow.
				case 9:
					showDialog(0);
					UserAPI userAPI = new UserAPI("1.0");
					try {
						String response = userAPI.info(TabWidget1.oAuth, "json");
						Log.w("user", response);

						JSONObject js = new JSONObject(response);
						JSONObject jsObj = js.getJSONObject("data");
						// A nickname already set by an earlier path wins over the QQ nickname.
						if (Nickname.trim().length() == 0) {
							Nickname = jsObj.getString("nick");
						}
						if (EditText_TuiJian.getText().toString().trim()
								.length() > 0)
							try {
								IDTuiJian = Integer.parseInt(EditText_TuiJian
										.getText().toString().trim());
							} catch (NumberFormatException e) {
							}
						// User name is the QQ "name", then the "openid", then a fixed suffix, all
						// joined by "@". For example, name "kk" with openid "A1" gives "kk@A1@"
						// followed by the suffix.
						User = String.format("%s@%s@qqweibo2.com",
								jsObj.getString("name"),
								jsObj.getString("openid"));
						// The raw "sex" value from the response is stored as-is, unlike the Sina
						// path, which maps "m" and "f" to 1 and 2.
						nSex = jsObj.getInt("sex");
						Password = "null";

						try {
							// getProvinceStringArray returns a two-element array for any input, so
							// codes it does not list produce empty strings. A missing or
							// non-integer code field throws, and the catch below sets both parts
							// to "其他".
							String[] ssArray = getProvinceStringArray(
									jsObj.getInt("province_code"),
									jsObj.getInt("city_code"));
							BaseHelper.log("WeiBo", "sArry 0");
							if (ssArray.length == 2) {
								BaseHelper.log("WeiBo", "sArry 1");
								Province = ssArray[0];
								Town = ssArray[1];
							} else {
								Province = jsObj.getString("location");
								Town = "保密";
							}
						} catch (Exception e) {
							Province = "其他";
							Town = "其他";
							e.printStackTrace();
						}
						userAPI.shutdownConnection();

						// Each sharing call has its own catch. A failed post or follow is printed
						// and then skipped, so the bind check and registration still run.
						try {
							String weiboString = "#K客# 为你的好声音寻找一个归宿。#K客# 帅哥美女都在用的专业KTV! 一起来欢歌，分享自己的歌声吧! 下载地址(Android)：http://m.singalong.example/app.apk , (iPhone): http://itunes.apple.com/us/app/k-ke/id518565460?ls=1&mt=8 , 更多家庭专业卡拉OK进入 http://shop.singalong.example ";

							// A QQweiboID other than "0" causes that post to be reposted with a
							// short text. Otherwise a fresh post with the full text is added.
							if (!HappyKTVMActivity.QQweiboID.equals("0")) {
								TAPI tAPI = new TAPI("1.0");
								try {
									weiboString = "#K客# ^_^";
									tAPI.reAdd(TabWidget1.oAuth, "json",
											weiboString,
											HappyKTVMActivity.wifiIp,
											HappyKTVMActivity.QQweiboID);
								} catch (Exception e) {
									e.printStackTrace();
								}
								tAPI.shutdownConnection();
							} else {
								TAPI tAPI = new TAPI("1.0");
								try {
									tAPI.add(TabWidget1.oAuth, "json",
											weiboString,
											HappyKTVMActivity.wifiIp);
								} catch (Exception e) {
									e.printStackTrace();
								}
								tAPI.shutdownConnection();
							}
							// Follows a fixed account using the authorised token. The connection
							// is shut down even if the add fails.
							FriendsAPI friendsAPI = new FriendsAPI("1.0");
							try {
								friendsAPI.add(TabWidget1.oAuth, "json",
										"singalong_official", "");
							} catch (Exception e) {
								e.printStackTrace();
							}
							friendsAPI.shutdownConnection();
						} catch (Exception e) {
						}

						// 向服务器注册

						HttpPostRequest post = new HttpPostRequest();
						String[] key = { "uuid", "type", "wbid" };
						String[] value = { Uid, "2", jsObj.getString("openid") };
						String[] jsonKey = { "reg" };
						int res = post.requestHttp(
								"http://m.singalong.example/app/verifybind.php",
								key, value);
						String webContent = post.getWebContext();
						// The openid is recorded as the bound QQ account whatever the server
						// answers.
						TabWidget1.QQBindAccount = jsObj.getString("openid");
						// A result of 1 means the request returned content. The "reg" value in
						// that content then picks the branch; a missing or non-numeric value is
						// swallowed and registration goes ahead.
						if (res == 1) {
							Json json = new Json();
							String[] json1 = json.getJSON(webContent, jsonKey);
							try {
								int ret = Integer.parseInt(json1[0]);
								// 2 means this account is already bound. The poller is stopped and
								// message 1 is queued for the welcome dialog. `break` leaves the
								// switch before userRegister and before the dismiss at the end,
								// which is why the progress dialog is dismissed here.
								if (ret == 2) {
									ThreadExit = 1;
									ControlUART(1); // 去K歌
									dismissDialog(0);
									break;
								} else if (ret == 3) {
									Toast.makeText(
											TabWidget5.this,
											"您的ID号已经关联了三台设备，请联系客服cs@singalong.example！",
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e1) {
							}
						}

						// Reached for every bind result except 2, and when the request itself did
						// not return 1.
						KaraokeLib.userRegister(HappyKTVMActivity.m_la,
								HappyKTVMActivity.m_lo, nSex, nAge, Uid, User,
								Password, Nickname, Province + "-" + Town);

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Closes the progress dialog on every path except the already-bound one,
					// including after an exception caught just above.
					dismissDialog(0);
					break;
				case 10:
					MUtils.activateTab(TabWidget5.this, R.id.tab6);
					break;
				default:
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Maps a province code and a city code to display names with two nested switches. Slot 0 gets
	 * the province and slot 1 gets the city. The array always has two elements: an unknown
	 * province leaves both as "", and an unknown city leaves slot 1 as "". For example, (11, 8)
	 * gives {"北京", "海淀区"}, while (11, 10) gives {"北京", ""}.
	 */
	private String[] getProvinceStringArray(int nProvince, int nCity) {
		BaseHelper.log("WeiBo",
				String.format("sArry 0 %d, %d", nProvince, nCity));
		String sArry[] = { "", "" };
		BaseHelper.log("WeiBo", "sArry 1111");
		// Province codes are not contiguous (11–15, 21–23, 31–37, 41–46, 50–54, 61–65, 71, 81, 82,
		// 100, 400), so any other value falls through with both slots empty.
		switch (nProvince) {
		case 11:
			sArry[0] = "北京";

			// City codes are listed per province and have gaps. This table has no case 10, so city
			// 10 yields only the province.
			switch (nCity) {
			case 1:
				sArry[1] = "东城区";
				break;
			case 2:
				sArry[1] = "西城区";
				break;
			case 3:
				sArry[1] = "崇文区";
				break;
			case 4:
				sArry[1] = "宣武区";
				break;
			case 5:
				sArry[1] = "朝阳区";
				break;
			case 6:
				sArry[1] = "丰台区";
				break;
			case 7:
				sArry[1] = "石景山区";
				break;
			case 8:
				sArry[1] = "海淀区";
				break;
			case 9:
				sArry[1] = "门头沟区";
				break;
			case 11:
				sArry[1] = "房山区";
				break;
			case 12:
				sArry[1] = "通州区";
				break;
			case 13:
				sArry[1] = "顺义区";
				break;
			case 14:
				sArry[1] = "昌平区";
				break;
			case 15:
				sArry[1] = "大兴区";
				break;
			case 16:
				sArry[1] = "怀柔区";
				break;
			case 17:
				sArry[1] = "平谷区";
				break;
			case 28:
				sArry[1] = "密云县";
				break;
			case 29:
				sArry[1] = "延庆县";
				break;
			}
			break;
		case 12:
			sArry[0] = "天津";

			switch (nCity) {
			case 1:
				sArry[1] = "和平区";
				break;
			case 2:
				sArry[1] = "河东区";
				break;
			case 3:
				sArry[1] = "河西区";
				break;
			case 4:
				sArry[1] = "南开区";
				break;
			case 5:
				sArry[1] = "河北区";
				break;
			case 6:
				sArry[1] = "红桥区";
				break;
			case 7:
				sArry[1] = "塘沽区";
				break;
			case 8:
				sArry[1] = "汉沽区";
				break;
			case 9:
				sArry[1] = "大港区";
				break;
			case 10:
				sArry[1] = "东丽区";
				break;
			case 11:
				sArry[1] = "西青区";
				break;
			case 12:
				sArry[1] = "津南区";
				break;
			case 13:
				sArry[1] = "北辰区";
				break;
			case 14:
				sArry[1] = "武清区";
				break;
			case 15:
				sArry[1] = "宝坻区";
				break;
			case 21:
				sArry[1] = "宁河县";
				break;
			case 23:
				sArry[1] = "静海县";
				break;
			case 25:
				sArry[1] = "蓟县";
				break;
			}
			break;
		case 13:
			sArry[0] = "河北";

			switch (nCity) {
			case 1:
				sArry[1] = "石家庄";
				break;
			case 2:
				sArry[1] = "唐山";
				break;
			case 3:
				sArry[1] = "秦皇岛";
				break;
			case 4:
				sArry[1] = "邯郸";
				break;
			case 5:
				sArry[1] = "邢台";
				break;
			case 6:
				sArry[1] = "保定";
				break;
			case 7:
				sArry[1] = "张家口";
				break;
			case 8:
				sArry[1] = "承德";
				break;
			case 9:
				sArry[1] = "沧州";
				break;
			case 10:
				sArry[1] = "廊坊";
				break;
			case 11:
				sArry[1] = "衡水";
				break;
			}
			break;
		case 14:
			sArry[0] = "山西";

			switch (nCity) {
			case 1:
				sArry[1] = "太原";
				break;
			case 2:
				sArry[1] = "大同";
				break;
			case 3:
				sArry[1] = "阳泉";
				break;
			case 4:
				sArry[1] = "长治";
				break;
			case 5:
				sArry[1] = "晋城";
				break;
			case 6:
				sArry[1] = "朔州";
				break;
			case 7:
				sArry[1] = "晋中";
				break;
			case 8:
				sArry[1] = "运城";
				break;
			case 9:
				sArry[1] = "忻州";
				break;
			case 10:
				sArry[1] = "临汾";
				break;
			case 23:
				sArry[1] = "吕梁";
				break;
			}
			break;
		case 15:
			sArry[0] = "内蒙古";

			switch (nCity) {
			case 1:
				sArry[1] = "呼和浩特";
				break;
			case 2:
				sArry[1] = "包头";
				break;
			case 3:
				sArry[1] = "乌海";
				break;
			case 4:
				sArry[1] = "赤峰";
				break;
			case 5:
				sArry[1] = "通辽";
				break;
			case 6:
				sArry[1] = "鄂尔多斯";
				break;
			case 7:
				sArry[1] = "呼伦贝尔";
				break;
			case 22:
				sArry[1] = "兴安盟";
				break;
			case 25:
				sArry[1] = "锡林郭勒盟";
				break;
			case 26:
				sArry[1] = "乌兰察布盟";
				break;
			case 28:
				sArry[1] = "巴彦淖尔盟";
				break;
			case 29:
				sArry[1] = "阿拉善盟";
				break;
			}
			break;
		case 21:
			sArry[0] = "辽宁";

			switch (nCity) {
			case 1:
				sArry[1] = "沈阳";
				break;
			case 2:
				sArry[1] = "大连";
				break;
			case 3:
				sArry[1] = "鞍山";
				break;
			case 4:
				sArry[1] = "抚顺";
				break;
			case 5:
				sArry[1] = "本溪";
				break;
			case 6:
				sArry[1] = "丹东";
				break;
			case 7:
				sArry[1] = "锦州";
				break;
			case 8:
				sArry[1] = "营口";
				break;
			case 9:
				sArry[1] = "阜新";
				break;
			case 10:
				sArry[1] = "辽阳";
				break;
			case 11:
				sArry[1] = "盘锦";
				break;
			case 12:
				sArry[1] = "铁岭";
				break;
			case 13:
				sArry[1] = "朝阳";
				break;
			case 14:
				sArry[1] = "葫芦岛";
				break;
			}
			break;
		case 22:
			sArry[0] = "吉林";

			switch (nCity) {
			case 1:
				sArry[1] = "长春";
				break;
			case 2:
				sArry[1] = "吉林";
				break;
			case 3:
				sArry[1] = "四平";
				break;
			case 4:
				sArry[1] = "辽源";
				break;
			case 5:
				sArry[1] = "通化";
				break;
			case 6:
				sArry[1] = "白山";
				break;
			case 7:
				sArry[1] = "松原";
				break;
			case 8:
				sArry[1] = "白城";
				break;
			case 24:
				sArry[1] = "延边朝鲜族自治州";
				break;
			}
			break;
		case 23:
			sArry[0] = "黑龙江";

			switch (nCity) {
			case 1:
				sArry[1] = "哈尔滨";
				break;
			case 2:
				sArry[1] = "齐齐哈尔";
				break;
			case 3:
				sArry[1] = "鸡西";
				break;
			case 4:
				sArry[1] = "鹤岗";
				break;
			case 5:
				sArry[1] = "双鸭山";
				break;
			case 6:
				sArry[1] = "大庆";
				break;
			case 7:
				sArry[1] = "伊春";
				break;
			case 8:
				sArry[1] = "佳木斯";
				break;
			case 9:
				sArry[1] = "七台河";
				break;
			case 10:
				sArry[1] = "牡丹江";
				break;
			case 11:
				sArry[1] = "黑河";
				break;
			case 12:
				sArry[1] = "绥化";
				break;
			case 27:
				sArry[1] = "大兴安岭";
				break;
			}
			break;
		case 31:
			sArry[0] = "上海";

			switch (nCity) {
			case 1:
				sArry[1] = "黄浦区";
				break;
			case 3:
				sArry[1] = "卢湾区";
				break;
			case 4:
				sArry[1] = "徐汇区";
				break;
			case 5:
				sArry[1] = "长宁区";
				break;
			case 6:
				sArry[1] = "静安区";
				break;
			case 7:
				sArry[1] = "普陀区";
				break;
			case 8:
				sArry[1] = "闸北区";
				break;
			case 9:
				sArry[1] = "虹口区";
				break;
			case 10:
				sArry[1] = "杨浦区";
				break;
			case 12:
				sArry[1] = "闵行区";
				break;
			case 13:
				sArry[1] = "宝山区";
				break;
			case 14:
				sArry[1] = "嘉定区";
				break;
			case 15:
				sArry[1] = "浦东新区";
				break;
			case 16:
				sArry[1] = "金山区";
				break;
			case 17:
				sArry[1] = "松江区";
				break;
			case 18:
				sArry[1] = "青浦区";
				break;
			case 19:
				sArry[1] = "南汇区";
				break;
			case 20:
				sArry[1] = "奉贤区";
				break;
			case 30:
				sArry[1] = "崇明";
				break;
			}
			break;
		case 32:
			sArry[0] = "江苏";

			switch (nCity) {
			case 1:
				sArry[1] = "南京";
				break;
			case 2:
				sArry[1] = "无锡";
				break;
			case 3:
				sArry[1] = "徐州";
				break;
			case 4:
				sArry[1] = "常州";
				break;
			case 5:
				sArry[1] = "苏州";
				break;
			case 6:
				sArry[1] = "南通";
				break;
			case 7:
				sArry[1] = "连云港";
				break;
			case 8:
				sArry[1] = "淮安";
				break;
			case 9:
				sArry[1] = "盐城";
				break;
			case 10:
				sArry[1] = "扬州";
				break;
			case 11:
				sArry[1] = "镇江";
				break;
			case 12:
				sArry[1] = "泰州";
				break;
			case 13:
				sArry[1] = "宿迁";
				break;
			}
			break;
		case 33:
			sArry[0] = "浙江";

			switch (nCity) {
			case 1:
				sArry[1] = "杭州";
				break;
			case 2:
				sArry[1] = "宁波";
				break;
			case 3:
				sArry[1] = "温州";
				break;
			case 4:
				sArry[1] = "嘉兴";
				break;
			case 5:
				sArry[1] = "湖州";
				break;
			case 6:
				sArry[1] = "绍兴";
				break;
			case 7:
				sArry[1] = "金华";
				break;
			case 8:
				sArry[1] = "衢州";
				break;
			case 9:
				sArry[1] = "舟山";
				break;
			case 10:
				sArry[1] = "台州";
				break;
			case 11:
				sArry[1] = "丽水";
				break;
			}
			break;
		case 34:
			sArry[0] = "安徽";

			switch (nCity) {
			case 1:
				sArry[1] = "合肥";
				break;
			case 2:
				sArry[1] = "芜湖";
				break;
			case 3:
				sArry[1] = "蚌埠";
				break;
			case 4:
				sArry[1] = "淮南";
				break;
			case 5:
				sArry[1] = "马鞍山";
				break;
			case 6:
				sArry[1] = "淮北";
				break;
			case 7:
				sArry[1] = "铜陵";
				break;
			case 8:
				sArry[1] = "安庆";
				break;
			case 10:
				sArry[1] = "黄山";
				break;
			case 11:
				sArry[1] = "滁州";
				break;
			case 12:
				sArry[1] = "阜阳";
				break;
			case 13:
				sArry[1] = "宿州";
				break;
			case 14:
				sArry[1] = "巢湖";
				break;
			case 15:
				sArry[1] = "六安";
				break;
			case 16:
				sArry[1] = "亳州";
				break;
			case 17:
				sArry[1] = "池州";
				break;
			case 18:
				sArry[1] = "宣城";
				break;
			}
			break;
		case 35:
			sArry[0] = "福建";

			switch (nCity) {
			case 1:
				sArry[1] = "福州";
				break;
			case 2:
				sArry[1] = "厦门";
				break;
			case 3:
				sArry[1] = "莆田";
				break;
			case 4:
				sArry[1] = "三明";
				break;
			case 5:
				sArry[1] = "泉州";
				break;
			case 6:
				sArry[1] = "漳州";
				break;
			case 7:
				sArry[1] = "南平";
				break;
			case 8:
				sArry[1] = "龙岩";
				break;
			case 9:
				sArry[1] = "宁德";
				break;
			}
			break;
		case 36:
			sArry[0] = "江西";

			switch (nCity) {
			case 1:
				sArry[1] = "南昌";
				break;
			case 2:
				sArry[1] = "景德镇";
				break;
			case 3:
				sArry[1] = "萍乡";
				break;
			case 4:
				sArry[1] = "九江";
				break;
			case 5:
				sArry[1] = "新余";
				break;
			case 6:
				sArry[1] = "鹰潭";
				break;
			case 7:
				sArry[1] = "赣州";
				break;
			case 8:
				sArry[1] = "吉安";
				break;
			case 9:
				sArry[1] = "宜春";
				break;
			case 10:
				sArry[1] = "抚州";
				break;
			case 11:
				sArry[1] = "上饶";
				break;
			}
			break;
		case 37:
			sArry[0] = "山东";

			switch (nCity) {
			case 1:
				sArry[1] = "济南";
				break;
			case 2:
				sArry[1] = "青岛";
				break;
			case 3:
				sArry[1] = "淄博";
				break;
			case 4:
				sArry[1] = "枣庄";
				break;
			case 5:
				sArry[1] = "东营";
				break;
			case 6:
				sArry[1] = "烟台";
				break;
			case 7:
				sArry[1] = "潍坊";
				break;
			case 8:
				sArry[1] = "济宁";
				break;
			case 9:
				sArry[1] = "泰安";
				break;
			case 10:
				sArry[1] = "威海";
				break;
			case 11:
				sArry[1] = "日照";
				break;
			case 12:
				sArry[1] = "莱芜";
				break;
			case 13:
				sArry[1] = "临沂";
				break;
			case 14:
				sArry[1] = "德州";
				break;
			case 15:
				sArry[1] = "聊城";
				break;
			case 16:
				sArry[1] = "滨州";
				break;
			case 17:
				sArry[1] = "菏泽";
				break;
			}
			break;
		case 41:
			sArry[0] = "河南";

			switch (nCity) {
			case 1:
				sArry[1] = "郑州";
				break;
			case 2:
				sArry[1] = "开封";
				break;
			case 3:
				sArry[1] = "洛阳";
				break;
			case 4:
				sArry[1] = "平顶山";
				break;
			case 5:
				sArry[1] = "安阳";
				break;
			case 6:
				sArry[1] = "鹤壁";
				break;
			case 7:
				sArry[1] = "新乡";
				break;
			case 8:
				sArry[1] = "焦作";
				break;
			case 9:
				sArry[1] = "濮阳";
				break;
			case 10:
				sArry[1] = "许昌";
				break;
			case 11:
				sArry[1] = "漯河";
				break;
			case 12:
				sArry[1] = "三门峡";
				break;
			case 13:
				sArry[1] = "南阳";
				break;
			case 14:
				sArry[1] = "商丘";
				break;
			case 15:
				sArry[1] = "信阳";
				break;
			case 16:
				sArry[1] = "周口";
				break;
			case 17:
				sArry[1] = "驻马店";
				break;
			}
			break;
		case 42:
			sArry[0] = "湖北";

			switch (nCity) {
			case 1:
				sArry[1] = "武汉";
				break;
			case 2:
				sArry[1] = "黄石";
				break;
			case 3:
				sArry[1] = "十堰";
				break;
			case 5:
				sArry[1] = "宜昌";
				break;
			case 6:
				sArry[1] = "襄樊";
				break;
			case 7:
				sArry[1] = "鄂州";
				break;
			case 8:
				sArry[1] = "荆门";
				break;
			case 9:
				sArry[1] = "孝感";
				break;
			case 10:
				sArry[1] = "荆州";
				break;
			case 11:
				sArry[1] = "黄冈";
				break;
			case 12:
				sArry[1] = "咸宁";
				break;
			case 13:
				sArry[1] = "随州";
				break;
			case 28:
				sArry[1] = "恩施土家族苗族自治州";
				break;
			}
			break;
		case 43:
			sArry[0] = "湖南";

			switch (nCity) {
			case 1:
				sArry[1] = "长沙";
				break;
			case 2:
				sArry[1] = "株洲";
				break;
			case 3:
				sArry[1] = "湘潭";
				break;
			case 4:
				sArry[1] = "衡阳";
				break;
			case 5:
				sArry[1] = "邵阳";
				break;
			case 6:
				sArry[1] = "岳阳";
				break;
			case 7:
				sArry[1] = "常德";
				break;
			case 8:
				sArry[1] = "张家界";
				break;
			case 9:
				sArry[1] = "益阳";
				break;
			case 10:
				sArry[1] = "郴州";
				break;
			case 11:
				sArry[1] = "永州";
				break;
			case 12:
				sArry[1] = "怀化";
				break;
			case 13:
				sArry[1] = "娄底";
				break;
			case 31:
				sArry[1] = "湘西土家族苗族自治州";
				break;
			}
			break;
		case 44:
			sArry[0] = "广东";

			switch (nCity) {
			case 1:
				sArry[1] = "广州";
				break;
			case 2:
				sArry[1] = "韶关";
				break;
			case 3:
				sArry[1] = "深圳";
				break;
			case 4:
				sArry[1] = "珠海";
				break;
			case 5:
				sArry[1] = "汕头";
				break;
			case 6:
				sArry[1] = "佛山";
				break;
			case 7:
				sArry[1] = "江门";
				break;
			case 8:
				sArry[1] = "湛江";
				break;
			case 9:
				sArry[1] = "茂名";
				break;
			case 12:
				sArry[1] = "肇庆";
				break;
			case 13:
				sArry[1] = "惠州";
				break;
			case 14:
				sArry[1] = "梅州";
				break;
			case 15:
				sArry[1] = "汕尾";
				break;
			case 16:
				sArry[1] = "河源";
				break;
			case 17:
				sArry[1] = "阳江";
				break;
			case 18:
				sArry[1] = "清远";
				break;
			case 19:
				sArry[1] = "东莞";
				break;
			case 20:
				sArry[1] = "中山";
				break;
			case 51:
				sArry[1] = "潮州";
				break;
			case 52:
				sArry[1] = "揭阳";
				break;
			case 53:
				sArry[1] = "云浮";
				break;
			}
			break;
		case 45:
			sArry[0] = "广西";

			switch (nCity) {
			case 1:
				sArry[1] = "南宁";
				break;
			case 2:
				sArry[1] = "柳州";
				break;
			case 3:
				sArry[1] = "桂林";
				break;
			case 4:
				sArry[1] = "梧州";
				break;
			case 5:
				sArry[1] = "北海";
				break;
			case 6:
				sArry[1] = "防城港";
				break;
			case 7:
				sArry[1] = "钦州";
				break;
			case 8:
				sArry[1] = "贵港";
				break;
			case 9:
				sArry[1] = "玉林";
				break;
			case 10:
				sArry[1] = "百色";
				break;
			case 11:
				sArry[1] = "贺州";
				break;
			case 12:
				sArry[1] = "河池";
				break;
			// Codes 21 and 22 give the same names as 1 and 2, so either pair of codes produces the
			// same result.
			case 21:
				sArry[1] = "南宁";
				break;
			case 22:
				sArry[1] = "柳州";
				break;
			}
			break;
		case 46:
			sArry[0] = "海南";

			switch (nCity) {
			case 1:
				sArry[1] = "海口";
				break;
			case 2:
				sArry[1] = "三亚";
				break;
			case 90:
				sArry[1] = "其他";
				break;
			}
			break;
		case 50:
			sArry[0] = "重庆";

			switch (nCity) {
			case 1:
				sArry[1] = "万州区";
				break;
			case 2:
				sArry[1] = "涪陵区";
				break;
			case 3:
				sArry[1] = "渝中区";
				break;
			case 4:
				sArry[1] = "大渡口区";
				break;
			case 5:
				sArry[1] = "江北区";
				break;
			case 6:
				sArry[1] = "沙坪坝区";
				break;
			case 7:
				sArry[1] = "九龙坡区";
				break;
			case 8:
				sArry[1] = "南岸区";
				break;
			case 9:
				sArry[1] = "北碚区";
				break;
			case 10:
				sArry[1] = "万盛区";
				break;
			case 11:
				sArry[1] = "双桥区";
				break;
			case 12:
				sArry[1] = "渝北区";
				break;
			case 13:
				sArry[1] = "巴南区";
				break;
			case 14:
				sArry[1] = "黔江区";
				break;
			case 15:
				sArry[1] = "长寿区";
				break;
			case 22:
				sArry[1] = "綦江县";
				break;
			case 23:
				sArry[1] = "潼南县";
				break;
			case 24:
				sArry[1] = "铜梁县";
				break;
			case 25:
				sArry[1] = "大足县";
				break;
			case 26:
				sArry[1] = "荣昌县";
				break;
			case 27:
				sArry[1] = "璧山县";
				break;
			case 28:
				sArry[1] = "梁平县";
				break;
			case 29:
				sArry[1] = "城口县";
				break;
			case 30:
				sArry[1] = "丰都县";
				break;
			case 31:
				sArry[1] = "垫江县";
				break;
			case 32:
				sArry[1] = "武隆县";
				break;
			case 33:
				sArry[1] = "忠县";
				break;
			case 34:
				sArry[1] = "开县";
				break;
			case 35:
				sArry[1] = "云阳县";
				break;
			case 36:
				sArry[1] = "奉节县";
				break;
			case 37:
				sArry[1] = "巫山县";
				break;
			case 38:
				sArry[1] = "巫溪县";
				break;
			case 40:
				sArry[1] = "石柱土家族自治县";
				break;
			case 41:
				sArry[1] = "秀山土家族苗族自治县";
				break;
			case 42:
				sArry[1] = "酉阳土家族苗族自治县";
				break;
			case 43:
				sArry[1] = "彭水苗族土家族自治县";
				break;
			case 81:
				sArry[1] = "江津市";
				break;
			case 82:
				sArry[1] = "合川市";
				break;
			case 83:
				sArry[1] = "永川区";
				break;
			case 84:
				sArry[1] = "南川市";
				break;
			}
			break;
		case 51:
			sArry[0] = "四川";

			switch (nCity) {
			case 1:
				sArry[1] = "成都";
				break;
			case 3:
				sArry[1] = "自贡";
				break;
			case 4:
				sArry[1] = "攀枝花";
				break;
			case 5:
				sArry[1] = "泸州";
				break;
			case 6:
				sArry[1] = "德阳";
				break;
			case 7:
				sArry[1] = "绵阳";
				break;
			case 8:
				sArry[1] = "广元";
				break;
			case 9:
				sArry[1] = "遂宁";
				break;
			case 10:
				sArry[1] = "内江";
				break;
			case 11:
				sArry[1] = "乐山";
				break;
			case 13:
				sArry[1] = "南充";
				break;
			case 14:
				sArry[1] = "眉山";
				break;
			case 15:
				sArry[1] = "宜宾";
				break;
			case 16:
				sArry[1] = "广安";
				break;
			case 17:
				sArry[1] = "达州";
				break;
			case 18:
				sArry[1] = "雅安";
				break;
			case 19:
				sArry[1] = "巴中";
				break;
			case 20:
				sArry[1] = "资阳";
				break;
			case 32:
				sArry[1] = "阿坝";
				break;
			case 33:
				sArry[1] = "甘孜";
				break;
			case 34:
				sArry[1] = "凉山";
				break;
			}
			break;
		case 52:
			sArry[0] = "贵州";

			switch (nCity) {
			case 1:
				sArry[1] = "贵阳";
				break;
			case 2:
				sArry[1] = "六盘水";
				break;
			case 3:
				sArry[1] = "遵义";
				break;
			case 4:
				sArry[1] = "安顺";
				break;
			case 22:
				sArry[1] = "铜仁";
				break;
			case 23:
				sArry[1] = "黔西南";
				break;
			case 24:
				sArry[1] = "毕节";
				break;
			case 26:
				sArry[1] = "黔东南";
				break;
			case 27:
				sArry[1] = "黔南";
				break;
			}
			break;
		case 53:
			sArry[0] = "云南";

			switch (nCity) {
			case 1:
				sArry[1] = "昆明";
				break;
			case 3:
				sArry[1] = "曲靖";
				break;
			case 4:
				sArry[1] = "玉溪";
				break;
			case 5:
				sArry[1] = "保山";
				break;
			case 6:
				sArry[1] = "昭通";
				break;
			case 23:
				sArry[1] = "楚雄";
				break;
			case 25:
				sArry[1] = "红河";
				break;
			case 26:
				sArry[1] = "文山";
				break;
			case 27:
				sArry[1] = "思茅";
				break;
			case 28:
				sArry[1] = "西双版纳";
				break;
			case 29:
				sArry[1] = "大理";
				break;
			case 31:
				sArry[1] = "德宏";
				break;
			case 32:
				sArry[1] = "丽江";
				break;
			case 33:
				sArry[1] = "怒江";
				break;
			case 34:
				sArry[1] = "迪庆";
				break;
			case 35:
				sArry[1] = "临沧";
				break;
			}
			break;
		case 54:
			sArry[0] = "西藏";

			switch (nCity) {
			case 1:
				sArry[1] = "拉萨";
				break;
			case 21:
				sArry[1] = "昌都";
				break;
			case 22:
				sArry[1] = "山南";
				break;
			case 23:
				sArry[1] = "日喀则";
				break;
			case 24:
				sArry[1] = "那曲";
				break;
			case 25:
				sArry[1] = "阿里";
				break;
			case 26:
				sArry[1] = "林芝";
				break;
			}
			break;
		case 61:
			sArry[0] = "陕西";

			switch (nCity) {
			case 1:
				sArry[1] = "西安";
				break;
			case 2:
				sArry[1] = "铜川";
				break;
			case 3:
				sArry[1] = "宝鸡";
				break;
			case 4:
				sArry[1] = "咸阳";
				break;
			case 5:
				sArry[1] = "渭南";
				break;
			case 6:
				sArry[1] = "延安";
				break;
			case 7:
				sArry[1] = "汉中";
				break;
			case 8:
				sArry[1] = "榆林";
				break;
			case 9:
				sArry[1] = "安康";
				break;
			case 10:
				sArry[1] = "商洛";
				break;
			}
			break;
		case 62:
			sArry[0] = "甘肃";

			switch (nCity) {
			case 1:
				sArry[1] = "兰州";
				break;
			case 2:
				sArry[1] = "嘉峪关";
				break;
			case 3:
				sArry[1] = "金昌";
				break;
			case 4:
				sArry[1] = "白银";
				break;
			case 5:
				sArry[1] = "天水";
				break;
			case 6:
				sArry[1] = "武威";
				break;
			case 7:
				sArry[1] = "张掖";
				break;
			case 8:
				sArry[1] = "平凉";
				break;
			case 9:
				sArry[1] = "酒泉";
				break;
			case 10:
				sArry[1] = "庆阳";
				break;
			case 24:
				sArry[1] = "定西";
				break;
			case 26:
				sArry[1] = "陇南";
				break;
			case 29:
				sArry[1] = "临夏";
				break;
			case 30:
				sArry[1] = "甘南";
				break;
			}
			break;
		case 63:
			sArry[0] = "青海";

			switch (nCity) {
			case 1:
				sArry[1] = "西宁";
				break;
			case 21:
				sArry[1] = "海东";
				break;
			case 22:
				sArry[1] = "海北";
				break;
			case 23:
				sArry[1] = "黄南";
				break;
			case 25:
				sArry[1] = "海南";
				break;
			case 26:
				sArry[1] = "果洛";
				break;
			case 27:
				sArry[1] = "玉树";
				break;
			case 28:
				sArry[1] = "海西";
				break;
			}
			break;
		case 64:
			sArry[0] = "宁夏";

			switch (nCity) {
			case 1:
				sArry[1] = "银川";
				break;
			case 2:
				sArry[1] = "石嘴山";
				break;
			case 3:
				sArry[1] = "吴忠";
				break;
			case 4:
				sArry[1] = "固原";
				break;
			}
			break;
		case 65:
			sArry[0] = "新疆";

			switch (nCity) {
			case 1:
				sArry[1] = "乌鲁木齐";
				break;
			case 2:
				sArry[1] = "克拉玛依";
				break;
			case 21:
				sArry[1] = "吐鲁番";
				break;
			case 22:
				sArry[1] = "哈密";
				break;
			case 23:
				sArry[1] = "昌吉";
				break;
			case 27:
				sArry[1] = "博尔塔拉";
				break;
			case 28:
				sArry[1] = "巴音郭楞";
				break;
			case 29:
				sArry[1] = "阿克苏";
				break;
			case 30:
				sArry[1] = "克孜勒苏";
				break;
			case 31:
				sArry[1] = "喀什";
				break;
			case 32:
				sArry[1] = "和田";
				break;
			case 40:
				sArry[1] = "伊犁";
				break;
			case 42:
				sArry[1] = "塔城";
				break;
			case 43:
				sArry[1] = "阿勒泰";
				break;
			}
			break;
		case 71:
			sArry[0] = "台湾";

			switch (nCity) {
			case 1:
				sArry[1] = "台北";
				break;
			case 2:
				sArry[1] = "高雄";
				break;
			case 90:
				sArry[1] = "其他";
				break;
			}
			break;
		case 81:
			sArry[0] = "香港";

			switch (nCity) {
			case 1:
				sArry[1] = "香港";
				break;
			}
			break;
		case 82:
			sArry[0] = "澳门";

			switch (nCity) {
			case 1:
				sArry[1] = "澳门";
				break;
			}
			break;
		// Code 100 sets both slots and ignores the city code.
		case 100:
			sArry[0] = "其他";
			sArry[1] = "其他";
			break;
		// Code 400 groups countries under one province entry. The city code picks the country, and
		// 16 gives "其他".
		case 400:
			sArry[0] = "海外";

			switch (nCity) {
			case 1:
				sArry[1] = "美国";
				break;
			case 2:
				sArry[1] = "英国";
				break;
			case 3:
				sArry[1] = "法国";
				break;
			case 4:
				sArry[1] = "俄罗斯";
				break;
			case 5:
				sArry[1] = "加拿大";
				break;
			case 6:
				sArry[1] = "巴西";
				break;
			case 7:
				sArry[1] = "澳大利亚";
				break;
			case 8:
				sArry[1] = "印尼";
				break;
			case 9:
				sArry[1] = "泰国";
				break;
			case 10:
				sArry[1] = "马来西亚";
				break;
			case 11:
				sArry[1] = "新加坡";
				break;
			case 12:
				sArry[1] = "菲律宾";
				break;
			case 13:
				sArry[1] = "越南";
				break;
			case 14:
				sArry[1] = "印度";
				break;
			case 15:
				sArry[1] = "日本";
				break;
			case 16:
				sArry[1] = "其他";
				break;
			}
			break;
		}
		return sArry;
	}

	/**
	 * Builds the managed dialogs: 0 is the progress spinner, 1 the Sina name/password form, and 3
	 * the ID-and-password login. Any other id returns null. The activity caches each built dialog,
	 * so this runs once per id for the life of the activity.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder;
		LayoutInflater inflater;
		switch (id) {
		case 0:
			dialog = new ProgressDialog(this);
			((ProgressDialog) dialog).setMessage("请求中,请稍等...");
			break;
		case 1:
			// Clears the status when the form is first built, so the poller ignores any result
			// from before the user signs in.
			KaraokeLib.setRegisterStatus(0);
			builder = new AlertDialog.Builder(this);
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// Stored in the static field so the positive-button listener reads the fields of this
			// same inflated view.
			layout = inflater.inflate(R.layout.weibosina,
					(ViewGroup) findViewById(R.id.layout_weibosina));
			builder.setView(layout);
			builder.setPositiveButton("授权",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Exchanges the typed name and password for an access token, loads the
							// user, and fills the profile fields. It then runs the bind check and
							// registers, optionally sharing afterwards. The editor is only
							// committed after the user lookup succeeds, so a WeiboException thrown
							// earlier saves none of the preferences.
							try {

								EditText editName = (EditText) layout
										.findViewById(R.id.editText_UserWeibo);
								EditText editPass = (EditText) layout
										.findViewById(R.id.editText_PasswordWeibo);
								CheckBox ck2 = (CheckBox) layout
										.findViewById(R.id.checkBox2);
								String strName = editName.getText().toString();
								String strPass = editPass.getText().toString();
								SharedPreferences prefs = getSharedPreferences(
										getPackageName(), Context.MODE_PRIVATE);
								SharedPreferences.Editor ed = prefs.edit();
								ed.putString("userName", strName);

								TabWidget1.myPassword = strPass;
								BaseHelper.log("WeiBo", "1");
								Oauth oauth = new Oauth();
								AccessToken at = oauth.getAccessTokenByUser(
										strName, strPass);
								BaseHelper.log("WeiBo", "2");
								Weibo weibo = new Weibo();
								BaseHelper.log("WeiBo", "3");
								String access_token = at.getAccessToken();
								BaseHelper.log("WeiBo", "4");
								// The same access token is saved under both "userKey" and
								// "userSecret".
								weibo.setToken(access_token);
								BaseHelper.log("WeiBo", "5");
								ed.putString("userKey", access_token);
								ed.putString("userSecret", access_token);

								BaseHelper.log("WeiBo", "3");
								Users users = new Users();
								User user = users.showUserById(at.getUid());
								BaseHelper.log("WeiBo", "2==" + user.toString());
								String userScreenName = user.getScreenName();
								ed.putString("userScreenName", userScreenName);
								ed.commit();

								String[] ssArray = getProvinceStringArray(
										user.getProvince(), user.getCity());
								BaseHelper.log("WeiBo", "sArry 0");
								// Always true, because getProvinceStringArray always returns two
								// elements. Unknown codes therefore set Province and Town to empty
								// strings.
								if (ssArray.length == 2) {
									BaseHelper.log("WeiBo", "sArry 1");
									Province = ssArray[0];
									Town = ssArray[1];
								}
								BaseHelper.log("WeiBo", "sArry 2");
								if (Nickname.trim().length() == 0)
									Nickname = user.getScreenName();
								// User name is the numeric user id, a fixed domain, then the typed
								// login name, joined by "@".
								User = String.format("%s@weibo.com@%s",
										user.getId(), strName);
								// "m" maps to 1 and "f" to 2. Any other gender value leaves nSex
								// as it was, which is 0 on a fresh screen.
								if (user.getGender().trim().equals("m")) {
									nSex = 1;
								} else if (user.getGender().trim().equals("f")) {
									nSex = 2;
								}
								if (EditText_TuiJian.getText().toString()
										.trim().length() > 0) {
									try {
										IDTuiJian = Integer
												.parseInt(EditText_TuiJian
														.getText().toString().trim());
									} catch (NumberFormatException e) {
									}
								}

								// The profile image URL is passed to userRegister in the password
								// slot. The literal string "null" is sent when there is none.
								URL url_icon = user.getProfileImageURL();
								if (url_icon != null) {
									Password = url_icon.toString();

								} else {
									Password = "null";
								}
								// wbid for the bind check is the user id and the login name joined
								// by "@", sent with type "1".
								String wbID = String.format("%s@%s",
										user.getId(), strName);
								// 向服务器注册

								HttpPostRequest post = new HttpPostRequest();
								String[] key = { "uuid", "type", "wbid" };
								String[] value = { Uid, "1", wbID };
								String[] jsonKey = { "reg" };
								int res = post
										.requestHttp(
												"http://m.singalong.example/app/verifybind.php",
												key, value);
								String webContent = post.getWebContext();
								// Recorded as the bound Sina account whatever the server answers.
								TabWidget1.SinaBindAccount = wbID;
								if (res == 1) {
									Json json = new Json();
									String[] json1 = json.getJSON(webContent,
											jsonKey);
									try {
										int ret = Integer.parseInt(json1[0]);
										// Already bound: the poller is stopped and message 1 shows
										// the welcome dialog. `return` skips registration and
										// sharing.
										if (ret == 2) {
											ThreadExit = 1;
											ControlUART(1); // 去K歌
											return;
										} else if (ret == 3) {
											Toast.makeText(
													TabWidget5.this,
													"您的ID号已经关联了三台设备，请联系客服cs@singalong.example！",
													Toast.LENGTH_LONG).show();
										}
									} catch (Exception e1) {
									}
								}

								KaraokeLib.userRegister(
										HappyKTVMActivity.m_la,
										HappyKTVMActivity.m_lo, nSex, nAge,
										Uid, User, Password, Nickname, Province
												+ "-" + Town);

								// Sharing runs only when checkBox2 is ticked. It reposts
								// HappyKTVMActivity.weiboID when that is not "0", or posts the
								// long text otherwise, and then follows a fixed user id.
								if (ck2.isChecked()) {
									Timeline tm = new Timeline();
									if (!HappyKTVMActivity.weiboID
											.equals("0")) {
										tm.Repost(HappyKTVMActivity.weiboID,
												"#K客# ^_^ ", 3);
									} else {
										tm.UpdateStatus("#K客# 为你的好声音寻找一个归宿。#K客# 帅哥美女都在用的专业KTV! 一起来欢歌，分享自己的歌声吧! 下载地址(Android)：http://m.singalong.example/app.apk , (iPhone): http://itunes.apple.com/us/app/k-ke/id518565460?ls=1&mt=8 , 更多家庭专业卡拉OK进入 http://shop.singalong.example ");
									}
									Friendships fm = new Friendships();
									fm.createFriendshipsById("1234567890");
								}
							} catch (WeiboException e) {
								e.printStackTrace();
							}
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			dialog = builder.create();
			break;
		// ID-and-password login. A successful reply becomes the new device Uid and is saved to
		// disk.
		case 3:
			AlertDialog.Builder builderKKE = new AlertDialog.Builder(this);
			LayoutInflater inflaterKKE = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			layoutKKE = inflaterKKE.inflate(R.layout.kkelogin,
					(ViewGroup) findViewById(R.id.layout_kkelogin));
			builderKKE.setView(layoutKKE);
			builderKKE.setPositiveButton("登陆",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								EditText edit_ID = (EditText) layoutKKE
										.findViewById(R.id.editText_KKE);
								EditText edit_PASS = (EditText) layoutKKE
										.findViewById(R.id.editText_PasswordKKE);

								String strID = edit_ID.getText().toString()
										.trim();
								String strPass = edit_PASS.getText().toString()
										.trim();
								// If either field is empty after trimming, the click only closes
								// the dialog; no request is made and no message is shown.
								if (strID.length() > 0 && strPass.length() > 0) {
									HttpPostRequest post = new HttpPostRequest();
									String[] key2 = { "uuid", "userid",
											"upass", "time", "signature" };
									// Current time in milliseconds as a decimal string, sent in
									// the "time" field.
									String time = String.format("%d",
											System.currentTimeMillis());
									// The password is sent through MD5.md5string rather than as
									// typed, next to the current HappyKTVMActivity.Uid.
									String[] value2 = { HappyKTVMActivity.Uid, strID,
											MD5.md5string(strPass), time,
											"SIGNATURE_PLACEHOLDER" };
									post.requestHttp("http://"
											+ MUtils.IP51karaM
											+ "/app/devinfo.php", key2, value2);
									String newuid = post.getWebContext();
									// The reply body itself is the new uid. A body of at least 46
									// characters counts as success; anything shorter, including an
									// empty reply, counts as failure.
									if (newuid.length() >= 46) {
										HappyKTVMActivity.Uid = newuid;

										// The new uid is encrypted with SimpleCrypto and written
										// to ".user2" under FolderPath/Android, replacing that
										// file's previous contents.
										File sfile = new File(
												HappyKTVMActivity.FolderPath
														+ "/Android", ".user2");

										FileOutputStream out = new FileOutputStream(
												sfile);
										String Uid2 = SimpleCrypto.encrypt(
												"ENCRYPTION_SEED_PLACEHOLDER", newuid);
										out.write(Uid2.getBytes());
										out.close();

										// All three copies of the uid are updated before the tab
										// switch, so the other tabs see the new id.
										TabWidget2.Uid = newuid;
										Uid = newuid;

										MUtils.activateTab(TabWidget5.this,
												R.id.tab1);
									} else {
										Toast.makeText(TabWidget5.this,
												"登陆失败，请检查您的ID和密码！",
												Toast.LENGTH_LONG).show();
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			builderKKE.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			dialog = builderKKE.create();
			break;
		}
		return dialog;
	}

	/**
	 * Request code used by authQQ and matched in onActivityResult.
	 */
	public static final int REQUEST_QQ_INFO = 1235;
	public static final int REQUEST_PICK_INFO = 1234;
	public static String mAppid;
	public static String mOpenId;

	public static String mAccessToken;

	public void setOpenIdText(String txt) {
		mOpenId = txt;
	}

	/**
	 * Opens the OAuth v1 authorize web view with the request token from onCreate. The authorised
	 * token comes back through onActivityResult under REQUEST_QQ_INFO.
	 */
	private void authQQ() {
		Intent intent = new Intent(TabWidget5.this,
				OAuthV1AuthorizeWebView.class);
		intent.putExtra("oauth", TabWidget1.oAuth);
		startActivityForResult(intent, REQUEST_QQ_INFO);
	}

	/**
	 * Shows the message in a plain dialog whose text sits inside a ScrollView, so long text can
	 * scroll.
	 */
	public void showMessage(String title, String msg) {
		Dialog dialog = new Dialog(TabWidget5.this);
		ScrollView rootView = new ScrollView(TabWidget5.this);
		TextView view = new TextView(TabWidget5.this);
		view.setText(msg);
		rootView.addView(view);
		dialog.setContentView(rootView);
		dialog.setTitle(title);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_PICK_PICTURE:
			if (data != null) {
				data.getData();
			}
			break;
		case REQUEST_QQ_INFO:
			// The QQ chain goes ahead only on result code 1. Any other code ends it here and
			// leaves TabWidget1.oAuth as it was.
			if (resultCode == 1) {
				// The returned object carries the verifier and is exchanged for an access token.
				// The token, secret and verifier are then saved in preferences.
				TabWidget1.oAuth = (OAuthV1) data.getExtras().getSerializable(
						"oauth");
				try {
					TabWidget1.oAuth = OAuthV1Client
							.accessToken(TabWidget1.oAuth);
					TabWidget1.bQQ1 = 1;
					SharedPreferences prefs = getSharedPreferences(
							getPackageName(), Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = prefs.edit();
					ed.putString("QQToken", TabWidget1.oAuth.getOauthToken());
					ed.putString("QQTokenSecret",
							TabWidget1.oAuth.getOauthTokenSecret());
					ed.putString("QQVerifier",
							TabWidget1.oAuth.getOauthVerifier());
					ed.commit();
				} catch (Exception e) {
					e.printStackTrace();
					// If the exchange or the save fails, `break` skips message 9, so no profile
					// fetch or registration follows.
					break;
				}
				// Message 9 runs the profile fetch and registration in mHandler with the new
				// token.
				ControlUART(9);
			}
			break;
		default:
			break;
		}
	}
}
