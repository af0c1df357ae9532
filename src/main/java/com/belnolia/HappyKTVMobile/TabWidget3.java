/*
 * Shows a landscape product list tab and starts an in-app payment when a row is tapped. When
 * launched with the MAIN action it only shows the button bar; otherwise it builds the list and
 * queues message 81 through ControlUART. The handler then asks Products to fetch data, passing
 * this activity as the MyListener callback, and message 82 loads the fetched list into the
 * adapter. A row tap posts to the trade endpoint, hands the returned "url" value to
 * MobileSecurePayer with mHandler, and the result comes back as message 1, where the memo is shown
 * after a signature check.
 */
package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class TabWidget3 extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MyListener{
	AlertDialog.Builder builder;
	Context mContext=null;
	ListView mproductListView = null;
	ProductListAdapter m_listViewAdapter = null;
	ProgressDialog progressDialog;
	Products products;
	MyListener tab3Listener;
	ArrayList<Products.ProductDetail> mproductlist;
	private ProgressDialog mProgress = null;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);   
        if(   this.getRequestedOrientation( )  !=  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){  
            //  切换到横屏    
            this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
    }

		MobileSecurePayHelper mspHelper=new MobileSecurePayHelper(this);  
        mspHelper.detectMobile_sp();  
        		
		Intent intent = getIntent();
		// In the MAIN branch the list, products, mContext and progressDialog are not set up and
		// stay null.
		boolean isLaunchMain = intent.getAction().equals("android.intent.action.MAIN");
		if( isLaunchMain ) {
			setContentView( R.layout.buttonbar );
		}
		else {
			setContentView( R.layout.tabwidget_3 );
			MUtils.updateButtonBar( this, R.id.tab3 );
			mContext = getApplicationContext();
			mproductListView = (ListView) findViewById( R.id.ProductListView );
			mproductListView.setOnItemClickListener(this);
			mproductListView.setOnItemLongClickListener(this);
			// Kept so the handler can pass this activity to Products as its callback.
			tab3Listener=this;
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("");
			progressDialog.setMessage("正在获取数据...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			products = new Products();
			// Queued rather than called directly, so retrieval runs on the main looper after
			// onCreate returns.
			ControlUART(81);
		}
		
	}
	
    
	/**
	 * Dispatches on msg.what: 81 fetch, 82 show list, 1 payment result; any exception is printed
	 * and dropped.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			BaseHelper.log("Tab3", String.format("handleMessage %d", msg.what));
			try{
				switch(msg.what) {
				case 81:
					products.retrieveProductInfo(mContext, progressDialog, tab3Listener);
					break;
				case 82:
					mproductlist = products.getProductList();
					// A null list leaves the view without an adapter.
					if(mproductlist!=null){
						m_listViewAdapter = new ProductListAdapter(mContext, mproductlist);
						mproductListView.setAdapter(m_listViewAdapter);
					}
					break;
			// payment result
			case 1:  
			{  
				String strRet = (String) msg.obj;  
				closeProgress();  
				BaseHelper.log("Tab3", strRet);
				
				//从交易结构中提取memo段中的信息进行展示！
				try{      		  
					// For "...memo={abc};result=..." the start index plus the 6 characters of
					// "memo={" lands on "a", and substring stops before "};result=", giving "abc";
					// a missing marker makes substring throw and the raw string is shown instead.
					String memo="memo={";
					int imemoStart=strRet.indexOf("memo=");
					imemoStart+=memo.length();
					int imemoEnd=strRet.indexOf("};result=");
					memo=strRet.substring(imemoStart,imemoEnd);
					
					//获取交易结果进行验签！
					ResultChecker resultChecker=new ResultChecker(strRet);
					int retVal=resultChecker.checkSign();
					// Only a failed check replaces the memo with the check_sign_failed message.
					if(retVal==ResultChecker.RESULT_CHECK_SIGN_FAILED){
						BaseHelper.showDialog(TabWidget3.this, "提示", 
								getResources().getString(
										R.string.check_sign_failed),
										android.R.drawable.ic_dialog_alert);		  
					}else{
						BaseHelper.showDialog(TabWidget3.this, "提示", memo, R.drawable.infoicon);
					}
				}catch (Exception e) {
					e.printStackTrace();
					BaseHelper.showDialog(TabWidget3.this, "提示", strRet, R.drawable.infoicon);
				}
			}    	  
			break;				
			}		
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		}
	};

    
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Returning false leaves long clicks unconsumed.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MobileSecurePayHelper mspHelper=new MobileSecurePayHelper(this);    
        boolean isMobile_spExist=mspHelper.detectMobile_sp();
        // If detectMobile_sp returns false, the tap does nothing.
        if(isMobile_spExist)
        {
        	try{
        		HttpPostRequest post=new HttpPostRequest();
            	String[] poststr1 = {"devid","usrid","propid"};
            	String[] poststr2= {"1","1","1"};  
            	String[] getkey={"url"};
            		
            	int res =post.requestHttp("http://m.shop-host.example/alipay/trade.php", poststr1, poststr2);
            	String webContent=post.getWebContext();
            	
            	// Only a result of 1 counts as success; anything else shows remote_call_failed.
            	if(res ==1){
            		Json json=new Json();
            		String[] getvalue = json.getJSON(webContent, getkey);
            		String info=getvalue[0]; 
            			
            		MobileSecurePayer msp=new MobileSecurePayer();
            		// The 1 given here matches the handler's payment-result case.
            		boolean bRet=msp.pay(info, mHandler, 1, this);
            		if(bRet){
            			// 显示“正在支付”进度条
            			closeProgress();
            			mProgress = BaseHelper.showProgress(this, null, "正在支付", false, true);
            		}
            	}
            	else{
            		Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
            	}
            }catch(Exception e){
	           	Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
	        }   
        }

	}
	@Override
	public void FinishActivity() {
		
	}

	/**
	 * Other code holding tab3Listener can queue handler work through this method by message code.
	 */
	@Override
    public void  ControlUART(int  what)
	{
		try
		{
			Message  message =  new  Message();        
			message.what =  what;
			mHandler.sendMessage(message);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * 关闭进度条
	 */
	void closeProgress() {
		try{
			// Clearing the field after dismissing makes repeated calls harmless.
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
