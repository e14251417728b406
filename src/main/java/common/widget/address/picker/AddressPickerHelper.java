package common.widget.address.picker;

import android.content.Context;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvovel.base.bean.JsonBean;

import java.util.ArrayList;

/**
 * State of one province/city picker: its caller fills the lists, the listener and the picker,
 * and AddressPickerSelectListener turns the picked indices into names for the listener.
 */
public final class AddressPickerHelper {

    /** Gets the province and city names the user picked. */
    public interface OnAddressSelectListener {
        void onAddressSelect(String province, String city);
    }

    public Context context;

    public ArrayList<JsonBean> provinces = new ArrayList<>();

    /** cityLists.get(i) holds the city names of provinces.get(i). */
    public final ArrayList<ArrayList<String>> cityLists = new ArrayList<>();

    /** areaLists.get(i).get(j) holds the area names of city j of provinces.get(i). */
    public final ArrayList<ArrayList<ArrayList<String>>> areaLists = new ArrayList<>();

    public OnAddressSelectListener listener;

    public OptionsPickerView pickerView;
}
