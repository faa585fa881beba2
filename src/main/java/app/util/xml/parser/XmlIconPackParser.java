/*
 * Walks a compiled XML file chunk by chunk and turns each start-element chunk into a tag name plus
 * an ordered attribute map for the listener. parse loads the whole file into one little-endian
 * buffer, reads each chunk header through StructReader and jumps ahead by the chunk's declared
 * size. The latest string pool and the namespace URI-to-prefix map are kept across chunks, so a
 * pool must come before any chunk whose references it resolves. value and string turn pool
 * references into text, readStrings decodes a pool in either encoding, and any failure reaches
 * onError before parse rethrows it.
 */
package app.util.xml.parser;

import app.util.FileUtils;

import com.quanevik.iconchange.util.xml.export.type.ResChunkHeader;
import com.quanevik.iconchange.util.xml.export.type.ResStringPoolHeader;
import com.quanevik.iconchange.util.xml.export.type.ResStringPoolRef;
import com.quanevik.iconchange.util.xml.export.type.ResXMLTreeAttrExt;
import com.quanevik.iconchange.util.xml.export.type.ResXMLTreeAttribute;
import com.quanevik.iconchange.util.xml.export.type.ResXMLTreeHeader;
import com.quanevik.iconchange.util.xml.export.type.ResXMLTreeNamespaceExt;
import com.quanevik.iconchange.util.xml.export.type.ResXMLTreeNode;

import core.export.axml.io.binary.chunk.field.struct.StructReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads Android's compiled (binary) XML, such as an icon pack's res/xml/drawable.xml, and reports
 * each start tag with its attributes to the listener.
 */
public class XmlIconPackParser {
    public static final int RES_STRING_POOL_TYPE = 0x0001;
    public static final int RES_XML_TYPE = 0x0003;
    public static final int RES_XML_START_NAMESPACE_TYPE = 0x0100;
    public static final int RES_XML_START_ELEMENT_TYPE = 0x0102;
    public static final int UTF8_FLAG = 1 << 8;
    public static final int TYPE_STRING = 0x03;

    /**
     * Must be set before parse; every callback goes to it, including onError from the catch.
     */
    public ParseListener listener;

    /**
     * Callbacks of one parse, on the parsing thread.
     */
    public static class ParseListener {
        /**
         * Attribute keys are the local names, "prefix:name" for an attribute in a namespace.
         */
        public void onStartTag(String name, Map<String, String> attributes) throws IOException {
        }

        public void onEndDocument() throws IOException {
        }

        /**
         * The parse stopped on this error; parse then throws it as an IOException.
         */
        public void onError(Exception e) {
        }
    }

