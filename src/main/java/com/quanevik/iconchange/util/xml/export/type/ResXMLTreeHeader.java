/*
 * Header of the whole binary XML tree, holding nothing but a chunk header.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResXMLTreeHeader implements Struct {
    @FieldOrder(n = 0)
    public ResChunkHeader header;
}
