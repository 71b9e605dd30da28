/*
 * Dialog button handler that dismisses the dialog and then finishes the activity it was built
 * with, so one tap leaves that screen.
 */
package app.wiring;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;

    public FinishOnClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
