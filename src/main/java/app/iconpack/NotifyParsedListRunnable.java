/*
 * Hands the parse handler's iconCount and list to its parent's callback when run, reading both
 * values at run time rather than at construction.
 */
package app.iconpack;

public class NotifyParsedListRunnable implements Runnable {
    public final XmlParseHandler handler;

    public NotifyParsedListRunnable(XmlParseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.parent.callback.onListResult(this.handler.iconCount, this.handler.list);
    }
}
