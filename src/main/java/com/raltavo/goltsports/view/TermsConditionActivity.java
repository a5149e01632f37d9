/*
 * Shows the terms and conditions from a bundled HTML asset in a full-screen WebView, with the
 * custom title bar set to the terms title. The screen does no other loading, so addComponent is
 * empty.
 */
package com.raltavo.goltsports.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltavo.goltsports.R;

public class TermsConditionActivity extends BaseActivity
{
	/**
	 * NewApi is suppressed because setLayerType needs API 11; the call below is guarded by a
	 * version check.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		// The WebView is built in code and becomes the whole content view, so no layout file is
		// inflated for the body.
		WebView webView = new WebView(this);  
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));  
        webView.getSettings().setJavaScriptEnabled(true);  
        webView.loadUrl("file:///android_asset/terms_condition.html");
        webView.setBackgroundResource(R.color.background);

        // On Honeycomb and later the WebView is drawn with a software layer; earlier versions skip
        // the call, since it does not exist there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
        	webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        
        setContentView(webView);		
		
		// Set after setContentView so the titlebar views exist before initComponent looks up
		// titlebar_txt_title.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);		
		initComponent();
	}
	
	@Override
	protected void initComponent()
	{
		TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
		txtTitle.setText(getString(R.string.title_tnc));		
	}

	@Override
	protected void addComponent()
	{
	}
}
