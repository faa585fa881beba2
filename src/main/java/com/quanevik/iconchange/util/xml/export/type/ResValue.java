/*
 * Typed value: a 16-bit size, two single bytes and a 32-bit data word, whose widths add up to 8
 * bytes.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResValue implements Struct {
    @FieldOrder(n = 0)
    public short size;
    @FieldOrder(n = 1)
    public byte  res0;
    @FieldOrder(n = 2)
    public byte  dataType;
    @FieldOrder(n = 3)
    public int   data;
}
