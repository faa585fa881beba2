package app.icon;

import com.google.gson.reflect.TypeToken;
import com.quanevik.iconchange.activity.SplashActivity;
import com.quanevik.iconchange.bean.GuideBean;

/**
 * Empty subclass that captures GuideBean as its generic type argument.
 */
public class SplashGuideAdapter extends TypeToken<GuideBean> {

    public SplashGuideAdapter(SplashActivity activity) {
    }

}
