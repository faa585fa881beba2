/*
 * Runs on the view's handler, where TrimmedOutputTask posts it, and passes the trimmed bitmap to
 * the owning screen through ViewAccessor.
 */
package app.editor;

import android.graphics.Bitmap;

import app.sticker.creator.ui.screen.ImageHolder;
import app.sticker.creator.ui.screen.ViewAccessor;
import io.imoji.sdk.graphics.IGEditorView;

public class ApplyBitmapTask implements Runnable {
public final TrimmedOutputTask owner;

public final Bitmap bitmap;

public ApplyBitmapTask(TrimmedOutputTask owner, Bitmap bitmap) {
	this.owner = owner;
	this.bitmap = bitmap;
}

@Override
public void run() {
	IGEditorView.TrimmedOutputCallback target = owner.callback;
	// The owner's callback must be an ImageHolder, or this cast throws ClassCastException.
	ViewAccessor.deliverImage(((ImageHolder) target).handler.owner, bitmap);
}
}
