// Stand-in for the Umeng social library, written for this project: the error handed to UMAuthListener.onError.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
	public SocializeException(String message) {
		super(message);
	}
}
