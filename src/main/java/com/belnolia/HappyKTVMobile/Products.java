/*
 * Fetches a product catalogue over HTTP and turns its rows into ProductDetail entries.
 * retrieveProductInfo clears the list and starts an HttpThread set up with the request key/value
 * pair, the JSON array name and the field keys. getProductList later reads the thread's parsed
 * rows, so it returns null before any retrieve call.
 */
package com.belnolia.HappyKTVMobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class Products 
{	
	String url = "http://m.songshop.example/shop/products.php";
	String []key = {"type"};
	String []value = {"1"};
	/**
	 * The order matters, because getProductList reads these by index: 0 id, 1 name, 2 func, 3
	 * price.
	 */
	String []jsonKey = {"id","name","func","price","type"};
	String jsonName = "products";
	HttpThread jsonThread; 
	public class ProductDetail
	{
	    int resId;
	    String subject;
	    String body;
	    String price;
	}	
	public ArrayList<ProductDetail> getProductList()
	{
		
		if(jsonThread!=null)
		{
			ArrayList<HashMap<String,Object>> list =jsonThread.list;
			// While the thread has not yet filled its list, the current, possibly empty,
			// mproductlist is returned.
			if(list!=null)
			{
				int stacount = list.size();
				for( int i=0;i<stacount;++i )
				{
					Log.w("Products", String.format("%s",i));
					ProductDetail pdtd = new ProductDetail();
					pdtd.subject	= list.get(i).get(jsonKey[1]).toString();
			        pdtd.body		= list.get(i).get(jsonKey[2]).toString();
			        // The parsed price only feeds the filter below: "0.00" is skipped, "6.00" is
			        // kept, and a non-numeric price throws NumberFormatException.
			        float fprice	= Float.parseFloat(list.get(i).get(jsonKey[3]).toString());
			        pdtd.price		= "价格：￥"+list.get(i).get(jsonKey[3]).toString();
			        // The id field must be an integer string, or parseInt throws.
			        pdtd.resId     	= Integer.parseInt(list.get(i).get(jsonKey[0]).toString());
			        // free products are not listed
			        if( fprice > 0.01 )
			        {
			        	mproductlist.add(pdtd) ;
			        }
					
				}
			}
		}
		else
			return null;
		return mproductlist;
	}
	ArrayList<ProductDetail> mproductlist = new ArrayList<ProductDetail>();


	 public void retrieveProductInfo(Context context,ProgressDialog proDialog, MyListener tablistener) {
		 	mproductlist.clear();
		 	jsonThread = new HttpThread(context,proDialog, tablistener);
			jsonThread.setUrl(url);
			jsonThread.setKey(key);
			jsonThread.setValue(value);
			jsonThread.setJsonName(jsonName);
			jsonThread.setJsonKey(jsonKey);
			jsonThread.start();
	 }

	
}
