/* Stand-in for the Places SDK's client: autocomplete and place details from the place service's JSON API. */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike the SDK, where PlacesClient is an interface got from Places.createClient, this class is
 * built from a base URL and key and calls the Places web service's JSON endpoints itself.
 */
public class PlacesClient {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final String baseUrl, key;

    public PlacesClient(String baseUrl, String key) {
        this.baseUrl = baseUrl;
        this.key = key;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.call(EXECUTOR, () -> {
            List<AutocompletePrediction> list = new ArrayList<>();
            for (JsonElement e : get("autocomplete", "input", request.getQuery()).getAsJsonArray("predictions")) {
                JsonObject p = e.getAsJsonObject();
                list.add(new AutocompletePrediction(p.get("place_id").getAsString(), p.get("description").getAsString()));
            }
            return new FindAutocompletePredictionsResponse(list);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.call(EXECUTOR, () -> {
            // The fields named in the request are not used: the position and formatted address are
            // always read.
            JsonObject result = get("details", "place_id", request.getPlaceId()).getAsJsonObject("result");
            JsonObject location = result.getAsJsonObject("geometry").getAsJsonObject("location");
            LatLng latLng = new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
            return new FetchPlaceResponse(new Place(latLng, result.get("formatted_address").getAsString()));
        });
    }

    private JsonObject get(String kind, String name, String value) throws Exception {
        HttpUrl url = HttpUrl.get(baseUrl).newBuilder().addPathSegments("maps/api/place/" + kind + "/json")
                .addQueryParameter(name, value).addQueryParameter("key", key).build();
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            String status = body.get("status").getAsString();
            if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) throw new IllegalStateException(status);
            return body;
        }
    }
}
