package app.util;

import a.b.a.C;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {
    public static boolean isMiui;
    public static boolean isOppo;
    public static boolean isEmui;
    public static boolean isVivo;

    static {
        RomDetector.class.getSimpleName();
        isMiui = !C.a((CharSequence) getSystemProperty("ro.miui.ui.version.name"));
        isOppo = !C.a((CharSequence) getSystemProperty("ro.build.version.opporom"));
        isEmui = !C.a((CharSequence) getSystemProperty("ro.build.version.emui"));
        isVivo = !C.a((CharSequence) getSystemProperty("ro.vivo.os.version"));
    }

    /**
     * 获取系统属性/prop
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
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
