package com.u8.sdk.utils;

/**
 * Array helpers.
 */
public class Arrays {

	/** True when the array holds an element equal to value. */
	public static <T> boolean contain(T[] array, T value) {
		for (T item : array) {
			// Items are compared with equals, so an equal but distinct object counts as a match.
			if (item.equals(value))
				return true;
		}
		return false;
	}
}
