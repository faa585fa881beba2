/*
 * Receives the confirm or cancel choice from the two-button hint dialog, after the dialog is
 * dismissed.
 */
package com.quanevik.iconchange.util.screen.dialog;

public interface HintDialogShowListener {
    void confirm();

    void cancel();
}
