/*
 * Walks an ad object graph by reflection to pull out ad data. gather calls findListData to find a
 * list whose elements carry one of four network tag strings. It then picks the element whose
 * getCpm returns the largest Double and passes that element to findMapData. findMapData tries
 * AdGatherFinder.gatherAdInfo on each reachable object until one yields a map. All searches go
 * depth first over the fields from ReflectUtil.collectFields, share one visited set per top-level
 * call to skip cycles, and stop below a default depth of 5.
 */
package ad.gather

import logging.AdLogger as AdLog
import android.util.Log
import java.lang.reflect.Field

/**
 * 通过反射提取广告信息.
 * 1. [findListData]: 在广告对象中递归查找竞价列表（列表元素的字符串字段含 pangle/gdt/ks/baidu 标识）
 * 2. 取列表中 CPM 最高的对象
 * 3. [findMapData]: 从该对象递归解析出结构化数据
 */
object AdObjectGatherer : AdGatherer {

    // 寻找数据的递归入口方法
    fun findListData(
        obj: Any?,
        visited: MutableSet<Any> = mutableSetOf(),
        maxDepth: Int = 5,
        currentDepth: Int = 0
    ): List<*>? {
        // Depth starts at 0 and the check is strict, so with maxDepth 5 the levels at depths 0
        // through 5 are examined, six in all. The visited set compares by equals and hashCode, so
        // equal objects are visited only once.
        if (obj == null || currentDepth > maxDepth || visited.contains(obj)) return null
        // A type that ReflectUtil.isCollectable rejects under the List exclusion ends this branch
        // with null.
        if (!ReflectUtil.isCollectable(obj.javaClass, ExcludeType.ExcludeSubtypeOf(List::class.java))) return null

        visited.add(obj)

        if (obj is List<*>) {
            for (item in obj) {
                if (item == null) continue
                if (!ReflectUtil.isCollectable(item.javaClass)) continue
                val fields = ArrayList<Field>()
                ReflectUtil.collectFields(item.javaClass, fields)
                val strFields: List<Field> = fields.filter { kotlin.String::class.java == it.type }
                strFields.forEach {
                    it.setAccessible(true)
                    val value = it.get(item)
                    // A list matches as soon as any non-null, collectable element has a String
                    // field equal to one of the four tags, and the whole list is returned rather
                    // than that element.
                    if (value == "pangle" || value == "gdt" || value == "ks" || value == "baidu") {
                        return obj
                    }
                }
            }
        }
        // dfs查找列表对象
        val fields = ArrayList<Field>()
        // If obj is not a list, or no element matched, every field is searched in collectFields
        // order and the first non-null result wins.
        ReflectUtil.collectFields(obj.javaClass, fields)
        for (field in fields) {
            field.setAccessible(true)
            val value = field.get(obj)
            val res = findListData(value, visited, maxDepth, currentDepth + 1)
            if (res != null)
                return res
        }
        return null
    }

    fun collectMatchingObjects(
        obj: Any?,
        targetClass: List<Class<*>?>,
        containerList: MutableList<Any>,
        visited: MutableSet<Any> = mutableSetOf(),
        maxDepth: Int = 5,
        currentDepth: Int = 0
    ) {
        // Depth and visited rules are the same as in findListData.
        if (obj == null || currentDepth > maxDepth || visited.contains(obj)) return
        // Objects whose exact class is a target are entered even when ReflectUtil.isCollectable
        // rejects their type.
        if (!targetClass.contains(obj.javaClass) && !ReflectUtil.isCollectable(obj.javaClass)) return

        Log.i("ad_gather", "findClassFromObj:${obj}")
        visited.add(obj)

        // isInstance also accepts subclasses of a target, and null entries in targetClass never
        // match.
        if (targetClass.any { it?.isInstance(obj) == true }) {
            // contains uses equals, so an equal object is added once, even across calls that share
            // containerList.
            if (!containerList.contains(obj)) containerList.add(obj)
        }

        val fields = ArrayList<Field>()
        ReflectUtil.collectFields(obj.javaClass, fields)
        for (field in fields) {
            field.setAccessible(true)
            val value = field.get(obj)
            // Recursion goes on past a match, so matches nested inside a matched object are
            // collected too.
            collectMatchingObjects(value, targetClass, containerList, visited, maxDepth, currentDepth + 1)
        }
    }

    // 递归查找能解析出广告数据的对象，并返回解析出的 Map
    fun findMapData(
        obj: Any?,
        visited: MutableSet<Any> = mutableSetOf(),
        maxDepth: Int = 5,
        currentDepth: Int = 0
    ): Map<*, *>? {
        if (obj == null || currentDepth > maxDepth || visited.contains(obj)) return null
        if (!ReflectUtil.isCollectable(obj.javaClass)) return null

        Log.i("ad_gather", "gatherFromObj:${obj}")
        visited.add(obj)
        // The object itself is parsed before any of its fields, so the shallowest parseable object
        // on the first successful field path wins.
        var res = AdGatherFinder.gatherAdInfo(obj)
        if (res == null) {
            AdLog.log("没解析到数据!")
            val fields = ArrayList<Field>()
            ReflectUtil.collectFields(obj.javaClass, fields)
            for (field in fields) {
                field.setAccessible(true)
                val value = field.get(obj)
                // res is replaced for each field, so it stays null unless some field's subtree
                // parses, and the loop stops at the first hit.
                res = findMapData(value, visited, maxDepth, currentDepth + 1)
                if (res != null)
                    break
                AdLog.log("没解析到数据!")
            }
            if (res == null) return null
        }
        AdLog.log("解析到了数据!${res}")
        return res
    }

    override fun gather(adObj: Any?): Map<*, *>? {
        val listData = findListData(adObj)
        //maxBy 按 cpm 取最大值，无需排序列表
        val realData = listData?.maxBy { item ->
            val cpm = runCatching { item?.javaClass?.getMethod("getCpm")?.also { it.isAccessible = true } }.getOrNull()
            // An element with no public getCpm, or whose getter does not return a Double, scores
            // 0.0. maxBy keeps the first of equal maxima, so a list with no usable cpm yields its
            // first element.
            val cpmValue = (cpm?.invoke(item)) as? Double
            cpmValue ?: 0.0
        }
        if (realData == null) return null
        val fields = ArrayList<Field>()
        ReflectUtil.collectFields(realData.javaClass, fields)
        val strFields: List<Field> = fields.filter { kotlin.String::class.java == it.type }
        strFields.forEach {
            it.setAccessible(true)
            val value = it.get(realData)
            if (value == "pangle" || value == "gdt" || value == "ks" || value == "baidu") {
                return findMapData(realData)
            }
        }
        // The result is whatever findMapData finds starting from the chosen element, or null.
        return findMapData(realData)
    }
}
