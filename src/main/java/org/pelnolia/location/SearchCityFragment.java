/*
 * Shows an indexed list of cities and shows a toast for the chosen city. The list is loaded from
 * the region database on a background thread. A "current city" header starts as a placeholder row
 * and is filled in by location events from EventBus. Until loading has built that header, incoming
 * events are stored in pendingLocation and replayed afterwards. A text watcher filters cities by
 * name or pinyin into a separate ListView. callSetDataSuccess is notified once, when the list is
 * on screen.
 */
package org.pelnolia.location;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.pelnolia.location.data.MyRegion;
import org.pelnolia.location.data.RegionDBManager;
import org.pelnolia.location.receiver.LocationReceiver;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCityFragment extends Fragment {

  View view;
  ListView lv_search;
  IndexableLayout listview;
  RegionDBManager regionDbManager;
  CityAdapter cityAdapter;
  EditText et_search;
  List<MyRegion> allCity;
  List<MyRegion> gpsCity;
  SimpleHeaderAdapter gpsHeaderAdapter;
  SimpleHeaderAdapter headerAdapter;
  CallSetDataSuccess callSetDataSuccess;
  LocationReceiver pendingLocation;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view is kept across calls, so inflating, EventBus registration and loading happen only
    // on the first call.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_select_city, container, false);
      EventBus.getDefault().register(this);
      lv_search = (ListView) view.findViewById(R.id.lv_search);
      listview = (IndexableLayout) view.findViewById(R.id.listview);
      et_search = (EditText) view.findViewById(R.id.et_search);
      lv_search.setVisibility(View.GONE);
      initCityMsg();
      initSearch();
    }
    // Runs on every call, so the search box is hidden each time the view is returned.
    et_search.setVisibility(View.GONE);
    return view;
  }

  private void getCityData(MyRegion entity) {
    Toast.makeText(getContext(), "选中:" + entity.getRegion_name(), Toast.LENGTH_LONG).show();
  }

  private void initCityMsg() {

    // The Activity is captured on the main thread; the worker uses it for the database, the pinyin
    // dictionary and runOnUiThread.
    final android.app.Activity activity = getActivity();
    new Thread(new Runnable() {
      @Override
      public void run() {
        regionDbManager = new RegionDBManager(activity, "com.bradano.arriveontime");
        // The pinyin library is configured with the city dictionary before the adapter receives
        // its data.
        Pinyin.init(Pinyin.newConfig()
          .with(CnCityDict.getInstance(activity)));
        // The database query and adapter setup stay on the worker thread. Everything that touches
        // the views runs in the runOnUiThread block below.
        allCity = regionDbManager.getAllCity();
        cityAdapter = new CityAdapter(activity);
        cityAdapter.setDatas(allCity);
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            listview.setLayoutManager(new LinearLayoutManager(activity));
            listview.setOverlayStyle_Center();//设置方式
            listview.setAdapter(cityAdapter);
            listview.setCompareMode(0);
            cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<MyRegion>() {
              @Override
              public void onItemClick(View v, int originalPosition, int currentPosition, MyRegion entity) {
                // A negative originalPosition marks a header row, here the current-city row. That
                // row is accepted only once it holds a real city. The placeholder has region id -1
                // and is refused, and a row named "定位失败" is refused by its name.
                if (originalPosition >= 0) {
                  getCityData(entity);
                } else {
                  if (!"定位失败".equals(entity.getRegion_name()) && entity.getRegion_id() != -1) {
                    getCityData(entity);
                  }
                }
              }
            });
            // A single placeholder row with region id -1 and the text "定位中...". getLocation later
            // edits this same object in place.
            gpsCity = iniyGPSCityDatas();
            // The header, with index "定" and title "当前城市", holds the gpsCity list itself, so
            // editing element 0 changes what the header shows.
            gpsHeaderAdapter = new SimpleHeaderAdapter<MyRegion>(cityAdapter, "定", "当前城市", gpsCity);
            listview.addHeaderAdapter(gpsHeaderAdapter);
            if (pendingLocation != null) {
              // The buffer is cleared before the replay so the same event is not handled twice.
              LocationReceiver pending = pendingLocation;
              pendingLocation = null;
              getLocation(pending);
            }
            // Runs only here, once loading ends. A callback set after this point is never called.
            if (callSetDataSuccess != null) {
              callSetDataSuccess.callSetsDataSuccess();
            }
          }
        });
      }
    }).start();
  }

  /**
   * Returns the database rows whose names match these four fixed city names.
   */
  private List<MyRegion> iniyHotCityDatas() {
    List<String> list = new ArrayList<>();
    list.add("杭州");
    list.add("北京");
    list.add("上海");
    list.add("广州");
    return regionDbManager.getCityForName(list);
  }

  private List<MyRegion> iniyGPSCityDatas() {
    List<MyRegion> list = new ArrayList<>();
    list.add(new MyRegion(-1, -1, "定位中...", -1, -1, ""));
    return list;
  }

  /**
   * Delivered on the main thread, so the toasts and adapter updates below are allowed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getLocation(LocationReceiver locationReceiver) {
    // The header does not exist yet, so the event is stored for the loader to replay. Only the
    // latest event is kept.
    if (gpsHeaderAdapter == null) {
      pendingLocation = locationReceiver;
      return;
    }
    if (locationReceiver.getLocation() != null) {
      List<String> list = new ArrayList<>();
      list.add(locationReceiver.getCityName());
      // Each field of the first match is copied into the existing row, so the header's list
      // reference stays valid.
      List<MyRegion> cityForName = regionDbManager.getCityForName(list);
      if (cityForName.size() > 0) {
        gpsCity.get(0).setRegion_name(cityForName.get(0).getRegion_name());
        gpsCity.get(0).setAgency_id(cityForName.get(0).getAgency_id());
        gpsCity.get(0).setParent_id(cityForName.get(0).getParent_id());
        gpsCity.get(0).setRegion_id(cityForName.get(0).getRegion_id());
        gpsCity.get(0).setRegion_type(cityForName.get(0).getRegion_type());
      } else {
        // Only the name changes here. The region id keeps its earlier value, which is -1 if no
        // match ever succeeded, and the click check still refuses the row by its name.
        Toast.makeText(getContext(), "定位失败", Toast.LENGTH_SHORT).show();
        gpsCity.get(0).setRegion_name("定位失败");
      }
    } else {
      Toast.makeText(getContext(), "定位失败", Toast.LENGTH_SHORT).show();
      gpsCity.get(0).setRegion_name("定位失败");
    }
    // The header adapter and the list adapter are both notified so the edited row is redrawn.
    gpsHeaderAdapter.notifyDataSetChanged();
    cityAdapter.notifyDataSetChanged();
  }

  private void initSearch() {
    et_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the text brings the full indexed list back.
        if (TextUtils.isEmpty(s.toString())) {
          lv_search.setVisibility(View.GONE);
          listview.setVisibility(View.VISIBLE);
        } else {
          List<MyRegion> search_data = new ArrayList<>();
          for (MyRegion region : allCity) {
            // Uses a case-sensitive substring test on the name or the pinyin. For example, "杭"
            // matches "杭州".
            if (region.getRegion_name().contains(s.toString()) || region.getPinyin().contains(s.toString())) {
              search_data.add(region);
            }
          }
          // When nothing matches, the full list stays visible instead of an empty result list.
          if (search_data.size() > 0) {
            lv_search.setAdapter(new SearchCityAdapter(getContext(), search_data));
            lv_search.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
          } else {
            lv_search.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from whichever SearchCityAdapter was set most recently, since each
        // keystroke installs a new one.
        getCityData((MyRegion) lv_search.getAdapter().getItem(position));
      }
    });

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the single registration made on the first onCreateView.
    EventBus.getDefault().unregister(this);
  }

  public interface CallSetDataSuccess {
    void callSetsDataSuccess();
  }

  /**
   * Must be set before background loading finishes, or it will not be called.
   */
  public void setCallSetDataSuccess(CallSetDataSuccess callSetDataSuccess) {
    this.callSetDataSuccess = callSetDataSuccess;
  }
}
