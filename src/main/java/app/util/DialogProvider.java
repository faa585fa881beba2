package app.util;

import android.app.Dialog;

/**
 * Each dialog fragment's onCreateDialog returns whatever createDialog gives, unchanged.
 */
public interface DialogProvider {
    Dialog createDialog();
}
