/*
 * Lets a consumer rate a restaurant for one order, category by category, add a free-text comment
 * and post the result to the server. When the view is created the fragment reads the order and
 * restaurant values, binds its views, shows the restaurant name and logo, and asks the server for
 * the rating categories. The response refills the shared ratingList, and the adapter reads and
 * writes that same list object, so the stars a user taps are stored straight into the entries that
 * the submit click serializes with Gson. Both requests add their subscription to one
 * CompositeDisposable, which onDestroy clears, and both show the same progress dialog and dismiss
 * it on every outcome.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.reviewcategorylistapiresponse.RatingCategory;
import com.zenderio.customers.bean.reviewcategorylistapiresponse.RatingCategoryList;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class RatingFragment extends Fragment implements View.OnClickListener {
    /**
     * Root inflated in onCreateView; initView looks up every child from this field, so it must be
     * set before onViewCreated runs.
     */
    View view;
    private Context mContext;
    private ImageView imgHomeasup,img2;
    private TextView toolbarTitle,tvSubmit;
    private RecyclerView rvRating;
    private EditText edtLeaveComment;
    private TextView tvReviewForLBL, tvRestaurantName, tvCommentWordCount;
    private ImageView imgRestaurantLogo;
    /**
     * Start as empty strings and are overwritten by the four-argument constructor or by the
     * arguments Bundle in onCreateView.
     */
    private String restaurantPhoto = "", restaurantName = "", orderId = "", restaurantID = "";
    private String languagecode = "", userId = "";
    /**
     * One dialog helper shared by both requests: shown in onSubscribe and dismissed in onNext,
     * onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the subscription of each request made here, so clearing it in onDestroy disposes any
     * that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    ItemRatingAdapter itemRatingAdapter;
    /**
     * Comment length the counter counts down from: it shows 500 minus the typed length, so 120
     * typed characters show 380.
     */
    int charCount = 500;
    /**
     * Same object the adapter holds; each RatingCategory in it carries the stars the user picked,
     * and submit reads them from here.
     */
    private List<RatingCategory> ratingList = new ArrayList<>();

    /**
     * Used when the framework re-creates the fragment; the values then come back only from the
     * arguments Bundle.
     */
    public RatingFragment() {
        // Required empty public constructor
    }



    /**
     * These values are also kept in the arguments Bundle, so a copy the framework re-creates
     * through the empty constructor reads them back in onCreateView.
     */
    public RatingFragment(String orderId, String restaurantID, String restaurantName, String restaurantPhoto) {
        this.orderId = orderId;
        this.restaurantID = restaurantID;
        this.restaurantName = restaurantName;
        this.restaurantPhoto = restaurantPhoto;
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("restaurantID", restaurantID);
        args.putString("restaurantName", restaurantName);
        args.putString("restaurantPhoto", restaurantPhoto);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rating, container, false);
        if (getArguments() != null) {
            // The field is the fallback, so a key missing from the Bundle keeps the value the
            // constructor set.
            orderId = getArguments().getString("orderId", orderId);
            restaurantID = getArguments().getString("restaurantID", restaurantID);
            restaurantName = getArguments().getString("restaurantName", restaurantName);
            restaurantPhoto = getArguments().getString("restaurantPhoto", restaurantPhoto);
        }
        // The hosting activity serves as the Context for every helper call, dialog and request
        // below.
        mContext = getActivity();
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setFont and setLabel use the views it binds.
        initView();
        setFont();
        setLabel();
    }

    private void initView() {
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        tvReviewForLBL = view.findViewById(R.id.tvReviewForLBL);
        tvRestaurantName = view.findViewById(R.id.tvRestaurantName);
        tvCommentWordCount = view.findViewById(R.id.tvCommentWordCount);
        imgRestaurantLogo = view.findViewById(R.id.imgRestaurantLogo);
        rvRating = view.findViewById(R.id.rvRating);
        edtLeaveComment = view.findViewById(R.id.edtLeaveComment);
        tvSubmit = view.findViewById(R.id.tvSubmit);

        // Starts each new view with an empty list, so categories from an earlier view are not
        // shown before the new response arrives.
        ratingList.clear();
        imgHomeasup.setOnClickListener(this);

        tvSubmit.setOnClickListener(this);

        rvRating.setLayoutManager(new LinearLayoutManager(mContext));
        // Adapter starts empty and is replaced when the category response arrives.
        itemRatingAdapter = new ItemRatingAdapter(ratingList);
        rvRating.setAdapter(itemRatingAdapter);

        edtTextchangeEventListner();

        // String concatenation turns a null name into the text "null" rather than throwing.
        tvRestaurantName.setText(restaurantName + "");

        // Builds a Cloudinary image URL from the file name of restaurantPhoto, sized as a square
        // of the _110sdp dimension; the placeholder drawable is passed for both of the loader's
        // fallback images.
        String restImage = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(restaurantPhoto), (int) getResources().getDimension(R.dimen._110sdp), (int) getResources().getDimension(R.dimen._110sdp));
        GlobalMethods.loadImage(mContext, restImage, imgRestaurantLogo, R.drawable.placeholder, R.drawable.placeholder);
        // Fixed user and entity types plus the stored language code; a successful response
        // overwrites the name and logo set just above.
        getRatingCategoryApi("consumer", "restaurant", restaurantID, ""+Utility.getLanguageString(mContext,"LANGUAGE_CODE"));

    }

    private void getRatingCategoryApi(String user_type, String entity_type, String entity_id, String languagecode) {
        // Offline, only a dialog is shown and the category list stays empty.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext,""+Utility.getLanguageString(mContext,"MSG_PLEASE_TURN_ON_INTERNET"),""+Utility.getLanguageString(mContext,"LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetReviewCategoryApi(user_type, entity_type, entity_id, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<RatingCategoryList>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<RatingCategoryList> response) {
                            // onComplete also dismisses after onNext, so for a single response the
                            // dismiss call runs twice.
                            progressBar.getDialog().dismiss();
                            // Two checks must pass: HTTP code 200 and a body status string equal
                            // to "200" ignoring case; any other status in a 200 body changes
                            // nothing and shows no message.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                                    // Name and cover photo from the server replace the values that
                                    // came from the arguments.
                                    tvRestaurantName.setText("" + response.body().getPayload().getName());

                                    String restImage = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary ,"" + GlobalMethods.getFileName(response.body().getPayload().getCoverPhoto()), (int) getResources().getDimension(R.dimen._110sdp), (int) getResources().getDimension(R.dimen._110sdp));
                                    GlobalMethods.loadImage(mContext, restImage, imgRestaurantLogo, R.drawable.placeholder, R.drawable.placeholder);

                                    // clear plus addAll keeps the same list object, which the
                                    // submit click and the row listeners also use.
                                    ratingList.clear();
                                    ratingList.addAll(response.body().getPayload().getRatingCategory());

                                    // The list is shown only when the server returned at least one
                                    // category; otherwise it is hidden.
                                    if(ratingList.size() > 0 && ratingList != null){
                                        rvRating.setVisibility(View.VISIBLE);
                                        itemRatingAdapter = new ItemRatingAdapter(ratingList);
                                        rvRating.setAdapter(itemRatingAdapter);
                                    }else{
                                        rvRating.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A non-200 reply has its error body read as a string and passed
                                // to errorResponseMsg; if reading it throws, the generic
                                // server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), ""+Utility.getLanguageString(mContext,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and parsing failures end here with the generic
                            // server-problem dialog.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }

    }

    private void setFont() {
        // Cached here for the screen; the submit click reads USERID from shared preferences again
        // on its own.
        languagecode = ""+ Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        userId = Utility.getStringSharedPreferences(mContext, "USERID");

        edtLeaveComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvSubmit.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvReviewForLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvCommentWordCount.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantName.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
    }

    private void setLabel() {
        tvSubmit.setText(""+Utility.getLanguageString(mContext, "LBL_SUBMIT"));
        edtLeaveComment.setHint(""+Utility.getLanguageString(mContext, "LBL_LEAVE_COMMENT"));
        tvReviewForLBL.setText(""+Utility.getLanguageString(mContext, "LBL_REVIEW_FOR"));
    }

    private void edtTextchangeEventListner() {
        edtLeaveComment.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int chars;
                // Recomputed from the whole text on each change, so deleting characters raises the
                // count again.
                chars = charCount - s.length();
                tvCommentWordCount.setText(chars + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this one listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.img_homeasup:

                // The back arrow goes through the main activity's own back handling, the same path
                // a successful submit takes.
                MainActivityContext.getMainActivity().onBackPressed();

                break;
            case R.id.tvSubmit:

                // Submit is blocked if any category still has 0 stars. An empty list passes this
                // check and sends "[]".
                Boolean isAnyRatingIsZero = false;

                if(ratingList.size() > 0){

                    for(int i=0; i<ratingList.size();i++){
                        if(ratingList.get(i).getRating() == 0){
                            isAnyRatingIsZero = true;
                        }
                    }

                }

                if(!isAnyRatingIsZero){

                    // Each RatingCategory is serialized with its current rating, and the JSON
                    // array is sent as the rating parameter.
                    String ratingJson = new Gson().toJson(ratingList);
                    Log.e("TVSUBMIT", "TVSUBMIT : rating list json==> " + ratingJson);

                    // The comment is sent as typed, and may be empty.
                    callRatingToRestaurantApi(orderId, Utility.getStringSharedPreferences(mContext,"USERID"), restaurantID,ratingJson, edtLeaveComment.getText().toString());

                }else {
                    GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext, "MSG_PLEASE_RATE_ATLEAST_ONE_STAR_FOR_EACH_CATEGORY"), ""+Utility.getLanguageString(mContext, "LBL_OK"));
                }


                break;
        }
    }

    /**
     * Posts the order, user, restaurant, ratings JSON and comment with the fixed consumer and
     * restaurant types and the stored language code, using the same offline check, progress dialog
     * and error handling as the category request.
     */
    public void callRatingToRestaurantApi(String order_id, String userID, String restaurantId, String rating, String comment) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext,""+Utility.getLanguageString(mContext,"MSG_PLEASE_TURN_ON_INTERNET"),""+Utility.getLanguageString(mContext,"LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callRatingToRestauarnt(order_id, userID, restaurantId, "consumer", "restaurant", rating, comment+"", ""+Utility.getLanguageString(mContext,"LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // On success the user sees a toast, the comment and every star are
                                // reset, and the screen is closed.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mContext, Utility.getLanguageString(mContext, "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    edtLeaveComment.setText("");
                                    if(ratingList.size() > 0 && ratingList != null){

                                        for(int i=0; i<ratingList.size();i++){
                                            // Resetting each rating to 0 and notifying the adapter
                                            // makes the rows show empty stars before the screen
                                            // leaves.
                                            ratingList.get(i).setRating(0);
                                        }

                                        itemRatingAdapter.notifyDataSetChanged();
                                    }

                                    // Leaves through the same back path as the toolbar arrow.
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), ""+Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"),""+Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"),""+Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending requests so their callbacks no longer run after the fragment is
        // destroyed.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Swaps the content of main_frame for the given fragment, with slide animations for enter,
     * exit and both pop directions; a null fragment is ignored. The transaction is committed
     * without addToBackStack.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right,R.anim.slide_out_from_left,R.anim.slide_in_from_left,R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.commit();
        }
    }

    /**
     * One row per rating category, each with a title, a star bar and dividers; the rows read and
     * write the list passed in.
     */
    public class ItemRatingAdapter extends RecyclerView.Adapter<ItemRatingAdapter.ItemRatingViewHolder> {

        List<RatingCategory> arrayList = new ArrayList<>();
        public ItemRatingAdapter(List<RatingCategory> ratingList) {
            // Keeps the reference rather than a copy, so star changes made in the rows land in the
            // fragment's ratingList.
            arrayList = ratingList;
        }

        @NonNull
        @Override
        public ItemRatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemRatingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_rating, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull final ItemRatingViewHolder holder, int position) {

            // Only the last row shows its bottom divider; with three categories only position 2
            // shows it.
            if(position == arrayList.size()-1){
                holder.viewDividerBottom.setVisibility(View.VISIBLE);
            }else{
                holder.viewDividerBottom.setVisibility(View.INVISIBLE);
            }
            holder.tvRatingTitle.setText(""+arrayList.get(position).getRating_master_title());
            // A recycled row shows this category's stored stars, not the last category's.
            holder.ratingOrderItem.setRating(arrayList.get(position).getRating());

        }

        @Override
        public int getItemViewType(final int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(final int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            // Follows the shared list, so its size after a response or a reset is what the
            // RecyclerView sees.
            return arrayList.size();
        }

        /**
         * Edits the held list in place and redraws, so the fragment's ratingList changes with it.
         */
        public void updateList(List<RatingCategory> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        public class ItemRatingViewHolder extends RecyclerView.ViewHolder {

            private TextView tvRatingTitle;
            private View viewDividerTop;
            private SimpleRatingBar ratingOrderItem;
            private View viewDividerBottom;

            public ItemRatingViewHolder(@NonNull View itemView) {
                super(itemView);

                // The top divider is looked up but never changed in this adapter.
                viewDividerTop = itemView.findViewById(R.id.viewDividerTop);
                tvRatingTitle = itemView.findViewById(R.id.tvRatingTitle);
                ratingOrderItem = itemView.findViewById(R.id.ratingOrderItem);
                viewDividerBottom = itemView.findViewById(R.id.viewDividerBottom);

                // Registered once per holder; getAdapterPosition is read when the stars change, so
                // a recycled holder writes into the category it now shows.
                ratingOrderItem.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float v, boolean b) {
                        // The flag is the library's from-user signal, so the setRating call in
                        // onBindViewHolder does not write back into the list.
                        if(b){
                            // Stores the new star value on the shared entry, which the submit
                            // check and the Gson payload read.
                            arrayList.get(getAdapterPosition()).setRating(v);
                        }
                    }
                });

            }
        }
    }
}
