/*
 * Marks a field for mapping and is kept at runtime so that reflection can read its fieldType and
 * fieldName; fieldType defaults to PARSE_TYPE_STRING.
 */
package ads.ecpm;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解声明
 * 作用范围 - 成员属性
 * 保留期 - 运行时
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FieldMapping {
    ParseType fieldType()   default ParseType.PARSE_TYPE_STRING;
    String fieldName()  default "aaa";
}
