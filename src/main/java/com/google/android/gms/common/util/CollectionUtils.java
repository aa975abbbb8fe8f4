/*
 * Builds small Map and Set instances from fixed arguments or arrays, and every public factory
 * returns a result callers cannot modify. The public methods pick a shape by size: empty and
 * single-entry cases use the Collections empty and singleton types. Larger inputs go through
 * private helpers that choose a backing class by capacity, fill it, and wrap it in an unmodifiable
 * view. Duplicate keys or elements collapse, so a result may hold fewer entries than arguments.
 */
package com.google.android.gms.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils {
	

	/**
	 * Assumes keys and values have equal lengths, which holds because its only caller,
	 * mapOfKeyValueArrays, runs checkLengthsEqual first.
	 */
	private static <K, V> Map<K, V> newMapOf(int capacity, boolean useDefaultLoadFactor, K[] keys, V[] values) {
		Map<K, V> newMapWithCapacity = newMapWithCapacity(capacity, useDefaultLoadFactor);
		putAll(newMapWithCapacity, keys, values);
		return newMapWithCapacity;
	}
	/**
	 * Later puts win on a duplicate key, so mapOf("a", 1, "a", 2, "b", 3) holds a=2 and b=3, two
	 * entries rather than three.
	 */
	public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2, K key3, V value3) {
		Map newMapWithCapacity = newMapWithCapacity(3, false);
		newMapWithCapacity.put(key1, value1);
		newMapWithCapacity.put(key2, value2);
		newMapWithCapacity.put(key3, value3);
		return Collections.unmodifiableMap(newMapWithCapacity);
	}
	/**
	 * A null array throws NullPointerException at the length check, and unequal lengths throw
	 * IllegalArgumentException before any map is built; for example, 3 keys and 2 values give "Key
	 * and values array lengths not equal: 3 != 2".
	 */
	public static <K, V> Map<K, V> mapOfKeyValueArrays(K[] keys, V[] values) {
		checkLengthsEqual(keys, values);
		switch (keys.length) {
			case 0:
				return mapOf();
			case 1:
				return mapOf(keys[0], values[0]);
			default:
				return Collections.unmodifiableMap(newMapOf(keys.length, false, keys, values));
		}
	}
	@Deprecated
	public static <T> Set<T> setOf() {
		return Collections.emptySet();
	}
	private static <T> Set<T> newSetWithCapacity(int capacity, boolean useDefaultLoadFactor) {
		float f = useDefaultLoadFactor ? 0.75f : 1.0f;
		// Sizes up to 256 (or 128 with the default load factor) use android.util.ArraySet, and
		// larger sizes use HashSet. With exactly 256 elements, the first branch is taken.
		return capacity <= (useDefaultLoadFactor ? 128 : 256) ? new android.util.ArraySet<>(capacity) : new HashSet<>(capacity, f);
	}
	private static <T> Set<T> newSetOf(int capacity, boolean useDefaultLoadFactor, T[] elements) {
		Set<T> newSetWithCapacity = newSetWithCapacity(capacity, useDefaultLoadFactor);
		Collections.addAll(newSetWithCapacity, elements);
		return newSetWithCapacity;
	}
	@Deprecated
	public static <T> Set<T> setOf(T element) {
		return Collections.singleton(element);
	}
	/**
	 * Two equal elements leave a one-element set.
	 */
	@Deprecated
	public static <T> Set<T> setOf(T element1, T element2) {
		Set newSetWithCapacity = newSetWithCapacity(2, false);
		newSetWithCapacity.add(element1);
		newSetWithCapacity.add(element2);
		return Collections.unmodifiableSet(newSetWithCapacity);
	}
	@Deprecated
	public static <T> Set<T> setOf(T element1, T element2, T element3) {
		Set newSetWithCapacity = newSetWithCapacity(3, false);
		newSetWithCapacity.add(element1);
		newSetWithCapacity.add(element2);
		newSetWithCapacity.add(element3);
		return Collections.unmodifiableSet(newSetWithCapacity);
	}
	@Deprecated
	public static <T> Set<T> setOf(T element1, T element2, T element3, T element4) {
		Set newSetWithCapacity = newSetWithCapacity(4, false);
		newSetWithCapacity.add(element1);
		newSetWithCapacity.add(element2);
		newSetWithCapacity.add(element3);
		newSetWithCapacity.add(element4);
		return Collections.unmodifiableSet(newSetWithCapacity);
	}
	/**
	 * Sizes 0 to 4 delegate to the fixed-arity overloads, while 5 or more elements go through
	 * newSetOf with load factor 1.0; a 5-element call therefore lands in an ArraySet of capacity
	 * 5.
	 */
	@Deprecated
	public static <T> Set<T> setOf(T... elements) {
		switch (elements.length) {
			case 0:
				return setOf();
			case 1:
				return setOf(elements[0]);
			case 2:
				return setOf(elements[0], elements[1]);
			case 3:
				return setOf(elements[0], elements[1], elements[2]);
			case 4:
				return setOf(elements[0], elements[1], elements[2], elements[3]);
			default:
				return Collections.unmodifiableSet(newSetOf(elements.length, false, elements));
		}
	}
	/**
	 * Pairs keys[i] with values[i] by index and reads values only up to keys.length, so a shorter
	 * values array would throw ArrayIndexOutOfBoundsException.
	 */
	private static <K, V> void putAll(Map<K, V> map, K[] keys, V[] values) {
		for (int i = 0; i < keys.length; i++) {
			map.put(keys[i], values[i]);
		}
	}
	public static <K, V> Map<K, V> mapOf() {
		return Collections.emptyMap();
	}
	private static <K, V> Map<K, V> newMapWithCapacity(int capacity, boolean useDefaultLoadFactor) {
		float f = useDefaultLoadFactor ? 0.75f : 1.0f;
		// This uses the same size threshold rule as the set builder, choosing between
		// android.util.ArrayMap and HashMap.
		return capacity <= (useDefaultLoadFactor ? 128 : 256) ? new android.util.ArrayMap<>(capacity) : new HashMap<>(capacity, f);
	}
	public static <K, V> Map<K, V> mapOf(K key, V value) {
		return Collections.singletonMap(key, value);
	}
	private static <K, V> void checkLengthsEqual(K[] keys, V[] values) {
		if (keys.length != values.length) {
			int length = keys.length;
			int length2 = values.length;
			// Initial capacity 66 covers the 40-character prefix, the 4-character separator and up
			// to 11 characters for each int.
			StringBuilder stringBuilder = new StringBuilder(66);
			stringBuilder.append("Key and values array lengths not equal: ");
			stringBuilder.append(length);
			stringBuilder.append(" != ");
			stringBuilder.append(length2);
			throw new IllegalArgumentException(stringBuilder.toString());
		}
	}
}
