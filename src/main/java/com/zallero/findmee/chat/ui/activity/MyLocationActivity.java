/*
 * Lets the user pick a place and returns it to the caller as a JSON string in the location extra.
 * locate builds a single current-location entry from the newest last-known location of the enabled
 * providers. search fills a second list from Geocoder results. select stores the chosen entry in a
 * field that both lists read. Tapping an entry selects it and leaves search mode; the right title
 * button returns the selection with RESULT_OK. Both lists use PlaceAdapter, which marks the
 * selected item by object identity.
 */
package com.zallero.findmee.chat.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择位置：当前位置和搜索到的地点，右上角发送把选中的地点（JSON：name、address、lat、lng）返回给调用方
 */
public class MyLocationActivity extends MichatBaseActivity {
    public static final String EXTRA_LOCATION = "location";

    MapView mMap;
    ImageButton ibShowLocation;
    RelativeLayout mRlMap;
    EasyRecyclerView mRvPOI;
    ProgressBar mPb;
    ImageView ivTopback;
    EditText etSearch;
    LinearLayout llSearch;
    LinearLayout llSarchtitle;
    TextView tvCentertitle;
    TextView tvRight;
    ImageView ivOpenserach;
    ImageView ivCleantext;
    RelativeLayout rlNormaltitle;
    RelativeLayout rlTitlebar;
    EasyRecyclerView rvLocationresult;
    LinearLayout llSearchresult;
    LinearLayout llMap;

    /**
     * poiAdapter shows the current location and searchAdapter shows search results; both read the
     * shared selected field.
     */
    private final PlaceAdapter poiAdapter = new PlaceAdapter();
    private final PlaceAdapter searchAdapter = new PlaceAdapter();
    /**
     * Null until a place is chosen; the send button refuses to return while it is null.
     */
    private JsonObject selected;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_location;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        mRvPOI.setLayoutManager(new LinearLayoutManager(this));
        mRvPOI.setAdapter(poiAdapter);
        rvLocationresult.setLayoutManager(new LinearLayoutManager(this));
        rvLocationresult.setAdapter(searchAdapter);
        ibShowLocation.setOnClickListener(v -> locate());
        // Any editor action, not only the search key, runs a search with the trimmed text;
        // returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(etSearch.getText().toString().trim());
            return true;
        });
    }

    @Override
    protected void initData() {
        locate();
    }

    /**
     * 取最近一次定位作为当前位置
     */
    private void locate() {
        // The progress bar is shown and hidden within this same synchronous call, because
        // last-known lookups do not wait for a new location.
        mPb.setVisibility(View.VISIBLE);
        Location location = null;
        // Either fine or coarse permission is enough; with neither, location stays null and the
        // unavailable toast is shown. No permission is requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Among the enabled providers, keeps the location with the latest timestamp; for
            // example, gps at time 1000 and network at 5000 picks network.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        }
        mPb.setVisibility(View.GONE);
        if (location == null) {
            ToastUtil.showShortToastCenter(getString(R.string.location_unavailable));
            return;
        }
        List<JsonObject> places = new ArrayList<>();
        // The current location is the only entry in this list and is selected at once, so send
        // works without a tap.
        places.add(place(getString(R.string.location_current), addressOf(location.getLatitude(), location.getLongitude()),
                location.getLatitude(), location.getLongitude()));
        poiAdapter.setPlaces(places);
        select(places.get(0));
    }

    /**
     * Returns the Geocoder's first address line; with no geocoder, no result or an error, it
     * returns "lat,lng" to six decimals, for example 39.900000,116.400000. Locale.US keeps the
     * decimal point a dot.
     */
    private String addressOf(double lat, double lng) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(this, Locale.getDefault()).getFromLocation(lat, lng, 1);
                if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                    return list.get(0).getAddressLine(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format(Locale.US, "%.6f,%.6f", lat, lng);
    }

    private void search(String keyword) {
        List<JsonObject> places = new ArrayList<>();
        // An empty keyword clears the results without showing a toast.
        if (!keyword.isEmpty()) {
            try {
                if (Geocoder.isPresent()) {
                    // Takes up to 10 matches; a missing feature name or address line falls back to
                    // the keyword.
                    for (Address address : new Geocoder(this, Locale.getDefault()).getFromLocationName(keyword, 10)) {
                        String line = address.getAddressLine(0);
                        places.add(place(address.getFeatureName() == null ? keyword : address.getFeatureName(),
                                line == null ? keyword : line, address.getLatitude(), address.getLongitude()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One toast covers both no matches and a failed lookup.
            if (places.isEmpty()) {
                ToastUtil.showShortToastCenter(getString(R.string.location_not_found));
            }
        }
        // Results are replaced even when empty, which clears any earlier search.
        searchAdapter.setPlaces(places);
    }

    private static JsonObject place(String name, String address, double lat, double lng) {
        JsonObject place = new JsonObject();
        place.addProperty("name", name);
        place.addProperty("address", address);
        // lat and lng are stored as JSON numbers, while name and address are strings.
        place.addProperty("lat", lat);
        place.addProperty("lng", lng);
        return place;
    }

    private void select(JsonObject place) {
        // Both adapters are refreshed because either one may be showing the previous selection's
        // mark.
        selected = place;
        mMap.setCenterLabel(place.get("name").getAsString());
        poiAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Search mode and map mode swap the title bar and the content area together as pairs.
     */
    private void showSearch(boolean search) {
        rlNormaltitle.setVisibility(search ? View.GONE : View.VISIBLE);
        llSarchtitle.setVisibility(search ? View.VISIBLE : View.GONE);
        llSearchresult.setVisibility(search ? View.VISIBLE : View.GONE);
        llMap.setVisibility(search ? View.GONE : View.VISIBLE);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                // Back leaves search mode first; only a back press in map mode finishes the
                // screen.
                if (llSearchresult.getVisibility() == View.VISIBLE) {
                    showSearch(false);
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                if (selected == null) {
                    ToastUtil.showShortToastCenter(getString(R.string.location_choose_first));
                    return;
                }
                // The selected JSON is returned as text, and MiChatActivity wraps it into a
                // location message.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_LOCATION, selected.toString()));
                finish();
                break;
            case R.id.iv_openserach:
                showSearch(true);
                break;
            case R.id.iv_cleantext:
                etSearch.setText("");
                break;
        }
    }

    private class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<JsonObject> places = new ArrayList<>();

        void setPlaces(List<JsonObject> list) {
            // Copies the given list's items into the adapter's own list, so later changes to the
            // caller's list do not affect it.
            places.clear();
            places.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; child
            // views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_place, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JsonObject place = places.get(position);
            ((TextView) holder.itemView.findViewById(R.id.place_name)).setText(place.get("name").getAsString());
            ((TextView) holder.itemView.findViewById(R.id.place_address)).setText(place.get("address").getAsString());
            // Identity comparison: a search result at the same coordinates as the current location
            // is a different object, so it is not marked.
            holder.itemView.findViewById(R.id.place_selected).setVisibility(place == selected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // select refreshes both lists, and showSearch(false) switches to map mode even
                // when the tap happened there.
                select(place);
                showSearch(false);
            });
        }

        @Override
        public int getItemCount() {
            return places.size();
        }
    }
}
