/*
 * When run, sends the view's editor a touch event with code 1, the stored pointer id and the
 * stored coordinates.
 */
package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class TouchDownTask implements Runnable {
public final IGEditorView view;

public final int pointerId;

public final float x;

public final float y;

public TouchDownTask(IGEditorView view, int pointerId, float x, float y) {
	this.view = view;
	this.pointerId = pointerId;
	this.x = x;
	this.y = y;
}

@Override
public void run() {
	IG.EditorTouchEvent(IGEditorView.getEditor(view),
			1, pointerId, x, y
	);
}
}
