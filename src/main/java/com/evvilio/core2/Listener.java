/*
 * Declares callbacks for start, received envelopes, stores, and errors tagged with an id and
 * message.
 */
package com.evvilio.core2;

import com.evvilio.api.response.Envelope;

public interface Listener {
	
	void onStart();
	
	void onResponse(Envelope resp);
	
	void onStore(Store<?> store);
	
	void onError(
			int id,
			String msg,
			Exception e);
}
