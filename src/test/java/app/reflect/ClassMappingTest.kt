/*
 * Checks the javaObjectType extension on KClass. For the seven Kotlin primitive classes besides
 * Int it must give the boxed java.lang wrapper, and for Int the exact Integer class. For any other
 * class, including a primitive array, it must give the same Class as .java.
 */
package app.reflect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ClassMappingTest {

    @Test
    fun primitiveKotlinClassesGiveTheBoxedJavaClass() {
        assertSame(java.lang.Integer::class.java, Int::class.javaObjectType())
        assertEquals(
            listOf("Short", "Byte", "Long", "Float", "Double", "Character", "Boolean").map { "java.lang.$it" },
            listOf(Short::class, Byte::class, Long::class, Float::class, Double::class, Char::class, Boolean::class)
                .map { it.javaObjectType().name },
        )
    }

    @Test
    fun otherClassesGiveThemselves() {
        assertSame(String::class.java, String::class.javaObjectType())
        assertSame(ClassMappingTest::class.java, ClassMappingTest::class.javaObjectType())
        // IntArray is not boxed: its Java class is int[] itself, the same object .java returns.
        assertSame(IntArray::class.java, IntArray::class.javaObjectType())
    }
}
