package com.evvilio.core2;

/**
 * Builds a request of type T from a protocol code and its positional arguments.
 */
public interface RequestSender<T> {
	
	T create(int protocol, Object... params);
}
