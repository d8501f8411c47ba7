/*
 * Both image sources reply through onActivityResult, which writes a new cache file, passes its
 * path to the listener set by setListener and closes the dialog. A camera tap without the camera
 * permission first requests that permission under the capture's own code.
 * onRequestPermissionsResult then either starts the capture or shows the permission message.
 * Cancelled or empty results change nothing and leave the dialog open.
 */
package com.zenderio.customers.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenderio.customers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offers camera or gallery, copies the chosen image into the cache folder and hands its absolute
 * path to the listener.
 */
public class ImagePicker extends DialogFragment implements View.OnClickListener {
    /**
     * 301 is also the camera permission request code, so both callbacks recognise the camera flow
     * by the same value.
     */
    private static final int CAMERA_REQUEST = 301;
    private static final int GALLERY_REQUEST = 302;
    /**
     * Null until setListener is called; without a listener the picked file is still written, but
     * its path is handed to nobody.
     */
    private onUpdate listener;

    /**
     * Receives the absolute path of the newly written cache file.
     */
    public interface onUpdate {
        void set(String filePath);
    }

    public void setListener(onUpdate listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_picker_dialog, container, false);
        TextView txtTitle = view.findViewById(R.id.image_picker_title);
        TextView txtCamera = view.findViewById(R.id.image_picker_camera);
        TextView txtGallery = view.findViewById(R.id.image_picker_gallery);
        // Labels come from the language store and read as empty text when a key was never stored.
        txtTitle.setText(Utility.getLanguageString(getContext(), "LBL_SELECT_SOURCE"));
        txtCamera.setText(Utility.getLanguageString(getContext(), "LBL_TAKE_A_PICTURE"));
        txtGallery.setText(Utility.getLanguageString(getContext(), "LBL_FROM_GALLARY"));
        txtTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getContext()));
        txtCamera.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
        txtGallery.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
        txtCamera.setOnClickListener(this);
        txtGallery.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_picker_camera:
                // Capture starts at once only when the camera permission is already granted;
                // otherwise the permission result decides in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
                }
                break;
            case R.id.image_picker_gallery:
                // The gallery path starts with no permission check; its result is a content
                // address that is read through the content resolver.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CAMERA_REQUEST) {
            return;
        }
        // An empty result array, from an interrupted request, counts as refused and shows the
        // camera permission message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        } else {
            GlobalMethods.Dialog(getContext(), Utility.getLanguageString(getContext(), "MSG_CAMERA_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(), "LBL_OK"));
        }
    }

    /**
     * The camera returns its thumbnail bitmap, the gallery a content address whose bytes are copied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, unknown codes and results without an Intent return here without writing
        // anything or dismissing the dialog.
        if ((requestCode != CAMERA_REQUEST && requestCode != GALLERY_REQUEST) || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A millisecond timestamp in the name gives each pick its own file in the app cache
        // folder.
        File file = new File(requireContext().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // The capture Intent carries no output address, so the camera returns only the small
            // bitmap in the "data" extra, which is re-encoded as JPEG at quality 90.
            if (requestCode == CAMERA_REQUEST) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Gallery bytes are copied unchanged in 8 KB chunks, so the file keeps its source
                // format whatever its .jpg name says.
                try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing extra or an unreadable address, deletes the partial
            // file, shows the exception text and closes the dialog without calling the listener.
            file.delete();
            GlobalMethods.Dialog(getContext(), e.toString(), Utility.getLanguageString(getContext(), "LBL_OK"));
            dismiss();
            return;
        }
        if (listener != null) {
            listener.set(file.getAbsolutePath());
        }
        // The dialog closes only after the listener has run, and by then the file is fully
        // written.
        dismiss();
    }
}
