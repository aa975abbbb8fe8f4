/*
 * Tests the CollectionUtils builders: mapOf from alternating key and value arguments,
 * mapOfKeyValueArrays from two parallel arrays, and setOf from varargs. Each result is compared
 * with a Kotlin map or set, and that equality looks only at entries, so the checks hold whichever
 * Map or Set class the builder returns. A key or element given twice keeps one entry, and a
 * repeated map key keeps its last value. Arrays of unequal length must throw with both lengths in
 * the message.
 */
package com.google.android.gms.common.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The map and set builders of [CollectionUtils], on the plain JVM (android.util.ArrayMap/ArraySet from android-all). */
class MapSetBuildersTest {

    @Test
    fun mapBuildersPairKeysWithValuesAndARepeatedKeyKeepsTheLastValue() {
        // Pairs are read in order a→1, b→2, a→3, so the third pair overwrites a and the result is
        // {a=3, b=2}.
        assertEquals(mapOf("a" to 3, "b" to 2), CollectionUtils.mapOf("a", 1, "b", 2, "a", 3))
        assertEquals(mapOf("x" to 3, "y" to 2), CollectionUtils.mapOfKeyValueArrays<String, Int>(arrayOf("x", "y", "x"), arrayOf(1, 2, 3)))
        assertEquals(mapOf("x" to 1), CollectionUtils.mapOfKeyValueArrays<String, Int>(arrayOf("x"), arrayOf(1)))
        assertEquals(emptyMap<String, Int>(), CollectionUtils.mapOfKeyValueArrays<String, Int>(arrayOf(), arrayOf()))
        // Past 256 entries the builder takes a HashMap instead of an ArrayMap.
        val many = Array(300) { it }
        // 300 keys, each mapped to itself, check that the larger map still holds every pair.
        assertEquals(many.associateWith { it }, CollectionUtils.mapOfKeyValueArrays<Int, Int>(many, many))
    }

    @Test
    fun setBuildersCollapseEqualElements() {
        assertEquals(setOf("a"), CollectionUtils.setOf("a", "a"))
        assertEquals(setOf("a", "b"), CollectionUtils.setOf("a", "b", "a"))
        assertEquals(setOf(1, 2, 3), CollectionUtils.setOf(1, 2, 3, 1))
        // Five arguments with one repeat give four elements; the four-argument case above gives
        // three.
        assertEquals(setOf(1, 2, 3, 4), CollectionUtils.setOf(1, 2, 3, 4, 1))
        assertEquals(emptySet<String>(), CollectionUtils.setOf(*arrayOf<String>()))
        // The spread array passes 300 distinct elements, so all 300 must survive.
        assertEquals((0 until 300).toSet(), CollectionUtils.setOf(*Array(300) { it }))
    }

    @Test
    fun keysAndValuesOfDifferentLengthsThrowWithBothLengths() {
        val longer = assertThrows(IllegalArgumentException::class.java) {
            CollectionUtils.mapOfKeyValueArrays<String, Int>(arrayOf("x", "y"), arrayOf(1))
        }
        // The message names the keys' length first and the values' length second: 2 keys against 1
        // value gives "2 != 1".
        assertEquals("Key and values array lengths not equal: 2 != 1", longer.message)
        // The check comes before the empty case.
        val empty = assertThrows(IllegalArgumentException::class.java) {
            CollectionUtils.mapOfKeyValueArrays<String, Int>(arrayOf(), arrayOf(1))
        }
        assertEquals("Key and values array lengths not equal: 0 != 1", empty.message)
    }
}
