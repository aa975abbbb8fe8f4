package com.google.android.gms.common.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The map and set builders of [d], on the plain JVM (android.util.ArrayMap/ArraySet from android-all). */
class MapSetBuildersTest {

    @Test
    fun mapBuildersPairKeysWithValuesAndARepeatedKeyKeepsTheLastValue() {
        assertEquals(mapOf("a" to 3, "b" to 2), d.a("a", 1, "b", 2, "a", 3))
        assertEquals(mapOf("x" to 3, "y" to 2), d.a<String, Int>(arrayOf("x", "y", "x"), arrayOf(1, 2, 3)))
        assertEquals(mapOf("x" to 1), d.a<String, Int>(arrayOf("x"), arrayOf(1)))
        assertEquals(emptyMap<String, Int>(), d.a<String, Int>(arrayOf(), arrayOf()))
        // Past 256 entries the builder takes a HashMap instead of an ArrayMap.
        val many = Array(300) { it }
        assertEquals(many.associateWith { it }, d.a<Int, Int>(many, many))
    }

    @Test
    fun setBuildersCollapseEqualElements() {
        assertEquals(setOf("a"), d.a("a", "a"))
        assertEquals(setOf("a", "b"), d.a("a", "b", "a"))
        assertEquals(setOf(1, 2, 3), d.a(1, 2, 3, 1))
        assertEquals(setOf(1, 2, 3, 4), d.a(1, 2, 3, 4, 1))
        assertEquals(emptySet<String>(), d.a(*arrayOf<String>()))
        assertEquals((0 until 300).toSet(), d.a(*Array(300) { it }))
    }

    @Test
    fun keysAndValuesOfDifferentLengthsThrowWithBothLengths() {
        val longer = assertThrows(IllegalArgumentException::class.java) {
            d.a<String, Int>(arrayOf("x", "y"), arrayOf(1))
        }
        assertEquals("Key and values array lengths not equal: 2 != 1", longer.message)
        // The check comes before the empty case.
        val empty = assertThrows(IllegalArgumentException::class.java) {
            d.a<String, Int>(arrayOf(), arrayOf(1))
        }
        assertEquals("Key and values array lengths not equal: 0 != 1", empty.message)
    }
}
