/*
 * When run, gets the editor's trimmed output as a native image handle, converts it to an Android
 * Bitmap and then releases the handle. The bitmap then goes to ApplyBitmapTask, which passes it on
 * to the screen.
 */
package app.editor;

import android.graphics.Bitmap;

import io.imoji.sdk.graphics.IG;
import io.imoji.sdk.graphics.IGEditorView;

public class TrimmedOutputTask implements Runnable {
public final IGEditorView view;

public final IGEditorView.TrimmedOutputCallback callback;

public TrimmedOutputTask(IGEditorView view, IGEditorView.TrimmedOutputCallback callback) {
	this.view = view;
	this.callback = callback;
}

@Override
public void run() {
	int image = IG.EditorGetTrimmedOutputImage(IGEditorView.getEditor(view));
	Bitmap bitmap = IG.ImageToNative(image);
	// The handle is released once it has been converted; only the Bitmap is passed on.
	IG.ImageDestroy(image);
	// Delivery is posted through getHandler(view) instead of running on this thread.
	IGEditorView.getHandler(view).post(new ApplyBitmapTask(this, bitmap));
}
}
