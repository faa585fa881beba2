/*
 * String pool header: a chunk header followed by five 32-bit counts, flags and offsets; the field
 * widths add up to 28 bytes.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResStringPoolHeader implements Struct {
    @FieldOrder(n = 0)
    public ResChunkHeader header;
    @FieldOrder(n = 1)
    public int stringCount;
    @FieldOrder(n = 2)
    public int styleCount;
    @FieldOrder(n = 3)
    public int flags;
    @FieldOrder(n = 4)
    public int stringStart;
    @FieldOrder(n = 5)
    public int styleStart;
}
