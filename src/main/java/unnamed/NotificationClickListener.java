/*
 * Handles notification-screen clicks by mode. Mode 0 casts the target to NotificationActivity and
 * finishes it. Mode 1 casts it to Dialog and cancels it, so the target's type must match the mode.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import bralatia.ewhoisw.ingame.NotificationActivity;

public final class NotificationClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public NotificationClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 closes the notification screen, mode 1 cancels the dialog
        switch (mode) {
            case 0:
                ((NotificationActivity) target).finish();
                return;
            case 1:
                ((Dialog) target).cancel();
                return;
            default:
                // Other modes throw a NullPointerException.
                throw null;
        }
    }
}
