/*
 * Fragment that only inflates the fragment_demo layout and returns it, with no fields, arguments
 * or behaviour of its own.
 */
package com.zenderio.customers.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;

public class DemoFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_demo, container, false);
    }
}
