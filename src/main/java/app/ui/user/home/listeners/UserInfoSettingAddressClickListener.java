/*
 * Opens a two-level province and city picker on the user settings page once the view model's
 * userInfo is loaded. Each click builds a new AddressPickerHelper, reads province_data.json from
 * the app assets and parses it with Gson into JsonBean provinces. It fills the helper's city and
 * area lists from those provinces. The helper then holds the select listener, built on the
 * activity, and the built OptionsPickerView, which is shown at once.
 */
package app.ui.user.home.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingViewModel;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.google.gson.Gson;
import com.welvovel.base.R;
import com.welvovel.base.bean.JsonBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;

import common.widget.address.picker.AddressPickerHelper;
import common.widget.address.picker.AddressPickerLayoutListener;
import common.widget.address.picker.AddressPickerSelectListener;

public final class UserInfoSettingAddressClickListener implements View.OnClickListener {
    public final UserInfoSettingActivity activity;

    @Override
    public final void onClick(View view) {
        UserInfoSettingActivity activity = this.activity;
        // Clicks made before userInfo has a value are ignored.
        if (((UserInfoSettingViewModel) activity.getMViewModel()).userInfo.getValue() != null) {
            AddressPickerHelper helper = new AddressPickerHelper();
            Context context = helper.context = activity.getMContext();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream input = context.getAssets().open("province_data.json");
                 BufferedInputStream buffered = new BufferedInputStream(input)) {
                // The asset is copied in 1024-byte chunks until read returns -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = buffered.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // On a read error the stack trace is printed, and whatever bytes were copied so
                // far are kept.
                e.printStackTrace();
            }
            // Decoded with the platform default charset.
            String json = output.toString();
            ArrayList<JsonBean> provinces = new ArrayList<>();
            // Unparseable JSON, including an empty string after a failed read, is caught below and
            // leaves provinces empty or partly filled, so the picker may show no rows.
            try {
                JSONArray array = new JSONArray(json);
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is turned back into text and mapped onto JsonBean.
                    provinces.add(gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.provinces = provinces;
            // Both lists are cleared so that their outer indices line up with provinces.
            helper.cityLists.clear();
            helper.areaLists.clear();
            // one city list per province, one area list per city ("" when a city has no areas)
            for (int i = 0; i < helper.provinces.size(); i++) {
                // Example: a province with city C1 (areas a, b) and city C2 (no areas) adds [C1,
                // C2] to cityLists and [[a, b], [""]] to areaLists.
                ArrayList<String> cities = new ArrayList<>();
                ArrayList<ArrayList<String>> provinceAreas = new ArrayList<>();
                for (int j = 0; j < helper.provinces.get(i).getCityList().size(); j++) {
                    cities.add(((JsonBean.CityBean) helper.provinces.get(i).getCityList().get(j)).getName());
                    ArrayList<String> areas = new ArrayList<>();
                    if (((JsonBean.CityBean) helper.provinces.get(i).getCityList().get(j)).getArea() != null
                            && ((JsonBean.CityBean) helper.provinces.get(i).getCityList().get(j)).getArea().size() != 0) {
                        for (int k = 0; k < ((JsonBean.CityBean) helper.provinces.get(i).getCityList().get(j)).getArea().size(); k++) {
                            areas.add((String) ((JsonBean.CityBean) helper.provinces.get(i).getCityList().get(j)).getArea().get(k));
                        }
                    } else {
                        areas.add("");
                    }
                    provinceAreas.add(areas);
                }
                helper.cityLists.add(cities);
                helper.areaLists.add(provinceAreas);
            }
            // Set before the picker is built, and AddressPickerSelectListener receives the helper
            // itself rather than the activity.
            helper.listener = new UserInfoSettingAddressSelectListener(activity);
            // A dialog-style picker using the base dialog_select_address layout, with an empty
            // title, divider color #282828, 16sp text, three visible rows and cancel on an outside
            // touch.
            helper.pickerView = new OptionsPickerBuilder(helper.context, new AddressPickerSelectListener(helper))
                    .setLayoutRes(R.layout.dialog_select_address, new AddressPickerLayoutListener(helper))
                    .setTitleText("")
                    .setDividerColor(Color.parseColor("#282828"))
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .isDialog(true)
                    .setItemVisibleCount(3)
                    .build();
            // Only two levels are given: provinces and their cities. The third level is left out,
            // so areaLists is not handed to the picker and the third wheel is hidden.
            helper.pickerView.setPicker(helper.provinces, helper.cityLists);
            // Shown right after setPicker, so the wheels already hold the province and city data.
            helper.pickerView.show();
        }
    }

    public UserInfoSettingAddressClickListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

}
