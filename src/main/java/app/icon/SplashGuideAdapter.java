package app.icon;

import com.quanevik.iconchange.activity.SplashActivity;
import com.quanevik.iconchange.bean.GuideBean;

/**
 * Empty subclass that captures GuideBean as its generic type argument.
 */
public class SplashGuideAdapter extends c.d.b.c.a_2<GuideBean> {

    public SplashGuideAdapter(SplashActivity activity) {
    }

}
