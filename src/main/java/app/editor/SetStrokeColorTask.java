/*
 * When run, sets the editor's stroke colour from one packed ARGB int, which is split into
 * channels.
 */
package app.editor;

import android.graphics.Color;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class SetStrokeColorTask implements Runnable {
public final IGEditorView view;

public final int color;

public SetStrokeColorTask(IGEditorView view, int color) {
	this.view = view;
	this.color = color;
}

@Override
public void run() {
	// The argument order is red, green, blue, alpha; 0x400000FF gives 0, 0, 255, 64.
	IG.EditorSetStrokeColor(IGEditorView.getEditor(view), Color.red(color),
			Color.green(color), Color.blue(color), Color.alpha(color)
	);
}
}
