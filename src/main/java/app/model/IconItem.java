/*
 * Immutable pair of a cell type and its payload. The grid classes switch on type and cast data to
 * match it.
 */
package app.model;

/**
 * One cell of an icon grid. type 1 is a header title, 2 an asset path, 3 an icon URL, 4 an icon
 * pack entry path (or the own pack's last cell); data holds that value.
 */
public class IconItem {
    public final int type;
    public final Object data;

    public IconItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        // Example: type 2 with data a.png prints IconItem{type=2, data=a.png}.
        return "IconItem{type=" + type + ", data=" + data + '}';
    }
}
