/*
 * A province, city and district picker built from three cascading wheels. onCreate reads
 * assets/city.json as GBK text, and parseCityJson turns its "citylist" into provinceNames plus two
 * maps: province to cities and city to districts. Each wheel change refreshes the wheels below it
 * and shows the chosen path. loadCityJson must run before parseCityJson, which in turn must run
 * before the wheels get adapters.
 */
package com.melmevia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.regou123.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitiesActivity extends Activity implements OnWheelChangedListener {

	// Province, City, Area wheels
	private WheelView provinceWheel, cityWheel, areaWheel;
	private TextView selectedText;
	// Province, City, Area data
	private String[] provinceNames;
	/**
	 * Keyed by province name ("p"); a province with no "c" array has no entry.
	 */
	private Map<String, String[]> cityMap = new HashMap<String, String[]>();
	/**
	 * Keyed by city name alone, so when two provinces share a city name the later city's districts
	 * replace the earlier ones.
	 */
	private Map<String, String[]> areaMap = new HashMap<String, String[]>();
	/**
	 * Set by loadCityJson and cleared after parsing, because only the arrays and maps are needed
	 * afterward.
	 */
	private JSONObject cityData;
	/**
	 * Only selectedArea starts as ""; the province and city stay null until updateCities runs.
	 */
	String selectedProvince, selectedCity, selectedArea = "";
	public static int requestCode = 10001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 功能的设置方法,必须在setContentView之前调用否则报错
		setContentView(R.layout.citys);
		// If reading or parsing fails, cityData stays null, and parseCityJson then throws a
		// NullPointerException that its JSONException catch does not handle.
		loadCityJson();
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		areaWheel = (WheelView) findViewById(R.id.id_area);
		selectedText = (TextView) findViewById(R.id.tv_selectedcity);

		findViewById(R.id.btn_ok).setOnClickListener(new CityConfirmClickListener(this));
		findViewById(R.id.back_layout).setOnClickListener(new CityCancelClickListener(this));

		parseCityJson();

		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(CitiesActivity.this, provinceNames));
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		areaWheel.addChangingListener(this);

		provinceWheel.setVisibleItems(3);
		cityWheel.setVisibleItems(3);
		areaWheel.setVisibleItems(3);

		// updateCities already calls updateAreas, so the area wheel is filled twice at startup.
		updateCities();
		updateAreas();
	}

	private void updateAreas() {
		int pCurrent = cityWheel.getCurrentItem();
		// A province with no city list yields an empty city name; otherwise the city wheel's
		// position indexes that province's array.
		selectedCity = cityMap.get(selectedProvince) == null ? "" : cityMap.get(selectedProvince)[pCurrent];
		String areas[] = areaMap.get(selectedCity);

		// A city without districts gets one blank row, so the wheel is never empty and
		// selectedArea becomes "".
		if (areas == null) {
			areas = new String[]{""};
		}
		areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(CitiesActivity.this, areas));
		areaWheel.setCurrentItem(0);
		// An empty "a" array leaves areas empty, so selectedArea keeps its previous value.
		if (areas.length != 0)
			selectedArea = areas[0].toString();
	}

	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinceNames[pCurrent];
		String cities[] = cityMap.get(selectedProvince);
		// A province without cities shows a single blank row.
		if (cities == null) {
			cities = new String[]{""};
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// The city wheel resets to its first item before the districts are rebuilt from it.
		cityWheel.setCurrentItem(0);
		updateAreas();
	}

	private void parseCityJson() {

		try {
			JSONArray cities = cityData.getJSONArray("citylist");
			provinceNames = new String[cities.length()];

			for (int i = 0; i < cities.length(); i++) {
				JSONObject province = cities.getJSONObject(i);
				String name = province.getString("p");
				provinceNames[i] = name;

				JSONArray cities2;
				try {
					// With no "c" array the province still appears in the wheel, but no cityMap
					// entry is added.
					cities2 = province.getJSONArray("c");
				} catch (Exception e) {
					continue;
				}

				String[] cityNames = new String[cities2.length()];

				for (int n = 0; n < cities2.length(); n++) {
					JSONObject city = cities2.getJSONObject(n);
					String cityName = city.getString("n");
					cityNames[n] = cityName;

					JSONArray district;
					try {
						// A city without "a" keeps its name in cityNames but gets no areaMap
						// entry.
						district = city.getJSONArray("a");
					} catch (Exception e) {
						continue;
					}

					String[] districtNames = new String[district.length()];

					for (int m = 0; m < district.length(); m++) {
						JSONObject areaName = district.getJSONObject(m);
						districtNames[m] = areaName.getString("s");
					}

					areaMap.put(cityName, districtNames);
				}

				cityMap.put(name, cityNames);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cityData = null;
	}

	private void loadCityJson() {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			InputStream json = getAssets().open("city.json");
			// Copies the asset in 1024-byte chunks until read returns -1.
			byte[] bytes = new byte[1024];
			int len;
			while (true) {
				len = json.read(bytes);
				if (len == -1) {
					break;
				} else {
					buf.write(bytes, 0, len);
				}
			}
			json.close();
			// The bytes are decoded as GBK, so the asset must be stored in that encoding.
			cityData = new JSONObject(buf.toString("gbk"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			int pCurrent = provinceWheel.getCurrentItem();
			for (int i = 0; i < pCurrent; i++) {
			}
			// A province change rebuilds the city wheel and, through it, the area wheel.
			updateCities();
		} else if (wheel == cityWheel) {
			updateAreas();
		} else if (wheel == areaWheel) {
			// newValue indexes the districts of the current city; an unmapped city gives "".
			selectedArea = areaMap.get(selectedCity) == null ? "" : areaMap.get(selectedCity)[newValue];
		}

		// Shows the three selections separated by spaces, for example "province city area".
		selectedText.setText(selectedProvince + " " + selectedCity + " " + selectedArea);

	}
}
