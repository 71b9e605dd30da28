package app.wiring;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the dialog and then finishes the given activity.
 */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final h.g_2 activity;

    public FinishOnClickListener(h.g_2 activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
