// Stand-in for the Thinkive framework's com.android.thinkive.framework.util.ResourceUtil: a resource id looked
// up by type and name in the app's package.
package com.android.thinkive.framework.util;

import android.content.Context;

public class ResourceUtil {

	public static int getResourceID(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
