package core.export.axml.io.binary.chunk.field.struct;

/**
 * Marks a class whose FieldOrder fields StructReader fills from little-endian bytes.
 */
public interface Struct {
}
