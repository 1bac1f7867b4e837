/*
 * Builds its whole content once, at construction: a white vertical column of 48dp rows split by
 * 1px dividers, in a full-width, bottom-gravity window with a transparent background. Each row's
 * click handler closes the dialog and then reads the listener field at tap time, so
 * setOnButtonClickListener works whenever it is called before a tap. The rows are built from the
 * list as it stands in the constructor; later changes to that list do not rebuild them.
 */
package com.velnorel.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnorel.base.model.SlideFromBottomDialogButtonModel;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.common.utils.DipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog across the bottom of the screen with one button per model, top to bottom in list
 * order, each labelled in its model's colour. Tapping a button closes the dialog and then tells
 * the listener which one it was; tapping outside or going back just closes it.
 */
public class SlideFromBottomDialog extends Dialog {

    /**
     * Told which button was tapped.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int position, SlideFromBottomDialogButtonModel button);
    }

    /**
     * Never null: a null list from the caller becomes an empty one, which gives a dialog with no
     * rows.
     */
    private final List<SlideFromBottomDialogButtonModel> buttons;

    private OnButtonClickListener onButtonClickListener;

    public SlideFromBottomDialog(Context context, List<SlideFromBottomDialogButtonModel> buttons) {
        super(context);
        this.buttons = buttons != null ? buttons : new ArrayList<SlideFromBottomDialogButtonModel>();
        // The no-title feature has to be requested before setContentView, as Android rejects it
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(context));
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background drops the default dialog frame, leaving only the
            // white content visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // The window spans the full screen width and is only as tall as its rows.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private View buildContent(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        int buttonHeight = DipUtils.dip2px(context, 48);
        int dividerColorId = ResourceIdUtils.getColorId(context, "divider");
        // A colour id of 0 falls back to light grey.
        int dividerColor = dividerColorId != 0 ? ContextCompat.getColor(context, dividerColorId) : Color.LTGRAY;
        for (int i = 0; i < buttons.size(); i++) {
            // Dividers go only between rows: three buttons give rows 0, 1 and 2 with dividers
            // before 1 and 2, so two dividers.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(dividerColor);
                content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView buttonView = createButton(context, i, buttons.get(i));
            content.addView(buttonView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
        }
        return content;
    }

    private TextView createButton(Context context, final int position, final SlideFromBottomDialogButtonModel model) {
        TextView buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buttonView.setText(model.getLabel());
        // A colour id of 0 keeps the TextView's default text colour.
        if (model.getColorResId() != 0) {
            buttonView.setTextColor(ContextCompat.getColor(context, model.getColorResId()));
        }
        buttonView.setClickable(true);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so anything the listener shows
                // appears after this dialog is gone.
                dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(position, model);
                }
            }
        });
        return buttonView;
    }
}
