/*
 * Wraps an AppConduct in a JDK dynamic proxy that forwards each interface call to the wrapped
 * object; the companion builds one proxied GatherInitializer lazily, under a lock, and shares it.
 */
package app.context

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class AppConductProxy(private val conduct: AppConduct) : InvocationHandler {
    fun createProxyInstance(): Any {
        return Proxy.newProxyInstance(
            conduct.javaClass.classLoader,
            conduct.javaClass.interfaces,
            this
        )
    }

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        // Null args become an empty array, so no-argument methods are invoked without arguments.
        return method?.invoke(conduct, *(args ?: emptyArray()))
    }

    companion object {
        private val conductLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppConductProxy(GatherInitializer()).createProxyInstance() as AppConduct
        }

        @JvmStatic
        val conduct: AppConduct
            get() = conductLazy.value
    }
}
