/*
 * Tests the shop screen (TabWidget3) under Robolectric with the helpers and stub server inherited
 * from AppTest. openShop walks from the register screen through tab2 to the shop, then waits for
 * the product-loading thread and drains the looper, so every test starts from a loaded list. The
 * tests cover the listed products, an empty list when the server is down, the plugin install offer
 * when no plugin package is installed, and the payment results once installPlugin registers a
 * local AlixPayService binder. buy clicks the first product, waits for the paying dialog to close
 * and returns the message shown after it.
 */
package com.belnolia.HappyKTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.AlixPayService;
import com.alipay.android.app.IAlixPay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ShopTest extends AppTest {
	/** Opens tab3 from tab2's bar and waits for the product list. */
	TabWidget3 openShop() throws Exception {
		TabWidget5 register = start();
		touch(register.findViewById(R.id.Button_51Kara1));
		TabWidget2 tab2 = (TabWidget2) next(register);
		tab2.findViewById(R.id.tab3).performClick();
		TabWidget3 shop = (TabWidget3) next(tab2);
		// Joining the fetch thread before idle() keeps the assertions from reading the list before
		// the products have arrived.
		shop.products.jsonThread.join();
		idle();
		return shop;
	}

	static String row(ListView list, int i) {
		// Passing null as the convertView makes the adapter build a fresh row. The result joins
		// subject, body and price with "|", for example "金曲包|100首热门金曲|价格：￥12.5".
		android.view.View view = list.getAdapter().getView(i, null, list);
		return ((TextView) view.findViewById(R.id.subject)).getText() + "|" + ((TextView) view.findViewById(R.id.body)).getText()
				+ "|" + ((TextView) view.findViewById(R.id.price)).getText();
	}

	@Test
	public void shopListsProductsPricedOverOneCent() throws Exception {
		ListView list = openShop().mproductListView;
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("金曲包|100首热门金曲|价格：￥12.5", row(list, 0));
		assertEquals("鲜花礼包|送给好声音的鲜花|价格：￥30", row(list, 1));
	}

	@Test
	public void shopWithServerDownListsNothing() throws Exception {
		// With the server stopped before the shop opens, the product fetch fails. The screen must
		// still show an empty list and dismiss its progress dialog.
		server.stop();
		TabWidget3 shop = openShop();
		assertEquals(0, shop.mproductListView.getAdapter().getCount());
		assertTrue(!shop.progressDialog.isShowing());
	}

	@Test
	public void withoutPluginShopOffersInstallAndPaysNothing() throws Exception {
		TabWidget3 shop = openShop();
		// No plugin package is installed in this test, so the first dialog shown is expected to be
		// the install offer.
		AlertDialog offer = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals(shop.getString(R.string.confirm_install), shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent install = shadowOf(shop).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Reads the file behind the install intent's data URI to check that the plugin package was
		// copied out before installation.
		String copied = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
		assertTrue(copied.startsWith("Stand-in for the payment plugin"));

		// The plugin is still not installed here, so a product click must bind no pay service.
		shop.mproductListView.performItemClick(null, 0, 0);
		idle();
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	AlixPayService installPlugin() {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = MobileSecurePayHelper.PLUGIN_PACKAGE;
		// Adding a package with the plugin's name to the shadow package manager makes the app
		// treat the plugin as installed.
		shadowOf(app.getPackageManager()).installPackage(plugin);
		AlixPayService service = new AlixPayService();
		// Robolectric returns this binder only to a bindService call whose intent matches this
		// one: an action named after IAlixPay and the package set to the plugin.
		Intent intent = new Intent(IAlixPay.class.getName()).setPackage(MobileSecurePayHelper.PLUGIN_PACKAGE);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(MobileSecurePayHelper.PLUGIN_PACKAGE, "PayService"), service);
		return service;
	}

	String buy(TabWidget3 shop) throws Exception {
		shop.mproductListView.performItemClick(null, 0, 0);
		ProgressDialog paying = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在支付", shadowOf(paying).getMessage().toString());
		// Reading the message before the dialog closes could return an earlier message instead of
		// the payment result.
		waitFor(() -> !paying.isShowing());
		return latestMessage();
	}

	@Test
	public void purchaseShowsThePaymentResult() throws Exception {
		AlixPayService service = installPlugin();
		TabWidget3 shop = openShop();
		// The service's default answer is the cancelled status 6001. Its memo, "操作已经取消。", is the
		// text the shop shows.
		assertEquals("操作已经取消。", buy(shop));

		// Status 9000 signals success, but the sign does not verify, so the shop must report a
		// failed signature check rather than success.
		service.setAnswer("resultStatus={9000};memo={支付成功};result={partner=\"p\"&success=\"true\"&sign_type=\"RSA\"&sign=\"c2lnbg==\"}");
		assertEquals(shop.getString(R.string.check_sign_failed), buy(shop));

		// With the server stopped, a product click must end in the remote-call-failed toast rather
		// than a dialog.
		server.stop();
		shop.mproductListView.performItemClick(null, 0, 0);
		assertEquals(shop.getString(R.string.remote_call_failed), ShadowToast.getTextOfLatestToast());
	}
}
