/*
 * Lookups run on the Filter's worker thread and block there until Places answers. The UI thread
 * then replaces the adapter's rows with the new predictions. Each rendered row gets its own click
 * handler, which fetches the place for its prediction. The listener hears only about fetches that
 * succeed.
 */
package com.zenderio.customers.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Suggestions for an AutoCompleteTextView from Places autocomplete. A tapped row fetches its place
 * (location and address) and hands it to the listener. Places must be initialised first.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    /**
     * Created once in the constructor and shared by the prediction lookups and the place fetches.
     */
    private final PlacesClient placesClient;
    /**
     * Null until setListener is called; places fetched while it is unset are dropped.
     */
    private PlacesDetail listener;

    public interface PlacesDetail {
        void getDetail(Place place);
    }

    public PlacesAutoCompleteAdapter(Context context) {
        // simple_list_item_1 is a single TextView, which the cast in getView relies on.
        super(context, android.R.layout.simple_list_item_1);
        placesClient = Places.createClient(context);
    }

    public void setListener(PlacesDetail listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        final AutocompletePrediction prediction = getItem(position);
        // Passing null returns plain text without highlight spans.
        row.setText(prediction.getFullText(null));
        row.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
        // A reused row view gets a new handler each time, so a tap always fetches the prediction
        // now shown at that position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only location and address are requested, so the other fields of the returned
                // Place are not filled.
                FetchPlaceRequest request = FetchPlaceRequest.newInstance(prediction.getPlaceId(), Arrays.asList(Place.Field.LAT_LNG, Place.Field.ADDRESS));
                // No failure listener is attached, so a failed fetch reaches nobody.
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse response) {
                        if (listener != null) {
                            listener.getDetail(response.getPlace());
                        }
                    }
                });
            }
        });
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<AutocompletePrediction> predictions = new ArrayList<>();
                // A null constraint sends no request and yields an empty list.
                if (constraint != null) {
                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.newInstance(constraint.toString());
                    try {
                        // Tasks.await blocks and must not run on the main thread, which is why it
                        // sits in performFiltering. A timeout after 30 seconds or a failed request
                        // throws, and the list stays empty.
                        predictions = Tasks.await(placesClient.findAutocompletePredictions(request), 30, TimeUnit.SECONDS).getAutocompletePredictions();
                    } catch (Exception e) {
                        // no suggestions when the lookup fails
                    }
                }
                results.values = predictions;
                results.count = predictions.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; clearing first makes the dropdown show only this query's
                // predictions, and an empty result empties it.
                clear();
                addAll((List<AutocompletePrediction>) results.values);
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This text is what the input field takes when a suggestion is chosen.
                return ((AutocompletePrediction) resultValue).getFullText(null);
            }
        };
    }
}
