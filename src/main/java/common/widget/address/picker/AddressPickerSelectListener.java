package common.widget.address.picker;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;

/**
 * Hands the picked province and city, by name, to the helper's listener.
 */
public final class AddressPickerSelectListener implements OnOptionsSelectListener {
    public final AddressPickerHelper helper;

    public AddressPickerSelectListener(AddressPickerHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View v) {
        AddressPickerHelper helper = this.helper;
        // Nothing was picked when the province list is empty.
        if (helper.listener == null || options1 >= helper.provinces.size()) {
            return;
        }
        String province = helper.provinces.get(options1).getPickerViewText();
        ArrayList<String> cities = helper.cityLists.get(options1);
        // A province without cities gives an empty city.
        String city = options2 < cities.size() ? cities.get(options2) : "";
        helper.listener.onAddressSelect(province, city);
    }
}
