/*
 * Applies a mode and state reported for an editor view and updates the host screen to match. The
 * task does nothing unless a mode-change listener is set and the mode or state actually differs.
 * The listener must be a ModeChangeHandler, whose owner gives ViewAccessor access to the editor
 * view, the action view and the action icon. It ends by requesting serialization with a
 * DocumentHolder, the type that DeliverSerializedTask casts its callback back to.
 */
package app.editor;

import android.view.View;

import com.quanevik.iconchange.R;

import app.sticker.creator.ui.screen.DocumentHolder;
import app.sticker.creator.ui.screen.ModeChangeHandler;
import app.sticker.creator.ui.screen.ViewAccessor;
import io.imoji.sdk.graphics.IGEditorView;

public class ModeChangeTask implements Runnable {
public final IGEditorView view;

public final int mode;

public final int state;

public ModeChangeTask(IGEditorView view, int mode, int state) {
	this.view = view;
	this.mode = mode;
	this.state = state;
}

@Override
public void run() {
	// Repeating the current mode and state is a no-op, so duplicate posts cause no extra UI work
	// and no serialization.
	if (IGEditorView.getModeChangeListener(view) != null
			&& (mode != IGEditorView.getMode(view)
			|| state != IGEditorView.getState(view))) {
		IGEditorView.setMode(view, mode);
		IGEditorView.setState(view, state);
		IGEditorView.OnModeChangeListener listener = IGEditorView.getModeChangeListener(view);
		ModeChangeHandler handler = (ModeChangeHandler) listener;

		// Mirror the new mode in the host screen's controls.
		if (mode != 1) {
			// Mode 1 sets alpha 225; mode 2 sets alpha 102 and the cut icon; any other mode leaves
			// both alpha and icon as they were.
			if (mode == 2) {
				ViewAccessor.getEditorView(handler.owner).setImageAlpha(102);
				ViewAccessor.getActionIcon(handler.owner).setImageResource(R.drawable.ic_action_cut);
			}
		} else {
			ViewAccessor.getEditorView(handler.owner).setImageAlpha(225);
		}

		// Visibility follows the editor's hasOutline() after any alpha change above.
		if (ViewAccessor.getEditorView(handler.owner).hasOutline()) {
			ViewAccessor.getActionView(handler.owner).setVisibility(View.VISIBLE);
		} else {
			ViewAccessor.getActionView(handler.owner).setVisibility(View.INVISIBLE);
			ViewAccessor.getActionIcon(handler.owner).setImageResource(R.drawable.ic_action_draw);
		}

		if (ViewAccessor.getEditorView(handler.owner) != null) {
			ViewAccessor.getEditorView(handler.owner).serialize(new DocumentHolder(handler));
		}
	}
}
}
