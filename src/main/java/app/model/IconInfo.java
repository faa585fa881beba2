/*
 * Plain mutable holder filled in by the scanners; no field is checked or given a default.
 */
package app.model;

import android.graphics.drawable.Drawable;

/**
 * One installed app or icon pack, as the scanners find it.
 */
public class IconInfo {
    public Drawable icon;
    public String name;
    public String packageName;
    public String sourceDir;
}
