/*
 * Loads one FAQ answer URL in a WebView under a toolbar with a localized FAQ title. The URL comes
 * from the constructor, or from the arguments Bundle in onCreateView when the framework re-creates
 * the fragment. onViewCreated binds the views, and initView sets up the WebView and loads the URL
 * only if a connection is available. A WebViewClient shows a progress dialog while a page loads
 * and a toast when loading fails.
 */
package com.zenderio.customers.view.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

public class FAQWebViewFragment extends Fragment {
    View view;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private WebView webviewFaq;
    String webUrl= "";
    /**
     * Shown in onPageStarted and dismissed in onPageFinished.
     */
    CustomProgressBar customProgressBar = new CustomProgressBar();
    /**
     * Used on re-creation; the URL then comes only from the arguments, or stays "".
     */
    public FAQWebViewFragment() {
    }

    /**
     * url is also kept in the arguments Bundle, so a copy the framework re-creates through the
     * empty constructor reads it back in onCreateView.
     */
    public FAQWebViewFragment(String url) {
        this.webUrl = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faqweb_view, container, false);
        if (getArguments() != null) {
            // Falls back to the constructor's value when the "url" key is absent.
            webUrl = getArguments().getString("url", webUrl);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webviewFaq = view.findViewById(R.id.webview_faq);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        // Only the typeface is set here; setHeader sets the title text on each resume.
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(getActivity()));
        initView();
    }
    private void initView(){
        MainActivity.bottomMenuVisible(false);
        // Offline, only a dialog is shown and the WebView never loads anything.
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(), "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
        } else {
            try {
                // JavaScript is enabled so script-driven pages render; wide viewport with overview
                // mode fits the page width to the screen, and built-in zoom allows pinch zoom.
                webviewFaq.getSettings().setJavaScriptEnabled(true);
                webviewFaq.getSettings().setBuiltInZoomControls(true);
                webviewFaq.getSettings().setUseWideViewPort(true);
                webviewFaq.getSettings().setLoadWithOverviewMode(true);
                // With a WebViewClient set, links open inside this WebView instead of handing off
                // to another app.
                webviewFaq.setWebViewClient(new WebViewClient() {


                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description,
                                                String failingUrl) {
                        // Logs the error code and failing URL and shows the description as a short
                        // toast.
                        Log.e("Eroor","Error"+errorCode+"=="+failingUrl);
                        Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        customProgressBar.show(getActivity(), "Loading...");

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        customProgressBar.getDialog().dismiss();
                        webviewFaq.getUrl();

                    }
                });

                // Loading starts after the client is set, so the first page's callbacks reach it.
                webviewFaq.loadUrl(webUrl);

            } catch (Exception e) {
                // Any setup exception is only logged; the screen then stays blank.
                Log.e("PrintStack", "PrintStackEroor==>" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }
    private void setHeader(){
        // The title is always the localized FAQ label, whatever the category.
        toolbarTitle.setText("" + Utility.getLanguageString(getActivity(), "LBL_FAQ"));
        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard when this view is torn down.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
