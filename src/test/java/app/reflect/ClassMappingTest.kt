package app.reflect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ClassMappingTest {

    @Test
    fun primitiveKotlinClassesGiveTheBoxedJavaClass() {
        assertSame(java.lang.Integer::class.java, Int::class.a())
        assertEquals(
            listOf("Short", "Byte", "Long", "Float", "Double", "Character", "Boolean").map { "java.lang.$it" },
            listOf(Short::class, Byte::class, Long::class, Float::class, Double::class, Char::class, Boolean::class)
                .map { it.a().name },
        )
    }

    @Test
    fun otherClassesGiveThemselves() {
        assertSame(String::class.java, String::class.a())
        assertSame(ClassMappingTest::class.java, ClassMappingTest::class.a())
        assertSame(IntArray::class.java, IntArray::class.a())
    }
}
