/*
 * Declares a generic container with open, close, empty check, get, put and swap.
 */
package com.evvilio.core2;

public interface Store<T> {
	
	void open();
	
	boolean isEmpty();
	
	T get()
	throws Exception;
	
	T swap(T t)
	throws Exception;
	
	void put(T t)
	throws Exception;
	
	void close();
}
