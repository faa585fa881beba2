/*
 * Builds flat JSON objects from arrays that alternate keys and values.
 */
package cn.belvovan.zssdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * datas reads key, value, key, value, so it needs an even length because datas[i + 1] is read
     * for each key. Null or empty gives "" rather than "{}", and a repeated key keeps its last
     * value.
     */
    public static String buildJson(String[] datas) {
        if (datas == null || datas.length == 0) {
            return "";
        }
        JSONObject obj = new JSONObject();
        for (int i = 0; i < datas.length; i += 2) {
            try {
                obj.put(datas[i], datas[i + 1]);
            } catch (JSONException e) {
            }
        }
        return obj.toString();
    }


    // Puts the first three key/value pairs of the array into the object.
    public static JSONObject putPairs(JSONObject obj, Object[] pairs){
        for (int i = 0; i<6; i+=2){
            try {
                obj.put((String) pairs[i],pairs[i+1]);
            } catch (JSONException e) {
            }
        }
        return obj;
    }
}
