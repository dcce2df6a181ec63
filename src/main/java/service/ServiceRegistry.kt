/*
 * Keeps one shared instance per requested class in a concurrent map keyed by the Class object, so
 * callers on any thread get the instance stored there.
 */
package service

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one instance of each app-wide service (for now the [EventBus]). A service is made with its
 * no-arg constructor the first time it is asked for, and the same instance is returned afterwards.
 */
object ServiceRegistry {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> get(serviceClass: Class<T>): T {
        // A class with no accessible no-arg constructor makes newInstance throw, and nothing is
        // stored for it.
        val service = services.getOrPut(serviceClass) { serviceClass.getDeclaredConstructor().newInstance() }
        return serviceClass.cast(service)!!
    }
}
