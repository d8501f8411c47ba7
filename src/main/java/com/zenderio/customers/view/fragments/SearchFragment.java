/*
 * The fragment keeps one shared row list that mixes section titles, saved searches and API
 * results, and one adapter draws each row by its runtime type. When the box is empty or history
 * changes, the list is reloaded from the local database. A submitted query is first stored in the
 * database, then sent with the stored coordinates and language code to a search API on a
 * background thread. The response comes back on the main thread and replaces the list. Pending
 * requests are held in a disposable container that is cleared when the fragment is destroyed.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.SearchModel;
import com.zenderio.customers.bean.searchapiresponse.Item_SearchApiResponse;
import com.zenderio.customers.bean.searchapiresponse.Payload_SearchApiResponse;
import com.zenderio.customers.bean.searchapiresponse.Restaurant_SearchApiResponse;
import com.zenderio.customers.bean.searchapiresponse.SearchApiResponse;
import com.zenderio.customers.databse.DBHelper;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlideApp;
import com.zenderio.customers.utils.GlobalMethods;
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
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * Searches restaurants and dishes near the user's stored position. While the box is empty the
 * saved searches (DBHelper's SearchData, newest first) are listed; a restaurant result opens
 * RestaurantDetailFrag and a dish result opens ItemFragment.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {
    /**
     * Cap on stored searches: saveSearch removes one entry when this many already exist, so the
     * count stays at ten after each new distinct query.
     */
    private static final int MAX_SAVED_SEARCHES = 10;
    View view;
    Context context;
    private ImageView imgHomeasup, imgSearch, imgClose;
    private TextView toolbarTitle, txtRecent, txtClear, txtNoData;
    private EditText edtSearch;
    private LinearLayout llRecent;
    private RecyclerView rvSearch;
    private DBHelper dbHelper;
    /**
     * One dialog instance is reused for every search: it is shown in onSubscribe and dismissed in
     * onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds each search subscription so onDestroy can dispose of any that are still running;
     * clear() leaves the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Section titles (String), saved searches (SearchModel) or results. Kept with the fragment so
     * the results are still there when the user comes back from a detail screen.
     */
    private List<Object> rows = new ArrayList<>();
    /**
     * The adapter reads rows directly, so each place that replaces rows calls notifyDataSetChanged
     * afterwards.
     */
    private SearchAdapter searchAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because initView looks up every child view through
        // it.
        view = inflater.inflate(R.layout.fragment_search, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity serves as the Context for the database, preferences, fonts, dialogs
        // and image loading.
        context = getActivity();
        initView();
    }

    private void initView() {
        MainActivity.bottomMenuVisible(true);
        // A new helper is built each time the view is created; it serves history reads, saves and
        // deletes.
        dbHelper = new DBHelper(context);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        imgSearch = view.findViewById(R.id.img_search);
        imgClose = view.findViewById(R.id.img_close);
        edtSearch = view.findViewById(R.id.edt_search);
        llRecent = view.findViewById(R.id.ll_recent);
        txtRecent = view.findViewById(R.id.txt_recent);
        txtClear = view.findViewById(R.id.txt_clear);
        rvSearch = view.findViewById(R.id.rv_search);
        txtNoData = view.findViewById(R.id.txt_no_data);

        // The menu icon replaces the back arrow; tapping it opens the side menu in onClick.
        imgHomeasup.setImageResource(R.drawable.ic_menu);
        // Concatenating with "" makes each label a String; a null lookup would show as the text
        // "null".
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_SEARCH"));
        edtSearch.setHint("" + Utility.getLanguageString(context, "LBL_SEARCH"));
        txtRecent.setText("" + Utility.getLanguageString(context, "LBL_RECENT_SEARCHES"));
        txtClear.setText("" + Utility.getLanguageString(context, "LBL_CLEAR"));
        txtNoData.setText("" + Utility.getLanguageString(context, "LBL_NO_RESULT_FOUND_CHECK_SPELLING"));

        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        edtSearch.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtRecent.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtClear.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        rvSearch.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is created for each view, but rows belongs to the fragment instance, so a
        // recreated view shows the same rows again.
        searchAdapter = new SearchAdapter();
        rvSearch.setAdapter(searchAdapter);

        imgHomeasup.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        txtClear.setOnClickListener(this);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other editor actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box has text.
                imgClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Any change that empties the box shows the history, including backspacing, the
                // close icon and setText(""). This discards results that were on screen.
                if (s.length() == 0) {
                    showHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // After returning from a detail screen, rows still starts with a section title String, so
        // the results are kept and only the recent header is hidden. An empty list, or one that
        // starts with a SearchModel, is reloaded from the database.
        if (rows.isEmpty() || rows.get(0) instanceof SearchModel) {
            showHistory();
        } else {
            llRecent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id.
        int id = v.getId();
        if (id == R.id.img_homeasup) {
            MainActivity.resideMenu.openMenu(0);
        } else if (id == R.id.img_search) {
            search(edtSearch.getText().toString().trim());
        } else if (id == R.id.img_close) {
            // Clearing the text fires onTextChanged with length 0, which hides the close icon and
            // reloads the history.
            edtSearch.setText("");
            GlobalMethods.hideKeyboard(getActivity());
        } else if (id == R.id.txt_clear) {
            // Deletes every saved search. The reload then finds none, so it hides the recent
            // header and leaves an empty list.
            dbHelper.deleteSearchTable();
            showHistory();
        }
    }

    private void showHistory() {
        List<SearchModel> history = dbHelper.getSearchItemList();
        // Reversing the list puts the entry stored last at the top; rows gets a new copy of it.
        Collections.reverse(history);
        rows = new ArrayList<Object>(history);
        // The recent header appears only when history exists. The no-result text is always hidden
        // in history mode.
        llRecent.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * A search already saved (ignoring case) keeps its row with the new spelling; otherwise it is
     * added, dropping the oldest once MAX_SAVED_SEARCHES are kept.
     */
    private void saveSearch(String key) {
        List<SearchModel> history = dbHelper.getSearchItemList();
        for (SearchModel searchModel : history) {
            // Example: if "Pizza" is stored and the query is "pizza", the row is renamed to
            // "pizza" under the same id. Nothing is inserted and the count does not change.
            if (searchModel.getTitle().equalsIgnoreCase(key)) {
                dbHelper.updateSearchTitle(key, searchModel.getId());
                return;
            }
        }
        // Example: with ten entries stored and a new query, the first entry the helper returns is
        // deleted before the insert, so ten remain. Even if more than ten exist, only one is
        // deleted.
        if (history.size() >= MAX_SAVED_SEARCHES) {
            dbHelper.deleteSearchDataItem(history.get(0).getId());
        }
        dbHelper.insertSearchData(key);
    }

    private void search(String key) {
        // Empty queries are ignored and nothing is saved. Callers trim first, so whitespace-only
        // input is ignored too.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        GlobalMethods.hideKeyboard(getActivity());
        // The query is saved before the connectivity check, so a search made offline still appears
        // in the history.
        saveSearch(key);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }
        // A new Retrofit instance and service are built for each search.
        ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
        // The coordinates are passed as the strings stored in shared preferences. The call runs on
        // the io scheduler and delivers on the main thread, so the callbacks can update views.
        apiService.callSearchList(Utility.getStringSharedPreferences(context, "USERLATITUDE"), Utility.getStringSharedPreferences(context, "USERLONGITUDE"), key, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SearchApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept for disposal, and the progress dialog is shown
                        // before the request goes out.
                        disposables.add(d);
                        progressBar.show(context, "");
                    }

                    @Override
                    public void onNext(Response<SearchApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        // Results are shown only when both the HTTP code is 200 and the body's
                        // status string is "200". Otherwise the dialog closes and the current rows
                        // stay as they were.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                showResults(response.body().getPayload());
                            }
                        } else {
                            // For a non-200 response, the raw error body text goes to
                            // errorResponseMsg. If reading the body throws, the generic
                            // server-problem dialog is shown instead.
                            try {
                                if (response.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called for failures such as a network error; it closes the dialog and
                        // shows the generic server-problem message.
                        progressBar.getDialog().dismiss();
                        e.printStackTrace();
                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext for a completed request.
                        progressBar.getDialog().dismiss();
                    }
                });
    }

    /**
     * Restaurants first, then dishes, each under its section title when it has any row.
     */
    private void showResults(Payload_SearchApiResponse payload) {
        // A fresh list replaces the previous rows, whether they held history or results.
        rows = new ArrayList<>();
        // Example: with two restaurants and no dishes, rows becomes [restaurants title, r1, r2],
        // three rows. A null payload leaves rows empty and shows the no-result text.
        if (payload != null && payload.getRestaurants() != null && payload.getRestaurants().size() > 0) {
            rows.add("" + Utility.getLanguageString(context, "LBL_RESTAURANTS"));
            rows.addAll(payload.getRestaurants());
        }
        if (payload != null && payload.getItem() != null && payload.getItem().size() > 0) {
            rows.add("" + Utility.getLanguageString(context, "LBL_DISHES"));
            rows.addAll(payload.getItem());
        }
        // The recent header is hidden even when there are no results.
        llRecent.setVisibility(View.GONE);
        txtNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        searchAdapter.notifyDataSetChanged();
    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_search, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            // Views are recycled, so each bind resets every visibility, font and click listener
            // according to this row's type.
            final Object row = rows.get(position);
            boolean isResult = row instanceof Restaurant_SearchApiResponse || row instanceof Item_SearchApiResponse;
            holder.imgItem.setVisibility(isResult ? View.VISIBLE : View.GONE);
            holder.txtSubtitle.setVisibility(isResult ? View.VISIBLE : View.GONE);
            holder.imgDelete.setVisibility(row instanceof SearchModel ? View.VISIBLE : View.GONE);
            // Section titles use the bold font and all other rows use the medium font.
            holder.txtTitle.setTypeface(row instanceof String ? SetFontTypeFace.setSFProTextBold(context) : SetFontTypeFace.setSFProTextMedium(context));
            // Removes a listener left by a previous bind, so a recycled title row does not react
            // to taps.
            holder.itemView.setOnClickListener(null);

            if (row instanceof String) {
                holder.txtTitle.setText((String) row);
            } else if (row instanceof SearchModel) {
                final SearchModel searchModel = (SearchModel) row;
                holder.txtTitle.setText(searchModel.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting non-empty text fires the text watcher without a history reload.
                        // The search then runs, and saveSearch finds the title and renames it in
                        // place instead of adding a duplicate.
                        edtSearch.setText(searchModel.getTitle());
                        // Puts the cursor after the inserted title.
                        edtSearch.setSelection(edtSearch.getText().length());
                        search(searchModel.getTitle());
                    }
                });
                holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes only this entry by id, then rebuilds the list from the database.
                        dbHelper.deleteSearchDataItem(searchModel.getId());
                        showHistory();
                    }
                });
            } else if (row instanceof Restaurant_SearchApiResponse) {
                final Restaurant_SearchApiResponse restaurant = (Restaurant_SearchApiResponse) row;
                holder.txtTitle.setText("" + restaurant.getName());
                // A null or empty address shows as blank text.
                holder.txtSubtitle.setText(TextUtils.isEmpty(restaurant.getAddress()) ? "" : restaurant.getAddress());
                GlideApp.with(context).load(restaurant.getLogo()).placeholder(R.drawable.placeholder).into(holder.imgItem);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The restaurant id is converted to a String, and the detail screen
                        // replaces this one with a back-stack entry.
                        commanFragmentCallWithBackStack(new RestaurantDetailFrag("" + restaurant.getRestaurantId()));
                    }
                });
            } else {
                // Every row that is not a String, SearchModel or restaurant is cast to a dish
                // result here.
                final Item_SearchApiResponse item = (Item_SearchApiResponse) row;
                holder.txtTitle.setText("" + item.getTitle());
                holder.txtSubtitle.setText(TextUtils.isEmpty(item.getRestaurantName()) ? "" : item.getRestaurantName());
                GlideApp.with(context).load(item.getCoverPhoto()).placeholder(R.drawable.placeholder).into(holder.imgItem);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing availability status is passed as an empty string.
                        commanFragmentCallWithBackStack(new ItemFragment("" + item.getItemId(), TextUtils.isEmpty(item.getAvailabilityStatus()) ? "" : item.getAvailabilityStatus()));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The row count is read from the shared list, so it follows whichever list rows
            // currently refers to.
            return rows.size();
        }

        public class SearchViewHolder extends RecyclerView.ViewHolder {
            ImageView imgItem, imgDelete;
            TextView txtTitle, txtSubtitle;

            public SearchViewHolder(@NonNull View itemView) {
                super(itemView);
                imgItem = itemView.findViewById(R.id.img_item);
                imgDelete = itemView.findViewById(R.id.img_delete);
                txtTitle = itemView.findViewById(R.id.txt_title);
                txtSubtitle = itemView.findViewById(R.id.txt_subtitle);
                // The subtitle font never varies by row, so it is set once when the holder is
                // created.
                txtSubtitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }

    /**
     * Replaces the main_frame content and records the transaction on the back stack, so Back
     * returns here and the kept rows are shown again. A null fragment is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so going back slides
            // the other way.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of any search still in flight, so its callbacks do not touch this fragment
        // after it is destroyed.
        disposables.clear();
        // Closes the soft keyboard if it was left open when the fragment goes away.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
