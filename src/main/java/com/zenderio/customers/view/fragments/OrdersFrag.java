/*
 * Builds the orders screen and decides at setup what goes into its frame_order container. In init,
 * an "ORDERID" argument sends one OrderCurrentFrag straight into the frame, and no tabs are built.
 * Otherwise setupTabIcons creates two tagged tabs and loads the current list, and a listener then
 * swaps the child fragment on each tab tap. The fields selected_tab, view1 and view2 are shared
 * between setupTabIcons and TabSelectionMethod. setupTabIcons must run first, because
 * TabSelectionMethod reads the tabs' custom views and those indicator views.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.zenderio.customers.R;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;

/**
 * Hosts the Current and Past order tabs and swaps their child fragments into frame_order through
 * this fragment's child fragment manager. It can also open one order directly when its arguments carry
 * ORDERID.
 */
public class OrdersFrag extends Fragment implements View.OnClickListener {

    /**
     * Views are looked up in init; they stay null until onViewCreated runs.
     */
    FrameLayout frame_order;
    TabLayout tl_orders;
    ImageView img_homeasup;
    TextView txt_orders_title;
    private Context context;
    private String selected_tab = "";
    private View view1, view2;
    private View tabOne, tabTwo;
    private TextView text1, text2;

    public OrdersFrag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before init, because setupTabIcons and TabSelectionMethod read context for strings,
        // fonts and colours.
        context = getActivity();
        init(view);

    }

    private void init(View view) {

        MainActivity.bottomMenuVisible(true);


        tl_orders = (TabLayout) view.findViewById(R.id.tl_orders);
        frame_order = (FrameLayout) view.findViewById(R.id.frame_order);
        txt_orders_title = (TextView) view.findViewById(R.id.txt_orders_title);


        img_homeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        img_homeasup.setOnClickListener(this);
        img_homeasup.setImageResource(R.drawable.ic_menu);


        // A null ripple colour turns off the tab's touch ripple.
        tl_orders.setTabRippleColor(null);


        Bundle bundle = this.getArguments();
        // On this branch no tabs are added and no listener is attached, so TabSelectionMethod must
        // not be reached from here.
        if (bundle != null && bundle.containsKey("ORDERID")) {
            String orderId = bundle.getString("ORDERID");
            String type = bundle.getString("TYPE");
            // Replacing the arguments with an empty bundle means a recreated view finds no
            // "ORDERID" and shows the tabs instead of reopening the same order.
            this.setArguments(new Bundle());
            // These extras on the activity's intent are overwritten with empty strings, so later
            // reads of them get "" rather than the earlier values.
            Intent intent11 = getActivity().getIntent();
            intent11.putExtra("orderId", "");
            intent11.putExtra("deliveryboyId", "");
            intent11.putExtra("pushtype", "");
            Log.e("OrderCurrentFrag", "OrderCurrentFrag4");
            Fragment fragment = new OrderCurrentFrag();
            Bundle bundle1 = new Bundle();
            // The string concatenation turns a missing value into text: if "TYPE" was absent, type
            // is null and the child receives "null".
            bundle1.putString("ORDERID", "" + orderId);
            bundle1.putString("TYPE", "" + type);
            fragment.setArguments(bundle1);
            Log.e("OrdersFrag", "OrdersFragSTART");
            commanFragmentCallWithoutBackStack(fragment);
        } else {
            setupTabIcons();
            txt_orders_title.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));

            // The listener is attached after setupTabIcons, so selecting the first tab while
            // adding it fires no callback; the first list is loaded explicitly there.
            tl_orders.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Each tab must carry a tag, because getTag().toString() is called on it; the
                    // tags are set in setupTabIcons.
                    if (tab.getTag().toString().equalsIgnoreCase("Current")) {
                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);
                        OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag();
                        Log.e("OrderCurrentFrag", "OrderCurrentFrag2");
                        commanFragmentCallWithoutBackStack(orderCurrentFrag);

                    } else if (tab.getTag().toString().equalsIgnoreCase("Past")) {
                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);
                        OrderPastFrag orderPastFrag = new OrderPastFrag();
                        commanFragmentCallWithoutBackStack(orderPastFrag);

                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Tapping the already selected tab builds a fresh child fragment, so the list
                // reloads.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (tab.getTag().toString().equalsIgnoreCase("Current")) {
                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);
                        OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag();
                        Log.e("OrderCurrentFrag", "OrderCurrentFrag3");
                        commanFragmentCallWithoutBackStack(orderCurrentFrag);


                    } else if (tab.getTag().toString().equalsIgnoreCase("Past")) {
                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);
                        OrderPastFrag orderPastFrag = new OrderPastFrag();
                        commanFragmentCallWithoutBackStack(orderPastFrag);

                    }
                }
            });


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden whenever this view is torn down, so it does not stay open over
        // the next screen.
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Every call first empties the activity's whole back stack (null name with
     * POP_BACK_STACK_INCLUSIVE). It then swaps the child in frame_order without adding to any back
     * stack, so Back never steps between tabs. It needs an attached fragment, because it calls
     * getActivity().
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.frame_order, fragment);
            transaction.commit();
        }
    }

    private void setupTabIcons() {
        // Concatenating with "" makes a null label show as "null" instead of failing.
        txt_orders_title.setText("" + Utility.getLanguageString(context, "LBL_ORDERS"));

        // Exactly two tabs are added; TabSelectionMethod and the lines below address them by index
        // 0 and 1.
        tl_orders.addTab(tl_orders.newTab());
        tl_orders.addTab(tl_orders.newTab());
        tabOne = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text1 = (TextView) tabOne.findViewById(R.id.txt_tab);
        view1 = (View) tabOne.findViewById(R.id.view_tab);
        // The trailing spaces pad the label inside the custom tab view.
        text1.setText(Utility.getLanguageString(context, "LBL_CURRENT") + "        ");

        text1.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tl_orders.getTabAt(0).setCustomView(tabOne);
        tl_orders.getTabAt(0).setTag("Current");

        tabTwo = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text2 = (TextView) tabTwo.findViewById(R.id.txt_tab);
        view2 = (View) tabTwo.findViewById(R.id.view_tab);
        text2.setText("  "+Utility.getLanguageString(context, "LBL_PAST") + "        ");
        text2.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tl_orders.getTabAt(1).setCustomView(tabTwo);
        tl_orders.getTabAt(1).setTag("Past");

        // This reads the tag just set, so selected_tab becomes "Current".
        selected_tab = tl_orders.getTabAt(0).getTag().toString();
        OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag();
        Log.e("OrderCurrentFrag", "OrderCurrentFrag1");
        commanFragmentCallWithoutBackStack(orderCurrentFrag);
        // This runs after both custom views and view1/view2 exist; called earlier, it would find
        // no custom view.
        TabSelectionMethod(selected_tab);

    }


    /**
     * Both tabs are first reset to grey, regular text and grey indicators, and then the chosen one
     * is highlighted. For example, "Past" makes t2 primary-coloured and bold, shows view2 and
     * hides view1. Any other value leaves both tabs grey.
     */
    private void TabSelectionMethod(String selected_tab) {
        TextView t1 = (TextView) tl_orders.getTabAt(0).getCustomView().findViewById(R.id.txt_tab);
        TextView t2 = (TextView) tl_orders.getTabAt(1).getCustomView().findViewById(R.id.txt_tab);

        t1.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
        t2.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
        t1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        t2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        view1.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBE7));
        view2.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBE7));


        if (selected_tab.equalsIgnoreCase("Current")) {
            t1.setTextColor(getResources().getColor(R.color.colorPrimary));
            t2.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
            view1.setVisibility(View.VISIBLE);
            view1.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            view2.setVisibility(View.GONE);
            t1.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            t2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));


        } else if (selected_tab.equalsIgnoreCase("Past")) {
            t1.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
            t2.setTextColor(getResources().getColor(R.color.colorPrimary));
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view2.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            t1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            t2.setTypeface(SetFontTypeFace.setSFProTextBold(context));

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                // Opens the static resideMenu on MainActivity with argument 0.
                MainActivity.resideMenu.openMenu(0);
                break;
        }
    }

    /**
     * Unlike the child swap above, this replaces main_frame in the activity's manager and records
     * the change on the back stack, so Back returns here. The four animations cover enter, exit,
     * pop-enter and pop-exit.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
