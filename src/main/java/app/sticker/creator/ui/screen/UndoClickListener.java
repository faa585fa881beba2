/*
 * Click handler that sends an undo to the owner's editor view.
 */
package app.sticker.creator.ui.screen;

import android.view.View;

import io.imoji.sdk.editor.ImojiEditorActivity;

/**
 * The editor's undo button: takes back the last step; UndoStateHandler hears whether more can be
 * undone.
 */
public class UndoClickListener implements View.OnClickListener {
    public final ImojiEditorActivity owner;

    public UndoClickListener(ImojiEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Each click passes a new UndoStateHandler bound to the owner, which hears the undo state
        // after this step.
        ViewAccessor.getEditorView(owner).undo(new UndoStateHandler(owner));
    }
}
