/*
 * Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), which no registry here serves.
 * A dialog with a date picker (and a time picker when hours are shown) that returns the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final FrameLayout container;

    public TimePickerView(Context context, boolean[] type, Calendar startDate, Calendar endDate,
                          final OnTimeSelectListener listener, final OnTimeSelectChangeListener changeListener) {
        dialog = new Dialog(context);
        container = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        content.addView(datePicker);
        // Only type[3] is read: when true, a 24-hour picker adds hour and minute, and seconds are
        // always 0. The library instead shows one wheel for each flag in type.
        final TimePicker timePicker = type.length > 3 && type[3] ? new TimePicker(context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        final Button confirm = new Button(context);
        confirm.setText("确定");
        content.addView(confirm, 0);
        container.addView(content);
        dialog.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker == null ? 0 : timePicker.getHour(), timePicker == null ? 0 : timePicker.getMinute(), 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Here the change listener fires once, on confirm, whereas the library calls it
                // whenever the wheels move.
                if (changeListener != null) {
                    changeListener.onTimeSelectChanged(calendar.getTime());
                }
                listener.onTimeSelect(calendar.getTime(), confirm);
                dialog.dismiss();
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }
}
