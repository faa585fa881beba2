/*
 * Delivers a count together with a list of IconItem in one call.
 */
package app.ui;

import java.util.List;

import app.model.IconItem;

public interface ListCallback {
    void onListResult(int iconCount, List<IconItem> list);
}
