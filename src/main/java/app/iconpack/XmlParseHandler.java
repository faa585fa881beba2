package app.iconpack;

import app.util.xml.parser.XmlIconPackParser;

import java.util.List;

/**
 * Each parse task gets its own handler, sharing the list instance the task created.
 */
public class XmlParseHandler extends XmlIconPackParser.ParseListener {
    public String name;
    public final IconPackParseTask parent;
    public final List list;

    public XmlParseHandler(IconPackParseTask parent, List list) {
        this.parent = parent;
        this.list = list;
    }
}
