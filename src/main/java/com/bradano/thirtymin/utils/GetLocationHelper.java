/*
 * Wraps one Baidu LocationClient in a process-wide singleton and passes each usable fix on to
 * listeners. The first getInstance call builds the client with high-accuracy GPS, bd09ll
 * coordinates, address lookup and a repeat interval, and registers the inner MyLocationListenner.
 * Later calls return the same object and ignore their arguments. Callers add
 * MyReceiveLocationListener objects to a static list, call startGetLocation, and later may call
 * requestGetLocation, RquestNotifyLocation or destory. checkCameraPermission is separate from this
 * flow and asks for runtime permissions through the stored context.
 */
package com.bradano.thirtymin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bradano.common.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class GetLocationHelper {

    private LocationClient mLocationClient;
    /**
     * Last fix of GPS type only; network fixes are passed to listeners but never stored here, and
     * setMyBDlocations can overwrite it from outside.
     */
    private BDLocation mBdlocations;
    private MyLocationListenner myLocationListenner;
    /**
     * Static and shared by every caller; entries stay until removeLocationListener is called, and
     * adding the same listener twice makes it receive each fix twice.
     */
    private static List<MyReceiveLocationListener> myReceiveLocationList = new ArrayList<>();
    private static GetLocationHelper getLocationHelper;
    private Context context;
    /**
     * Repeat interval in milliseconds as text; InitLocation reads it once, so changing it later
     * has no effect.
     */
    private String LocationTime;

    int i = 0;
    /**
     * Passed to requestPermissions so the Activity's onRequestPermissionsResult can recognise the
     * answer to this request.
     */
    public static int RequestCode_AddLocationPermission = 0x1234;//动态申请添加权限

    private String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};


    /**
     * Cleared and rebuilt on every checkCameraPermission call, so it lists only the permissions
     * missing at the latest check.
     */
    private List<String> NO_LOCATION_PERMISSION = new ArrayList<>();

    private GetLocationHelper(Context context) {
        this.context = context;
        InitLocation();

    }

    private GetLocationHelper(Context context, String locationTime) {
        this.context = context;
        LocationTime = locationTime;
        InitLocation();
    }

    /**
     * Only the first call's context is kept; every later caller gets that same instance.
     */
    public static GetLocationHelper getInstance(Context context) {
        if (getLocationHelper == null) {
            getLocationHelper = new GetLocationHelper(context);
        }
        return getLocationHelper;
    }

    /**
     * locationTime takes effect only if this is the first getInstance call of the process.
     */
    public static GetLocationHelper getInstance(Context context, String locationTime) {
        if (getLocationHelper == null) {
            getLocationHelper = new GetLocationHelper(context, locationTime);
        }
        return getLocationHelper;
    }


    public void removeLocationListener(MyReceiveLocationListener receiveLocationListener) {
        if (receiveLocationListener != null) {
            myReceiveLocationList.remove(receiveLocationListener);
        }
    }

    private void InitLocation() {
        mLocationClient = new LocationClient(context);//声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系

        // Integer.valueOf throws NumberFormatException for non-numeric text; "10000" gives a fix
        // every 10 seconds.
        if (!TextUtils.isEmpty(LocationTime)) {
            option.setScanSpan(Integer.valueOf(LocationTime));//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        } else {
            // 5 * 10000 is 50000 ms, so with no interval given a fix is requested every 50
            // seconds.
            option.setScanSpan(5 * 10000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        }
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);
        myLocationListenner = new MyLocationListenner();
        // The listener is registered before any start call, so the first fix already reaches
        // onReceiveLocation.
        mLocationClient.registerLocationListener(myLocationListenner);//注册监听函数
    }


    public void startGetLocation() {
        // The isStarted guard makes repeated calls harmless; the client is not restarted.
        if (!mLocationClient.isStarted()) {
            Log.i("response", "startGetLocation 开始定位");
            mLocationClient.start();
        }
    }

    /*
        再次请求定位
     */
    public void requestGetLocation() {
        // Does nothing until startGetLocation has run; return codes other than 0, 1, 2 and 6 are
        // not logged.
        if (mLocationClient.isStarted()) {
            Log.i("response", "requestGetLocation 再次请求定位");
            switch (mLocationClient.requestLocation()) {
                case 0:
                    MyLog.logResponse("0：离线定位请求成功");
                    break;
                case 6:
                    MyLog.logResponse("两次请求时间太短");
                    break;
                case 1:
                    MyLog.logResponse(" 1:service没有启动 ");
                    break;
                case 2:
                    MyLog.logResponse(" 2：无监听函数");
                    break;
            }
        }
    }

    public void RquestNotifyLocation(){
        if (mLocationClient.isStarted()){
            mLocationClient.requestNotifyLocation();
        }
    }

    public void addLocationListener(MyReceiveLocationListener receiveLocationListener) {
        if (receiveLocationListener != null) {
            myReceiveLocationList.add(receiveLocationListener);
            MyLog.logResponse("myReceiveLocation size:" + myReceiveLocationList.size());

        }
    }

    private void onGetLocation(BDLocation bdLocation) {
        MyLog.logResponse("myReceiveLocationList size" + myReceiveLocationList.size());
        // Loops by index over the live static list, so a listener added during dispatch is called
        // in the same pass; null entries are skipped.
        for (int i = 0; i < myReceiveLocationList.size(); i++) {
            if (myReceiveLocationList.get(i) != null) {
                myReceiveLocationList.get(i).onGetLocation(bdLocation);
                MyLog.logResponse("分发" + i + "次数");
            } else {
                MyLog.logResponse("myReceiveLocationList.get(i) is null");
            }
        }
    }

    /**
     * Stops the client but keeps it, its options and all listeners, so startGetLocation can resume
     * on the same singleton.
     */
    public void destory() {
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * Checks all five entries of LOCATION_PERMISSION, not only the camera. It returns true only
     * when every one is granted. Otherwise it asks only for the missing ones and returns false,
     * and the user's answer arrives later through the Activity with
     * RequestCode_AddLocationPermission. Below API 23 it returns true without checking.
     */
    public boolean checkCameraPermission() {
        NO_LOCATION_PERMISSION.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < LOCATION_PERMISSION.length; i++) {
                if (ActivityCompat.checkSelfPermission(context, LOCATION_PERMISSION[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    NO_LOCATION_PERMISSION.add(LOCATION_PERMISSION[i]);
                }
            }
            if (NO_LOCATION_PERMISSION.size() == 0) {
                //所需权限均已获取
                MyLog.logResponse("NO_LOCATION_PERMISSION.size:" + NO_LOCATION_PERMISSION.size());
                return true;
            } else {
                // The cast requires the context passed to getInstance to be an Activity.
                ActivityCompat.requestPermissions(((Activity) context), NO_LOCATION_PERMISSION.toArray(new String[NO_LOCATION_PERMISSION.size()]), RequestCode_AddLocationPermission);
                return false;
            }
        } else {
            //系统版本低于23时权限在安装时已授予
            return true;
        }
    }

    public BDLocation getMyBDLocations() {
        return mBdlocations;
    }

    public void setMyBDlocations(BDLocation mBdlocations) {
        this.mBdlocations = mBdlocations;
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A GPS fix is stored and dispatched, a network fix is only dispatched, and any other
            // result type dispatches nothing and calls start again.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                Log.i("response", "onReceiveLocation 以获取位置");
                mBdlocations = bdLocation;
                onGetLocation(bdLocation);
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                Log.i("response", "onReceiveLocation 以获取位置");
                onGetLocation(bdLocation);
            } else {
                Log.i("response", "onReceiveLocation 开始定位");
                mLocationClient.start();
            }
        }
    }



    /**
     * Implemented by callers to receive each GPS or network fix that onGetLocation passes on.
     */
    public interface MyReceiveLocationListener {
        void onGetLocation(BDLocation bdLocation);
    }
}
