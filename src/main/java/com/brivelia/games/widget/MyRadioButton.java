/*
 * A selectable row made of a check icon and a text label, inflated from a layout into this
 * relative layout. setChecked switches the look between two states: the selected state uses bold
 * text with a dark shadow, full white text and the "yes" icon, while the normal state uses no
 * bold, 60% white text and the normal icon. setText and getText read and write the label.
 */
package com.brivelia.games.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.RelativeLayout;
import com.brivelia.games.R;

/**
 * RadioButton
 * @ClassName: MyRadioButton
 */
public class MyRadioButton extends RelativeLayout {

    private Context context;

    //确认按钮
    private ImageView checkIcon;

    //名称
    private TextView nameView;

    public MyRadioButton(Context context) {
        super(context);
        inflateView(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    @SuppressWarnings("deprecation")
    private void inflateView(Context context) {
        // Each constructor calls this method once. It inflates the layout into this view and looks
        // up both children, so checkIcon and nameView are set before any other method runs.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gm_view_radio_button, this);

        // The view is made focusable and clickable so it can be selected with a D-pad as well as
        // by touch.
        setFocusable(true);
        setClickable(true);

        checkIcon = (ImageView) findViewById(R.id.img_gou);
        // The icon starts in the unchecked state without any call to setChecked.
        checkIcon.setImageResource(R.drawable.ic_gm_menu_nor);

        nameView = (TextView) findViewById(R.id.tv_name);
    }

    public String getText() {
        return (String) nameView.getText();
    }

    public void setChecked(boolean checked) {
        TextPaint textPaint = nameView.getPaint();

        if (checked) {
            textPaint.setFakeBoldText(true);
            nameView.setShadowLayer(1, 1, 1, getResources().getColor(R.color.per70black));
            nameView.setTextColor(getResources().getColor(R.color.per100white));
            checkIcon.setImageResource(R.drawable.ic_gm_menu_yes);
        } else {
            textPaint.setFakeBoldText(false);
            textPaint.setShadowLayer(0, 0, 0, getResources().getColor(R.color.per70black));
            nameView.setTextColor(getResources().getColor(R.color.per60white));
            checkIcon.setImageResource(R.drawable.ic_gm_menu_nor);
        }
    }

    /**
     * A null text is ignored, so the previous label stays.
     */
    public void setText(String text) {
        if (text != null) {
            nameView.setText(text);
        }
    }
}
