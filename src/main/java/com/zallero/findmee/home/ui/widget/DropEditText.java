/*
 * A horizontal numeric field with a drop arrow beside it. Tapping the arrow shows a modal
 * ListPopupWindow anchored to the whole widget. Tapping a row writes the string at that row's
 * position in values into the field and closes the popup. setAdapter has to run before the arrow
 * is tapped, and the adapter's rows and the values list must line up by position.
 */
package com.zallero.findmee.home.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;


import java.util.List;

/**
 * 可输入的数量框，右侧箭头打开数量列表；选中一行填入对应的数量，空数量表示自己输入
 */
public class DropEditText extends LinearLayout {
    private final EditText editText;
    private final ImageView dropView;
    private final ListPopupWindow popup;
    /**
     * Set only by setAdapter; each entry is the text for the popup row at the same index.
     */
    private List<String> values;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine();
        // Width 0 with weight 1 makes the text field take all the width the arrow does not use.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dropView = new ImageView(context);
        dropView.setImageResource(android.R.drawable.arrow_down_float);
        addView(dropView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setText(values.get(position));
            // An empty entry clears the field and moves focus there so the user can type a number.
            if (values.get(position).isEmpty()) {
                editText.requestFocus();
            }
            popup.dismiss();
        });
        dropView.setOnClickListener(v -> popup.show());
    }

    public void setAdapter(BaseAdapter adapter, List<String> values) {
        this.values = values;
        popup.setAdapter(adapter);
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text so further typing appends to it.
        editText.setSelection(editText.length());
    }

    public String getText() {
        return editText.getText().toString();
    }
}
