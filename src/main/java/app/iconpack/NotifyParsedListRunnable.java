package app.iconpack;

public class NotifyParsedListRunnable implements Runnable {
    public final XmlParseHandler task;

    public NotifyParsedListRunnable(XmlParseHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.parent.callback.onListResult(this.task.iconCount, this.task.list);
    }
}
