/*
 * Sorts the fields that StructReader reads. Both fields must carry FieldOrder, as orderedFields
 * ensures, or n() is called on null.
 */
package core.export.axml.io.binary.chunk.field.struct;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Orders fields by their FieldOrder number, lowest first.
 */
public class FieldOrderComparator implements Comparator<Field> {

    @Override
    public int compare(Field a, Field b) {
        return Integer.compare(a.getAnnotation(FieldOrder.class).n(), b.getAnnotation(FieldOrder.class).n());
    }
}
