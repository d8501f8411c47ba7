/*
 * Loads the notification list for the user id stored in shared preferences and lets the user clear
 * it with the toolbar's delete icon. Once the view exists, initView reads the id, wires the
 * toolbar and requests the list; tapping delete sends a "delete" request through the same method.
 * Each request runs through RxJava with a progress dialog, and a successful response replaces the
 * list and switches between the empty-state layout and the RecyclerView. Subscriptions are
 * collected so onDestroy can clear them, and the inner adapter binds one row per payload item.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.notificationsapiresponse.NotificationsApiReponse;
import com.zenderio.customers.bean.notificationsapiresponse.Payload_NotificationsApiReponse;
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

public class NotificationsFragment extends Fragment implements View.OnClickListener {

    /**
     * The host activity, captured in onCreateView; the helpers, the API call and the adapter's
     * view holders all read it.
     */
    private Context context;
    private ImageView imgHomeasup;
    private ImageView img2;
    private RecyclerView rvNotifications;
    private TextView toolbarTitle, txtNoData;
    /**
     * The inflated root, kept so initView can look up child views after onCreateView returns.
     */
    View view;
    private NotificationsAdapter notificationAdapter;
    /**
     * Sent as the user-type argument on every request from this screen.
     */
    String type = "consumer";
    String requesttype = "list";
    String userid = "";
    LinearLayout llEmptyNotification;
    /**
     * Replaced by the response payload on each successful call and handed directly to a new
     * adapter.
     */
    List<Payload_NotificationsApiReponse> notificationList = new ArrayList<>();

    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every request subscription so clearing it in onDestroy stops callbacks after the
     * screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This assigns view and context before onViewCreated runs, and initView depends on both
        // being set.
        view = inflater.inflate(R.layout.fragment_notifications, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setFont and setLabel use toolbarTitle and txtNoData,
        // which it assigns.
        initView();
        setFont();
        setLabel();
    }

    private void setLabel() {
        txtNoData.setText("" + Utility.getLanguageString(context, "LBL_MSG_DONT_HAVE_ANY_NOTIFICATION"));
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    private void initView() {
        userid = Utility.getStringSharedPreferences(context, "USERID");
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        txtNoData = view.findViewById(R.id.txtNoData);
        rvNotifications = view.findViewById(R.id.rvNotifications);
        llEmptyNotification = view.findViewById(R.id.llEmptyNotification);
        // The delete icon starts hidden and is shown only after a response with at least one
        // notification.
        img2.setVisibility(View.GONE);
        img2.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        img2.setImageResource(R.drawable.ic_delete_red);
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_NOTIFICATIONS"));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvNotifications.setLayoutManager(manager);
        // Starts the first load as soon as the views are wired, so the screen fills without user
        // action.
        callNotificationListApi(type, userid, "list");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img2:
                requesttype = "delete";
                // A delete uses the same response handling as a list load, so the screen is
                // redrawn from whatever payload the delete returns.
                callNotificationListApi(type, userid, "delete");
                break;
        }
    }

    public void callNotificationListApi(String userType, String userId, String requesttype) {
        // With no connection, only a dialog appears, and no request or progress dialog is started.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // A new Retrofit client is built for each call; the work runs on the io scheduler and
            // results come back on the main thread so onNext can touch views.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callNotificationsList(userType, userId, requesttype, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<NotificationsApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription here ties it to the fragment's lifetime
                            // through the disposables field.
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<NotificationsApiReponse> response) {
                            // Dismissing first means the dialog closes whichever branch below is
                            // taken.
                            progressBar.getDialog().dismiss();
                            // Two checks apply: the HTTP code must be 200 and the body's own
                            // status string must equal "200", compared case-insensitively. A
                            // non-200 HTTP code goes to the error-body branch.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        notificationList = new ArrayList<>();
                                        notificationList = response.body().getPayload();

                                        // An empty payload hides both the list and the delete icon
                                        // and shows the empty message. Any other size shows the
                                        // list with the delete icon.
                                        if (notificationList.size() == 0) {
                                            img2.setVisibility(View.GONE);
                                            llEmptyNotification.setVisibility(View.VISIBLE);
                                            rvNotifications.setVisibility(View.GONE);
                                        } else {
                                            img2.setVisibility(View.VISIBLE);
                                            llEmptyNotification.setVisibility(View.GONE);
                                            rvNotifications.setVisibility(View.VISIBLE);
                                            // A fresh adapter is created for each result instead
                                            // of updating the old one, so the RecyclerView simply
                                            // rebinds to the new list.
                                            notificationAdapter = new NotificationsAdapter(notificationList);
                                            rvNotifications.setAdapter(notificationAdapter);
                                        }
                                    }

                                }

                            } else {
                                // Reading the error body can throw; in that case the user sees the
                                // connection message instead of the server's error text.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures close the progress dialog and show the
                            // server-problem message.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Dismisses again on normal completion, so the dialog is closed on
                            // every termination path.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels only this screen's own requests, not other calls on the shared client.
        disposables.clear();
        // Hides any open soft keyboard as the screen is destroyed.
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Declared as an inner, non-static class so its view holders can use the fragment's context
     * for fonts.
     */
    public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationsViewHolder> {

        /**
         * The empty default is replaced in the constructor by the list passed in, which is the
         * fragment's notificationList.
         */
        List<Payload_NotificationsApiReponse> arrayList = new ArrayList<>();

        public NotificationsAdapter(List<Payload_NotificationsApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public NotificationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_notification, parent, false);
            // Each row inflates listrow_notification, and the holder caches the row's three child
            // views so bind does no lookups.
            NotificationsViewHolder notificationsViewHolder = new NotificationsViewHolder(view);
            return notificationsViewHolder;
        }

        @Override
        public void onBindViewHolder(NotificationsViewHolder holder, int position) {
            holder.tvNotificationTitle.setText("" + arrayList.get(position).getTitle());
            holder.tvNotificationDescription.setText("" + arrayList.get(position).getMessage());

            // Only an exact, case-sensitive "promotion" gets the promotion icon; any other type
            // value, for example "order", gets the system icon.
            if (arrayList.get(position).getType().equals("promotion")) {
                holder.imgNotificationType.setImageResource(R.drawable.ic_promotion);
            } else {
                holder.imgNotificationType.setImageResource(R.drawable.ic_system);
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the list passed in, so an empty list shows no rows, though the
            // fragment hides the RecyclerView in that case.
            return arrayList.size();
        }

        public class NotificationsViewHolder extends RecyclerView.ViewHolder {

            private ImageView imgNotificationType;
            private TextView tvNotificationTitle, tvNotificationDescription;

            public NotificationsViewHolder(View view) {
                super(view);
                imgNotificationType = (ImageView) view.findViewById(R.id.imgNotificationType);
                tvNotificationTitle = (TextView) view.findViewById(R.id.tvNotificationTitle);
                tvNotificationDescription = (TextView) view.findViewById(R.id.tvNotificationDescription);
                // Fonts are set once, when the holder is created, not on each bind, because
                // recycled rows keep their typeface.
                tvNotificationTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                tvNotificationDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }
}
