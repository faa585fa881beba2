/*
 * Namespace node payload: two string pool references, prefix then URI, 8 bytes of field data.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResXMLTreeNamespaceExt implements Struct {
    // 命名空间前缀（最著名的是 “android”）的字符串池索引。
    @FieldOrder(n = 0)
    public ResStringPoolRef prefix;
    // 命名空间内容（最著名的是  "http://schemas.android.com/apk/res/android"）的字符串池索引。
    @FieldOrder(n = 1)
    public ResStringPoolRef uri;
}
