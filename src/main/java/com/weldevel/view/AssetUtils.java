/*
 * Reads a whole text asset through the context's AssetManager and returns it as one string. It
 * returns null when the context is null, the name is empty, or reading fails.
 */
package com.weldevel.view;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {
	
	public static String readAsset(Context context, String filename) {
		if (context == null || filename.equals(""))
			return null;

		String ret = null;
		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(context
					.getResources().getAssets().open(filename));
			bufReader = new BufferedReader(inputReader);
			
			String line = "";
			StringBuilder sb = new StringBuilder("");
			// readLine drops line endings, so lines are joined with nothing between them; two
			// lines "a" and "b" yield "ab".
			while ((line = bufReader.readLine()) != null)
				sb.append(line);
			ret = sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This runs even when reading fails, and closing the buffered reader also closes the
			// asset stream it wraps.
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return ret;
	}
	
}
