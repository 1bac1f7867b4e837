package com.velnorel.base.widget.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * Time picker whose confirm button ("完成") hands the chosen hour and minute to
 * {@link OnCustomTimeSetListener#OnTimeChange}; cancelling ("取消") hands nothing.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    public CustomTimePickerDialog(Context context, final OnCustomTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, new OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                if (listener != null) {
                    listener.OnTimeChange(hour, minute);
                }
            }
        }, hourOfDay, minute, is24HourView);
        setButton(BUTTON_POSITIVE, "完成", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
    }

    public interface OnCustomTimeSetListener {

        void OnTimeChange(int hour, int minute);
    }
}
