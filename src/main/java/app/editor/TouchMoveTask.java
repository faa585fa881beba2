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
	// The move event is skipped while getMovesDropped(view) is true, yet the shouldDropStroke(view)
	// check still runs.
	if (!IGEditorView.getMovesDropped(view)) {
		IG.EditorTouchEvent(IGEditorView.getEditor(view),
				2, pointerId, x, y
		);
	}

	if (IGEditorView.shouldDropStroke(view)) {
		// This is set before the undo check, whatever view.hasOutline() returns.
		IGEditorView.setMovesDropped(view, true);
		if (view.hasOutline()) {
			IG.EditorUndo(IGEditorView.getEditor(view));
		}
	}
}
}
