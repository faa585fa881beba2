/*
 * Serialization callback for IGEditorView, tied to one ModeChangeHandler.
 */
package app.sticker.creator.ui.screen;

import io.imoji.sdk.graphics.IGEditorView;

/**
 * Takes the serialized document for the screen of the handler (DeliverSerializedTask delivers it).
 */
public class DocumentHolder implements IGEditorView.SerializeCallback {
    /**
     * Through handler.owner this reaches the editor screen that is to receive the document.
     */
    public final ModeChangeHandler handler;

    public DocumentHolder(ModeChangeHandler handler) {
        this.handler = handler;
    }
}
