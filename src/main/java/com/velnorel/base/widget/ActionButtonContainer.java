package com.velnorel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.common.utils.DipUtils;

import java.util.List;

/**
 * A row of equally wide text buttons, one per {@link ActionButtonModel}, with a thin divider
 * between neighbours.
 */
public class ActionButtonContainer extends LinearLayout {

    public ActionButtonContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ActionButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the buttons: each shows the model's title in its colour, carries its id and calls
     * its click listener.
     */
    public void initData(List<ActionButtonModel> models) {
        removeAllViews();
        if (models == null) {
            return;
        }
        Context context = getContext();
        for (int i = 0; i < models.size(); i++) {
            ActionButtonModel model = models.get(i);
            if (i > 0) {
                View line = new View(context);
                LayoutParams lineLp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                int dp8 = DipUtils.dip2px(context, 8);
                lineLp.setMargins(0, dp8, 0, dp8);
                line.setLayoutParams(lineLp);
                line.setBackgroundColor(getResources().getColor(ResourceIdUtils.getColorId(context, "divider")));
                addView(line);
            }
            TextView button = new TextView(context);
            button.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            button.setGravity(Gravity.CENTER);
            button.setText(model.title);
            if (model.color != 0) {
                button.setTextColor(getResources().getColor(model.color));
            }
            button.setId(model.id);
            button.setOnClickListener(model.clickListener);
            addView(button);
        }
    }

    /**
     * One button: its title, the colour resource id of its text, its view id and its click
     * listener.
     */
    public static class ActionButtonModel {
        private String title;
        private int color;
        private int id;
        private View.OnClickListener clickListener;

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A colour resource id, not a colour value.
         */
        public void setColor(int color) {
            this.color = color;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
