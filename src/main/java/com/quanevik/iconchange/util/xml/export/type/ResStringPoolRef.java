/*
 * Wraps one 32-bit int index into a string pool, used wherever these structures refer to a string.
 */
package com.quanevik.iconchange.util.xml.export.type;

import core.export.axml.io.binary.chunk.field.struct.FieldOrder;
import core.export.axml.io.binary.chunk.field.struct.Struct;

public class ResStringPoolRef implements Struct {
    @FieldOrder(n = 0)
    public int index;
}
