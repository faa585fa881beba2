/*
 * Kept at run time so StructReader can read it by reflection; fields without it are not read at
 * all.
 */
package core.export.axml.io.binary.chunk.field.struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Position of a Struct field in its bytes; fields are read in ascending n.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldOrder {
    int n();
}
