/*
 * Runs the picture editor: a fresh start asks for an image, a re-created screen restores its saved
 * document, and the chosen part ends the screen. onCreate binds CoreService and wires the mode,
 * action and undo handlers. onActivityResult loads the picked picture into the editor or closes
 * the screen, and deliverImage hands the result to the service. The document field is state shared
 * with ViewAccessor, which writes it, and with onSaveInstanceState, which saves it.
 */
package io.imoji.sdk.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import app.icon2.IconLog;
import app.sticker.creator.ui.screen.ModeChangeHandler;
import app.sticker.creator.ui.screen.TrimmedOutputClickListener;
import app.sticker.creator.ui.screen.UndoClickListener;
import app.sticker.creator.ui.screen.ViewAccessor;
import app.ui.BaseActivity;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.service.CoreService;

import io.imoji.sdk.graphics.IGEditorView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The custom icon editor (MainActivity's request 2). The user picks a picture, traces an outline
 * over the part to keep, and the action hands that part to CoreService for MainActivity. The
 * document the editor serializes on each mode change is kept across re-creation.
 */
public class ImojiEditorActivity extends BaseActivity {
    public static final String LOG_TAG = "ImojiEditorActivity";
    public static final String KEY_DOCUMENT = "document";

    public ModeChangeHandler modeChangeHandler;
    /**
     * Null until ViewAccessor.deliverData stores the serialized editor state.
     */
    public byte[] document;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imoji_editor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindCoreService();

        modeChangeHandler = new ModeChangeHandler(this);
        IGEditorView editorView = ViewAccessor.getEditorView(this);
        editorView.setOnModeChangeListener(modeChangeHandler);
        setOnClickById(R.id.editor_action_icon, new TrimmedOutputClickListener(this));
        setOnClickById(R.id.editor_undo, new UndoClickListener(this));

        // A re-created screen goes on with its document; a new one first asks for a picture.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // onActivityResult does not check this request code, so any result it gets is read as
            // the picked picture.
            startActivityForResult(intent, 1);
        } else {
            document = savedInstanceState.getByteArray(KEY_DOCUMENT);
            // Null when no document had been delivered before the state was saved; the editor is
            // then left as created.
            if (document != null) {
                editorView.deserialize(document);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap picture = null;
        // A cancelled picker gives no data, which leads to the finish below.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The resource block closes the stream. A missing or unreadable file lands in the
            // catch, and data that BitmapFactory cannot decode gives null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                IconLog.warn(LOG_TAG, "picture not readable", e);
            }
        }
        // Without a picture there is nothing to edit.
        if (picture == null) {
            finish();
            return;
        }
        ViewAccessor.getEditorView(this).setImage(picture);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putByteArray(KEY_DOCUMENT, document);
    }

    public void deliverImage(Bitmap bitmap) {
        CoreService service = getCoreService();
        // When getCoreService gives null, the bitmap is dropped, but the screen still finishes
        // with RESULT_OK.
        if (service != null) {
            service.setBitmap(bitmap);
        }
        setResult(RESULT_OK);
        finish();
    }
}
