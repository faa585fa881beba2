/*
 * One attribute entry: three string pool references and a typed value, whose field widths add up
 * to 20 bytes.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResXMLTreeAttribute implements Struct {
    // 字符串池中包含属性命名空间的URI的索引。如果没有指定命名空间，那么就是-1。
    @FieldOrder(n = 0)
    public ResStringPoolRef ns;
    // 字符串池中包含属性名称的索引。
    @FieldOrder(n = 1)
    public ResStringPoolRef name;
    // 字符串池中包含此属性原始值的字符串索引。如果不能转换为字符串，则该值为 - 1。
    @FieldOrder(n = 2)
    public ResStringPoolRef rawValue;
    // 属性typed_value属性值的类型信息。
    @FieldOrder(n = 3)
    public ResValue         typeValue;
}
