/*
 * Declares one abstract method with no arguments, for subclasses to run as a callback.
 */
package com.weldevel.view;

public abstract class SimpleCallback {
	public abstract void onCallback();
}
