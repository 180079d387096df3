package com.qualerel.widget.dialog.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Date picker dialog opened on the day of the given calendar.
 */
public class ModifiedDatePickerDialog extends DatePickerDialog {

    public ModifiedDatePickerDialog(Context context, OnDateSetListener listener, Calendar selected) {
        super(context, listener, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
    }
}
