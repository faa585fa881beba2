/*
 * When run, serializes the view's editor to bytes with IG.EditorSerialize and then hands them,
 * together with the stored callback, to DeliverSerializedTask.
 */
package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class SerializeTask implements Runnable {
public final IGEditorView view;

public final IGEditorView.SerializeCallback callback;

public SerializeTask(IGEditorView view, IGEditorView.SerializeCallback callback) {
	this.view = view;
	this.callback = callback;
}

@Override
public void run() {
	byte[] data = IG.EditorSerialize(IGEditorView.getEditor(view));
	// Posting to the view's handler means delivery runs on that handler's thread, not on the
	// thread that serialized.
	IGEditorView.getHandler(view).post(new DeliverSerializedTask(this, data));
}
}
