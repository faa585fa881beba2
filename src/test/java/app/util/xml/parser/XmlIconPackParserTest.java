/*
 * Compiles one sample resource with the aapt and aapt2 command-line tools into an APK, copies the
 * compiled binary XML entry out of it, and feeds that file to XmlIconPackParser. The listener
 * built in parser() turns each start tag, the end of the document and an error into a string in
 * events, so a test asserts the whole event sequence at once. The tools must be on the PATH and
 * the framework resources APK must exist at FRAMEWORK. A tool that exits with anything but 0 fails
 * the test through run.
 */
package app.util.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * The binary XML reader over src/test/axml's sample.xml as aapt (UTF-16 string pool) and aapt2
 * (UTF-8 pool) compile it: a namespaced string, a typed int and a string longer than 127 bytes.
 */
public class XmlIconPackParserTest {
    public static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    public static final String MANIFEST = "src/test/iconpack/AndroidManifest.xml";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by every parser() this test creates; it is cleared between the two compilations so
     * each run is compared on its own.
     */
    public List<String> events = new ArrayList<>();

    public XmlIconPackParser parser() {
        XmlIconPackParser parser = new XmlIconPackParser();
        parser.listener = new XmlIconPackParser.ParseListener() {
            @Override
            public void onStartTag(String name, Map<String, String> attributes) {
                // Records the tag with its attribute map as printed, so a namespaced attribute
                // shows its prefix and a typed value shows as text, as in android:versionCode=7.
                events.add(name + " " + attributes);
            }

            @Override
            public void onEndDocument() {
                events.add("end");
            }

            @Override
            public void onError(Exception e) {
                events.add("error");
            }
        };
        return parser;
    }

    public void run(String... command) throws Exception {
        // inheritIO sends the tool's output to the test log; waitFor returns the exit code, which
        // must be 0.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Builds the sample with aapt or aapt2 and extracts the compiled entry. */
    public File compile(boolean aapt2, String entry) throws Exception {
        // File names come from the flag (false.apk or true.apk), so in one test's fresh
        // TemporaryFolder each tool writes its own files.
        File apk = new File(tmp.getRoot(), aapt2 + ".apk");
        if (aapt2) {
            // aapt2 compile writes a .flat file named after the resource's folder and file,
            // xml_sample.xml.flat, which the link step reads.
            run("aapt2", "compile", "-o", tmp.getRoot().getPath(), "src/test/axml/res/xml/sample.xml");
            run("aapt2", "link", "-I", FRAMEWORK, "--manifest", MANIFEST, "-o", apk.getPath(),
                    new File(tmp.getRoot(), "xml_sample.xml.flat").getPath());
        } else {
            run("aapt", "package", "-f", "-M", MANIFEST, "-S", "src/test/axml/res", "-I", FRAMEWORK, "-F", apk.getPath());
        }
        File xml = new File(tmp.getRoot(), aapt2 + ".xml");
        try (ZipFile zip = new ZipFile(apk)) {
            // Files.copy without a replace option fails when the target exists, so a test calls
            // compile at most once per flag.
            Files.copy(zip.getInputStream(zip.getEntry(entry)), xml.toPath());
        }
        return xml;
    }

    @Test
    public void readsTagsAndNamespacedTypedAndLongAttributesInBothStringEncodings() throws Exception {
        String note = "图标包里的第一个分类收集了最常用的应用图标，第二个分类收集了系统工具的图标，它们都来自同一个图标包。";
        // Both string-pool encodings must yield the same three events: the root with its two
        // attributes, the category, then the end.
        List<String> expected = Arrays.asList("resources {android:versionCode=7, app:note=" + note + "}",
                "category {title=常用}", "end");
        parser().parse(compile(false, "res/xml/sample.xml").getPath());
        assertEquals(expected, events);
        events.clear();
        // aapt2 keeps android:versionCode in the API 1 variant only.
        parser().parse(compile(true, "res/xml-v1/sample.xml").getPath());
        assertEquals(expected, events);
    }

    @Test
    public void aChunkSizeBelowItsHeaderFailsInsteadOfLooping() throws Exception {
        File xml = compile(false, "res/xml/sample.xml");
        byte[] bytes = Files.readAllBytes(xml.toPath());
        // The string pool chunk's size, right after the 8-byte file header and its own type.
        bytes[12] = bytes[13] = bytes[14] = bytes[15] = 0;
        Files.write(xml.toPath(), bytes);
        try {
            // With the chunk size set to zero, below the size of the chunk's own header, parse
            // must throw IOException after reporting onError exactly once, with no tag or end
            // event before it.
            parser().parse(xml.getPath());
            // Reached only if parse returns normally.
            fail();
        } catch (IOException expected) {
            assertEquals(Arrays.asList("error"), events);
        }
    }
}
