/*
 * Signs the user in with email and password. A click on the login button, with the network up and
 * both fields filled, runs LoginTask, which calls WSGOLTLogin in the background. On success it
 * optionally starts the activity named by an intent extra and then closes itself; on failure it
 * shows an alert. The underlined sign-up text opens the sign-up address in a browser.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.webservice.WSGOLTLogin;

public class LoginActivity extends BaseActivity implements OnClickListener
{
	private EditText			edtEmail, edtPassword;
	private Button				btnLogin;
	private TextView			txtSignup;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_login_screen);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		initComponent();
		addComponent();
	}

	@Override
	protected void initComponent() 
	{
		((TextView)findViewById(R.id.titlebar_txt_title)).setText(getString(R.string.title_login));
		edtEmail = (EditText)findViewById(R.id.edtEmail);
		edtPassword = (EditText)findViewById(R.id.edtPassword);
		btnLogin = (Button)findViewById(R.id.btnLogin);
		
		txtSignup=(TextView)findViewById(R.id.txtLoginSignup);
		// OR-ing keeps the existing paint flags and only adds the underline.
		txtSignup.setPaintFlags(txtSignup.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
	
	@Override
	protected void addComponent() 
	{
		btnLogin.setOnClickListener(this);
		txtSignup.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		if(v==btnLogin)
    	{
    		// Without a network the login click does nothing further in this method.
    		if(isNetworkAvailable())
    		{
    			// Only an exactly empty field is rejected, so a field of spaces passes to the
    			// service.
    			if(edtEmail.getText().toString().equals(""))
    				showAlert(getString(R.string.blank_email));
    			else if(edtPassword.getText().toString().equals(""))
    				showAlert(getString(R.string.blank_password));
    			else
    				new LoginTask().execute();
    		}
    	}
		else if(v==txtSignup)
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(getString(R.string.signup_url)));
			startActivity(i);
		}
	}
	
	private class LoginTask extends AsyncTask<String, Void, Void>
	{
		private ProgressDialog dialog;
		/**
		 * The service object is created together with the task, on the UI thread during the click.
		 * It is read in onPostExecute after the background call.
		 */
		private WSGOLTLogin login=new WSGOLTLogin(LoginActivity.this);
		
    	@Override
		protected void onPreExecute() 
    	{
			super.onPreExecute();
			
			if(LoginActivity.this != null)
			{
				dialog = ProgressDialog.show(LoginActivity.this, "", getString(R.string.loading), true, true);
	            dialog.setCanceledOnTouchOutside(false);
			}
	        dialog.setOnCancelListener(new OnCancelListener() {  
	            public void onCancel(DialogInterface dialog) 
	            {  
	            	LoginTask.this.cancel(true);
	            }
	        });
		}
    	
		@Override
		protected Void doInBackground(String... params) 
		{
			// The credentials are read from the fields at the moment the background call runs.
			login.executeService(edtEmail.getText().toString(), edtPassword.getText().toString());
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			dialog.dismiss();
			// isSuccess returns an int. 0 means the credentials were rejected and any other value
			// means success.
			if(login.isSuccess()==0)
			{
				showAlert(getString(R.string.invalid_uname_password));
			}
			else
			{
				// the next activity is passed as an intent action name
				if(getIntent().getStringExtra(getString(R.string.extra_next_activity_name))!=null)
				{
					Intent intent = new Intent(getIntent().getStringExtra(getString(R.string.extra_next_activity_name)));
					startActivity(intent);
				}
				// The login screen is closed on success, with or without a next activity, so back
				// does not return to it.
				LoginActivity.this.finish();
			}
			// The reference is dropped once the result has been read.
			login=null;
		}
	}
}
