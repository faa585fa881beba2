package app.iconpack;

import app.model.IconInfo;
import app.model.IconItem;
import app.util.xml.parser.XmlIconPackParser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Each parse task gets its own handler, sharing the list instance the task created.
 * category elements become headers (type 1, the title) and item elements icons (type 4, the
 * drawable's entry path in the pack's APK); when the document ends, NotifyParsedListRunnable hands
 * the list to the task's callback on the main thread.
 */
public class XmlParseHandler extends XmlIconPackParser.ParseListener {
    public String name;
    public final IconPackParseTask parent;
    public final List list;
    public int iconCount;
    public Map<String, String> drawablePaths;

    public XmlParseHandler(IconPackParseTask parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onStartTag(String tag, Map<String, String> attributes) throws IOException {
        if ("category".equals(tag)) {
            list.add(new IconItem(1, attributes.get("title")));
        } else if ("item".equals(tag)) {
            // An item whose drawable the APK does not hold is left out.
            String path = getDrawablePaths().get(attributes.get("drawable"));
            if (path != null) {
                list.add(new IconItem(4, path));
                iconCount++;
            }
        }
    }

    @Override
    public void onEndDocument() {
        IconPackManager.getHandler(parent.manager).post(new NotifyParsedListRunnable(this));
    }

    @Override
    public void onError(Exception e) {
        IconPackManager.getHandler(parent.manager).post(new NotifyFailureRunnable(this));
    }

    /**
     * Entry paths of the drawables in the APK of the pack whose label names the parsed file, by
     * file name without extension; read once, the first entry of a name wins.
     */
    public Map<String, String> getDrawablePaths() throws IOException {
        if (drawablePaths == null) {
            drawablePaths = new HashMap<>();
            for (IconInfo info : IconPackManager.getIcons(parent.manager)) {
                if (parent.file.getName().equals(info.name.trim() + ".xml")) {
                    ZipFile zip = new ZipFile(info.sourceDir);
                    try {
                        Enumeration<? extends ZipEntry> entries = zip.entries();
                        while (entries.hasMoreElements()) {
                            String entry = entries.nextElement().getName();
                            int slash = entry.lastIndexOf('/');
                            int dot = entry.lastIndexOf('.');
                            if (entry.startsWith("res/drawable") && dot > slash && !entry.endsWith(".xml")) {
                                String drawable = entry.substring(slash + 1, dot);
                                if (!drawablePaths.containsKey(drawable)) {
                                    drawablePaths.put(drawable, entry);
                                }
                            }
                        }
                    } finally {
                        zip.close();
                    }
                }
            }
        }
        return drawablePaths;
    }
}
