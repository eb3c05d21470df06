/*
 * Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), which no registry here serves.
 * A dialog with up to three linked wheels (each level's list depends on the choice above it) that
 * returns the chosen positions.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String title, final OnOptionsSelectListener listener) {
        dialog = new Dialog(context);
        dialog.setTitle(title);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        // All three wheels are always shown here; the library hides the second and third wheels
        // when their lists are null.
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillFrom(1);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillFrom(2);
            }
        });
        // There is only a confirm button here; the library's picker also offers a cancel button
        // beside the title.
        final Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), confirm);
                dialog.dismiss();
            }
        });
        content.addView(row);
        content.addView(confirm);
        dialog.setContentView(content);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        fillFrom(0);
    }

    private List<T> level(int level) {
        int o1 = wheels[0].getValue();
        if (level == 0) {
            return options1;
        } else if (level == 1) {
            return options2 == null || o1 >= options2.size() ? Collections.<T>emptyList() : options2.get(o1);
        }
        int o2 = wheels[1].getValue();
        return options3 == null || o1 >= options3.size() || o2 >= options3.get(o1).size()
                ? Collections.<T>emptyList() : options3.get(o1).get(o2);
    }

    /** 从 level 级起重填各级，选中第一项 */
    private void fillFrom(int level) {
        for (int i = level; i < wheels.length; i++) {
            List<T> items = level(i);
            String[] texts = new String[Math.max(items.size(), 1)];
            texts[0] = "";
            for (int j = 0; j < items.size(); j++) {
                T item = items.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheels[i].setDisplayedValues(null);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(texts.length - 1);
            wheels[i].setDisplayedValues(texts);
            wheels[i].setValue(0);
        }
    }

    public void show() {
        dialog.show();
    }
}
