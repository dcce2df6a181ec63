/*
 * Keeps one config string in the default MMKV store together with the time it was saved.
 * getCachedConfig returns the string only while fewer than expireMillis have passed since the last
 * saveTime, and null after that.
 */
package ads.ecpm;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 本地缓存
 */
public class ConfigCache {
    public static String cacheKey = "cfg_p";
    public static String timeKey = "l_r_t";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before it is widened to long.
     */
    public static long expireMillis = 24 * 60 * 60 * 1000;//24h

    public static String getCachedConfig(Context context) {
        long lastTime = MMKV.defaultMMKV().getLong(timeKey, 0);

        //检查是否过期
        if ((System.currentTimeMillis() - lastTime) < expireMillis) {
            return MMKV.defaultMMKV().getString(cacheKey,"");
        }

        return null;
    }

    public static void saveTime() {
        MMKV.defaultMMKV().encode(timeKey, System.currentTimeMillis());
    }

    public static void saveConfig(String config) {
        MMKV.defaultMMKV().encode(cacheKey, config);
        saveTime();
    }
}
