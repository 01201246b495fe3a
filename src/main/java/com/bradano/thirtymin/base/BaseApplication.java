/*
 * Startup code for the whole app. onCreate stores this instance in a static field, creates the
 * app's folders on external storage, and sets up Universal Image Loader with a disk cache in the
 * app's Cache folder. It also builds one shared DisplayImageOptions and reads the screen size into
 * static fields. Other code reads user, screen and image settings from these static fields.
 * initBuglyUpdata is not called from onCreate and must be called separately to turn on Bugly
 * upgrade checks.
 */
package com.bradano.thirtymin.base;

import android.graphics.Bitmap;
import android.os.Environment;
import androidx.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.SystemHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.io.File;

public class BaseApplication extends MultiDexApplication {

	/*APP类*/
	private static BaseApplication application = null;
	/*调试*/
	public static boolean isDebug = true;
	/*用户名*/
	public static String username="";
	/*用户id*/
	public static String user_id="";
	/*用户手机号*/
	public static String user_phone;
	/*图片加载默认配置*/
	public static DisplayImageOptions options;
	/*项目文件夹*/
	public static String Program_Name ="33App";
	/*屏幕宽*/
	public static int screenWidth;
	/*屏幕高*/
	public static int screenHeight;
	/* The running Application counts its started screens: 0 while the app is in the background. */
	public static int activityCount;

	/**
	 * Returns null until onCreate has run, because the field is only assigned there.
	 */
	public static BaseApplication getInstance(){
		return application;
	}


	@Override
	public void onCreate() {
		super.onCreate();

		application = this;
		// Creates the Program_Name folder and its photo subfolder before the Cache folder below is
		// made inside the same root.
		craet_filePath();

		//程序默认图片管理
		String path=Environment.getExternalStorageDirectory()+File.separator+Program_Name+File.separator+"Cache";
		File myCaptureFile = new File(path);
		if (!myCaptureFile.exists()) {
			// mkdirs also creates missing parent folders; its boolean result is not checked.
			myCaptureFile.mkdirs();
		}
		File cacheDir = StorageUtils.getOwnCacheDirectory(this,Program_Name+File.separator+"Cache");
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2), and only one decoded size
		// per image is kept in memory. Cache files get MD5 names, and with LIFO the most recently
		// requested images load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCache(new UnlimitedDiskCache(cacheDir, null, new Md5FileNameGenerator()))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// Must run before any ImageLoader display call elsewhere in the app, since the loader has
		// no configuration until then.
		ImageLoader.getInstance().init(config);
		// Silences the image library's own log output.
		L.disableLogging();

		//图片加载默认工具
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(500))
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();

		//初始化系统参数
		SysInI_init();

	}
	/**
	 * 初始化BUGLY升级
	 * appid 腾讯应用ID
	 * thm_drawable 图标资源id
	 * main 可显示升级弹窗的Activity
	 */
	public void initBuglyUpdata(String appid,int thm_drawable,Class main){

		// The Beta settings are read by Bugly.init, so they must all be assigned before the call
		// at the end. initDelay is 1 * 1000 = 1000 ms before the first check.
		Beta.autoInit = true;
		Beta.autoCheckUpgrade = true;
		Beta.initDelay = 1 * 1000;
        // One drawable id serves as the large icon, the small icon and the default banner.
        Beta.largeIconId = thm_drawable;
        Beta.smallIconId = thm_drawable;
        Beta.defaultBannerId =thm_drawable;
		String fil_path=Environment.getExternalStorageDirectory() + File.separator
				+ Program_Name + File.separator +"photo";
		// Downloaded upgrade packages are stored in the public Downloads folder.
		Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        // Adds the given Activity class to the screens where the upgrade dialog may appear.
        Beta.canShowUpgradeActs.add(main);
		// The third argument turns on Bugly's debug mode.
		Bugly.init(getApplicationContext(), appid, true);
		MyLog.logResponse("Bugly 已启动");
	}

	/**
	 * Calling this again once the folders exist changes nothing, because each folder is only
	 * created when missing.
	 */
	public void craet_filePath(){
		//程序文件夹
		String path=Environment.getExternalStorageDirectory()+ File.separator +Program_Name;
		File myCaptureFile = new File(path);
		if (!myCaptureFile.exists()) {
			myCaptureFile.mkdirs();
		}
		//程序图片
		String photopath=Environment.getExternalStorageDirectory() + File.separator
				+ Program_Name + File.separator +"photo";
		File photopathFile = new File(photopath);
		if (!photopathFile.exists()) {
			photopathFile.mkdirs();
		}
	}
	/*****************************************
	 * 初始化系统参数
	 */
	private void SysInI_init() {
		// The size is read once at startup. Later changes reach the static fields only through the
		// setters below.
		DisplayMetrics dm = SystemHelper.getScreenInfo(getApplicationContext());
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	/**
	 * These getters and setters are instance methods, but they act on the static fields, so every
	 * caller sees the same two values.
	 */
	public int getScreenWidth() {
		return screenWidth;
	}
	public void setScreenWidth(int screenWidth) {
		BaseApplication.screenWidth = screenWidth;
	}
	public int getScreenHeight() {
		return screenHeight;
	}
	public void setScreenHeight(int screenHeight) {
		BaseApplication.screenHeight = screenHeight;
	}
}
