/*
 * Reads a text asset line by line into one string and strips every space, producing the guide
 * configuration text to be parsed.
 */
package com.quanevik.iconchange.util.screen;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 此类提供读取分析引导页内容的方法
 */

public class GuideUtil {

    /**
     * 读取并解析引导页配置
     *
     * @param fileName ： 引导页配置
     * @param context  ： 上下文
     * @return ：去除空格后的配置内容
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are joined without separators, and replace removes every space, even inside
        // values: {"text": "Tap here"} becomes {"text":"Taphere"}. Tabs stay.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an open or read failure the error is only printed, and the caller gets whatever
            // was read so far, which is the empty string if the asset could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString().replace(" ", "");
    }
}
