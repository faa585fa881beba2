/*
 * When run, sets the view's editor background from one packed ARGB colour int.
 */
package app.editor;

import android.graphics.Color;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class SetBackgroundColorTask implements Runnable {
public final IGEditorView view;

public final int color;

public SetBackgroundColorTask(IGEditorView view, int color) {
	this.view = view;
	this.color = color;
}

@Override
public void run() {
	// Color splits the int, and the channels go in red, green, blue, alpha order, each 0..255;
	// 0x80FF0000 gives 255, 0, 0, 128.
	IG.EditorSetBackgroundColor(IGEditorView.getEditor(view), Color.red(color),
			Color.green(color), Color.blue(color), Color.alpha(color)
	);
}
}
