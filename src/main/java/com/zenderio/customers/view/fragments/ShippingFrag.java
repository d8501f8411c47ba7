/*
 * Shows the user's saved delivery addresses in a swipeable list, which is loaded from the server
 * as soon as the view is created. A stored login flag decides whether each request carries the
 * user id or the device id. Adding or editing opens AddressSaveFragment on the back stack, with
 * the address model serialized to JSON in its arguments. Deleting first asks for confirmation,
 * then posts a delete request and replaces the list with the one in the response. Both requests
 * run on the io scheduler, deliver results on the main thread, and register their Disposable in
 * one shared CompositeDisposable that onDestroy clears.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.zenderio.customers.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Fragment that hosts the address list and also acts as the click listener for the back arrow and
 * the two add-address controls.
 */
public class ShippingFrag extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() in onCreateView, and used by every helper below, so none of them may
     * run before onCreateView.
     */
    private Context context;
    private ImageView imgHomeasup, imgAddAddress, img2, imgNodata;
    private RelativeLayout rlTop;
    private RecyclerView rvShipping;
    private TextView txtAddNewLBL, txtShippingLBL, txtNoData;
    ShippingAdapter shippingAdapter;
    /**
     * Either "add" or "update"; it is sent to AddressSaveFragment as SHIPPINGSTATUS so the form
     * knows which mode to use.
     */
    String Status = "add";
    /**
     * Holds "list" for the first load and "delete" just before a delete request; it is passed to
     * the server as the request type.
     */
    String request_type = "";
    Dialog dialog;
    String userid = "";
    /**
     * Adapter position of the row whose edit button was tapped last.
     */
    int editedposition;
    /**
     * Each successful response replaces this reference with the response payload instead of
     * changing the old list, and the adapter is then rebuilt around the new list.
     */
    List<Payload_ShippingAddressApiResponse> shippingList = new ArrayList<>();
    LinearLayout llNoData;
    /**
     * Blocking progress dialog used only while a delete request runs; the list load uses the
     * shimmer placeholder instead.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the subscriptions of both requests so that onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String addeess = "";
    private LatLng latLng = new LatLng(0.0, 0.0);
    /**
     * Serialized into the USERDELIVERYADDRESSPAYLOAD preference by ManageView.
     */
    private Payload_ShippingAddressApiResponse payload_shippingAddressApiResponse = null;
    ShimmerFrameLayout shimmer_view_container;
    private TextView toolbarTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_shipping, container, false);
        context = getActivity();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before setFont and setLabel because both read the view fields that init
        // looks up.
        init(view);
        setFont();
        setLabel();
    }

    private void setLabel() {
        // Prefixing with "" always passes a String to setText, so a null lookup result shows as
        // the text "null" and does not throw.
        txtShippingLBL.setText("" + Utility.getLanguageString(context, "LBL_MANAGE_ADDRESS"));
        txtAddNewLBL.setText("" + Utility.getLanguageString(context, "LBL_ADD_NEW"));
        txtNoData.setText("" + Utility.getLanguageString(context, "LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS"));
    }

    /**
     * Looks up all views and wires the click listeners before starting the list load, because the
     * load's onSubscribe immediately changes llNoData, rvShipping and the shimmer container.
     */
    private void init(View view) {
        userid = Utility.getStringSharedPreferences(context, "USERID");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        imgAddAddress = view.findViewById(R.id.imgAddAddress);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        img2 = view.findViewById(R.id.img2);
        imgNodata = view.findViewById(R.id.imgNodata);
        rlTop = view.findViewById(R.id.rlTop);
        txtShippingLBL = view.findViewById(R.id.txtShippingLBL);
        txtAddNewLBL = view.findViewById(R.id.txtAddNewLBL);
        rvShipping = view.findViewById(R.id.rvShipping);
        txtNoData = view.findViewById(R.id.txtNoData);
        llNoData = view.findViewById(R.id.llNoData);
        // A plain LinearLayoutManager lays the addresses out in a vertical, single-column list.
        rvShipping.setLayoutManager(new LinearLayoutManager(context));
        imgAddAddress.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtAddNewLBL.setOnClickListener(this);
        // "list" tells the shipping-list endpoint to return the saved addresses.
        request_type = "list";
        shippingListApiCall(request_type);
    }

    /**
     * Loads the saved shipping addresses for the logged-in user or the current device.
     */

    private void shippingListApiCall(String type) {
        // The flag must equal the exact string "true"; logged-in users send USERID with an empty
        // device id, guests send an empty user id with DEVICE_ID, so one of the two is always an
        // empty string.
        String userID = "", deviceId = "";
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            userID = Utility.getStringSharedPreferences(context, "USERID");
            deviceId = "";
        } else {
            userID = "";
            deviceId = Utility.getStringSharedPreferences(context, "DEVICE_ID");

        }

        // When offline, only a dialog is shown and no request is made, so the shimmer is never
        // started and the list views stay as they were laid out.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // The fixed "other" argument and the language code go with every call; subscribeOn
            // moves the HTTP work to the io pool, and observeOn brings every callback back to the
            // main thread, where touching views is allowed.
            NetworkManager.createRetrofit().create(ApiService.class).callShippingList(userID, type, "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"), deviceId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is registered first so that onDestroy can cancel the
                            // call even before a response arrives.
                            disposables.add(d);
                            // Both the list and the empty-state panel are hidden while the shimmer
                            // placeholder stands in for the content.
                            llNoData.setVisibility(View.GONE);
                            rvShipping.setVisibility(View.GONE);
                            shimmer_view_container.startShimmerAnimation();
                            shimmer_view_container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> value) {
                            // The shimmer is stopped in onNext, onError and onComplete, so
                            // whichever callback comes first removes it.
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            // Success needs both HTTP 200 and a body whose status string equals
                            // "200", ignoring case; an HTTP 200 whose body status is something
                            // else changes no list view and shows no message.
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    if ((value.body().getStatus()).equalsIgnoreCase("200")) {
                                        shippingList = new ArrayList<>();
                                        shippingList = value.body().getPayload();
                                        // An empty payload shows the "no delivery address" panel;
                                        // a non-empty one gets a fresh adapter around the new
                                        // list.
                                        if (shippingList.size() == 0) {
                                            rvShipping.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            shippingAdapter = new ShippingAdapter(getActivity(), shippingList);
                                            rvShipping.setAdapter(shippingAdapter);
                                            rvShipping.setVisibility(View.VISIBLE);
                                            llNoData.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // For a non-200 code, the error body text is passed to
                                // GlobalMethods.errorResponseMsg; reading it can throw, and in
                                // that case the generic server-problem dialog is shown instead.
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Medium weight for the add label, bold for the screen title and regular for the empty-state
     * text.
     */
    private void setFont() {
        txtAddNewLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtShippingLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; the back arrow hands the press to the main
        // activity's back handling.
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            // The add icon and the add label share this branch: a model with every field set to
            // empty and clicked set to false is serialized with Gson, so the form parses the same
            // model shape for both adding and editing.
            case R.id.imgAddAddress:
            case R.id.txtAddNewLBL:
                Status = "add";
                Payload_ShippingAddressApiResponse shippingAddressApiResponse = new Payload_ShippingAddressApiResponse();
                shippingAddressApiResponse.setAddress("");
                shippingAddressApiResponse.setAddressId("");
                shippingAddressApiResponse.setAptName("");
                shippingAddressApiResponse.setCity("");
                shippingAddressApiResponse.setFloor("");
                shippingAddressApiResponse.setLandmark("");
                shippingAddressApiResponse.setType("");
                shippingAddressApiResponse.setTitle("");
                shippingAddressApiResponse.setLatitude("");
                shippingAddressApiResponse.setLongitude("");
                shippingAddressApiResponse.setIsPrimary("");
                shippingAddressApiResponse.setClicked(false);
                String json = (new Gson()).toJson(shippingAddressApiResponse);
                Fragment fragObj = null;
                fragObj = new AddressSaveFragment();
                Bundle shipbundle = new Bundle();
                shipbundle.putString("SHIPPINGSTATUS", Status);
                // WHEREFROM "add" goes along with SHIPPINGSTATUS so the form can tell where it was
                // opened from.
                shipbundle.putString("WHEREFROM", "add");
                shipbundle.putString("SHIPPINGMODEL", json);
                fragObj.setArguments(shipbundle);
                commanFragmentCallWithBackStack(fragObj);
                break;

        }
    }

    /**
     * The request_type parameter hides the field of the same name inside this method. The user and
     * device ids are chosen the same way as in the list load, and the server answers with the
     * updated address list, which replaces the shown one.
     */
    private void callDeleteAddressApi(String request_type, String addressID, int position) {
        String userID = "", deviceId = "";
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            userID = Utility.getStringSharedPreferences(context, "USERID");
            deviceId = "";
        } else {
            userID = "";
            deviceId = Utility.getStringSharedPreferences(context, "DEVICE_ID");

        }
        // Logs the request type, address id and position under the tag "Address"; position is used
        // nowhere else in this method.
        Log.e("Address", "request_type " + request_type);
        Log.e("Address", "addressID " + addressID);
        Log.e("Address", "position " + position);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callShippingAddressManageMent(request_type, userID, addressID, "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"), deviceId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // Each of the three callbacks dismisses this dialog through
                            // getDialog().
                            progressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> value) {
                            progressBar.getDialog().dismiss();
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    if ((value.body().getStatus()).equalsIgnoreCase("200")) {
                                        // A new adapter is created and set for every successful
                                        // response, so any open swipe rows are dropped along with
                                        // the old binder helper.
                                        shippingList = new ArrayList<>();
                                        shippingList = value.body().getPayload();
                                        shippingAdapter = new ShippingAdapter(context, shippingList);
                                        rvShipping.setAdapter(shippingAdapter);
                                        shippingAdapter.notifyDataSetChanged();
                                        // When the deleted address has the id stored as
                                        // USERADDRESSADDRESSID, ManageView resets the stored
                                        // selection, so that preference no longer refers to an
                                        // address that has been removed.
                                        if (request_type.equals("delete")) {
                                            if (addressID.equals("" + Utility.getStringSharedPreferences(context, "USERADDRESSADDRESSID"))) {
                                                ManageView();
                                            }
                                        }
                                        // The visibility of the list and the empty panel follows
                                        // the size of the returned list, so deleting the last
                                        // address shows the empty-state panel.
                                        if (shippingList.size() == 0) {
                                            rvShipping.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            rvShipping.setVisibility(View.VISIBLE);
                                            llNoData.setVisibility(View.GONE);
                                        }
                                        if (request_type.equals("default")) {

                                        }
                                    }
                                }
                            } else {
                                // Same error handling as the list load: a server message when the
                                // error body can be read, otherwise a generic server-problem
                                // dialog.
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Sets the selected-address flag to "false" and writes the Gson JSON of
     * payload_shippingAddressApiResponse as the stored delivery-address payload.
     */
    private void ManageView() {
        Utility.setStringSharedPreference(context, "USERSELECTEDADDRESSBOOLEAN", "false");
        Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", (new Gson()).toJson(payload_shippingAddressApiResponse));
    }

    //////////////////////Delete Dialog///////////////////
    private void deleteAddressDialog(String addressID, int position) {
        // A new dialog is built on each request and kept in the field so the button listeners can
        // dismiss it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = dialog.findViewById(R.id.txt_dialog_msg);
        TextView tvSubMsg = dialog.findViewById(R.id.txt_dialog_msg2);
        // The view with id txt_cancel gets the Delete label and starts the deletion, while
        // txt_btn1 gets the Cancel label and only closes the dialog.
        TextView btnOk = dialog.findViewById(R.id.txt_cancel);
        TextView btnCancel = dialog.findViewById(R.id.txt_btn1);

        tvTitle.setText("" + Utility.getLanguageString(context, "LBL_DELETE_DELIVERY_ADDRESS"));
        tvSubMsg.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_DELETE_ADDRESS"));
        btnCancel.setText("" + Utility.getLanguageString(context, "LBL_CANCEL_LANGUAGE"));
        btnOk.setText("" + Utility.getLanguageString(context, "LBL_DELETE"));

        tvTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvSubMsg.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        btnCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        btnOk.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set to "delete" before the call, so the request type sent and the
                // one the response handler checks are both "delete".
                request_type = "delete";
                dialog.dismiss();
                callDeleteAddressApi(request_type, addressID, position);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // The window is made full width with height fitting its content, centered, and given the
        // DialogAnimation style before the dialog is shown.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Replaces the content of main_frame in the host activity and pushes the change onto the back
     * stack, so Back returns to this list with the reverse slide animations. A null fragment is
     * ignored, and the fragment must be attached, since getActivity() is dereferenced.
     */
    public void commanFragmentCallWithBackStack(Fragment fragObj) {
        if (fragObj != null) {
            FragmentManager fragManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragManager.beginTransaction();
            fragTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragTransaction.replace(R.id.main_frame, fragObj);
            // The back stack entry is added under an empty name.
            fragTransaction.addToBackStack("");
            fragTransaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the calls started here, so no callback touches this fragment's views after it
        // is gone.
        disposables.clear();
        // Hides the soft keyboard, which may still be open from the address form, as the screen
        // goes away.
        GlobalMethods.hideKeyboard(getActivity());

    }

    /**
     * An inner class rather than a static one, because its click handlers write the fragment's
     * editedposition and Status fields and call the fragment's dialog and navigation methods.
     */
    public class ShippingAdapter extends RecyclerView.Adapter<ShippingHolders> {
        /**
         * Tracks the open or closed state of each row's swipe layout, keyed by address id, so
         * recycled views do not show another row's state.
         */
        private final ViewBinderHelper binderHelper = new ViewBinderHelper();
        Context mContext;
        private List<Payload_ShippingAddressApiResponse> arrayList;

        /**
         * Keeps the given list reference itself, so the adapter and shippingList point at the same
         * list.
         */
        public ShippingAdapter(Context mContext, List<Payload_ShippingAddressApiResponse> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public ShippingHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_shipping, parent, false);
            return new ShippingHolders(itemView);
        }

        @Override
        public void onBindViewHolder(final ShippingHolders holder, final int position) {
            // The type "home" or "work" gets a localized label and a matching icon; any other type
            // shows the address's own title with a marker icon, and all three icons get the same
            // grey tint.
            if (arrayList.get(position).getType().equals("home")) {
                holder.txt_address1.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
                holder.ivDefaultAddress.setImageResource(R.drawable.ic_tab_home);
                holder.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            } else if (arrayList.get(position).getType().equals("work")) {
                holder.txt_address1.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
                holder.ivDefaultAddress.setImageResource(R.drawable.ic_work);
                holder.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            } else {
                holder.txt_address1.setText(arrayList.get(position).getTitle());
                holder.ivDefaultAddress.setImageResource(R.drawable.ic_location_marker);
                holder.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            }

            // TextUtils.isEmpty covers both null and "", so with floor "3" and address "12 Main
            // St" the row reads "3, 12 Main St", and with no floor it reads "12 Main St".
            if (TextUtils.isEmpty(arrayList.get(position).getFloor())) {
                holder.txt_address2.setText(arrayList.get(position).getAddress());
            } else {
                holder.txt_address2.setText(arrayList.get(position).getFloor() + ", " + arrayList.get(position).getAddress());
            }
            holder.txt_address1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            holder.txt_address2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

            // As the bound ID will be the same for both frontLayout and deleteLayout,
            // we can use bindedId as an ID for both layouts.
            binderHelper.bind(holder.swipe_main, arrayList.get(position).getAddressId());
            // With open-only-one set, opening one row's swipe panel closes any other open row; it
            // is set again on every bind with the same value.
            binderHelper.setOpenOnlyOne(true);

            //Edit
            holder.img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is recorded and the row's full model is
                    // serialized, so the form opens already filled, in "update" mode.
                    editedposition = position;
                    Status = "update";

                    String json = (new Gson()).toJson(arrayList.get(position));

                    Fragment fragObj = null;
                    fragObj = new AddressSaveFragment();
                    Bundle shipbundle = new Bundle();
                    shipbundle.putString("SHIPPINGMODEL", json);
                    shipbundle.putString("SHIPPINGSTATUS", Status);
                    shipbundle.putString("WHEREFROM", "update");
                    Log.e("SHIPPINGMODEL", "SHIPPINGMODEL = " + json);
                    fragObj.setArguments(shipbundle);
                    commanFragmentCallWithBackStack(fragObj);
                }
            });
            //Delete
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the confirmation dialog with this row's address id; the id, not the
                    // position, is what the delete request sends to the server.
                    deleteAddressDialog(arrayList.get(position).getAddressId(), position);

                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count follows the size of the list given to the constructor.
            return arrayList.size();
        }

        /**
         * Forwards to the binder helper so the open or closed swipe states can be written to a
         * Bundle and read back from it.
         */
        public void saveStates(Bundle outState) {
            binderHelper.saveStates(outState);
        }

        public void restoreStates(Bundle inState) {
            binderHelper.restoreStates(inState);
        }
    }

    /**
     * Caches the row's views once per holder; swipe_main is the SwipeRevealLayout, and ll_delete
     * is the delete control that starts the confirmation dialog.
     */
    private class ShippingHolders extends RecyclerView.ViewHolder {
        SwipeRevealLayout swipe_main;
        TextView txt_address1, txt_address2;
        ImageView img_edit, ivDefaultAddress;
        LinearLayout ll_delete;

        public ShippingHolders(View view) {
            super(view);
            swipe_main = view.findViewById(R.id.swipe_main);
            txt_address1 = view.findViewById(R.id.txt_address1);
            txt_address2 = view.findViewById(R.id.txt_address2);
            img_edit = view.findViewById(R.id.img_edit);
            ll_delete = view.findViewById(R.id.ll_delete);
            ivDefaultAddress = view.findViewById(R.id.ivDefaultAddress);
        }
    }

}
