/*
 * Builds its list in onResume from MainActivity's static maps and mods, filtered by the tab type
 * stored in the arguments, and hands the rows to ExampleModsAdapter. shown is the keyword test
 * used both here and by BuyGiftActivity. open is the shared way to start DetailActivity for an
 * entry. Because rows and mList are built in the same order, a tapped position indexes directly
 * into mList.
 */
package app.mods.transformers.addons.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mods.transformers.addons.Constants;
import app.mods.transformers.addons.R;
import app.mods.transformers.addons.activity.DetailActivity;
import app.mods.transformers.addons.activity.MainActivity;
import app.mods.transformers.addons.adapter.ExampleModsAdapter;
import app.mods.transformers.addons.model.ExampleModsItem;
import app.mods.transformers.addons.model.MapDetails;

import java.util.ArrayList;

/**
 * A catalog tab: 0 maps, 1 saved, 2 favourites, 3 mods. Maps and mods show the entries whose
 * text holds one of their keywords.
 */
public class MapsFragment extends Fragment implements ExampleModsAdapter.OnItemClickListener {

    public static final String[] MAPS = {Constants.kwMaps1, Constants.kwMaps2, Constants.kwMaps3, Constants.kwMaps4};
    public static final String[] MODS = {Constants.kwMods1, Constants.kwMods2, Constants.kwMods3, Constants.kwMods4};
    private RecyclerView mRecyclerView;
    private ArrayList<MapDetails> mList;

    public static MapsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MapsFragment fragment = new MapsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean shown(MapDetails map, String[] keywords) {
        // Title and description are joined with a space and lower-cased, and so is each keyword,
        // which makes this a case-insensitive substring test. For example, the title "Robot City"
        // matches the keyword "city".
        String text = (map.getTitle() + " " + map.getDescription()).toLowerCase();
        for (String keyword : keywords) {
            if (text.contains(keyword.toLowerCase())) return true;
        }
        // An empty keyword array always gives false.
        return false;
    }

    public static void open(Context context, MapDetails map) {
        Bundle args = new Bundle();
        // The map is nested in a Bundle stored as the "mapDetails" extra, so readers must call
        // getBundleExtra and then getParcelable with the same key.
        args.putParcelable("mapDetails", map);
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("mapDetails", args);
        // The static links list travels with every detail screen; it is empty if the catalog has
        // not loaded yet.
        intent.putParcelableArrayListExtra("links", MainActivity.links);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_maps_mods_list, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    // Favourites and saved may change in DetailActivity, so the list is made again here.
    @Override
    public void onResume() {
        super.onResume();
        int type = getArguments().getInt("type");
        mList = new ArrayList<>();
        for (MapDetails map : MainActivity.maps) {
            // keep returns false for types 0 and 3, so maps never appear in the mods tab and mods
            // never appear in the maps tab. Types 1 and 2 take entries from both lists.
            if (type == 0 ? shown(map, MAPS) : keep(map, type)) mList.add(map);
        }
        for (MapDetails map : MainActivity.mods) {
            if (type == 3 ? shown(map, MODS) : keep(map, type)) mList.add(map);
        }
        ArrayList<ExampleModsItem> rows = new ArrayList<>();
        // Each row uses the map's first image, so every entry needs at least one image or get(0)
        // throws. The app URL is null because these rows are opened through onItemClick.
        for (MapDetails map : mList) rows.add(new ExampleModsItem(map.getImages().get(0), map.getTitle(), null));
        ExampleModsAdapter adapter = new ExampleModsAdapter(getContext(), rows);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private boolean keep(MapDetails map, int type) {
        // A favourite is an int stored under the id plus "_fav", with 1 meaning favourite. Saved
        // is a boolean under the bare id, written by DownloadsAdapter.
        return type == 2 ? getContext().getSharedPreferences("fav", Context.MODE_PRIVATE).getInt(map.getId() + "_fav", 0) == 1
                : type == 1 && getContext().getSharedPreferences("saved", Context.MODE_PRIVATE).getBoolean(map.getId(), false);
    }

    @Override
    public void onItemClick(int position) {
        open(getContext(), mList.get(position));
    }
}
