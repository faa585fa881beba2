package app.iconpack;

import java.util.List;

public class NotifyIconListRunnable implements Runnable {
    public final LoadAssetIconsTask owner;
    public final List list;

    public NotifyIconListRunnable(LoadAssetIconsTask task, List list) {
        this.owner = task;
        this.list = list;
    }

    /**
     * Runs on the loader's main-looper handler. The six group headers are not counted. Example: 9 list
     * entries give a count of 3.
     */
    @Override
    public void run() {
        owner.callback.onListResult(list.size() - 6, list);
    }
}
