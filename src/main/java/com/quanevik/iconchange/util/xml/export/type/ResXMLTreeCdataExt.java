/*
 * Payload of a character data node: a reference to the raw text plus its typed value, 12 bytes of
 * field data.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResXMLTreeCdataExt implements Struct {
    // XML_CDATA节点数据的原始字符数据。
    @FieldOrder(n = 0)
    public ResStringPoolRef data;
    // 数据类型的类型信息。
    @FieldOrder(n = 1)
    public ResValue         typeData;
}
