package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class UndoTask implements Runnable {
public final IGEditorView view;

public final IGEditorView.UndoListener listener;

public UndoTask(IGEditorView view, IGEditorView.UndoListener listener) {
	this.view = view;
	this.listener = listener;
}

@Override
public void run() {
	IG.EditorUndo(IGEditorView.getEditor(view));
	// Reporting needs a listener; refresh(view) runs either way, after the report is posted.
	if (listener != null) {
		IGEditorView.getHandler(view).post(new ReportUndoStateTask(this));
	}
	IGEditorView.refresh(view);
}
}
