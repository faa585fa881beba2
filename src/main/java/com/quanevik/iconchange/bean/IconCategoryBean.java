/*
 * Parses a server response holding a JSON array of category entries into category holders, each
 * with its own icon beans. Every entry must carry a nested "category" object for the id, name and
 * cover URL. Its icons come from an "iconList" array next to that object and are parsed by
 * IconBean.arrayOfJsonArray.
 */
package com.quanevik.iconchange.bean;

import shared.support.util.StringUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * icon分类列表
 */

public class IconCategoryBean {

    public int id;

    public String name;

    public String coverUrl;

    /**
     * Empty when the entry has no "iconList" array, and null when that array holds an element that
     * is not an object; toString prints the latter as null.
     */
    public IconBean[] iconBeans;

    public IconCategoryBean(int id, String name, String coverUrl, IconBean[] iconBeans) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.iconBeans = iconBeans;
    }

    /**
     * The input must be a top-level JSON array of objects. Malformed JSON returns null, unlike the
     * empty array from the StringUtils.isEmpty check. An entry without "category" becomes a null element.
     */
    public static IconCategoryBean[] arrayOfServerJson(String json) {
        if (StringUtils.isEmpty(json))
            return new IconCategoryBean[0];
        try {
            JSONArray array = new JSONArray((json));
            IconCategoryBean[] iconCategoryBeans = new IconCategoryBean[array.length()];
            for (int i = 0; i < iconCategoryBeans.length; i++) {
                // An element that is not an object throws here, so one bad entry turns the whole
                // result into null.
                iconCategoryBeans[i] = valueOfJson(array.getJSONObject(i));
            }
            return iconCategoryBeans;
        } catch (JSONException e) {
            return null;
        }
    }

    public static IconCategoryBean valueOfJson(JSONObject object) {
        JSONObject cateObject;
        try {
            cateObject = object.getJSONObject("category");
        } catch (JSONException e) {
            return null;
        }
        // For {"category":{"id":3,"name":"Tools"},"iconList":[]} this gives id 3, name "Tools",
        // coverUrl "" and an empty icon array.
        return new IconCategoryBean(cateObject.optInt("id", -1),
                cateObject.optString("name", ""),
                cateObject.optString("coverUrl", ""),
                IconBean.arrayOfJsonArray(object.optJSONArray("iconList")));
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public IconBean[] getIconBeans() {
        return iconBeans;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "IconCategoryBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", iconBeans=" + Arrays.toString(iconBeans) +
                '}';
    }
}
