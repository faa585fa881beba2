/*
 * Maps fixed-layout binary records onto Struct classes by reflection. orderedFields picks the
 * annotated public fields in order, and read consumes bytes for each of them, recursing into
 * nested Structs.
 */
package core.export.axml.io.binary.chunk.field.struct;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills a Struct's public fields in FieldOrder from little-endian bytes: byte, short and int
 * fields take 1, 2 and 4 bytes, and a Struct field is read in place, field by field.
 */
public class StructReader {

    /**
     * Reads from the buffer's position on and leaves it after the last field. A buffer too short
     * throws BufferUnderflowException.
     */
    public static <T extends Struct> T read(ByteBuffer buffer, Class<T> type) {
        // This also sets the order on the caller's buffer, which stays little-endian after the
        // call.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        T struct;
        try {
            // The type needs a public no-argument constructor; reflective failures come out as an
            // IllegalArgumentException naming the type.
            struct = type.getConstructor().newInstance();
            for (Field field : orderedFields(type)) {
                Class<?> fieldType = field.getType();
                if (fieldType == byte.class) {
                    field.setByte(struct, buffer.get());
                } else if (fieldType == short.class) {
                    field.setShort(struct, buffer.getShort());
                } else if (fieldType == int.class) {
                    field.setInt(struct, buffer.getInt());
                } else {
                    // Any other field type must implement Struct, or asSubclass throws
                    // ClassCastException.
                    field.set(struct, read(buffer, fieldType.asSubclass(Struct.class)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
        return struct;
    }

    public static List<Field> orderedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getFields also returns inherited public fields. Equal n values keep their getFields
        // order, which the platform does not define.
        for (Field field : type.getFields()) {
            if (field.isAnnotationPresent(FieldOrder.class)) {
                fields.add(field);
            }
        }
        Collections.sort(fields, new FieldOrderComparator());
        return fields;
    }
}
