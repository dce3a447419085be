/*
 * Base activity that dismisses its dialog when the activity stops, as long as a dialog is set and
 * still showing.
 */
package app.callbacks;

import android.app.Dialog;

public class DialogActivity extends androidx.appcompat.app.AppCompatActivity {
    public androidx.appcompat.app.AlertDialog dialog;

    @Override
    public void onStop() {
        super.onStop();
        Dialog current = this.dialog;
        if (current != null && current.isShowing()) {
            this.dialog.dismiss();
        }

    }
}
