package app.editor;

import io.imoji.sdk.graphics.IGEditorView;

public class InvalidateTask implements Runnable {
public final IGEditorView view;

public InvalidateTask(IGEditorView view) {
	this.view = view;
}

@Override
public void run() {
	// Only forwards to postInvalidate(view); this task keeps no other state.
	IGEditorView.postInvalidate(view);
}
}
