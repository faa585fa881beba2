package app.iconpack;

public class NotifyFailureRunnable implements Runnable {
    public final XmlParseHandler task;

    public NotifyFailureRunnable(XmlParseHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.parent.callback.onListResult(-1, this.task.list);
    }
}
