package com.zenderio.customers.view.fragments;

/**
 * The side menu's search of restaurants and dishes: the same screen as SearchFragment.
 */
public class SearchRestaurantItemFragment extends SearchFragment {
}
