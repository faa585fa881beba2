/*
 * Click handler that asks the owner's editor view for its trimmed output.
 */
package app.sticker.creator.ui.screen;

import android.view.View;

import io.imoji.sdk.editor.ImojiEditorActivity;

/**
 * The editor's action button: asks for the traced part of the picture; ImageHolder takes it.
 */
public class TrimmedOutputClickListener implements View.OnClickListener {
    public final ImojiEditorActivity owner;

    public TrimmedOutputClickListener(ImojiEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a new ImageHolder around the owner's shared modeChangeHandler, so
        // every request delivers to the same screen.
        ViewAccessor.getEditorView(owner).getTrimmedOutput(new ImageHolder(owner.modeChangeHandler));
    }
}
