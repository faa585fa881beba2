/*
 * A character range within a string, named by a pool reference; END holds 0xFFFFFFFF, which as a
 * Java int equals -1.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResStringPoolSpan implements Struct {
    public static final int END = 0xFFFFFFFF;

    @FieldOrder(n = 0)
    public ResStringPoolRef name;
    @FieldOrder(n = 1)
    public int  firstChar;
    @FieldOrder(n = 2)
    public int  lastChar;
}
