/*
 * When run, sets the editor's dot colour from one packed ARGB int, which is split into channels.
 */
package app.editor;

import android.graphics.Color;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class SetDotColorTask implements Runnable {
public final IGEditorView view;

public final int color;

public SetDotColorTask(IGEditorView view, int color) {
	this.view = view;
	this.color = color;
}

@Override
public void run() {
	// The argument order is red, green, blue, alpha, not the int's ARGB order; 0xFF00FF00 gives 0,
	// 255, 0, 255.
	IG.EditorSetDotColor(IGEditorView.getEditor(view), Color.red(color),
			Color.green(color), Color.blue(color), Color.alpha(color)
	);
}
}
