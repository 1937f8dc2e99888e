/*
 * Stand-in for the EziSocial plugin's manager (Facebook sign-in), which is not rebuilt here: it
 * keeps what the app gives it and signs nobody in.
 */
package com.ezibyte.social;

public class EziSocialManager {

	private static String applicationID;
	private static boolean enableDebugLogs;

	public static void setApplicationID(String id) {
		applicationID = id;
	}

	public static void setEnableDebugLogs(boolean enable) {
		enableDebugLogs = enable;
	}
}
