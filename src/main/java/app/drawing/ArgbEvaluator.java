/*
 * Blends two packed ARGB colour ints for Android property animation by splitting each into four
 * 8-bit channels and moving every channel the same fraction of the way from start to end.
 */
package app.drawing;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ArgbEvaluator implements TypeEvaluator {

public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

@Override
public Object evaluate(final float fraction, final Object startValue,
		final Object endValue) {
	// Unboxing throws for a null or non-Integer value; shifting and then masking with 0xff puts
	// each channel in 0..255.
	final int startInt = (Integer) startValue;
	final int startA = (startInt >> 24) & 0xff;
	final int startR = (startInt >> 16) & 0xff;
	final int startG = (startInt >> 8) & 0xff;
	final int startB = startInt & 0xff;

	final int endInt = (Integer) endValue;
	final int endA = (endInt >> 24) & 0xff;
	final int endR = (endInt >> 16) & 0xff;
	final int endG = (endInt >> 8) & 0xff;
	final int endB = endInt & 0xff;

	// Each step is truncated toward zero, so alpha 0 to 255 at fraction 0.5 gives 0 + (int) 127.5
	// = 127; channels stay in 0..255 only for fractions between 0 and 1.
	return ((int) (startA + (int) (fraction * (endA - startA))) << 24)
			| ((int) (startR + (int) (fraction * (endR - startR))) << 16)
			| ((int) (startG + (int) (fraction * (endG - startG))) << 8)
			| ((int) (startB + (int) (fraction * (endB - startB))));
}
}
