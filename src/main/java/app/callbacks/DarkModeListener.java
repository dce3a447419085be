/*
 * Switch listener for MainActivity that answers each dark-mode switch change with a short toast
 * naming the new state. No theme or stored setting is changed here.
 */
package app.callbacks;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.tl.likeworld.Activities.MainActivity;

/**
 * Only shows a toast for the switch state.
 */
public class DarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public DarkModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            Toast.makeText(this.activity, "Dark Mode Turn Off", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "Dark Mode Turn On", Toast.LENGTH_SHORT).show();
        }

    }
}
