package com.pelnono.base.model

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** A generic type built at run time, e.g. List<clazz>, for Gson. */
class ParameterizedTypeImpl(private val raw: Class<*>, private val args: Array<out Type>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<out Type> = args

    override fun getRawType(): Type = raw

    override fun getOwnerType(): Type? = null
}
