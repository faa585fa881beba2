package app.editor;

import io.imoji.sdk.graphics.IGEditorView;

public class RefreshTask implements Runnable {
public final IGEditorView view;

public RefreshTask(IGEditorView view) {
	this.view = view;
}

@Override
public void run() {
	// Delegates wholly to refresh(view), which UndoTask also calls after undoing.
	IGEditorView.refresh(view);
}
}
