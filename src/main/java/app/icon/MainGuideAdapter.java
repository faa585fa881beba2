package app.icon;

import com.quanevik.iconchange.activity.MainActivity;
import com.quanevik.iconchange.bean.GuideBean;

/**
 * Empty subclass that captures GuideBean as its generic type argument.
 */
public class MainGuideAdapter extends c.d.b.c.a_2<GuideBean>{

    public MainGuideAdapter(MainActivity activity) {
    }
}
