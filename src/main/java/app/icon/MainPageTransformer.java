/*
 * Scales ViewPager pages by their distance from centre. Pages within one page width grow from 0.95
 * at the edge to 1.25 at centre, and pages farther out stay at 0.95.
 */
package app.icon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quanevik.iconchange.activity.MainActivity;

public class MainPageTransformer
implements ViewPager.PageTransformer
{

    public MainPageTransformer(MainActivity activity) {
    }

    @Override
    public void transformPage(View view, float position) {
        if (Math.abs(position) <= 1.0f) {
            float scaleFactor = Math.abs(position);
            view.setScaleX(0.95f + (1.0f - scaleFactor) * 0.3f);
            if (position > 0.0f) {
                // Pages to the right shift left by twice the scale, and pages to the left shift
                // right. For example, position 0.5 gives scale 1.1 and translation -2.2.
                view.setTranslationX(-2.0f * (0.95f + (1.0f - scaleFactor) * 0.3f));
            } else if (position < 0.0f) {
                view.setTranslationX(2.0f * (0.95f + (1.0f - scaleFactor) * 0.3f));
            }
            view.setScaleY(0.95f + (1.0f - scaleFactor) * 0.3f);
        } else {
            view.setScaleX(0.95f);
            view.setScaleY(0.95f);
        }
    }
}
