/*
 * Fixed-length List over a plain array: get and set read and write slots directly, size is the
 * array length, and add or remove falls through to AbstractList, which rejects them.
 */
package nl.tudelft.ewi.alg.stp.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

public class FixedArrayList<T> extends AbstractList<T> implements RandomAccess {
	final private T[] data;

	public FixedArrayList(T[] data) {
		// The caller's array is kept rather than copied, so later writes through either reference
		// show up on both sides.
		this.data = data;
	}

	@SuppressWarnings("unchecked")
	public FixedArrayList(int length) {
		this((T[])new Object[length]);
	}

	public FixedArrayList(FixedArrayList<T> old, int newLength) {
		// Copies the old slots; a larger newLength pads with null and a smaller one truncates.
		this(Arrays.copyOf(old.data, newLength));
	}

	@Override
	public T set(int index, T element) {
		T result = data[index];
		data[index] = element;
		return result;
	}

	@Override
	public T get(int index) {
		return data[index];
	}

	@Override
	public int size() {
		return data.length;
	}
}
