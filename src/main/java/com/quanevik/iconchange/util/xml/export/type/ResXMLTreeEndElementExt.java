/*
 * Payload of an element end node: namespace and name references, each a 32-bit pool index, 8 bytes
 * in all.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResXMLTreeEndElementExt implements Struct {
    @FieldOrder(n = 0)
    public ResStringPoolRef ns;
    @FieldOrder(n = 1)
    public ResStringPoolRef name;
}