    public void parse(String path) throws IOException {
        try {
            InputStream in = new FileInputStream(path);
            ByteBuffer buffer;
            try {
                buffer = ByteBuffer.wrap(FileUtils.readBytes(in)).order(ByteOrder.LITTLE_ENDIAN);
            } finally {
                FileUtils.closeQuietly(in);
            }
            ResXMLTreeHeader tree = StructReader.read(buffer, ResXMLTreeHeader.class);
            // Only the outer type is checked here; the inner chunks are checked only for a usable
            // size.
            if (tree.header.type != RES_XML_TYPE) {
                throw new IOException("not a binary xml: " + path);
            }
            // Empty until a string pool chunk arrives, so a reference before that throws
            // ArrayIndexOutOfBoundsException, which the catch turns into an IOException.
            String[] strings = new String[0];
            // Keyed by namespace URI. Entries are never removed, so a prefix stays known for the
            // rest of the file.
            Map<String, String> prefixes = new HashMap<>();
            // Stops at the declared document size or at the end of the bytes, whichever comes
            // first. For example, a header claiming 4096 bytes in a 3000-byte file stops at 3000.
            int end = Math.min(tree.header.size, buffer.limit());
            int position = tree.header.headerSize;
            while (position < end) {
                buffer.position(position);
                ResChunkHeader chunk = StructReader.read(buffer, ResChunkHeader.class);
                // A chunk shorter than its header would never move the position on.
                if (chunk.size < 8) {
                    throw new IOException("bad chunk size " + chunk.size + " at " + position);
                }
                // Reading the header moved the position, and every chunk reader must start from
                // the chunk's first byte.
                buffer.position(position);
                if (chunk.type == RES_STRING_POOL_TYPE) {
                    strings = readStrings(buffer, position);
                } else if (chunk.type == RES_XML_START_NAMESPACE_TYPE) {
                    ResXMLTreeNode node = StructReader.read(buffer, ResXMLTreeNode.class);
                    // The namespace data follows the node header, found by its headerSize rather
                    // than by the size of the struct just read.
                    buffer.position(position + node.header.headerSize);
                    ResXMLTreeNamespaceExt namespace = StructReader.read(buffer, ResXMLTreeNamespaceExt.class);
                    prefixes.put(string(strings, namespace.uri), string(strings, namespace.prefix));
                } else if (chunk.type == RES_XML_START_ELEMENT_TYPE) {
                    ResXMLTreeNode node = StructReader.read(buffer, ResXMLTreeNode.class);
                    int extStart = position + node.header.headerSize;
                    buffer.position(extStart);
                    ResXMLTreeAttrExt element = StructReader.read(buffer, ResXMLTreeAttrExt.class);
                    Map<String, String> attributes = new LinkedHashMap<>();
                    for (int i = 0; i < (element.attributeCount & 0xFFFF); i++) {
                        // Counts and offsets are masked to 16 bits so they never turn negative.
                        // For example, attributeStart 20 and attributeSize 20 put attribute 2 at
                        // extStart + 60.
                        buffer.position(extStart + (element.attributeStart & 0xFFFF) + i * (element.attributeSize & 0xFFFF));
                        ResXMLTreeAttribute attribute = StructReader.read(buffer, ResXMLTreeAttribute.class);
                        String name = string(strings, attribute.name);
                        // Index -1 marks an attribute without a namespace, which is keyed by its
                        // plain name.
                        if (attribute.ns.index != -1) {
                            name = prefixes.get(string(strings, attribute.ns)) + ":" + name;
                        }
                        attributes.put(name, value(strings, attribute));
                    }
                    listener.onStartTag(string(strings, element.name), attributes);
                }
                // Other chunk types, such as end tags, are skipped whole by their size.
                position += chunk.size;
            }
            listener.onEndDocument();
        } catch (IOException | RuntimeException e) {
            listener.onError(e);
            // RuntimeExceptions, such as a buffer underflow from a truncated file, come out
            // wrapped in an IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * A string value comes from the pool; any other typed value as its decimal data.
     */
    public static String value(String[] strings, ResXMLTreeAttribute attribute) {
        // For a string-typed value, the data field holds the pool index. Otherwise the raw string
        // wins over the typed data when present; an integer 5 with raw index -1 gives "5".
        int index = attribute.typeValue.dataType == TYPE_STRING ? attribute.typeValue.data : attribute.rawValue.index;
        return index != -1 ? strings[index] : String.valueOf(attribute.typeValue.data);
    }

    public static String string(String[] strings, ResStringPoolRef ref) {
        return ref.index == -1 ? null : strings[ref.index];
    }

    /**
     * The pool's strings are UTF-8 or UTF-16, each after its length (in one or two units, the
     * high bit marking two).
     */
    public static String[] readStrings(ByteBuffer buffer, int position) {
        // The buffer must sit at the pool's first byte. position is that same offset and serves as
        // the base of all pool offsets.
        ResStringPoolHeader pool = StructReader.read(buffer, ResStringPoolHeader.class);
        String[] strings = new String[pool.stringCount];
        for (int i = 0; i < strings.length; i++) {
            // Each string's offset comes from the 4-byte table right after the pool header and
            // counts from stringStart.
            int at = position + pool.stringStart + buffer.getInt(position + pool.header.headerSize + i * 4);
            if ((pool.flags & UTF8_FLAG) != 0) {
                // The length in characters comes first, then the length in bytes.
                at += (buffer.get(at) & 0x80) != 0 ? 2 : 1;
                // For example, the length bytes 0x81 0x10 give (0x01 << 8) | 0x10 = 272 bytes.
                int length = buffer.get(at) & 0xFF;
                if ((length & 0x80) != 0) {
                    length = ((length & 0x7F) << 8) | (buffer.get(++at) & 0xFF);
                }
                byte[] bytes = new byte[length];
                // The text starts one byte after the last length byte. Only this call and the get
                // below move the buffer's position; the other reads are absolute.
                buffer.position(at + 1);
                buffer.get(bytes);
                strings[i] = new String(bytes, Charset.forName("UTF-8"));
            } else {
                // UTF-16 lengths count 16-bit units, in one unit or in two when the high bit is
                // set. For example, 0x8001 then 0x0002 give 65538.
                int length = buffer.getShort(at) & 0xFFFF;
                if ((length & 0x8000) != 0) {
                    at += 2;
                    length = ((length & 0x7FFF) << 16) | (buffer.getShort(at) & 0xFFFF);
                }
                char[] chars = new char[length];
                for (int c = 0; c < length; c++) {
                    chars[c] = buffer.getChar(at + 2 + c * 2);
                }
                strings[i] = new String(chars);
            }
        }
        return strings;
    }
}
