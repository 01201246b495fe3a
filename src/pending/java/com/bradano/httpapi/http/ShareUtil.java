/*
 * Stores simple values in a private SharedPreferences file named "Sysini". Each setter writes one
 * key and commits it at once. Getters return fixed defaults when a key is missing: false, null or
 * 1. String arrays are stored as one string joined with '#'.
 */
package com.bradano.httpapi.http;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {
	private Context context;
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;

	public ShareUtil(Context context) {
		this.context = context;
		// Every instance opens the same file, so one instance can read what another wrote.
		sp = this.context.getSharedPreferences("Sysini",
				Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public void SetContent(String name, String content) {
		editor.putString(name, content);
		// commit writes to disk before it returns, so it blocks the caller.
		editor.commit();
	}

	public void SetIntContent(String name, int content) {
		editor.putInt(name, content);
		editor.commit();
	}

	public void SetStatus(String name, boolean ishave) {
		editor.putBoolean(name, ishave);
		editor.commit();
	}

	public boolean GetStatus(String name) {
		boolean content = sp.getBoolean(name, false);
		return content;
	}

	public String GetContent(String name) {
		String content = sp.getString(name, null);
		return content;
	}

	public int GetIntContent(String name) {
		// A missing key reads as 1, not 0.
		int content = sp.getInt(name, 1);
		return content;
	}

	public void RemoveContent(String name) {
		editor.remove(name);
		editor.commit();
	}

	public void ClearContent() {
		editor.clear();
		editor.commit();
	}

	public String[] getContentArray(String key) {
		String regularEx = "#";
		String[] str = null;
		String values = sp.getString(key, "");
		// Stored arrays end with '#', and split drops trailing empty pieces, so "a#b#" reads back
		// as ["a", "b"]. A missing key yields [""]. Values that themselves contain '#' come back
		// as extra elements.
		str = values.split(regularEx);
		return str;
	}

	public void setContentArray(String key, String[] values) {
		String regularEx = "#";
		String str = "";
		// A null or empty array leaves the stored value unchanged.
		if (values != null && values.length > 0) {
			for (String value : values) {
				str += value;
				str += regularEx;
			}
			editor.putString(key, str);
			editor.commit();
		}
		return;
	}
}
