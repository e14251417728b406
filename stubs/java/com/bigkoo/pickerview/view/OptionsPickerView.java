/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): a picker of up
 * to three linked levels (e.g. province / city / area) shown in a dialog. Its layout is the one
 * given to OptionsPickerBuilder.setLayoutRes: the WheelViews found there, in layout order, are the
 * levels, and the CustomListener wires the layout's own buttons to returnData() / dismiss().
 * Choosing an item in a level refills the levels below it, starting at their first item.
 * returnData() hands the chosen indices to the OnOptionsSelectListener (0 for a level not in use).
 * All calls on the main thread. Written from the app's callers; not the library's code.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private Dialog dialog;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, null, false);
        List<WheelView> found = new ArrayList<>();
        findWheels(contentView, found);
        for (int i = 0; i < wheels.length && i < found.size(); i++) {
            WheelView wheel = found.get(i);
            wheel.setTextSize(options.textSizeContent);
            wheel.setDividerColor(options.dividerColor);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheels[i] = wheel;
        }
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(index -> fillSecond());
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(index -> fillThird());
        }
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
    }

    private static void findWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i), found);
            }
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** The items of each level; a null level's wheel is hidden. Selects the first item of each. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        if (wheels[0] != null) {
            wheels[0].setItems(options1Items);
        }
        if (wheels[1] != null) {
            wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        }
        if (wheels[2] != null) {
            wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        }
        fillSecond();
    }

    private int current(int level) {
        return wheels[level] == null ? 0 : wheels[level].getCurrentItem();
    }

    private void fillSecond() {
        if (wheels[1] != null && options2Items != null) {
            int first = current(0);
            wheels[1].setItems(first < options2Items.size() ? options2Items.get(first) : null);
        }
        fillThird();
    }

    private void fillThird() {
        if (wheels[2] != null && options3Items != null) {
            int first = current(0);
            int second = current(1);
            List<List<T>> areas = first < options3Items.size() ? options3Items.get(first) : null;
            wheels[2].setItems(areas != null && second < areas.size() ? areas.get(second) : null);
        }
    }

    /** Hands the chosen index of each level to the OnOptionsSelectListener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(current(0), options2Items == null ? 0 : current(1),
                    options3Items == null ? 0 : current(2), contentView);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(options.cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (options.isDialog) {
                    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                } else {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
