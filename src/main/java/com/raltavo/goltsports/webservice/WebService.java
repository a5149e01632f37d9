/*
 * Sends requests to the app's remote services and returns their replies as text or as lists of
 * strings. getWebServiceResponse makes a SOAP 1.1 call. obtainUrl and obtainThreeUrl build on it
 * by reading a url field from its JSON reply. getJSONWebServiceResponse posts form data over HTTP
 * and reads the body through convertInputStreamToString. All methods are static and share no
 * state, and each catches its checked exceptions, returning an empty string, an empty list or null
 * instead of throwing.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raltavo.goltsports.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebService {

	public static String getWebServiceResponse(Context context, String serverURL, String methodName, LinkedHashMap<String, String> serviceParams) {

		// Stays empty if the call fails with an IO or XML parsing error, so callers get "" rather
		// than an exception.
		String res = "";

		// The method name is also used, in call(), as the SOAPAction. The namespace comes from
		// ws_header.
		SoapObject request = new SoapObject(context.getString(R.string.ws_header), methodName);

		// Properties are added in the map's iteration order. Every key and value must be non-null
		// because toString is called on each.
		for (Map.Entry<String, String> entry  : serviceParams.entrySet()) {
			request.addProperty(entry.getKey().toString(), entry.getValue().toString());
		}

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(serverURL);

		try {

			androidHttpTransport.call(methodName, envelope);
			res = envelope.getResponse().toString();
			Log.e(context.getClass().getSimpleName(), "Res : "+envelope.getResponse().toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Posts requestParameter as the form field post_data_string, with data_type set to json, to
	 * the push notification URL. Any exception leaves the result empty.
	 */
	public static String getJSONWebServiceResponse(Context context,String requestParameter){

		String res = "";
		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(context.getString(R.string.pushnotification_server_url));

			httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("post_data_string", requestParameter));
			nameValuePairs.add(new BasicNameValuePair("data_type", "json"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			res = convertInputStreamToString(response);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();

		}catch(Exception e) {
			e.printStackTrace();
		}
		

		return res;
	}

	/**
	 * Reads the entity through an 8192-character buffer and appends the system line separator
	 * after every line, so a body "a\nb" comes back as "a" + NL + "b" + NL. Returns "" on a read
	 * error. The reader is closed whenever it was opened.
	 */
	public static String convertInputStreamToString(HttpResponse response){

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()), 8192);

			StringBuffer buffer = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");

			while ((line = reader.readLine()) != null) {
				buffer.append(line + NL);
			}

			return buffer.toString();
		} catch (IllegalStateException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	

	/**
	 * Obtain url.
	 *
	 * @param context the context
	 * @param serverURL the server url
	 * @param methodName the web service method name
	 * @param serviceParams the service params
	 * @return the array list
	 */
	public static ArrayList<String> obtainUrl(Context context, String serverURL,
			String methodName, LinkedHashMap<String, String> serviceParams) {
		// Holds at most one entry: the url field, when the reply is a JSON object with a non-empty
		// url. optString gives "" for a missing key, so a missing url, an empty reply or a
		// JSONException all leave the list empty.
		ArrayList<String> arSReturn = new ArrayList<String>();

		try {
			String strResponse = getWebServiceResponse(context, serverURL, methodName, serviceParams);
			if (strResponse != null && !strResponse.equals("")) {
				JSONObject jsonObjectUrl = new JSONObject(strResponse);
				String url = jsonObjectUrl.optString("url");
				if (!TextUtils.isEmpty(url)) {
					arSReturn.add(url);					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arSReturn;
	}

	/**
	 * Obtain three url.
	 *
	 * @param context the context
	 * @param serverURL the server url
	 * @param methodName the web service method name
	 * @param serviceParams the service params
	 * @return the array list
	 */
	public static ArrayList<String> obtainThreeUrl(Context context, String serverURL,
			String methodName, LinkedHashMap<String, String> serviceParams) {
		ArrayList<String> arSReturn = new ArrayList<String>();

		try {
			String strResponse = getWebServiceResponse(context, serverURL, methodName, serviceParams);
			// Unlike obtainUrl, an empty SOAP reply yields null here. A reply without a url key
			// makes getString throw a JSONException, which returns the still-empty list instead.
			if (strResponse != null && !strResponse.equals("")) {
				JSONObject jsonObjectUrl = new JSONObject(strResponse);
				String str = "";
				if (jsonObjectUrl.getString("url") != null &&
						!jsonObjectUrl.getString("url").equals("")) {
					URL url = new URL(jsonObjectUrl.getString("url"));
					// The third, fifth and seventh lines of the fetched text are kept and the
					// others skipped. Each non-empty kept line is inserted at index 0, so the list
					// ends up reversed: kept lines A, B, C give [C, B, A], and an empty fifth line
					// gives [C, A].
					BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
					try {
						in.readLine();/* Skip line */
						in.readLine();/* Skip line */
						str = in.readLine();
						if (!TextUtils.isEmpty(str)) {
							arSReturn.add(0, str);				
						}
						Log.v("webservice", " str 1: "+str);
						in.readLine();/* Skip line */
						str = in.readLine();
						if (!TextUtils.isEmpty(str)) {
							arSReturn.add(0, str);				
						}
						Log.v("webservice", " str 2: "+str);
						in.readLine();/* Skip line */
						str = in.readLine();
						if (!TextUtils.isEmpty(str)) {
							arSReturn.add(0, str);				
						}
						Log.v("webservice", " str 3: "+str);
					} finally {
						in.close();
					}
				}else {
					arSReturn = null;
				}
			}else {
				arSReturn = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return arSReturn;
	}

}
