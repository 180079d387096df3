/*
 * Under the R8-renamed name of fastjson's JSONField annotation (c.b.b.c.b_2): the JSON name of a field. An
 * annotation cannot be joined to the served com.alibaba.fastjson.annotation.JSONField, so this one only records
 * the name; the served fastjson reads such fields by its case-insensitive name match ("IP" -> ip,
 * "SwitchStatus" -> switchStatus, "IPLists" -> ipLists).
 */
package c.b.b.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface b_2 {
    String name() default "";
}
