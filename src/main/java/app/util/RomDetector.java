/*
 * Detects the device's vendor system once, at class load, by reading system properties through the
 * getprop command. Each flag is true when its property has a non-empty value. isHonor is also true
 * on any EMUI device or when the build brand is "honor" in any letter case. The values stay fixed
 * for the life of the process.
 */
package app.util;

import shared.support.util.StringUtils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {
    public static boolean isMiui;
    public static boolean isOppo;
    public static boolean isEmui;
    public static boolean isVivo;
    public static boolean isHonor;

    static {
        RomDetector.class.getSimpleName();
        isMiui = !StringUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
        isOppo = !StringUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
        isEmui = !StringUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
        isVivo = !StringUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
        isHonor = isEmui || "honor".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 获取系统属性/prop
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Each call starts a separate getprop process, so the static block starts four of
            // them.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first line of output is kept. getprop prints the value on that line, which
            // is empty for an unset property.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // A failure to start the process or read its output yields null.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) { }
            }
        }
        return line;
    }
}
