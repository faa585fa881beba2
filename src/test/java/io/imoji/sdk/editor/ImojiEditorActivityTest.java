/*
 * Tests ImojiEditorActivity, where a stroke traced over a picked picture becomes a cut-out bitmap
 * handed to CoreService. open() answers the editor's image request with a file and waits for it to
 * load. trace() sends one touch stroke, and cut() presses the action and reads the bitmap back
 * from the service. The test picture is twice the size of the editor view, so a stroke spanning 50
 * by 60 view pixels yields a 100 by 120 bitmap. The tests cover that round trip into a
 * MainActivity shortcut, undo, recreation, a second finger and a missing picture.
 */
package io.imoji.sdk.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.model.IconInfo;
import app.util.InfoDialogFragment;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.TestHost;
import com.quanevik.iconchange.activity.MainActivity;
import com.quanevik.iconchange.service.CoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImojiEditorActivityTest {

    public Application app;
    public CoreService service;
    public ActivityController<ImojiEditorActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test binds CoreService, which is where cut() reads the editor's output and where
        // cleared state is checked.
        service = TestHost.bindCoreService();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the editor and answers its image picker with this file. */
    public ImojiEditorActivity open(Intent intent, File picture) {
        controller = Robolectric.buildActivity(ImojiEditorActivity.class, intent).setup();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        idle();
        return controller.get();
    }

    /** A 640x940 picture: twice the 320x470 editor view, so a traced view point maps to twice its values. */
    public ImojiEditorActivity open(Intent intent) throws Exception {
        // The 640 by 940 solid red PNG is written to the cache dir, and the view size is asserted
        // so the two-to-one scale behind every expected size holds.
        Bitmap picture = Bitmap.createBitmap(640, 940, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImojiEditorActivity editor = open(intent, file);
        View view = editor.findViewById(R.id.editor_view);
        assertEquals(320, view.getWidth());
        assertEquals(470, view.getHeight());
        return editor;
    }

    public static void touch(Activity editor, int action, float x, float y) {
        // Down time, event time and meta state are all 0, so only the action and the coordinates
        // vary between events.
        editor.findViewById(R.id.editor_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Traces one stroke through the view points (x, y pairs). */
    public static void trace(Activity editor, float... points) {
        // The first pair starts the stroke, every later pair is a move, and the up event repeats
        // the last pair; an odd-length array throws on the index.
        touch(editor, MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            touch(editor, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        touch(editor, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
        idle();
    }

    public static void click(Activity editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /** Presses the action; the editor must hand its output to CoreService and end with RESULT_OK. */
    public Bitmap cut(Activity editor) {
        // The editor must finish with RESULT_OK after handing its bitmap to CoreService; the
        // bitmap is read from the service, not from the result.
        click(editor, R.id.editor_action_icon);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return service.getBitmap();
    }

    public static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    public static void assertAction(Activity editor, int visibility, int iconId) {
        assertEquals(visibility, editor.findViewById(R.id.editor_action).getVisibility());
        ImageView icon = editor.findViewById(R.id.editor_action_icon);
        // Checks the resource the action icon was inflated from, which tells the draw icon from
        // the cut icon.
        assertEquals(iconId, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tracedPartBecomesTheShortcutIconInMainActivity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.selectedApp = new IconInfo();
        main.selectedApp.packageName = "com.example.beta";
        ((EditText) main.findViewById(R.id.text_app_name)).setText("Mine");
        click(main, R.id.button_settings);
        ((InfoDialogFragment) main.settingsDialog).getDialog().findViewById(R.id.icon_source_editor).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The editor entry in the settings dialog starts the editor for a result with request code
        // 2.
        assertEquals(2, started.requestCode);

        ImojiEditorActivity editor = open(started.intent);
        // The closed rectangle spans x 10 to 60 and y 20 to 80, 50 by 60 view pixels, which gives
        // a 100 by 120 cut at the two-to-one scale.
        trace(editor, 10, 20, 60, 20, 60, 80, 10, 80, 10, 20);
        assertSize(100, 120, cut(editor));
        // Once MainActivity receives the result, the service no longer holds the bitmap.
        shadowOf(main).receiveResult(started.intent, shadowOf(editor).getResultCode(), null);
        idle();
        assertNull(service.getBitmap());

        // Loading the image pins a shortcut, built on MainActivity's executor, whose icon keeps
        // the 100 by 120 size.
        click(main, R.id.button_load_image);
        main.executor.submit(() -> { }).get();
        idle();
        Bitmap icon = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIcon().getBitmap();
        assertSize(100, 120, icon);
    }

    @Test
    public void undoRemovesTheLastStrokeAndTheActionFollowsTheOutline() throws Exception {
        ImojiEditorActivity editor = open(null);
        // With no outline the action is hidden and shows the draw icon; after a stroke it is
        // visible with the cut icon, and undo returns it to the hidden draw state.
        assertAction(editor, View.INVISIBLE, R.drawable.ic_action_draw);
        trace(editor, 10, 20, 60, 80);
        assertAction(editor, View.VISIBLE, R.drawable.ic_action_cut);
        click(editor, R.id.editor_undo);
        assertAction(editor, View.INVISIBLE, R.drawable.ic_action_draw);

        trace(editor, 10, 20, 60, 80);
        // Undo removes only this later stroke, so the cut still spans just the first stroke's 50
        // by 60 view box, 100 by 120.
        trace(editor, 100, 100, 150, 200);
        click(editor, R.id.editor_undo);
        assertAction(editor, View.VISIBLE, R.drawable.ic_action_cut);
        assertSize(100, 120, cut(editor));
    }

    @Test
    public void outlineSurvivesRecreation() throws Exception {
        trace(open(null), 10, 20, 60, 80);
        controller.recreate();
        idle();
        ImojiEditorActivity editor = controller.get();
        // The recreated editor must not ask for a picture again, and the outline traced before
        // recreation must still produce the 100 by 120 cut.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertSize(100, 120, cut(editor));
    }

    @Test
    public void secondFingerDropsOnlyTheStrokeItInterrupts() throws Exception {
        ImojiEditorActivity editor = open(null);
        trace(editor, 10, 20, 60, 80);
        touch(editor, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor, MotionEvent.ACTION_MOVE, 150, 150);
        // A second pointer at index 1 goes down in the middle of the stroke. That stroke and the
        // moves after it are dropped, and the earlier stroke alone gives the 100 by 120 cut.
        touch(editor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 150);
        touch(editor, MotionEvent.ACTION_MOVE, 300, 400);
        touch(editor, MotionEvent.ACTION_MOVE, 310, 410);
        touch(editor, MotionEvent.ACTION_UP, 310, 410);
        idle();
        assertSize(100, 120, cut(editor));
    }

    @Test
    public void noPictureClosesTheEditorWithoutAResult() {
        // Cancelling the picture request and answering with a file that does not exist must both
        // finish the editor with RESULT_CANCELED and hand nothing to the service.
        ImojiEditorActivity cancelled = Robolectric.buildActivity(ImojiEditorActivity.class).setup().get();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        ImojiEditorActivity unreadable = open(null, new File(app.getCacheDir(), "missing.png"));
        for (ImojiEditorActivity editor : new ImojiEditorActivity[] {cancelled, unreadable}) {
            assertTrue(editor.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        }
        assertNull(service.getBitmap());
    }
}
