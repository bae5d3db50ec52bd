/*
 * Reflection helpers that return the Class of a type argument declared on the nearest
 * parameterized superclass.
 */
package cn.leo.paging_ktx

import java.lang.reflect.ParameterizedType

/**
 * 获取父类的泛型
 */
fun <T> Class<*>.getSuperClassGenericType(): Class<T> =
    getSuperClassGenericType(0)

/**
 * 获取父类的泛型
 *
 * @param index position of the type argument
 */
fun <T> Class<*>.getSuperClassGenericType(index: Int): Class<T> {
    var clazz = this
    // Walks up the hierarchy until a superclass carries type arguments; reaching the root without
    // one fails at requireNotNull.
    while (clazz.genericSuperclass !is ParameterizedType) {
        val superClass = clazz.superclass
        requireNotNull(superClass)
        clazz = superClass
    }
    val parameterizedType = clazz.genericSuperclass as ParameterizedType
    val arguments = parameterizedType.actualTypeArguments
    require(index < arguments.size && index >= 0)
    // Arguments that are not plain classes, such as wildcards or nested generics, are rejected.
    if (arguments[index] !is Class<*>) {
        throw IllegalArgumentException()
    }
    return arguments[index] as Class<T>
}
