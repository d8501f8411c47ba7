/*
 * Shows a filter screen for the restaurant list. It restores the saved distance and loads two
 * things at once: the category list, and the diet, cuisine and payment attributes for the saved
 * category. Each reply becomes one group through setGroup, which pre-ticks ids already chosen and
 * redraws every checkbox row in showFilters. filterList and filterIdList are parallel lists
 * indexed by group 0 to 3, holding titles with check flags and the matching ids. Ticking a
 * category reloads the other three groups. Apply saves each group's ids and the distance to
 * preferences, sets FILTERENABLE and the list's filter icon, pops the back stack and, if any
 * filter is set, opens a new filtered ExploreViewAllFrag.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.FilterModel;
import com.zenderio.customers.bean.filtercategoryapiresponse.FilterCategoryResponse;
import com.zenderio.customers.bean.filterdataresponse.Cuisine_FilterDataResponse;
import com.zenderio.customers.bean.filterdataresponse.FilterDataResponse;
import com.zenderio.customers.bean.filterdataresponse.Payload_FilterDataResponse;
import com.zenderio.customers.bean.filterdietapirespopnse.Datum_FilterDietApiReponse;
import com.zenderio.customers.bean.filterpaymentapiresponse.PayloadFilterPaymentApiResponse;
import com.zenderio.customers.bean.restaurantdetailapiresponse.RestaurantCategory_RestaurantDetailApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * Restaurant filter over the ExploreViewAllFrag it was opened from (its target fragment). Apply
 * writes the FILTER* preferences and shows the filtered list (BACKSTATUS "ExploreFilter").
 * get-filter-restaurant-category answers payload [{"restaurant_category_id", "title"}];
 * get-filter-attribute answers payload {"diet_type": {"max_distance": 10, "data": [{"diet_type_id", "title"}]},
 * "payment_type": [{"payment_type_id", "title"}], "cuisine": [{"cuisine_id", "title"}]}.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {

    // Group order in filterList: category (one choice), diet, cuisine, payment type.
    private static final String[] FILTER_KEYS = {"FILTERCATEGORYID", "FILTERDIETID", "FILTERCUISINID", "FILTERPAYMENTTYPE"};
    /**
     * Index for index with FILTER_KEYS: the language keys for each group's heading.
     */
    private static final String[] FILTER_LABELS = {"LBL_BROWSE_CATEGORIES", "LBL_DIET", "LBL_CUISINE", "LBL_PAYMENT"};

    Context mContext;
    ImageView img_homeasup;
    TextView txt_filterLBL, txt_reset, txt_distanceLBL, txt_apply;
    LinearLayout ll_filter;
    SeekBar seek_distance;

    private String from;
    private String languagecode = "";
    /**
     * Four slots, one per group; a null slot means that group's reply has not arrived yet, and
     * selectedIds then falls back to preferences. Slots are only replaced, so the size stays 4.
     */
    private List<FilterModel> filterList = new ArrayList<>(Collections.nCopies(4, (FilterModel) null));
    /**
     * At each index i, the id is the one for the title and check flag at position i of the same
     * group in filterList.
     */
    private List<List<String>> filterIdList = new ArrayList<>(Collections.nCopies(4, (List<String>) null));
    private CustomProgressBar progressBar = new CustomProgressBar();

    public FilterFragment() {
    }

    public FilterFragment(String from) {
        this.from = from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        // Set here so it is ready before onViewCreated reads strings and preferences.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before init because both requests started there send it.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        init(view);
        setFont();
    }

    private void init(View view) {
        img_homeasup = view.findViewById(R.id.img_homeasup);
        txt_filterLBL = view.findViewById(R.id.txt_filterLBL);
        txt_reset = view.findViewById(R.id.txt_reset);
        txt_distanceLBL = view.findViewById(R.id.txt_distanceLBL);
        txt_apply = view.findViewById(R.id.txt_apply);
        ll_filter = view.findViewById(R.id.ll_filter);
        seek_distance = view.findViewById(R.id.seek_distance);

        img_homeasup.setOnClickListener(this);
        txt_reset.setOnClickListener(this);
        txt_apply.setOnClickListener(this);

        txt_filterLBL.setText("" + Utility.getLanguageString(mContext, "LBL_FILTERS"));
        txt_reset.setText("" + Utility.getLanguageString(mContext, "LBL_CLEAR"));
        txt_apply.setText("" + Utility.getLanguageString(mContext, "LBL_APPLY"));

        // A distance of 0 means no distance limit.
        seek_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setDistanceLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // When a distance is saved, the maximum is raised if needed before setting progress. For
        // example, with max 10 and saved 15, both become 15. A later max_distance from the
        // attribute reply may lower the max, and SeekBar then pulls the progress down to it.
        String distance = Utility.getStringSharedPreferences(mContext, "FILTERDISNCE");
        if (!distance.isEmpty()) {
            seek_distance.setMax(Math.max(seek_distance.getMax(), Integer.parseInt(distance)));
            seek_distance.setProgress(Integer.parseInt(distance));
        }
        // Called explicitly because the listener fires only when progress changes, and with no
        // saved distance it never does.
        setDistanceLabel();

        // Both requests run at once; the attribute request uses the saved category id, which may
        // be empty.
        callFilterCategoryList();
        callFilterAttributeApi(Utility.getStringSharedPreferences(mContext, "FILTERCATEGORYID"));
    }

    private void setFont() {
        txt_filterLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_reset.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txt_distanceLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_apply.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
    }

    private void setDistanceLabel() {
        String label = "" + Utility.getLanguageString(mContext, "LBL_DISTANCE");
        // A progress of 0 shows the bare label; a progress of 5 shows the label followed by ": 5"
        // and the LBL_KM text.
        if (seek_distance.getProgress() > 0) {
            label += ": " + seek_distance.getProgress() + " " + Utility.getLanguageString(mContext, "LBL_KM");
        }
        txt_distanceLBL.setText(label);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.txt_reset:
                // Clears ticks in place for loaded groups only; a group still null keeps its saved
                // ids for Apply. Clearing the category does not reload the attributes.
                for (FilterModel filterModel : filterList) {
                    if (filterModel != null) {
                        Collections.fill(filterModel.getTaglistBoolean(), false);
                    }
                }
                // Setting progress to 0 fires the listener, which resets the distance label.
                seek_distance.setProgress(0);
                showFilters();
                break;
            case R.id.txt_apply:
                applyFilter();
                break;
        }
    }

    /**
     * The ids ticked in one group, comma separated; before the group has loaded, the stored ones.
     */
    private String selectedIds(int group) {
        // Before the group loads, Apply writes the previously saved ids back unchanged.
        if (filterList.get(group) == null) {
            return Utility.getStringSharedPreferences(mContext, FILTER_KEYS[group]);
        }
        List<String> ids = new ArrayList<>();
        // The id at each ticked position is collected. For example, ids ["3","7","9"] with flags
        // [false,true,true] give "7,9", and no ticks give "".
        for (int i = 0; i < filterIdList.get(group).size(); i++) {
            if (filterList.get(group).getTaglistBoolean().get(i)) {
                ids.add(filterIdList.get(group).get(i));
            }
        }
        return TextUtils.join(",", ids);
    }

    private void setGroup(int group, List<String> ids, List<String> titles) {
        // "" splits to [""], which matches no real id. A saved "7,9" against new ids ["3","7"]
        // gives flags [false,true]. The old selection is read before the group is replaced, so
        // ticks survive a reload.
        List<String> selected = Arrays.asList(selectedIds(group).split(","));
        List<Boolean> checks = new ArrayList<>();
        for (String id : ids) {
            checks.add(selected.contains(id));
        }
        filterIdList.set(group, ids);
        // Replacing the model slot is what makes the group count as loaded for selectedIds.
        filterList.set(group, new FilterModel(Utility.getLanguageString(mContext, FILTER_LABELS[group]), false, titles, checks));
        showFilters();
    }

    private void showFilters() {
        // Every call rebuilds all rows, so checkbox states always come from the models, not from
        // earlier views.
        ll_filter.removeAllViews();
        for (int group = 0; group < filterList.size(); group++) {
            FilterModel filterModel = filterList.get(group);
            // Unloaded groups and groups with no entries produce no row.
            if (filterModel == null || filterModel.getTaglist().isEmpty()) {
                continue;
            }
            View row = LayoutInflater.from(mContext).inflate(R.layout.listrow_filter, ll_filter, false);
            TextView txt_filter_title = row.findViewById(R.id.txt_filter_title);
            LinearLayout ll_tags = row.findViewById(R.id.ll_tags);
            txt_filter_title.setText("" + filterModel.getmTitle());
            txt_filter_title.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));

            for (int i = 0; i < filterModel.getTaglist().size(); i++) {
                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setText("" + filterModel.getTaglist().get(i));
                checkBox.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                checkBox.setChecked(filterModel.getTaglistBoolean().get(i));
                // Final copies of the indices so the listener can reach the right flag in
                // filterList.
                final int group1 = group, tag = i;
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        onTagChecked(group1, tag, checked);
                    }
                });
                ll_tags.addView(checkBox);
            }
            ll_filter.addView(row);
        }
    }

    private void onTagChecked(int group, int tag, boolean checked) {
        List<Boolean> checks = filterList.get(group).getTaglistBoolean();
        if (group == 0) {
            // One category at a time; the diet types, cuisines and payment types follow it.
            Collections.fill(checks, false);
            // Filling with false first means that ticking category 2 leaves only 2 ticked, and
            // unticking it leaves none.
            checks.set(tag, checked);
            // A redraw is needed because the previously ticked category box on screen would still
            // show its tick.
            showFilters();
            // Reloads diet, cuisine and payment for the new choice, or with "" when nothing is
            // ticked; setGroup keeps ticks whose ids still appear.
            callFilterAttributeApi(selectedIds(0));
        } else {
            // The other groups allow several choices, and the box already shows the change, so
            // only the flag is updated.
            checks.set(tag, checked);
        }
    }

    private void applyFilter() {
        boolean enabled = false;
        for (int group = 0; group < FILTER_KEYS.length; group++) {
            // Every group is written, even when it is empty, so cleared choices overwrite older
            // saved ids.
            String ids = selectedIds(group);
            Utility.setStringSharedPreference(mContext, FILTER_KEYS[group], ids);
            enabled |= !ids.isEmpty();
        }
        // A distance of 0 is saved as "" so that it does not count towards enabling the filter.
        String distance = seek_distance.getProgress() > 0 ? "" + seek_distance.getProgress() : "";
        Utility.setStringSharedPreference(mContext, "FILTERDISNCE", distance);
        enabled |= !distance.isEmpty();
        Utility.setStringSharedPreference(mContext, "FILTERENABLE", enabled ? "yes" : "no");
        // The filter icon on the list screen turns blue when any group or the distance is set, and
        // grey otherwise.
        ExploreViewAllFrag.img_filter.setImageResource(enabled ? R.drawable.ic_filter_blue : R.drawable.ic_grey_filter);

        // Leave this screen, and a filtered list it was opened from, then show the new filtered list.
        Bundle args = getTargetFragment() != null && getTargetFragment().getArguments() != null ? getTargetFragment().getArguments() : new Bundle();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // From an already filtered list, this pops up to and including its "ExploreFilter" entry,
        // removing that list too; otherwise it pops through the "filter" entry.
        fragmentManager.popBackStack("ExploreFilter".equals(args.getString("BACKSTATUS")) ? "ExploreFilter" : "filter", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // With nothing set, the method only pops, and the user lands on whatever screen lies
        // below.
        if (enabled) {
            Fragment fragment = new ExploreViewAllFrag();
            Bundle bundle = new Bundle();
            bundle.putString("EXPLOREITEMNAME", "" + Utility.getLanguageString(mContext, "LBL_FILTERS"));
            bundle.putString("BACKSTATUS", "ExploreFilter");
            // DATE and TIME are carried over from the list the filter was opened from.
            bundle.putString("DATE", "" + args.getString("DATE", ""));
            bundle.putString("TIME", "" + args.getString("TIME", ""));
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            // Naming the entry "ExploreFilter" lets a later Apply from this list pop it through
            // the BACKSTATUS check above.
            fragmentTransaction.addToBackStack("ExploreFilter");
            fragmentTransaction.commit();
        }
    }

    private void callFilterCategoryList() {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<FilterCategoryResponse>> observable = apiService.callFilterCategoryList(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), languagecode);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterCategoryResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only the category request shows the progress dialog.
                            progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<FilterCategoryResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The payload is parsed with Gson into a list of category
                                    // objects, and the ids and titles are read from them in order.
                                    List<RestaurantCategory_RestaurantDetailApiResponse> categories = new Gson().fromJson(response.body().getPayload(), new TypeToken<List<RestaurantCategory_RestaurantDetailApiResponse>>() {
                                    }.getType());
                                    List<String> ids = new ArrayList<>(), titles = new ArrayList<>();
                                    for (RestaurantCategory_RestaurantDetailApiResponse category : categories) {
                                        ids.add(category.getRestaurantCategoryId());
                                        titles.add(category.getTitle());
                                    }
                                    // Categories always fill group 0, the single-choice group.
                                    setGroup(0, ids, titles);
                                }
                            } else {
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void callFilterAttributeApi(String restaurantCategoryId) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<FilterDataResponse>> observable = apiService.callFilterAttributeApi(restaurantCategoryId, languagecode);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterDataResponse>>() {
                        // The attribute request shows no progress dialog.
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<FilterDataResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The payload object is parsed into the diet, cuisine and
                                    // payment sections.
                                    setAttributes(new Gson().fromJson(response.body().getPayload(), Payload_FilterDataResponse.class));
                                }
                            } else {
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private void setAttributes(Payload_FilterDataResponse payload) {
        List<String> ids = new ArrayList<>(), titles = new ArrayList<>();
        if (payload.getDietType() != null) {
            if (payload.getDietType().getMaxDistance() != null) {
                // max_distance from the diet section sets the slider range, 10 in the sample
                // reply; progress above it is pulled down to it.
                seek_distance.setMax(payload.getDietType().getMaxDistance());
            }
            if (payload.getDietType().getData() != null) {
                for (Datum_FilterDietApiReponse diet : payload.getDietType().getData()) {
                    ids.add(diet.getDietTypeId());
                    titles.add(diet.getTitle());
                }
            }
        }
        // The group is set even when empty, so a category without diet types hides the diet row;
        // once loaded and empty, Apply then saves "" for it.
        setGroup(1, ids, titles);

        ids = new ArrayList<>();
        titles = new ArrayList<>();
        if (payload.getCuisine() != null) {
            for (Cuisine_FilterDataResponse cuisine : payload.getCuisine()) {
                ids.add(cuisine.getCuisineId());
                titles.add(cuisine.getTitle());
            }
        }
        setGroup(2, ids, titles);

        ids = new ArrayList<>();
        titles = new ArrayList<>();
        if (payload.getPaymentType() != null) {
            for (PayloadFilterPaymentApiResponse paymentType : payload.getPaymentType()) {
                ids.add(paymentType.getPaymentTypeId());
                titles.add(paymentType.getTitle());
            }
        }
        setGroup(3, ids, titles);
    }

    /**
     * Shared handler for non-200 replies from both requests: it shows the parsed error body, or
     * the generic server-problem dialog if reading the body throws.
     */
    private void showError(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        }
    }
}
