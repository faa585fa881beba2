/*
 * Callback fired when the exit button on the guide's last page is tapped.
 */
package com.quanevik.iconchange.util.screen;

public interface GuideExitListener {

    void closeGuide();
}
