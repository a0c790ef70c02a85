/*
 * The dialog is a DatePickerDialog whose set-listener opens a TimePickerDialog, and both lambdas
 * write into one Calendar they capture. The result is sent only when the time is confirmed;
 * cancelling either step sends nothing. Without the argument, both pickers start at the current
 * date and time.
 */
package de.elmenex.messeapp.core.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * Lets the user pick a day and then a time, starting from the argument "selectedDateTimeMillis".
 * The choice goes back to the target fragment's onActivityResult under the same extra, with
 * RESULT_OK.
 */
public class DateTimeDialogFragment extends DialogFragment {

    private static final String SELECTED = "selectedDateTimeMillis";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only year, month, day, hour and minute are overwritten later, so the seconds and
        // milliseconds of this starting instant stay in the delivered value.
        final Calendar selected = Calendar.getInstance();
        Bundle args = getArguments();
        if (args != null && args.containsKey(SELECTED)) {
            selected.setTimeInMillis(args.getLong(SELECTED));
        }
        return new DatePickerDialog(requireContext(), (datePicker, year, month, day) -> {
            // The month from DatePicker is zero-based like Calendar.MONTH, so it is set without
            // conversion.
            selected.set(year, month, day);
            // The time picker opens from the date picker's context and starts at the hour and
            // minute already in selected, e.g. 14:30 when the argument held that time.
            new TimePickerDialog(datePicker.getContext(), (timePicker, hour, minute) -> {
                selected.set(Calendar.HOUR_OF_DAY, hour);
                selected.set(Calendar.MINUTE, minute);
                deliver(selected.getTimeInMillis());
            }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(datePicker.getContext())).show();
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
    }

    private void deliver(long millis) {
        Fragment target = getTargetFragment();
        // Without a target fragment the choice is dropped.
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(SELECTED, millis));
        }
    }
}
