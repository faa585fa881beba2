/*
 * Reads an app update description from a JSON object string into a holder of app, channel, force
 * flag, checksum, download URL, v and content text. Absent text fields become empty strings, and
 * valueOfJson returns null when the string is not valid JSON.
 */
package com.quanevik.iconchange.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用更新信息
 */

public class UpdateInfoBean {

    public String app;
    public String channel;
    /**
     * Kept as the raw number; getForce reports true only for exactly 1, so 2 or -1 count as not
     * forced.
     */
    public int force;
    public String md5;
    public String url;
    public String v;
    public String content;

    public UpdateInfoBean(String app, String channel, int force, String md5, String url, String v, String content) {
        this.app = app;
        this.channel = channel;
        this.force = force;
        this.md5 = md5;
        this.url = url;
        this.v = v;
        this.content = content;
    }

    public static UpdateInfoBean valueOfJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optInt without a default yields 0 for a missing or non-numeric "force", which
            // getForce reads as not forced.
            return new UpdateInfoBean(object.optString("app",""),object.optString("channel",""),object.optInt("force"),object.optString("md5",""),object.optString("url",""),object.optString("v",""),object.optString("content",""));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getApp() {
        return app;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public boolean getForce() {
        return force == 1;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public String getV() {
        return v;
    }

    @Override
    public String toString() {
        return "UpdateInfoBean{" +
                "app='" + app + '\'' +
                ", channel='" + channel + '\'' +
                ", force=" + force +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                ", v='" + v + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
