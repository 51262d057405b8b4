// Stand-in for the fz_tools library (com.arkui.fz_tools): activity base that picks a picture from the system picker.
package com.arkui.fz_tools.ui;

import android.content.Intent;
import android.net.Uri;

import com.arkui.fz_tools.dialog.CommonDialog;
import com.arkui.fz_tools.dialog.SelectPicturePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BasePhotoActivity extends BaseActivity
        implements SelectPicturePicker.OnPictureClickListener, CommonDialog.OnConfirmClickListener {

    private static final int REQUEST_PICK_PICTURE = 0x5e1;

    /** Called with the path of a copy of the chosen picture in the cache dir. */
    protected abstract void onCrop(String src);

    public void selectPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    @Override
    public void onSelectPicture() {
        selectPicture();
    }

    @Override
    public void onConfirmClick() {
        selectPicture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return;
        }
        onCrop(file.getAbsolutePath());
    }
}
