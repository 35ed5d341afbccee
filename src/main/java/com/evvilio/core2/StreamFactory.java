/*
 * Declares connecting, then opening input and output streams, each of which may throw.
 */
package com.evvilio.core2;

import java.io.InputStream;
import java.io.OutputStream;

public interface StreamFactory {
	
	void connect()
	throws Exception;
	
	InputStream openInput()
	throws Exception;
	
	OutputStream openOutput()
	throws Exception;
}
