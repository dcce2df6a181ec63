/*
 * This is the contract shared by every gatherer that AdGatherFinder selects and calls.
 */
package ad.gather

import java.lang.reflect.InvocationTargetException

interface AdGatherer {
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun gather(adObj: Any?): Map<*, *>?
}
