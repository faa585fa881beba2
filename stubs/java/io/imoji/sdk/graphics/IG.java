/*
 * A touch is mapped onto the picture by removing the centring offset and dividing by the fit
 * scale: a 100×50 picture in a 400×400 viewport gives scale min(4, 8) = 4 and offsets 0 and 100,
 * so a touch at (200, 200) lands on (50, 25), and EditorRender draws with the same scale and
 * offsets so strokes meet the finger. Setting a picture, starting or cancelling a stroke, undo and
 * deserializing bump revision, which EditorGetState reports; adding points does not. Undo drops
 * the whole last stroke. Trimmed images get handles counting up from 1 until ImageDestroy frees
 * them.
 */
package io.imoji.sdk.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Imoji SDK's native image editor engine (io.imoji.sdk.graphics.IG, served by no
 * registry). A plain Java engine: it keeps the picture, the outline traced over it as strokes in
 * picture coordinates and their undo history. Touches come in view coordinates and are mapped onto
 * the picture, which is shown fitted and centred in the viewport. The trimmed output is the picture
 * cut to the bounds of the outline. Images are handed out as int handles, as the native side does.
 */
public final class IG {

    public static final class Editor {
        public Bitmap image;
        public List<List<PointF>> strokes = new ArrayList<>();
        // True while the last stroke still takes the points of a touch.
        public boolean drawing;
        // Changes with every change of the outline, so the view can tell one outline from another.
        public int revision;
        public int viewportWidth;
        public int viewportHeight;
        public int imageAlpha = 255;
        public int backgroundColor = Color.BLACK;
        public int strokeColor = Color.WHITE;
        public int dotColor = Color.RED;
        public float strokeWidth = 8f;
    }

    public static final SparseArray<Bitmap> images = new SparseArray<>();
    public static int nextImage = 1;

    public static void EditorSetImage(Editor editor, Bitmap image) {
        editor.image = image;
        editor.revision++;
    }

    public static void EditorSetViewportSize(Editor editor, int width, int height) {
        editor.viewportWidth = width;
        editor.viewportHeight = height;
    }

    /**
     * Codes: 1 down starts a stroke, 2 move extends it, 3 up ends it, 4 cancel drops it.
     */
    public static void EditorTouchEvent(Editor editor, int code, int pointerId, float x, float y) {
        if (editor.image == null) {
            return;
        }
        float scale = scale(editor);
        PointF point = new PointF((x - offsetX(editor, scale)) / scale, (y - offsetY(editor, scale)) / scale);
        if (code == 1) {
            List<PointF> stroke = new ArrayList<>();
            stroke.add(point);
            editor.strokes.add(stroke);
            editor.drawing = true;
            editor.revision++;
        } else if (editor.drawing) {
            if (code == 4) {
                editor.strokes.remove(editor.strokes.size() - 1);
                editor.revision++;
            } else {
                editor.strokes.get(editor.strokes.size() - 1).add(point);
            }
            editor.drawing = code == 2;
        }
    }

    public static void EditorUndo(Editor editor) {
        if (!editor.strokes.isEmpty()) {
            editor.strokes.remove(editor.strokes.size() - 1);
            editor.drawing = false;
            editor.revision++;
        }
    }

    public static boolean EditorCanUndo(Editor editor) {
        return !editor.strokes.isEmpty();
    }

    /**
     * Mode 1 while there is no outline to cut along, 2 once there is.
     */
    public static int EditorGetMode(Editor editor) {
        return editor.strokes.isEmpty() ? 1 : 2;
    }

    public static int EditorGetState(Editor editor) {
        return editor.revision;
    }

    public static int EditorGetTrimmedOutputImage(Editor editor) {
        Rect bounds = null;
        for (List<PointF> stroke : editor.strokes) {
            for (PointF point : stroke) {
                int left = (int) Math.floor(point.x);
                int top = (int) Math.floor(point.y);
                if (bounds == null) {
                    bounds = new Rect(left, top, left, top);
                }
                bounds.union(left, top);
                bounds.union((int) Math.ceil(point.x), (int) Math.ceil(point.y));
            }
        }
        Bitmap output = editor.image;
        // An outline with no area, or one wholly off the picture, leaves the picture whole.
        if (bounds != null && !bounds.isEmpty()
                && bounds.intersect(0, 0, output.getWidth(), output.getHeight())) {
            output = Bitmap.createBitmap(output, bounds.left, bounds.top, bounds.width(), bounds.height());
        }
        images.put(nextImage, output);
        return nextImage++;
    }

