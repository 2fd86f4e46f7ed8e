/*
 * Maps a server or socket error message to an ErrorCode by substring search. getErrorCode tests
 * the text-style codes in a fixed order and, only if none match, passes the message to
 * getRACErrorCode for the four-digit codes. The first match wins, and a message that matches
 * nothing yields UNKNOWN.
 */
package com.lge.octopus.tentacles.lte.platform;

public class ErrorMatcher {
	private static final String CGS_INVALID_ID_REQUESTED = "RAC.000.003";
	private static final String CGS_SESSION_ALREADY_EXIST = "RAC.000.005";
	
	private static final String PRF_ALREADY_EXISTED_RELATION = "PRF.201.101";
	
	private static final String RAC_FAIL_TO_PS_INIT = "1200";
	private static final String RAC_ALREADY_INIT = "1201";
	private static final String RAC_SESSION_NOT_FOUND = "1202";
	private static final String RAC_RELAY_NOT_FOUND = "1203";
	private static final String RAC_IP_ADDRESS_CHANGED = "1205";
	
	private static final String TCP_HANDSHAKING_TIMEOUT = "TCP_HANDSHAKING_TIMEOUT";
	private static final String UDP_CLOSE_SOCKET_TIMEOUT = "UDP_DISCONNECT";
	
	private static final String RAC_INVALID_USER_SESSION = "RAC.000.008";
	private static final String TCP_INIT_ERROR = "INIT ERROR";
	
	/**
	 * msg must not be null, because contains is called on it. The order settles overlaps: a
	 * message holding both RAC.000.005 and 1202 maps to CGS_SESSION_ALREADY_EXIST, since the
	 * four-digit codes are tried last.
	 */
	public static ErrorCode getErrorCode(String msg) {
		ErrorCode retError = ErrorCode.UNKNOWN;
		
		if (msg.contains(ErrorMatcher.CGS_INVALID_ID_REQUESTED)) {
			retError = ErrorCode.CGS_INVALID_ID_REQUESTED;
		} 
		else if (msg.contains(ErrorMatcher.CGS_SESSION_ALREADY_EXIST)) {
			retError = ErrorCode.CGS_SESSION_ALREADY_EXIST;
		} 
		else if (msg.contains(ErrorMatcher.PRF_ALREADY_EXISTED_RELATION)) {
			retError = ErrorCode.PRF_ALREADY_EXISTED_RELATION;
		} 
		else if (msg.contains(ErrorMatcher.TCP_HANDSHAKING_TIMEOUT)) {
			retError = ErrorCode.TCP_HANDSHAKING_TIMEOUT;
		} 
		else if (msg.contains(ErrorMatcher.UDP_CLOSE_SOCKET_TIMEOUT)) {
			retError = ErrorCode.UDP_CLOSE_SOCKET_TIMEOUT;
		} 
		else if (msg.contains(ErrorMatcher.RAC_INVALID_USER_SESSION)) {
			retError = ErrorCode.RAC_INVALID_USER_SESSION;
		}
		else if (msg.contains(ErrorMatcher.TCP_INIT_ERROR)) {
			retError = ErrorCode.TCP_INIT_ERROR;
		} else {
			retError = getRACErrorCode(msg);
		}
		
		return retError;
	}

	/**
	 * Plain digit matching can hit any number in the text: a message containing 12034 contains
	 * 1203 and so maps to RAC_RELAY_NOT_FOUND. Because 1200 is tested before 1201, text containing
	 * both maps to RAC_FAIL_TO_PS_INIT.
	 */
	private static ErrorCode getRACErrorCode(String msg) {

		ErrorCode retError = ErrorCode.UNKNOWN;
		
		if (msg.contains(ErrorMatcher.RAC_FAIL_TO_PS_INIT)) {
			retError = ErrorCode.RAC_FAIL_TO_PS_INIT;
		} 
		else if (msg.contains(ErrorMatcher.RAC_ALREADY_INIT)) {
			retError = ErrorCode.RAC_ALREADY_INIT;
		} 
		else if (msg.contains(ErrorMatcher.RAC_SESSION_NOT_FOUND)) {
			retError = ErrorCode.RAC_SESSION_NOT_FOUND;
		} 
		else if (msg.contains(ErrorMatcher.RAC_RELAY_NOT_FOUND)) {
			retError = ErrorCode.RAC_RELAY_NOT_FOUND;
		} 
		else if (msg.contains(ErrorMatcher.RAC_IP_ADDRESS_CHANGED)) {
			retError = ErrorCode.RAC_IP_ADDRESS_CHANGED;
		}

		return retError;	
	}

}
