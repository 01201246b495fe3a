package com.bradano.common.newcode.utils

import java.lang.reflect.ParameterizedType

object ReflectionUtils {

    /**
     * A new instance of the [index]th type argument of [obj]'s generic superclass (a presenter's
     * model, from BasePresenter<V, M>), made with its no-argument constructor.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSuperClassGenricType(obj: Any, index: Int): T {
        val type = obj.javaClass.genericSuperclass as ParameterizedType
        return (type.actualTypeArguments[index] as Class<*>).getDeclaredConstructor().newInstance() as T
    }

    /** The value of the field [name] that [obj]'s class or one of its superclasses declares, private or not. */
    fun getValue(obj: Any, name: String): Any? {
        var type: Class<*>? = obj.javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }.get(obj)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException(name)
    }
}
