package common.widget.address.picker;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.welvovel.base.R;

/**
 * Wires the buttons of the picker's own layout (dialog_select_address): tv_submit returns the
 * picked address and closes the picker, tv_cancel only closes it.
 */
public final class AddressPickerLayoutListener implements CustomListener {
    public final AddressPickerHelper helper;

    public AddressPickerLayoutListener(AddressPickerHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void customLayout(View v) {
        // helper.pickerView is read on each tap: it is set once the picker is built.
        v.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            helper.pickerView.returnData();
            helper.pickerView.dismiss();
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> helper.pickerView.dismiss());
    }
}
