package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class TouchMoveTask implements Runnable {
public final IGEditorView view;

public final int pointerId;

public final float x;

public final float y;

public TouchMoveTask(IGEditorView view, int pointerId, float x, float y) {
	this.view = view;
	this.pointerId = pointerId;
	this.x = x;
	this.y = y;
}

@Override
public void run() {
	// The move event is skipped while b(view) is true, yet the c(view) check still runs.
	if (!IGEditorView.b(view)) {
		IG.EditorTouchEvent(IGEditorView.a(view),
				2, pointerId, x, y
		);
	}

	if (IGEditorView.c(view)) {
		// This is set before the undo check, whatever view.b() returns.
		IGEditorView.a(view, true);
		if (view.b()) {
			IG.EditorUndo(IGEditorView.a(view));
		}
	}
}
}
