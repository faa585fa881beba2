/*
 * Listener for IGEditorView mode changes that keeps a reference to its ImojiEditorActivity.
 */
package app.sticker.creator.ui.screen;

import io.imoji.sdk.editor.ImojiEditorActivity;
import io.imoji.sdk.graphics.IGEditorView;

/**
 * The editor's mode listener; ModeChangeTask mirrors each change in the owner's controls.
 */
public class ModeChangeHandler implements IGEditorView.OnModeChangeListener {
    /**
     * The editor screen whose controls follow each mode change; DocumentHolder and ImageHolder
     * reach it through this field.
     */
    public final ImojiEditorActivity owner;

    public ModeChangeHandler(ImojiEditorActivity owner) {
        this.owner = owner;
    }
}
