/*
 * Searches ad objects by reflection for the candidate with the highest eCPM and tags it with a
 * platform name. findBestNested calls findBestAd on each field value of an object. findBestAd
 * gathers objects up to two references deep and, for each one, scans the topmost class below
 * Object with findBestInClass. That method looks at list fields whose items hold a string that
 * names a known platform, and scores each such item with extractEcpm. Only a strictly higher eCPM
 * replaces a result, so on a tie the first one found wins.
 */
package ads.ecpm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ReflectUtils {
    /**
     * The static field is shared by all callers; empty turns the custom marker off, and
     * findBestInClass reads it again for every item.
     */
    public static String customPlatformKey = "";

    /**
     * 定义存放AdObject以及对应eCPM的包装类
     */
    public static class AdWithEcpm {
        public Object adObject;
        public double ecpm;
        public String platform;  // 平台标识

        public AdWithEcpm(Object adObject, double ecpm, String platform) {
            this.adObject = adObject;
            this.ecpm = ecpm;
            this.platform = platform;
        }

        public Object getAdObject() {
            return adObject;
        }

        public double getEcpm() {
            return ecpm;
        }

        public String getPlatform() {
            return platform;
        }

        @Override
        public String toString() {
            return "AdObjectWithEcpm{" +
                    "platform='" + platform + '\'' +
                    ", adObject=" + adObject +
                    ", ecpm=" + ecpm +
                    '}';
        }
    }

    /**
     * 获取ecpm数字字段
     * @param ad 广告对象
     * @return ecpm值
     */
    public static double extractEcpm(Object ad) {
        if (ad == null) return 0.0D;
        Double ecpm = null;

        try {
            Method m;
            // getMethod finds only public methods, inherited ones included. A missing method, a
            // result that is not a Double, or a null result each throws and drops through to the
            // field scan.
            m = ad.getClass().getMethod("getCpm");
            m.setAccessible(true);
            ecpm = (Double)m.invoke(ad);
            // A positive getCpm result is returned at once; zero or a negative value is kept as
            // the starting value for the field scan.
            if(ecpm > 0.0D){
                return ecpm;
            }
        } catch (Exception ex) {
            // 方法不存在
        }

        //Java 中反射遍历父类私有方法和属性
        List<Field> fields = new ArrayList();
        // Fields come from the class and every superclass up to Object, subclass first.
        collectFields(ad.getClass(), fields);

        if (!fields.isEmpty()) {
            Iterator iterator = fields.iterator();

            while (iterator.hasNext()) {
                Field f = (Field)iterator.next();
                // Only primitive double fields count; boxed Double and other numeric types are
                // skipped.
                if(f.getType() != double.class)
                    continue;
                f.setAccessible(true);

                try {
                    double val = (double)f.get(ad);
                    //初始没有ecpm 则默认是此
                     if(ecpm == null) {
                         ecpm = val;
                         continue;
                     }
                    // The result is the largest double found. For example, getCpm 0.0 with fields
                    // 1.5 and 3.2 gives 3.2; with no getCpm value and no double fields the result
                    // is 0.
                    if(val > ecpm){
                        ecpm = val;
                    }
                } catch (Exception ex) {
                }
            }
        }
        return ecpm == null ? 0 : ecpm;
    }

    /**
     * 输入一个类返回最大的Ecpm
     * @param clazz 类
     * @return 包装类
     */
    public static AdWithEcpm findBestInClass(Class clazz, Object object) {
        Object bestAd = null;
        Double highestEcpm = null;
        String bestPlatform = null;
        Field[] fields;
        // Only fields declared directly on clazz are read, not inherited ones. If this step or the
        // plugin-version lookup throws, the method returns null.
        try {
            // 1. 遍历类的所有字段
            fields = clazz.getDeclaredFields();
            String str = PangleVersion.getPluginVersion()+"";
            str = str.replaceAll("(.)", "$1.");
            str = str.substring(0, str.length() - 1);
        } catch (Throwable e) {
            return null;
        }
        for (Field field : fields) {

            // A failure while reading a field ends the whole scan but keeps the best item found so
            // far; a failure inside one item only skips that item.
            try {
                field.setAccessible(true); // 允许访问私有字段

                // 2. 获取字段对象
                Object f = field.get(object);
                // 3. 检查字段是否为 List<?> 类型
                if (f instanceof List) {
                    List<?> list = (List<?>) f;
                    if (list.size() > 0) {
                        for(int ff=0;ff<list.size();ff++){
                            Object item = list.get(ff);
                            String platform = "";
                            // hasPlatformField matches any String field value that contains the
                            // name in any case, so an item qualifies if some string in it mentions
                            // one of the markers.
                            try {
                                //检测出pangle优化包
                                if (hasPlatformField(item, "ks") || hasPlatformField(item, "baidu") || hasPlatformField(item, "pangle") || hasPlatformField(item, "gdt") ||
                                        (!customPlatformKey.isEmpty() && hasPlatformField(item, customPlatformKey))) {
                                    // Items with no package, or whose package name contains
                                    // "adapter", are skipped before scoring.
                                    if (item.getClass().getPackage() == null) {
                                        continue;
                                    }
                                    String packValue = item.getClass().getPackage().getName();
                                    try{
                                        if(packValue.contains("adapter")){
                                            continue;
                                        }
                                    }catch(Exception e){
                                        continue;
                                    }

                                    // 4. 读取 ecpm 字段
                                    double ecpm = extractEcpm(item);
                                    // When several markers match, the label follows this order:
                                    // pangle, gdt, the custom key (labelled "gdt_custom"), baidu,
                                    // ks.
                                    if (hasPlatformField(item, "pangle")) {
                                        platform = "pangle";
                                    } else if (hasPlatformField(item, "gdt")) {
                                        platform = "gdt";
                                    } else if (!customPlatformKey.isEmpty() && hasPlatformField(item, customPlatformKey)) {
                                        platform = "gdt_custom";
                                    } else if (hasPlatformField(item, "baidu")) {
                                        platform = "baidu";
                                    } else if (hasPlatformField(item, "ks")) {
                                        platform = "ks";
                                    }

                                    // 5. 比较 ecpm，更新最高 eCPM 对应的 AdObject
                                    if (highestEcpm == null || highestEcpm < ecpm) {
                                        // An equal eCPM does not replace the current best, so the
                                        // first item with the top value is kept.
                                        highestEcpm = ecpm;
                                        bestAd = item;
                                        bestPlatform = platform;
                                    }
                                }

                            }catch(Exception ee){

                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // 字段访问出错时停止遍历
                break;
            }
        }

        // Null when no list item qualified.
        return highestEcpm != null ? new AdWithEcpm(bestAd, highestEcpm, bestPlatform) : null;
    }


    /**
     * 辅助方法：收集所有字段包括父类
     * @param clazz 类
     * @param fields 收集的字段放到此List里面
     */
    public static void collectFields(Class clazz, List<Field> fields) {
        // Recursion ends at a null superclass, which is reached above Object and for interfaces
        // and primitives.
        if (clazz == null) return;

        // Object itself is skipped by name, but the recursion still moves on to its null
        // superclass and stops there.
        try {
            // 防止提取Object的字段
            if(!clazz.getName().equals(Object.class.getName())) {
                Field[] declaredFields = clazz.getDeclaredFields();
                if(declaredFields != null && declaredFields.length > 0)
                    fields.addAll(Arrays.asList(declaredFields));
            }
        } catch (Exception e) {
        }
        collectFields(clazz.getSuperclass(), fields);
    }

    /**
     * 辅助方法：判断对象是否包含特定平台字段
     * @param item 待判断的广告对象
     * @param platformName 平台名称
     * @return 是否包含
     */
    public static boolean hasPlatformField(Object item, String platformName) {
        List<Field> fields = new ArrayList<>();
        // Static fields are read as well, because Field.get ignores the instance for them.
        collectFields(item.getClass(), fields);

        for (Field field : fields) {
            field.setAccessible(true); // 允许访问私有字段
            try {
                Object fieldValue = field.get(item);
                if (fieldValue instanceof String && containsIgnoreCase((String) fieldValue, platformName)) {
                    return true;
                }
            } catch (IllegalAccessException ignored) {}
        }
        return false;
    }

    /**
     * 辅助方法：判断字符串是否包含子字符串（忽略大小写）
     * @param source 源字符串
     * @param query 查询字段
     * @return 是否包含
     */
    public static boolean containsIgnoreCase(String source, String query) {
        if (source == null || query == null) return false;
        return source.toLowerCase().contains(query.toLowerCase());
    }

    /**
     * 获取*Ad对象中的ecpm最大值，以及所在广告对象
     * @param object 穿山甲对象
     * @return 包装类
     */
    public static AdWithEcpm findBestNested(Object object) {
        // Starts from the input itself at 0.0 with an empty platform, so the input comes back
        // unchanged when no nested result beats 0.0.
        AdWithEcpm bestAd = new AdWithEcpm(object, 0.0D, "");

        try {
            Class<?> clazz = object.getClass();
            // 获取该类所有的引用类型字段 (非基本类型)
            Field[] fields = clazz.getDeclaredFields();
            // Only fields declared on the object's own class are followed, each through
            // findBestAd. An exception stops the loop and keeps the best result so far.
            for (int i=0;i<fields.length;i++) {
                Field field = fields[i];
                field.setAccessible(true);  // 取消 Java 反射中的访问检查
                Object refObj = field.get(object);
                if (refObj != null) {
                    AdWithEcpm ad = findBestAd(refObj);
                    if(ad == null)
                        continue;
                    // Only a strictly greater value replaces the result, so ties keep the earlier
                    // field's result.
                    if(bestAd.getEcpm() < ad.getEcpm())
                        bestAd = ad;
                }
            }
        } catch (Exception ignored) {
        }

        return bestAd;
    }


    /**
     * 找出对象中最大的ecpm
     * <p>
     * 1. 根据ecpm的get方法取值
     * 2. 如果无get方法则遍历此类所有字段和它的父类字段，取出double 类型值取最大的值出来
     * @param object Object
     * @return 包装类 [AdWithEcpm]
     */
    public static AdWithEcpm findBestAd(Object object) {
        if (object == null)
            return null;

        AdWithEcpm bestAd = null;

        try {
            // Each collected object is scanned on its own. The first result with the highest eCPM
            // across them is returned, or null if no object gives a candidate.
            List<Object> referencedObjects = collectReferencedObjects(object);
            if (referencedObjects.size() > 0) {
                for (Object obj : referencedObjects) {
                    if (obj == null)
                        continue;

                    Class curClass = obj.getClass();
                    Class topClass = null;
                    // 找到直接继承Object的类
                    while (topClass == null && curClass != null && !curClass.getName().equals("java.lang.Object")) {
                        if(curClass.getSuperclass().getName().equals("java.lang.Object")){
                            topClass = curClass;
                        }
                        curClass = curClass.getSuperclass();
                    }
                    if(topClass != null){
                        AdWithEcpm currentBest = findBestInClass(topClass, obj);
                        if (currentBest != null && (bestAd == null || currentBest.getEcpm() > bestAd.getEcpm())) {
                            bestAd = currentBest;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bestAd;
    }
    /**
     * 收集输入对象中直接引用的对象
     * @param obj 输入的对象
     * @return     引用的对象列表
     */
    public static List<Object> collectReferencedObjects(Object obj) {
        // The list holds each non-null declared field value of obj, then each declared field value
        // of that value: two levels deep with no further recursion.
        List<Object> refs = new ArrayList<>();
        try{
            Field[] fields = obj.getClass().getDeclaredFields();
            for (int i=0;i<fields.length;i++) {
                Field field = fields[i];
                field.setAccessible(true);  // 取消 Java 反射中的访问检查
                Object refObj = field.get(obj);
                if(refObj == null)
                    continue;
                // contains uses equals, so objects that are equal but distinct are kept only once.
                if(!refs.contains(refObj))
                refs.add(refObj);

                Field[] fs = refObj.getClass().getDeclaredFields();
                for(int j = 0;j < fs.length; j++) {
                    Field f = fs[j];
                    f.setAccessible(true);
                    // Second-level values are added without a null check, so at most one null can
                    // appear, and findBestAd skips it. Primitive values arrive boxed.
                    Object dObj = f.get(refObj);
                    if(!refs.contains(dObj)) {
                        refs.add(dObj);
                    }
                }
            }
        }catch(Exception e){
            // An exception ends collection early, and the objects gathered so far are returned.
            e.printStackTrace();
        }
        return refs;
    }
}
