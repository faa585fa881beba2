/*
 * Reports to an UndoTask's listener, through UndoStateHandler.onUndone, whether the view's editor
 * can still undo; the listener must be an UndoStateHandler.
 */
package app.editor;

import app.sticker.creator.ui.screen.UndoStateHandler;
import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class ReportUndoStateTask implements Runnable {
public final UndoTask task;

public ReportUndoStateTask(UndoTask task) {
	this.task = task;
}

@Override
public void run() {
	((UndoStateHandler) task.listener).onUndone(IG.EditorCanUndo(IGEditorView.getEditor(task.view)));
}
}
