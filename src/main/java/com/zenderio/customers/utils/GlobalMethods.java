package com.zenderio.customers.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.google.gson.Gson;
import com.zenderio.customers.R;
import com.zenderio.customers.bean.errorresponse.ErrorResponse;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GlobalMethods {
    /**
     * The last alert shown by Dialog.
     */
    public static Dialog dialog;
    /**
     * Run once by the OK of the alert shown last. Callers set it right after Dialog, which clears
     * it, so a listener never outlives its alert.
     */
    public static DialogListner listner;

    public interface DialogListner {
        void setOkClick();
    }

    public static void Dialog(Context context, String message, String okLabel) {
        listner = null;
        final Dialog alert = new Dialog(context);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.global_alert_dialog);
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.setCancelable(false);
        TextView txtMessage = alert.findViewById(R.id.global_alert_message);
        TextView txtOk = alert.findViewById(R.id.global_alert_ok);
        txtMessage.setText(message);
        txtOk.setText(okLabel);
        txtMessage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOk.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                DialogListner okListener = listner;
                listner = null;
                if (okListener != null) {
                    okListener.setOkClick();
                }
            }
        });
        dialog = alert;
        alert.show();
    }

    /**
     * Shows the message of a JSON error reply ({"error":{"message":...}}). Throws on a body of
     * another shape; callers catch that.
     */
    public static void errorResponseMsg(Context context, String errorBody, String okLabel) {
        ErrorResponse errorResponse = new Gson().fromJson(errorBody, ErrorResponse.class);
        Dialog(context, errorResponse.getError().getMessage(), okLabel);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the date unchanged when it does not parse.
     */
    public static String changeDateFormat(String date, String inputPattern, String outputPattern) {
        try {
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(new SimpleDateFormat(inputPattern, Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * "Manufacturer Model", without repeating the manufacturer when the model starts with it.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String name = model.startsWith(manufacturer) ? model : manufacturer + " " + model;
        return name.isEmpty() ? "" : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Cloudinary builds image addresses only here, so no upload adapter is loaded.
     */
    public static Map<String, String> getMyConfigs() {
        Map<String, String> config = new HashMap<>();
        config.put("cloud_name", ConstantStore.cloud_name);
        config.put("api_key", ConstantStore.api_key);
        config.put("load_strategies", "false");
        return config;
    }

    /**
     * The last path segment of an address, "" for null.
     */
    public static String getFileName(String url) {
        return url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * True when a permission request came back with every permission granted; an empty result,
     * from an interrupted request, counts as refused.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static String getCloudinaryImage(Cloudinary cloudinary, String publicId, int width, int height) {
        return cloudinary.url().transformation(new Transformation().width(width).height(height).crop("fill")).generate(publicId);
    }

    /**
     * The placeholder shows while loading and the error image when the address is empty or fails.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }
}
