/*
 * When run, passes the stored alpha value to IG.EditorSetImageAlpha for the view's editor, without
 * range checks.
 */
package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class SetImageAlphaTask implements Runnable {
public final IGEditorView view;

public final int alpha;

public SetImageAlphaTask(IGEditorView view, int alpha) {
	this.view = view;
	this.alpha = alpha;
}

@Override
public void run() {
	IG.EditorSetImageAlpha(IGEditorView.getEditor(view), alpha);
}
}
