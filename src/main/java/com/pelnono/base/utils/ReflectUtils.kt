/*
 * Wraps a class and an optional instance so that reflection steps can be chained. Each field read
 * or non-void call returns a new wrapper around the value, typed by its runtime class, or by the
 * declared type when the value is null. Lookups walk up the superclass chain and make members
 * accessible. Static members get a null receiver, so a wrapper made from a class name reaches only
 * statics until newInstance or a field read supplies an object.
 */
package com.pelnono.base.utils

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Fluent reflection on a class or an object, for reaching modules the caller cannot import:
 * reflect("a.B").field("Companion").method("instance").method("isOpen").get<Boolean>().
 */
class ReflectUtils private constructor(private val type: Class<*>, private val target: Any?) {

    /**
     * Takes the first declared constructor with as many parameters as args and does not check
     * parameter types, so with overloads of equal arity the pick follows the order of
     * declaredConstructors.
     */
    fun newInstance(vararg args: Any?): ReflectUtils {
        val constructor = type.declaredConstructors.first { it.parameterTypes.size == args.size }
        constructor.isAccessible = true
        return ReflectUtils(type, constructor.newInstance(*args))
    }

    /** The value of a field, as a new ReflectUtils. */
    fun field(name: String): ReflectUtils {
        val field = findField(name)
        val value = field.get(if (Modifier.isStatic(field.modifiers)) null else target)
        return reflectValue(value, field.type)
    }

    /** Sets a field (static fields when there is no target) and stays on this object. */
    fun field(name: String, value: Any?): ReflectUtils {
        val field = findField(name)
        if (Modifier.isFinal(field.modifiers)) {
            try {
                val modifiers = Field::class.java.getDeclaredField("modifiers")
                modifiers.isAccessible = true
                modifiers.setInt(field, field.modifiers and Modifier.FINAL.inv())
            } catch (ignored: Exception) {
            }
        }
        field.set(if (Modifier.isStatic(field.modifiers)) null else target, value)
        return this
    }

    /** Calls a method and returns its result (or this object for a void method). */
    fun method(name: String, vararg args: Any?): ReflectUtils {
        val method = findMethod(name, args)
        val result = method.invoke(if (Modifier.isStatic(method.modifiers)) null else target, *args)
        // A void method keeps the chain on the same object. A method that returns null wraps null
        // with its declared return type.
        return if (method.returnType == Void.TYPE) this else reflectValue(result, method.returnType)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(): T = target as T

    private fun reflectValue(value: Any?, declared: Class<*>) = ReflectUtils(value?.javaClass ?: declared, value)

    private fun findField(name: String): Field {
        var c: Class<*>? = type
        while (c != null) {
            try {
                return c.getDeclaredField(name).also { it.isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw ReflectException("no field $name in $type")
    }

    private fun findMethod(name: String, args: Array<out Any?>): Method {
        var c: Class<*>? = type
        while (c != null) {
            // Matches by name and argument count only, so the first overload with that count wins.
            // The class itself is searched before its superclasses, and interface default methods
            // are never searched.
            c.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.size == args.size }?.let {
                it.isAccessible = true
                return it
            }
            c = c.superclass
        }
        throw ReflectException("no method $name in $type")
    }

    class ReflectException(message: String) : RuntimeException(message)

    companion object {
        @JvmStatic
        fun reflect(className: String): ReflectUtils {
            val type = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw ReflectException("no class $className")
            }
            return ReflectUtils(type, null)
        }

        @JvmStatic
        fun reflect(obj: Any): ReflectUtils = ReflectUtils(obj.javaClass, obj)
    }
}
