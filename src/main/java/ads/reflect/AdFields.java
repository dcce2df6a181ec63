/*
 * Callers set the public fields directly. build then reflects over the declared fields, copying
 * each set value into an insertion-ordered map.
 */
package ads.reflect;

import java.util.LinkedHashMap;
import java.util.Map;

/** The material of one ad read by {@code ConfigParser}, given as a map keyed by the field names; unset values are left out. */
public class AdFields {
    public String appId;
    public String appName;
    public String adUnitId;
    public String placementId;
    public String title;
    public String description;
    public String iconUrl;
    public String imageUrl;
    public String videoUrl;
    public String endCardUrl;
    public String ctaText;
    public String buttonText;
    public String thumbnailUrl;
    public String text;
    public Integer width;
    public Integer height;

    public Map<String, Object> build() {
        Map<String, Object> map = new LinkedHashMap<>();
        // getDeclaredFields promises no order, so the key order follows whatever order the runtime
        // returns.
        for (java.lang.reflect.Field field : AdFields.class.getDeclaredFields()) {
            try {
                Object value = field.get(this);
                // Empty strings are dropped like nulls, but a width of 0 is kept, because only the
                // empty string is compared.
                if (value != null && !"".equals(value)) map.put(field.getName(), value);
            } catch (IllegalAccessException ignored) {
            }
        }
        return map;
    }
}
