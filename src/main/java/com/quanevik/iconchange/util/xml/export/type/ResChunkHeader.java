/*
 * Chunk header for the binary XML structures in this package: a 16-bit type, a 16-bit header size
 * and a 32-bit size, numbered 0 to 2 by @FieldOrder.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResChunkHeader implements Struct {
    @FieldOrder(n = 0)
    public short  type;
    @FieldOrder(n = 1)
    public short  headerSize;
    @FieldOrder(n = 2)
    public int    size;
}
