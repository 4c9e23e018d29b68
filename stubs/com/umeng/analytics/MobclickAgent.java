// Working replacement for the Umeng online config: updateOnlineConfig() takes the server's
// key=value settings from the file named by the system property "onlineconfig", keeps them in the
// app's SharedPreferences in place of the ones before and hands them to the listener.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

import org.json.JSONObject;

public class MobclickAgent {
	private static UmengOnlineConfigureListener listener = null;

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("umeng_onlineconfig", Context.MODE_PRIVATE);
	}

	public static void updateOnlineConfig(Context context) {
		String strFile = System.getProperty("onlineconfig");
		if (strFile == null)
			return;
		Properties params = new Properties();
		try (Reader reader = new FileReader(strFile)) {
			params.load(reader);
		} catch (Exception e) {
			return;
		}
		SharedPreferences.Editor editor = getPreferences(context).edit().clear();
		for (String key : params.stringPropertyNames())
			editor.putString(key, params.getProperty(key));
		editor.commit();
		if (listener != null)
			listener.onDataReceived(new JSONObject(params));
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
		listener = configureListener;
	}

	public static String getConfigParams(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}
}
