/*
 * Displays the static fragment_google_pay_info layout; it has no state, listeners or logic of its
 * own.
 */
package com.zenderio.customers.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;

public class GooglePayInfoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view.
        View view =inflater.inflate(R.layout.fragment_google_pay_info, container, false);

        return view;
    }
}
