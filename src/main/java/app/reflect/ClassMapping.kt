@file:JvmName("JvmClassMappingKt")

package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

//Converts the given kotlin class type to its equivalent java type - handles primitives as well
@Suppress("UNCHECKED_CAST")
 fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
    // The receiver must be a ClassBasedDeclarationContainer, or this cast throws ClassCastException.
    var solution: Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

    // A primitive Class such as int can't hold a null or be used as a generic type argument, so
    // each of the eight is swapped for its boxed wrapper, e.g. int becomes java.lang.Integer.
    if (solution.isPrimitive) {
        solution =
            when (solution.name) {
                "int" -> Int::class.javaObjectType as Class<T>
                "short" -> Short::class.javaObjectType as Class<T>
                "byte" -> Byte::class.javaObjectType as Class<T>
                "long" -> Long::class.javaObjectType as Class<T>
                "float" -> Float::class.javaObjectType as Class<T>
                "double" -> Double::class.javaObjectType as Class<T>
                "char" -> Char::class.javaObjectType as Class<T>
                "boolean" -> Boolean::class.javaObjectType as Class<T>
                else -> solution
            }
    }

    // Non-primitive classes, including void, are returned unchanged.
    return solution
}
