/*
 * Runs on the view's handler, where SerializeTask posts it, and passes the serialized editor bytes
 * to the owning screen through ViewAccessor.
 */
package app.editor;

import app.sticker.creator.ui.screen.DocumentHolder;
import app.sticker.creator.ui.screen.ViewAccessor;
import io.imoji.sdk.graphics.IGEditorView;

public class DeliverSerializedTask implements Runnable {
public final SerializeTask owner;

public final byte[] data;

public DeliverSerializedTask(SerializeTask owner, byte[] data) {
	this.owner = owner;
	this.data = data;
}

@Override
public void run() {
	IGEditorView.SerializeCallback callback = owner.callback;
	// The callback must be a DocumentHolder, or this cast throws ClassCastException.
	ViewAccessor.deliverData(((DocumentHolder) callback).handler.owner, data);
}
}
