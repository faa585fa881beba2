/*
 * Trimmed-output callback for IGEditorView, tied to one ModeChangeHandler.
 */
package app.sticker.creator.ui.screen;

import io.imoji.sdk.graphics.IGEditorView;

/**
 * Takes the trimmed output for the screen of the handler (ApplyBitmapTask delivers it).
 */
public class ImageHolder implements IGEditorView.TrimmedOutputCallback {
    /**
     * Through handler.owner this reaches the editor screen that is to receive the image.
     */
    public final ModeChangeHandler handler;

    public ImageHolder(ModeChangeHandler handler) {
        this.handler = handler;
    }
}
