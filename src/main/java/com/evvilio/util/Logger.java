/*
 * Static wrappers over android.util.Log that drop null messages and write under the LOG_TAG
 * prefix; the Class-taking methods append the class name to that tag and always log at error
 * level, while the plain methods use the bare tag at their named level.
 */
package com.evvilio.util;

import android.util.Log;

public class Logger {
	/**
	 * Compile-time switch: while false, logDebug writes nothing.
	 */
	public static final boolean DEBUG = false;

	public static final boolean RELEASE_LOG = true;

	/**
	 * logException and logMessage append the class name to this tag, for example "GJ
	 * com.evvilio.util.ActivityUtils".
	 */
	public static final String LOG_TAG = "GJ ";

	public static void logDebug(String msg) {
		if (DEBUG) {
			if (msg == null) {
				return;
			}
			Log.d(LOG_TAG, msg);
		}
	}

	public static void logVerbose(String msg) {
		if (msg == null) {
			return;
		}
		Log.v(LOG_TAG, msg);
	}

	public static void logWarning(String msg) {
		if (msg == null) {
			return;
		}
		Log.w(LOG_TAG, msg);
	}

	public static void logError(String msg) {
		if (msg == null) {
			return;
		}
		Log.e(LOG_TAG, msg);
	}

	/**
	 * The log text is msg followed by the exception message with no separator, e.g. "load: " and
	 * "timeout" give "load: timeout"; a null msg becomes the text "null" through String.valueOf,
	 * and the stack trace is printed before the Log call.
	 */
	public static void logException(Class cls, String msg, Exception exception) {
		if (cls == null && exception == null) {
			return;
		}

		if (exception == null) {
			Log.e(LOG_TAG + cls.getName(),
					new StringBuilder(String.valueOf(msg)).append("[Exception Object is null!]").toString());
			return;
		}
		exception.printStackTrace();
		String exceptionMsg = exception.getMessage();
		if (exceptionMsg == null) {
			Log.e(LOG_TAG + cls.getName(),
					new StringBuilder(String.valueOf(msg)).append("[Exception Message Object is null!]").toString());
			return;
		} else {
			Log.e(LOG_TAG + cls.getName(), new StringBuilder(String.valueOf(msg)).append(exceptionMsg).toString());
		}

	}

	/**
	 * Unlike the three-argument form, the stack trace is printed after logging and only when the
	 * exception has a message.
	 */
	public static void logException(Class cls, Exception exception) {
		if (cls == null && exception == null) {
			return;
		}

		if (exception == null) {
			Log.e(LOG_TAG + cls.getName(), "Exception Object is null!");
			return;
		}
		String exceptionMsg = exception.getMessage();
		if (exceptionMsg == null) {
			Log.e(LOG_TAG + cls.getName(), "Exception Message Object is null!");
			return;
		} else {
			Log.e(LOG_TAG + cls.getName(), exceptionMsg);
			exception.printStackTrace();
		}

	}

	public static void logMessage(Class cls, String msg) {
		if (cls == null && msg == null) {
			return;
		}

		if (msg == null) {
			Log.e(LOG_TAG + cls.getName(), "msg Object is null!");
			return;
		} else {
			Log.e(LOG_TAG + cls.getName(), msg);
		}

	}
}
