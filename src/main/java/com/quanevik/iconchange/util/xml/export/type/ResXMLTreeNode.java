/*
 * Header shared by XML tree nodes: a chunk header, then the source line number and a comment
 * reference, 16 bytes of field data.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResXMLTreeNode implements Struct {
    @FieldOrder(n = 0)
    public ResChunkHeader   header;
    // 开始此节点源中的行号。
    @FieldOrder(n = 1)
    public int              lineNumber;
    // 注释字符串池中的此节点的字符串池索引，如果没有则为-1。
    @FieldOrder(n = 2)
    public ResStringPoolRef comment;
}