    public static Bitmap ImageToNative(int image) {
        return images.get(image);
    }

    public static void ImageDestroy(int image) {
        images.remove(image);
    }

    /**
     * The document: the picture as PNG, then each stroke's points.
     */
    public static byte[] EditorSerialize(Editor editor) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            editor.image.compress(Bitmap.CompressFormat.PNG, 100, picture);
            out.writeInt(picture.size());
            picture.writeTo(out);
            out.writeInt(editor.strokes.size());
            for (List<PointF> stroke : editor.strokes) {
                out.writeInt(stroke.size());
                for (PointF point : stroke) {
                    out.writeFloat(point.x);
                    out.writeFloat(point.y);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void EditorDeserialize(Editor editor, byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            byte[] picture = new byte[in.readInt()];
            in.readFully(picture);
            List<List<PointF>> strokes = new ArrayList<>();
            for (int count = in.readInt(); count > 0; count--) {
                List<PointF> stroke = new ArrayList<>();
                for (int points = in.readInt(); points > 0; points--) {
                    stroke.add(new PointF(in.readFloat(), in.readFloat()));
                }
                strokes.add(stroke);
            }
            editor.image = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            editor.strokes = strokes;
            editor.drawing = false;
            editor.revision++;
        } catch (IOException e) {
            throw new IllegalArgumentException("not an editor document", e);
        }
    }

    public static void EditorSetImageAlpha(Editor editor, int alpha) {
        editor.imageAlpha = alpha;
    }

    public static void EditorSetBackgroundColor(Editor editor, int red, int green, int blue, int alpha) {
        editor.backgroundColor = Color.argb(alpha, red, green, blue);
    }

    public static void EditorSetStrokeColor(Editor editor, int red, int green, int blue, int alpha) {
        editor.strokeColor = Color.argb(alpha, red, green, blue);
    }

    public static void EditorSetDotColor(Editor editor, int red, int green, int blue, int alpha) {
        editor.dotColor = Color.argb(alpha, red, green, blue);
    }

    public static void EditorSetStrokeWidth(Editor editor, float width) {
        editor.strokeWidth = width;
    }

    /**
     * The stand-in shows the picture fixed in the viewport, so there is nothing to move toward the point.
     */
    public static void EditorGravitateTo(Editor editor, float x, float y) {
    }

    public static void EditorRender(Editor editor, Canvas canvas) {
        canvas.drawColor(editor.backgroundColor);
        if (editor.image == null) {
            return;
        }
        float scale = scale(editor);
        canvas.save();
        canvas.translate(offsetX(editor, scale), offsetY(editor, scale));
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(editor.imageAlpha);
        canvas.drawBitmap(editor.image, 0, 0, paint);
        // The stroke keeps its width on screen whatever the picture's scale.
        paint.setStrokeWidth(editor.strokeWidth / scale);
        for (List<PointF> stroke : editor.strokes) {
            PointF first = stroke.get(0);
            paint.setColor(editor.dotColor);
            canvas.drawCircle(first.x, first.y, editor.strokeWidth / scale, paint);
            paint.setColor(editor.strokeColor);
            for (int i = 1; i < stroke.size(); i++) {
                PointF from = stroke.get(i - 1);
                PointF to = stroke.get(i);
                canvas.drawLine(from.x, from.y, to.x, to.y, paint);
            }
        }
        canvas.restore();
    }

    public static float scale(Editor editor) {
        if (editor.viewportWidth == 0 || editor.viewportHeight == 0) {
            return 1f;
        }
        return Math.min((float) editor.viewportWidth / editor.image.getWidth(),
                (float) editor.viewportHeight / editor.image.getHeight());
    }

    public static float offsetX(Editor editor, float scale) {
        return editor.viewportWidth == 0 ? 0f : (editor.viewportWidth - editor.image.getWidth() * scale) / 2;
    }

    public static float offsetY(Editor editor, float scale) {
        return editor.viewportHeight == 0 ? 0f : (editor.viewportHeight - editor.image.getHeight() * scale) / 2;
    }
}
