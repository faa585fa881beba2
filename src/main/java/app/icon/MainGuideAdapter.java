package app.icon;

import com.google.gson.reflect.TypeToken;
import com.quanevik.iconchange.activity.MainActivity;
import com.quanevik.iconchange.bean.GuideBean;

/**
 * Empty subclass that captures GuideBean as its generic type argument.
 */
public class MainGuideAdapter extends TypeToken<GuideBean>{

    public MainGuideAdapter(MainActivity activity) {
    }
}
