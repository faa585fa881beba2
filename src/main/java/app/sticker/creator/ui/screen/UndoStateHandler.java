/*
 * Toggles the editor's action view after each undo. onUndone gets from the editor whether more
 * steps remain, then shows the view or hides it while it keeps its layout space.
 */
package app.sticker.creator.ui.screen;

import android.view.View;

import io.imoji.sdk.editor.ImojiEditorActivity;
import io.imoji.sdk.graphics.IGEditorView;

/**
 * Hears after an undo whether more can be undone. The undo button sits in the action view, which
 * hides once nothing is left to undo.
 */
public class UndoStateHandler implements IGEditorView.UndoListener {
    public final ImojiEditorActivity owner;

    public UndoStateHandler(ImojiEditorActivity owner) {
        this.owner = owner;
    }

    public void onUndone(boolean canUndo) {
        ViewAccessor.getActionView(owner).setVisibility(canUndo ? View.VISIBLE : View.INVISIBLE);
    }
}
