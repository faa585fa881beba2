/*
 * Static helpers that look up the editor activity's views by id through its findCachedView and
 * pass results on. An image goes to the activity's deliverImage. Serialized data is only stored in
 * the activity's document field, where the next state save picks it up.
 */
package app.sticker.creator.ui.screen;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quanevik.iconchange.R;

import io.imoji.sdk.editor.ImojiEditorActivity;
import io.imoji.sdk.graphics.IGEditorView;

/**
 * The editor tasks' way into ImojiEditorActivity: its views, and the two results the engine hands
 * back.
 */
public class ViewAccessor {

    public static IGEditorView getEditorView(ImojiEditorActivity activity) {
        return activity.findCachedView(R.id.editor_view);
    }

    public static ImageView getActionIcon(ImojiEditorActivity activity) {
        return activity.findCachedView(R.id.editor_action_icon);
    }

    public static View getActionView(ImojiEditorActivity activity) {
        return activity.findCachedView(R.id.editor_action);
    }

    public static void deliverImage(ImojiEditorActivity activity, Bitmap bitmap) {
        activity.deliverImage(bitmap);
    }

    public static void deliverData(ImojiEditorActivity activity, byte[] data) {
        // Assigned as is, not copied, so the activity holds the caller's own array.
        activity.document = data;
    }
}
