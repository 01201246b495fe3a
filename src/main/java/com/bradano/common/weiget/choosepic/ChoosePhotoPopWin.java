/*
 * Popup that lets the user take a photo or pick one image from the album, then hands a single file
 * path back through CallPhoto. A button click launches the camera or ImageSelector from whichever
 * of activity or fragment was given, and the host must forward its onActivityResult here so the
 * request code can be matched. A camera shot may go through ClipImageActivity, and either source
 * may be compressed with Luban on a background thread before the callback. mPhotoPath carries the
 * camera file path from openCamera to the result, so the same instance must receive that result.
 */
package com.bradano.common.weiget.choosepic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bradano.common.R;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.selectphoto.ClipImageActivity;
import com.bradano.thirtymin.utils.FileUtils;
import com.bradano.common.utils.selectphoto.utils.ImageSelector;
import com.bradano.thirtymin.weiget.popwin.PublicPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class ChoosePhotoPopWin extends PublicPopupWindow implements View.OnClickListener {

    TextView tv_camera;
    TextView tv_album;

    TextView tv_cancel;
    /**
     * When true, album picks are cropped by ImageSelector and camera shots go through
     * ClipImageActivity.
     */
    boolean isCrop = false;
    private Activity activity;
    /**
     * Only one of activity and fragment is set, by the chosen constructor; launches use activity
     * when it is non-null.
     */
    private Fragment fragment;


    private CallPhoto callPhoto;
    /**
     * These codes tell album and camera results apart in onActivityResult; the host must pass them
     * through unchanged.
     */
    private static final int REQUEST_CODE = 17;
    private static final int CAMERA_REQUEST_CODE = 1356;
    private String mPhotoPath;
    private boolean isCompression = false;
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    public ChoosePhotoPopWin(Activity activity, CallPhoto callPhoto) {
        super(activity, R.layout.popwindow_choose_img);
        this.activity = activity;
        this.callPhoto = callPhoto;
        initViews();
    }

    public ChoosePhotoPopWin(Fragment fragment, CallPhoto callPhoto) {
        super(fragment, R.layout.popwindow_choose_img);
        this.callPhoto = callPhoto;
        this.fragment = fragment;
        initViews();
    }

    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public void setCompression(boolean compression) {
        isCompression = compression;
    }

    private void initViews() {
        tv_camera = view.findViewById(R.id.tv_camera);
        tv_album = view.findViewById(R.id.tv_image);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        setAnimationStyle(R.style.AnimationChooseImage);
        tv_album.setOnClickListener(this);

        setAlpha(false);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_camera) {
            Intent cameraIntent = openCamera(context);
            // no camera app or the image file could not be created
            if (cameraIntent != null) {
                if (activity != null) activity.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                else fragment.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
            }
        } else if (id == R.id.tv_image) {
            // Single selection means one path comes back; useCamera(false) keeps a camera entry
            // off the album screen, as the popup offers its own.
            ImageSelector.ImageSelectorBuilder builder = ImageSelector.builder().useCamera(false) // 设置是否使用拍照
                    .setCrop(isCrop)             // 设置是否使用图片剪切功能。
                    .setSingle(true);  //设置是否单选
            if (activity != null) builder.start(activity, REQUEST_CODE); // 打开相册
            else builder.start(fragment, REQUEST_CODE);// 打开相册
        }
        // Runs after every button, so cancel, which matches neither branch, only closes the popup.
        this.dismiss();
    }


    private Intent openCamera(Context context) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture, and the method
        // then returns null.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = FileUtils.createImageFile(context);
            } catch (IOException e) {
                // A failure to create the file is only logged; photoFile stays null and null is
                // returned.
                e.printStackTrace();
            }
            if (photoFile != null) {
                mPhotoPath = photoFile.getAbsolutePath();
                // The app's package name serves as the authority for the output file's URI.
                String authority = context.getPackageName();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.createFileUri(context, authority, photoFile));
                // Lets the camera app write the image into that URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return takePictureIntent;
            }
        }
        return null;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // The inherited context must be an AppCompatActivity or this cast throws; permissions are
        // requested every time the popup is shown.
        RxPermissions rxPermission = new RxPermissions((AppCompatActivity) context);
        rxPermission.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean aBoolean) throws Exception {
                // RxPermissions emits true only when all three permissions are granted, so any
                // denial shows the message and closes the popup.
                if (!aBoolean) {
                    ToastUtil.showToast(context, context.getString(R.string.no_camera_permission));
                    ChoosePhotoPopWin.this.dismiss();
                }
            }
        });
    }

    public interface CallPhoto {
        void callPhoto(String photo);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result, or a missing callback, ends here, e.g. RESULT_CANCELED
        // skips both branches.
        if (resultCode != Activity.RESULT_OK || callPhoto == null) return;

        List<String> currentPath;
        switch (requestCode) {
            case REQUEST_CODE:
                // ImageSelector returns its picks under "select_result"; only the first path is
                // used.
                currentPath = data.getStringArrayListExtra("select_result");
                if (currentPath != null && currentPath.size() > 0) {
                    if (isCompression) {
                        imageCtrl(currentPath);
                    } else {
                        callPhoto.callPhoto(currentPath.get(0));
                    }
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (!TextUtils.isEmpty(mPhotoPath)) {
                    // Cropping reuses REQUEST_CODE, so the clipped result is handled by the album
                    // case above, where it is compressed or delivered.
                    if (isCrop) {
                        Intent intent = new Intent(context, ClipImageActivity.class);
                        intent.putExtra("imagePath", mPhotoPath);
                        if (activity != null) activity.startActivityForResult(intent, REQUEST_CODE);
                        else fragment.startActivityForResult(intent, REQUEST_CODE);
                    } else if (!TextUtils.isEmpty(mPhotoPath)) {
                        if (isCompression) {
                            // Example: with crop off and compression on, the shot at mPhotoPath
                            // becomes a one-element list, and the callback later gets the
                            // compressed file's path.
                            ArrayList<String> lists = new ArrayList<>();
                            lists.add(mPhotoPath);
                            imageCtrl(lists);
                        } else {
                            callPhoto.callPhoto(mPhotoPath);
                        }
                    }
                }
                break;
        }
    }

    private void imageCtrl(final List<String> data) {
        // Compression does file work, so it runs off the main thread and posts the callback back
        // to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Compressed files are written under the app image directory from FileUtils.
                String targetPath = FileUtils.getPath(context, FileUtils.APP_IMAGE_PATH).getAbsolutePath();
                try {
                    List<File> list = Luban.with(context)
                            .ignoreBy(500)
                            .setTargetDir(targetPath)
                            .load(data)
                            .get();

                    final List<String> currentPath = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        currentPath.add(list.get(i).getPath());
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callPhoto.callPhoto(currentPath.get(0));
                        }
                    });
                } catch (IOException e) {
                    // On failure the exception is only logged and callPhoto is never called.
                    e.printStackTrace();
                }

            }
        }).start();
    }

}
