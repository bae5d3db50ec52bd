package app.netcontrol

import kotlin.annotation.AnnotationTarget

/**
 * 网络检测注解
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class NetTypeLimit(val netType: NetType = NetType.AUTO)
