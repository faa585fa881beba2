/*
 * Builds the fallback icon list from six bundled asset folders under "iconpkg" on the loader's
 * worker thread, then posts the list to the loader's main-looper handler. Each folder adds one
 * header with a fixed title, followed by one type-2 item per file holding its asset path. The
 * headers and folders appear in the order of the blocks below.
 */
package app.iconpack;

import android.content.Context;

import app.model.IconItem;
import app.ui.ListCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoadAssetIconsTask implements Runnable {
    public final IconListLoader loader;
    public final Context context;
    public final ListCallback callback;

    public LoadAssetIconsTask(IconListLoader loader, Context context, ListCallback callback) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List list = new ArrayList();
        String[] files = null;
        // item type 1 is a group header, 2 an asset icon path
        try {

            // Each folder has its own try block, so a folder that fails to list does not stop the
            // ones after it.
            files = context.getAssets().list("iconpkg/general");
            // The header is added only after the folder lists successfully.
            list.add(new IconItem(1, "常用 app"));
            // An empty folder still gets its header.
            if (files != null) {
                for (String s : files) {
                    // A file "a.png" here gives the path "iconpkg/general/a.png".
                    list.add(new IconItem(2, "iconpkg/general/" + s));
                }
            }
        } catch (IOException ignored) {

        }
        try {

            files = context.getAssets().list("iconpkg/header");
            list.add(new IconItem(1, "明星动漫头像"));
            if (files != null) {
                for (String s : files) {
                    list.add(new IconItem(2, "iconpkg/header/" + s));
                }
            }
        } catch (IOException ignored) {

        }
        try {

            files = context.getAssets().list("iconpkg/team");
            list.add(new IconItem(1, "队徽"));
            if (files != null) {
                for (String s : files) {
                    list.add(new IconItem(2, "iconpkg/team/" + s));
                }
            }
        } catch (IOException ignored) {
        }
        try {

            files = context.getAssets().list("iconpkg/text");
            list.add(new IconItem(1, "文字"));
            if (files != null) {
                for (String s : files) {
                    list.add(new IconItem(2, "iconpkg/text/" + s));
                }
            }
        } catch (IOException ignored) {

        }
        try {

            files = context.getAssets().list("iconpkg/moba");
            list.add(new IconItem(1, "王者荣耀"));
            if (files != null) {
                for (String s : files) {
                    list.add(new IconItem(2, "iconpkg/moba/" + s));
                }
            }
        } catch (IOException ignored) {
        }
        try {

            files = context.getAssets().list("iconpkg/sdq");
            list.add(new IconItem(1, "苏大强"));
            if (files != null) {
                for (String s : files) {
                    list.add(new IconItem(2, "iconpkg/sdq/" + s));
                }
            }
        } catch (IOException ignored) {

        }
        // NotifyIconListRunnable delivers the list and works out the icon count on the main
        // thread.
        IconListLoader.getHandler(loader).post(new NotifyIconListRunnable(this, list));
    }
}
