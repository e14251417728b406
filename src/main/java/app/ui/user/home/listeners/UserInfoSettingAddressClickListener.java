package app.ui.user.home.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingViewModel;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.welvovel.base.R;
import com.welvovel.base.bean.JsonBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import common.widget.address.picker.AddressPickerHelper;
import common.widget.address.picker.AddressPickerLayoutListener;
import common.widget.address.picker.AddressPickerSelectListener;

/**
 * Opens a province/city picker built from the bundled province_data.json asset.
 */
public final class UserInfoSettingAddressClickListener implements View.OnClickListener {
    public final UserInfoSettingActivity activity;

    @Override
    public final void onClick(View view) {
        UserInfoSettingActivity activity = this.activity;
        // The click does nothing while userInfo has no value.
        if (((UserInfoSettingViewModel) activity.getMViewModel()).userInfo.getValue() != null) {
            AddressPickerHelper helper = new AddressPickerHelper();
            Context context = helper.context = activity.getMContext();
            // Reads the whole asset into memory in 1024-byte chunks.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                InputStream input = context.getAssets().open("province_data.json");
                BufferedInputStream buffered = new BufferedInputStream(input);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = buffered.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // toString decodes the bytes with the platform default charset.
            String json = output.toString();
            ArrayList<JsonBean> provinces = new ArrayList<>();
            try {
                // Each array element becomes one JsonBean. A failure stops the loop, and the
                // provinces parsed so far are kept.
                JSONArray array = new JSONArray(json);
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    provinces.add(gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.provinces = provinces;
            // Both lists are cleared so they stay index-aligned with provinces: cityLists.get(i)
            // and areaLists.get(i) belong to provinces.get(i).
            helper.cityLists.clear();
            helper.areaLists.clear();
            // one city list per province, one area list per city ("" when a city has no areas)
            for (int i = 0; i < helper.provinces.size(); i++) {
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
                        // A city with a null or empty area list gets [""], so every city still has
                        // exactly one area list.
                        areas.add("");
                    }
                    provinceAreas.add(areas);
                }
                helper.cityLists.add(cities);
                helper.areaLists.add(provinceAreas);
            }
            // The activity receives the final selection through this listener.
            helper.listener = new UserInfoSettingAddressSelectListener(activity);
            Context pickerContext = helper.context;
            AddressPickerSelectListener selectListener = new AddressPickerSelectListener(helper);
            // The options object is fully filled in before the picker is built from it below.
            g.e.a.b.a options = new g.e.a.b.a(1);
            options.e = pickerContext;
            options.a_4 = selectListener;
            int layoutRes = R.layout.dialog_select_address;
            AddressPickerLayoutListener layoutListener = new AddressPickerLayoutListener(helper);
            options.c = layoutRes;
            options.b = layoutListener;
            options.f = "";
            // A six-digit value parses as opaque, i.e. 0xFF282828.
            options.i = Color.parseColor("#282828");
            options.h = 16;
            options.k = true;
            options.j = true;
            options.g = 3;
            g.e.a.d.e_2 pickerView = new g.e.a.d.e_2<>(options);
            helper.pickerView = pickerView;
            ArrayList provinceItems = helper.provinces;
            ArrayList<ArrayList<String>> cityItems = helper.cityLists;
            g.e.a.d.h_2 wheelOptions = pickerView.m;
            // Only two levels are given: provinces and their cities. The third level is null, so
            // areaLists is not handed to the picker and the third wheel is hidden below.
            wheelOptions.d = provinceItems;
            wheelOptions.e = cityItems;
            wheelOptions.f = null;
            wheelOptions.a.setAdapter(new g.e.a.a.a<>(provinceItems));
            wheelOptions.a.setCurrentItem(0);
            List secondItems = wheelOptions.e;
            if (secondItems != null) {
                // The second wheel starts with the first province's cities. An empty province list
                // makes get(0) throw here.
                wheelOptions.b.setAdapter(new g.e.a.a.a<>((List) secondItems.get(0)));
            }
            WheelView secondWheel = wheelOptions.b;
            secondWheel.setCurrentItem(secondWheel.getCurrentItem());
            List thirdItems = wheelOptions.f;
            if (thirdItems != null) {
                wheelOptions.c.setAdapter(new g.e.a.a.a<>((List) ((List) thirdItems.get(0)).get(0)));
            }
            WheelView thirdWheel = wheelOptions.c;
            thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
            wheelOptions.a.setIsOptions(true);
            wheelOptions.b.setIsOptions(true);
            wheelOptions.c.setIsOptions(true);
            // A wheel is shown only when its level has a data list.
            if (wheelOptions.e == null) {
                wheelOptions.b.setVisibility(View.GONE);
            } else {
                wheelOptions.b.setVisibility(View.VISIBLE);
            }
            if (wheelOptions.f == null) {
                wheelOptions.c.setVisibility(View.GONE);
            } else {
                wheelOptions.c.setVisibility(View.VISIBLE);
            }
            // Both selection listeners are stored on wheelOptions before being attached.
            g.e.a.d.f_2 firstSelectedListener = (g.e.a.d.f_2) (wheelOptions.g = new g.e.a.d.f_2(wheelOptions));
            wheelOptions.h = new g.e.a.d.g_2(wheelOptions);
            // A listener is attached only to a level that has items.
            if (provinceItems != null) {
                wheelOptions.a.setOnItemSelectedListener(firstSelectedListener);
            }
            if (cityItems != null) {
                wheelOptions.b.setOnItemSelectedListener(wheelOptions.h);
            }
            g.e.a.d.h_2 currentOptions = pickerView.m;
            if (currentOptions != null) {
                Objects.requireNonNull(pickerView.e);
                Objects.requireNonNull(pickerView.e);
                Objects.requireNonNull(pickerView.e);
                // Resets the selection to the first province and its first city.
                if (currentOptions.d != null) {
                    currentOptions.a.setCurrentItem(0);
                }
                List currentSecond = currentOptions.e;
                if (currentSecond != null) {
                    currentOptions.b.setAdapter(new g.e.a.a.a<>((List) currentSecond.get(0)));
                    currentOptions.b.setCurrentItem(0);
                }
                List currentThird = currentOptions.f;
                if (currentThird != null) {
                    currentOptions.c.setAdapter(new g.e.a.a.a<>((List) ((List) currentThird.get(0)).get(0)));
                    currentOptions.c.setCurrentItem(0);
                }
            }
            g.e.a.d.b_2 basePicker = helper.pickerView;
            Objects.requireNonNull(basePicker);
            // In dialog mode the prepared dialog is shown. Otherwise the picker view is added to
            // the root container and animated in, unless c() returns true.
            if (basePicker.e.j) {
                Dialog dialog = basePicker.j_3;
                if (dialog != null) {
                    dialog.show();
                }
            } else if (!basePicker.c()) {
                // The flag is set before the view is added and the animation starts.
                basePicker.i = true;
                ViewGroup root = basePicker.c;
                basePicker.e.d.addView(root);
                basePicker.b.startAnimation(basePicker.h);
                basePicker.c.requestFocus();
            }
        }
    }

    public UserInfoSettingAddressClickListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

}
