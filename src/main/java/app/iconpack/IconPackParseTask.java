package app.iconpack;

import app.icon2.IconLog;
import app.ui.ListCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class IconPackParseTask implements Runnable {
    public final IconPackManager manager;
    public final ListCallback callback;
    public final File file;

    public IconPackParseTask(IconPackManager manager, ListCallback callback, File file) {
        this.manager = manager;
        this.callback = callback;
        this.file = file;
    }

    /**
     * The parser is shared by the manager and its listener is replaced on each run. Tasks on this
     * manager's executor run one at a time. An IOException is only logged here: the parser has
     * already handed it to the handler's onError, which reports the failure to the callback.
     */
    @Override
    public void run() {
        ArrayList list = new ArrayList();
        IconPackManager.getParser(manager).listener = new XmlParseHandler(this, list);
        try {
            IconPackManager.getParser(manager).parse(file.getPath());
        } catch (IOException e) {
            IconLog.warn(IconPackManager.TAG, "parse error", e);
        }
    }
}
