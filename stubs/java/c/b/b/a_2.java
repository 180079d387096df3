/*
 * Thin class under the R8-renamed name of fastjson's JSON (c.b.b.a_2): the served com.alibaba.fastjson.JSON, whose
 * static members (parseObject, toJSONString, ...) it inherits.
 */
package c.b.b;

import com.alibaba.fastjson.JSON;

public abstract class a_2 extends JSON {
}
