/*
 * Extra data for an element start node: namespace and name references, then six 16-bit fields on
 * the attribute list and the id, class and style attributes. The field widths add up to 20 bytes:
 * two 4-byte references and six 2-byte shorts. Java shorts are signed, so values above 32767 read
 * as negative.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResXMLTreeAttrExt implements Struct {
    // 字符串池中包含属性命名空间的URI的索引。如果没有指定命名空间，那么就是-1。
    @FieldOrder(n = 0)
    public ResStringPoolRef ns;
    // 字符串池中包含属性名称的索引。
    @FieldOrder(n = 1)
    public ResStringPoolRef name;
    // 属性列表开始位置的偏移（以字节为单位）。
    @FieldOrder(n = 2)
    public short            attributeStart;
    // 属性结构ResXMLTree_attribute的大小（以字节为单位）。该值必须>= sizeof(ResXmlTree_attribute)，但可能有更多的数据。
    @FieldOrder(n = 3)
    public short            attributeSize;
    // Ext结构中该节点的属性数。
    @FieldOrder(n = 4)
    public short            attributeCount;
    // 字符串池中包含该节点的“id”属性名称的索引。这与属性本身具有相同的数据。
    @FieldOrder(n = 5)
    public short            idIndex;
    //  字符串池中包含此节点的“class”属性名称的索引。这与属性本身具有相同的数据。
    @FieldOrder(n = 6)
    public short            classIndex;
    // 字符串池中包含此节点的“style”属性名称的索引。这与属性本身具有相同的数据。
    @FieldOrder(n = 7)
    public short            styleIndex;
}
