package com.lge.adsuclient.util;

import android.os.Build;
import android.util.Log;

/**
 *  Logger utility class
 */

public final class Logger {
	/**
	 * Log level limit. It is not used for filtering.
	 */
	private static final short logLevelLimit = 2;

	/**
	 * This flag shows whether to log or not.
	 * <ul>
	 *  <li> It is true by default </li>
	 *  <li> If it is false, nothing is logged</li>
	 * </ul>
	 */
	private static boolean loggingEnabled = true;

	/**
	 *
	 * This flag tells us whether this is a userdebug build or not.
	 * The flag is true if it true that Android OS build type is "userdebug".
	 * Otherwise, it will be false.
	 */
	public static final boolean isUserdebugBuild  = 	"userdebug".equals(Build.TYPE);

	/**
	 * Prefix for logging string.
	 *
	 * Prefix for logging string. Every logging string should begin with this.
	 */
	private static final String logPrefix = "ADSUClient ";

	/** Prefix used when the caller can not be determined. */
	private static final String tracePrefix = "[Trace] ";

	/**
	 *  Log을 처리한다.
	 *
	 *  <p>
	 *  loggingEnabled가 false이면 logging하지 않음.
	 *
	 *  @param tag 태그
	 *  @param logLevel 로그 레벨
	 *  @param msg 메시지
	 *
	 *  @return int
	 */
	public static int log(String tag, int logLevel, String msg) {
		// Every message goes out under the fixed logPrefix tag, and the tag argument is not used.
		// LOG_USER writes only on userdebug builds. Unknown levels write nothing. The return value
		// is the result of the Log call, or 0 when nothing was written.
		int retVal = 0;

		if( !loggingEnabled ){
			return retVal;
		}

		StringBuilder message = new StringBuilder();

		switch(logLevel){
		case LOG_POINT:
			retVal = Log.i(logPrefix, message.append(getCallerPrefix()).append(msg).toString());
			break;
		case LOG_DEBUG:
			retVal = Log.d(logPrefix, message.append(getCallerPrefix()).append(msg).toString());
			break;
		case LOG_FUNCTION:
			retVal = Log.v(logPrefix, message.append(getCallerPrefix()).append(msg).toString());
			break;
		case LOG_ERROR:
			retVal = Log.e(logPrefix, message.append(getCallerPrefix()).append(msg).toString());
			break;
		case LOG_USER:
			if (isUserdebugBuild) {
				retVal = Log.i(logPrefix, message.append(getCallerPrefix()).append(msg).toString());
			}
			break;
		default:
			break;
		}

		return retVal;
	}

	/**
	 *  Log을 처리한다.
	 *
	 *  <p>
	 *  loggingEnabled가 false이면 logging하지 않음.
	 *
	 *  @param tag 태그
	 *  @param logLevel 로그 레벨
	 *  @param msg 메시지
	 * 	@param tr Throwable object
	 *
	 *  @return int
	 */
	public static int logWithThrowable(String tag, int logLevel, String msg, Throwable tr) {
		// Follows the same level rules as log(). Log appends the throwable's stack trace to the
		// message.
		int retVal = 0;

		if( !loggingEnabled ){
			return retVal;
		}

		StringBuilder message = new StringBuilder();

		switch(logLevel){
		case LOG_POINT:
			retVal = Log.i(logPrefix, message.append(getCallerPrefix()).append(msg).toString(), tr);
			break;
		case LOG_DEBUG:
			retVal = Log.d(logPrefix, message.append(getCallerPrefix()).append(msg).toString(), tr);
			break;
		case LOG_FUNCTION:
			retVal = Log.v(logPrefix, message.append(getCallerPrefix()).append(msg).toString(), tr);
			break;
		case LOG_ERROR:
			retVal = Log.e(logPrefix, message.append(getCallerPrefix()).append(msg).toString(), tr);
			break;
		case LOG_USER:
			if (isUserdebugBuild) {
				retVal = Log.i(logPrefix, message.append(getCallerPrefix()).append(msg).toString(), tr);
			}
			break;
		default:
			break;
		}

		return retVal;
	}

	/**
	 * For building "[File Name] [Function Name()] : [Line Number] : " string.
	 * Falls back to the trace prefix when the caller is not available.
	 *
	 * @return the caller prefix.
	 */
	private static String getCallerPrefix() {
		// Index 2 skips this method (0) and log() or logWithThrowable() (1) to reach their caller.
		// Calling this from any other depth names the wrong frame. Example output: "[Foo.java]
		// [bar()] : [42] : ". A stack trace may omit frames, in which case the plain trace prefix
		// is used.
		StackTraceElement[] stack = (new Throwable()).getStackTrace();
		StringBuilder builderObj = new StringBuilder();
		String prefix = null;

		if ((IndexOfCaller < stack.length) && (null != stack[IndexOfCaller])) {
			StackTraceElement caller = stack[IndexOfCaller];

			prefix = builderObj.append(TraceTokens.openBracket)
					.append(caller.getFileName())
					.append(TraceTokens.closeBracket)
					.append(TraceTokens.openBracket)
					.append(caller.getMethodName())
					.append(TraceTokens.parenSuffix)
					.append(TraceTokens.closeBracket)
					.append(TraceTokens.separator)
					.append(TraceTokens.openBracket)
					.append(caller.getLineNumber())
					.append(TraceTokens.closeBracket)
					.append(TraceTokens.separator)
					.toString();
		} else {
			prefix = tracePrefix;
		}

		return prefix;
	}

	/** Info level. */
	static final int LOG_POINT = 0;

	/** Debug level. */
	static final int LOG_DEBUG = 1;

	/** Verbose level. */
	static final int LOG_FUNCTION = 2;

	/** Error level. */
	static final int LOG_ERROR = 3;

	/** Info level, logged on userdebug builds only. */
	static final int LOG_USER = 4;

	/** Stack index of the code that called log(). */
	private static final int IndexOfCaller = 2;

}
