/*
 * Displays a delivery-tracking page in a WebView, titled with the order id. The two values are
 * passed to the two-argument constructor and stored in the arguments, then read back in
 * onCreateView. onViewCreated binds the views, makes the toolbar icon act as the back button and
 * calls initWebView. initWebView configures the settings and sets a WebViewClient that shows a
 * progress dialog while a page loads and dismisses it when the page finishes or fails.
 */
package com.zenderio.customers.view.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.widgets.CustomProgressBar;

public class WebviewFragment extends Fragment
{
    TextView toolbartitle;
    ImageView imgHomeasup;
    WebView webviewDeliveryTrack;
    /**
     * The empty defaults are used as the fallback values when onCreateView reads the arguments.
     */
    String orderId = "", delivery_tracking_url = "";

    CustomProgressBar progressBar = new CustomProgressBar();

    /**
     * Used when the framework re-creates the fragment. In that case the values come only from the
     * saved arguments.
     */
    public WebviewFragment() {
    }

    /**
     * Both values are kept in fields and in the arguments Bundle, so a copy the framework
     * re-creates through the empty constructor reads them back in onCreateView. They are used only
     * once the view has been created.
     */
    public WebviewFragment(String orderId, String delivery_tracking_url)
    {
        this.orderId = orderId;
        this.delivery_tracking_url = delivery_tracking_url;
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("delivery_tracking_url", delivery_tracking_url);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The default argument keeps the current field value when a key is absent from the
            // Bundle.
            orderId = getArguments().getString("orderId", orderId);
            delivery_tracking_url = getArguments().getString("delivery_tracking_url", delivery_tracking_url);
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbartitle = view.findViewById(R.id.toolbar_title);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        webviewDeliveryTrack = (WebView) view.findViewById(R.id.webviewDeliveryTrack);

        toolbartitle.setText(""+orderId);

        initWebView(delivery_tracking_url);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String strUrl)
    {
        // KITKAT and later render the WebView on a hardware layer, and older releases fall back to
        // a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            webviewDeliveryTrack.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else
        {
            webviewDeliveryTrack.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // JavaScript and DOM storage are both turned on, so pages that rely on scripts and
        // localStorage work inside the view.
        webviewDeliveryTrack.getSettings().setJavaScriptEnabled(true);
        webviewDeliveryTrack.getSettings().setBuiltInZoomControls(true);
        // With wide viewport and overview mode, the page is laid out at its own viewport width and
        // then zoomed out to fit the screen.
        webviewDeliveryTrack.getSettings().setUseWideViewPort(true);
        webviewDeliveryTrack.getSettings().setLoadWithOverviewMode(true);
        webviewDeliveryTrack.getSettings().setDomStorageEnabled(true);

        webviewDeliveryTrack.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Closes the loading dialog first, then shows the WebView's error description with
                // a localized OK button.
                CustomProgressBar.getDialog().dismiss();
                GlobalMethods.Dialog(getActivity(), "" + description, ""+Utility.getLanguageString(getContext(), "BTN_OK"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Called at the start of each page load, so every navigation shows the dialog
                // again until onPageFinished or onReceivedError dismisses it.
                CustomProgressBar.show(getActivity(), "Loading");
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                CustomProgressBar.getDialog().dismiss();
            }
        });

        // The client is attached before loading, so the first page's start, finish and error
        // callbacks all reach it.
        webviewDeliveryTrack.loadUrl(strUrl);
    }

}
