/*
 * Reports a failed icon-pack parse on the main thread, giving the task's callback a count of -1
 * along with whatever list was built so far.
 */
package app.iconpack;

public class NotifyFailureRunnable implements Runnable {
    public final XmlParseHandler handler;

    public NotifyFailureRunnable(XmlParseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.parent.callback.onListResult(-1, this.handler.list);
    }
}
