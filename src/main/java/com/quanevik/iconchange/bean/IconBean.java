/*
 * Turns icon entries from JSON into plain holders of category id, description, URL and id.
 * arrayOfServerJson takes the "iconList" array from a response object and passes it to
 * arrayOfJsonArray, which builds one bean per element through valueOfJson. Absent numeric fields
 * become -1 and absent text fields become empty strings.
 */
package com.quanevik.iconchange.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * icon列表项
 */

public class IconBean {

    public int catId;
    public String iconDesc;
    public String iconUrl;
    public int id;

    public IconBean(int catId, String iconDesc, String iconUrl, int id) {
        this.catId = catId;
        this.iconDesc = iconDesc;
        this.iconUrl = iconUrl;
        this.id = id;
    }

    /**
     * A null array gives an empty result, but an element that is not a JSON object makes the whole
     * call return null; arrayOfServerJson passes that null on rather than an empty array.
     */
    public static IconBean[] arrayOfJsonArray(JSONArray array) {
        if (array == null)
            return new IconBean[0];
        try {
            IconBean[] iconBeans = new IconBean[array.length()];
            for (int i = 0; i < iconBeans.length; i++) {
                iconBeans[i] = valueOfJson(array.getJSONObject(i));
            }
            return iconBeans;
        } catch (JSONException e) {
            return null;
        }
    }

    public static IconBean[] arrayOfServerJson(String json) {
        try {
            return arrayOfJsonArray(new JSONObject(json).getJSONArray("iconList"));
        } catch (JSONException e) {
            return new IconBean[0];
        }
    }

    public static IconBean valueOfJson(JSONObject object) {
        return new IconBean(object.optInt("catId", -1), object.optString("iconDesc", ""),
                object.optString("iconUrl", ""), object.optInt("id", -1));
    }

    public int getCatId() {
        return catId;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "IconBean{" +
                "catId=" + catId +
                ", iconDesc='" + iconDesc + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", id=" + id +
                '}';
    }
}
