/*
 * When run, passes stored bytes to IG.EditorDeserialize for the editor behind the given view;
 * nothing is reported back.
 */
package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class DeserializeTask implements Runnable {
public final IGEditorView view;

public final byte[] data;

public DeserializeTask(IGEditorView view, byte[] data) {
	this.view = view;
	this.data = data;
}

@Override
public void run() {
	IG.EditorDeserialize(IGEditorView.getEditor(view), data);
}
}
