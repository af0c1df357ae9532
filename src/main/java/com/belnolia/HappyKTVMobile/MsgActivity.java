/*
 * Lists the messages that AlarmReceiver.getMessages returns, walking the array from its last index
 * down so the newest is row 0; when nothing is kept the list is empty.
 */
package com.belnolia.HappyKTVMobile;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Shows the messages that AlarmReceiver kept, newest first.
 */
public class MsgActivity extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSONArray messages = AlarmReceiver.getMessages(this);
		ArrayList<String> list = new ArrayList<String>();
		for (int i = messages.length() - 1; i >= 0; --i)
			list.add(messages.optString(i));
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));
	}
}
