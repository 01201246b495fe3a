/*
 * Works in one of two ways. Given a picture path, it shows the picture and, on confirm, writes its
 * centre square as a new JPEG. Started with no path, it launches the system picker and copies each
 * picked document into a new file from FileUtils.createImageFile. A single copy goes on to
 * cropping only when CROP is set and otherwise goes straight back; several copies go back
 * uncropped. Each success ends with a SELECT_RESULT list of the new files' absolute paths, while
 * cancel, a failed pick or a failed copy finishes with no result set.
 */
package com.bradano.common.utils.selectphoto;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradano.common.R;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.selectphoto.utils.ImageSelector;
import com.bradano.thirtymin.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the picture at "imagePath" to its centre square when confirmed. Started without a path
 * (by ImageSelector) it first has the system's picker choose a picture, copies it into the app's
 * pictures and crops it only if "crop" is asked. The result's "select_result" holds the file.
 */
public class ClipImageActivity extends AppCompatActivity {
    public static final String CROP = "crop";
    private static final int PICK = 1;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> crop());
        imagePath = getIntent().getStringExtra("imagePath");
        // After a restart the path comes back from onSaveInstanceState, so a picture already
        // picked is shown again instead of the picker reopening.
        if (imagePath == null && savedInstanceState != null) imagePath = savedInstanceState.getString("imagePath");
        if (imagePath != null) {
            show();
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) return;
        // A multiple pick fills getClipData and may leave getData null, so only both being empty
        // counts as nothing picked.
        if (resultCode != RESULT_OK || data == null || (data.getData() == null && data.getClipData() == null)) {
            finish();
            return;
        }
        ClipData clip = data.getClipData();
        int count = clip != null ? clip.getItemCount() : 1;
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < count; i++) {
                // Each content URI is streamed into a file of its own, because the later decoding
                // and cropping need a file path.
                try (InputStream in = getContentResolver().openInputStream(clip != null ? clip.getItemAt(i).getUri() : data.getData())) {
                    File file = FileUtils.createImageFile(this);
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    paths.add(file.getAbsolutePath());
                }
            }
        } catch (IOException | RuntimeException e) {
            ToastUtil.showToast(this, e.getMessage());
            finish();
            return;
        }
        if (paths.isEmpty()) {
            finish();
            return;
        }
        imagePath = paths.get(0);
        if (paths.size() > 1) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
            finish();
        } else if (getIntent().getBooleanExtra(CROP, false)) show();
        else done(imagePath);
    }

    private void show() {
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    private void crop() {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            finish();
            return;
        }
        // Example: a 400×300 bitmap gives side 300 and origin (50, 0), cutting 50 px from the left
        // and from the right.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        try {
            File file = FileUtils.createImageFile(this);
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            done(file.getAbsolutePath());
        } catch (IOException e) {
            // On a write failure the activity stays open, so the user can confirm again or cancel.
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    private void done(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        finish();
    }
}
