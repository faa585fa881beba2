/*
 * When run, passes the stored stroke width to IG.EditorSetStrokeWidth for the view's editor,
 * unchanged and without checks.
 */
package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class SetStrokeWidthTask implements Runnable {
public final IGEditorView view;

public final float width;

public SetStrokeWidthTask(IGEditorView view, float width) {
	this.view = view;
	this.width = width;
}

@Override
public void run() {
	IG.EditorSetStrokeWidth(IGEditorView.getEditor(view), width);
}
}
