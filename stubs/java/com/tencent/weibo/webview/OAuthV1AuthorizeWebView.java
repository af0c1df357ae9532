package com.tencent.weibo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;

/**
 * Stand-in (see OAuthV1Client) for the SDK's authorise page: the user signs in; the screen answers
 * result 1 with the authorised "oauth" extra.
 */
public class OAuthV1AuthorizeWebView extends Activity {
	public EditText name;
	public EditText password;
	public Button authorize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final OAuthV1 oauth = (OAuthV1) getIntent().getSerializableExtra("oauth");
		// Plain native fields take the place of the provider's sign-in page, which the SDK shows
		// in a web view.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		name = new EditText(this);
		name.setHint("QQ");
		password = new EditText(this);
		password.setHint("密码");
		authorize = new Button(this);
		authorize.setText("授权");
		authorize.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (OAuthV1Client.authorize(oauth, name.getText().toString(), password.getText().toString())) {
					setResult(1, new Intent().putExtra("oauth", oauth));
					finish();
				}
			}
		});
		layout.addView(name);
		layout.addView(password);
		layout.addView(authorize);
		setContentView(layout);
	}
}
