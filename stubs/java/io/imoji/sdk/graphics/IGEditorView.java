/*
 * The app.editor tasks reach the view's fields through the static accessors, and queueEvent only
 * posts to the main-thread handler, so each task runs after the current call returns. setImage and
 * size changes reach the engine at once, while everything else waits in the queue. onTouchEvent
 * reads only the first pointer, queues an invalidate after every event and clears both
 * second-finger flags on each new down. A second finger only sets secondPointerDown, which
 * shouldDropStroke reports until movesDropped is set. Up and cancel also queue a refresh, which
 * posts a ModeChangeTask carrying the engine's mode and state.
 */
package io.imoji.sdk.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.DeserializeTask;
import app.editor.InvalidateTask;
import app.editor.ModeChangeTask;
import app.editor.RefreshTask;
import app.editor.SerializeTask;
import app.editor.SetImageAlphaTask;
import app.editor.TouchCancelTask;
import app.editor.TouchDownTask;
import app.editor.TouchMoveTask;
import app.editor.TouchUpTask;
import app.editor.TrimmedOutputTask;
import app.editor.UndoTask;

/**
 * Stand-in for the Imoji SDK's editor view (io.imoji.sdk.graphics.IGEditorView, served by no
 * registry), which shows the native engine IG and feeds it. It turns touches and requests into the
 * app's editor tasks (app.editor) and queues them for the engine. The real view runs them on its GL
 * thread; this one runs them in order on the main thread, and results still reach the callbacks
 * through posts on getHandler(view).
 */
public class IGEditorView extends View {

    /** Receives the trimmed output. */
    public interface TrimmedOutputCallback {
    }

    /** Receives the serialized document. */
    public interface SerializeCallback {
    }

    /** Hears the editor's mode changes. */
    public interface OnModeChangeListener {
    }

    /** Hears whether more can be undone. */
    public interface UndoListener {
    }

    public final IG.Editor editor = new IG.Editor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OnModeChangeListener modeChangeListener;
    public int mode = 1;
    public int state;
    // A second finger went down during this touch.
    public boolean secondPointerDown;
    // The stroke of this touch was dropped for the second finger; later moves are not traced.
    public boolean movesDropped;

    public IGEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void queueEvent(Runnable task) {
        handler.post(task);
    }

    public void setImage(Bitmap image) {
        IG.EditorSetImage(editor, image);
        queueEvent(new RefreshTask(this));
    }

    public void setOnModeChangeListener(OnModeChangeListener listener) {
        modeChangeListener = listener;
    }

    public void setImageAlpha(int alpha) {
        queueEvent(new SetImageAlphaTask(this, alpha));
        queueEvent(new InvalidateTask(this));
    }

    /** Serializes the document for the callback. */
    public void serialize(SerializeCallback callback) {
        queueEvent(new SerializeTask(this, callback));
    }

    public void deserialize(byte[] data) {
        queueEvent(new DeserializeTask(this, data));
        queueEvent(new RefreshTask(this));
    }

    public void getTrimmedOutput(TrimmedOutputCallback callback) {
        queueEvent(new TrimmedOutputTask(this, callback));
    }

    public void undo(UndoListener listener) {
        queueEvent(new UndoTask(this, listener));
    }

    /** Whether the editor has an outline. */
    public boolean hasOutline() {
        return IG.EditorGetMode(editor) == 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerId = event.getPointerId(0);
        float x = event.getX(0);
        float y = event.getY(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                secondPointerDown = false;
                movesDropped = false;
                queueEvent(new TouchDownTask(this, pointerId, x, y));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                secondPointerDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                queueEvent(new TouchMoveTask(this, pointerId, x, y));
                break;
            case MotionEvent.ACTION_UP:
                queueEvent(new TouchUpTask(this, pointerId, x, y));
                queueEvent(new RefreshTask(this));
                break;
            case MotionEvent.ACTION_CANCEL:
                queueEvent(new TouchCancelTask(this, x, y));
                queueEvent(new RefreshTask(this));
                break;
            default:
                break;
        }
        queueEvent(new InvalidateTask(this));
        return true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        IG.EditorSetViewportSize(editor, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IG.EditorRender(editor, canvas);
    }

    public static IG.Editor getEditor(IGEditorView view) {
        return view.editor;
    }

    public static void setMode(IGEditorView view, int mode) {
        view.mode = mode;
    }

    public static void setMovesDropped(IGEditorView view, boolean movesDropped) {
        view.movesDropped = movesDropped;
    }

    public static void setState(IGEditorView view, int state) {
        view.state = state;
    }

    public static boolean getMovesDropped(IGEditorView view) {
        return view.movesDropped;
    }

    /** A second finger is down and the stroke of this touch is not dropped yet. */
    public static boolean shouldDropStroke(IGEditorView view) {
        return view.secondPointerDown && !view.movesDropped;
    }

    /** Tells the listener the engine's mode and state, and redraws. */
    public static void refresh(IGEditorView view) {
        view.handler.post(new ModeChangeTask(view, IG.EditorGetMode(view.editor), IG.EditorGetState(view.editor)));
        postInvalidate(view);
    }

    public static OnModeChangeListener getModeChangeListener(IGEditorView view) {
        return view.modeChangeListener;
    }

    public static int getMode(IGEditorView view) {
        return view.mode;
    }

    public static int getState(IGEditorView view) {
        return view.state;
    }

    public static Handler getHandler(IGEditorView view) {
        return view.handler;
    }

    public static void postInvalidate(IGEditorView view) {
        view.postInvalidate();
    }
}
