/*
 * Backs a list view with the caller's product list, which it holds directly rather than as a copy,
 * and uses each item's position as its id.
 */
package com.belnolia.HappyKTVMobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One product_item row a product: subject, body and price.
 */
public class ProductListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Products.ProductDetail> mList;

	public ProductListAdapter(Context context, ArrayList<Products.ProductDetail> list) {
		mContext = context;
		mList = list;
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list view passes one and inflates product_item only
		// otherwise; with attachToRoot false the parent adds the row itself.
		if (convertView == null)
			convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item, parent, false);
		Products.ProductDetail product = mList.get(position);
		((TextView) convertView.findViewById(R.id.subject)).setText(product.subject);
		((TextView) convertView.findViewById(R.id.body)).setText(product.body);
		((TextView) convertView.findViewById(R.id.price)).setText(product.price);
		return convertView;
	}
}
