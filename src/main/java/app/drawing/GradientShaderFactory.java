/*
 * Builds a clamped linear-gradient shader for a ShapeDrawable, with the start and end points given
 * as fractions of the drawable's size, so each resize scales the gradient to the new bounds.
 */
package app.drawing;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
public final float startX;

public final float startY;

public final float endX;

public final float endY;

public final int[] colors;

public GradientShaderFactory(
		float startX, float startY,
		float endX, float endY,
		int[] colors) {
	this.startX = startX;
	this.startY = startY;
	this.endX = endX;
	this.endY = endY;
	this.colors = colors;
}

@Override
public Shader resize(int width, int height) {
	// With startX 0 and endX 1, a 200-pixel-wide drawable gets a gradient from x 0 to x 200; null
	// positions spread the colours evenly, and CLAMP extends the end colours past the line.
	return new LinearGradient(
			width * startX, height * startY,
			width * endX, height * endY,
			colors, null, Shader.TileMode.CLAMP
	);
}
}
