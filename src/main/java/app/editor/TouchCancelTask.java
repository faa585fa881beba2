/*
 * When run, sends the view's editor a touch event with code 4 at the stored point; unlike the down
 * and up tasks, it has no pointer id of its own.
 */
package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class TouchCancelTask implements Runnable {
public final IGEditorView view;

public final float x;

public final float y;

public TouchCancelTask(IGEditorView view, float x, float y) {
	this.view = view;
	this.x = x;
	this.y = y;
}

@Override
public void run() {
	// The pointer id is always 0 here, whichever pointer was active.
	IG.EditorTouchEvent(IGEditorView.getEditor(view),
			4, 0, x, y
	);
}
}
