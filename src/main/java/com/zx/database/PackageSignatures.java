/*
 * Looks up the signing signatures of an installed package. If the package is not found, the
 * exception is reported and null is returned.
 */
package com.zx.database;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class PackageSignatures {

	public static Signature[] getSignatures(Context context, String packageName) {
		try {
			final PackageManager packageManager = PackageManagerProvider.get(context);
			final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			return packageInfo.signatures;
		} catch (PackageManager.NameNotFoundException e) {
			ExceptionReporter.report(e);
			return null;
		}
	}
}
