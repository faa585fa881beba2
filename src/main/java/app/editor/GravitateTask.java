/*
 * When run, forwards a target point to IG.EditorGravitateTo for the view's editor; the coordinates
 * are fixed at construction and passed on unchanged.
 */
package app.editor;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class GravitateTask implements Runnable {
public final IGEditorView view;

public final float targetX;

public final float targetY;

public GravitateTask(IGEditorView view, float targetX, float targetY) {
	this.view = view;
	this.targetX = targetX;
	this.targetY = targetY;
}

@Override
public void run() {
	IG.EditorGravitateTo(IGEditorView.getEditor(view), targetX, targetY);
}
}
