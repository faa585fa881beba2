/*
 * Plain data holder for a device guide parsed from JSON. The pages come in list order, each naming
 * a picture and the text shown with it.
 */
package com.quanevik.iconchange.bean;

import java.util.List;

/**
 * 机型引导页，由 assets 中的 honor_guide.json / vivo_guide.json 解析而来
 */

public class GuideBean {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一页引导：assets/drawable 下的图片名（不含 .png）和说明文字
     */
    public static class ListBean {

        public String drawable;
        public String guideText;

        public String getDrawable() {
            return drawable;
        }

        public String getGuideText() {
            return guideText;
        }
    }
}
