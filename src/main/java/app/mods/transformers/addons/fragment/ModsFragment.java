/*
 * Shows the mods list held by the host MainActivity in a vertical RecyclerView and opens the
 * tapped item's link with whatever app handles a view intent. onAttach keeps the context as a
 * MainActivity. onCreateView builds the adapter over main.getModsList() and registers this
 * fragment as its click listener. onItemClick looks up the same list by the tapped position, so
 * the adapter's rows and the list's order must match.
 */
package app.mods.transformers.addons.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mods.transformers.addons.R;
import app.mods.transformers.addons.activity.MainActivity;
import app.mods.transformers.addons.adapter.ExampleModsAdapter;
import app.mods.transformers.addons.model.ExampleModsItem;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

public class ModsFragment extends Fragment implements ExampleModsAdapter.OnItemClickListener {
    public static final String EXTRA_URL = "imageUrl";
    public static final String EXTRA_CREATOR = "creatorName";
    public static final String EXTRA_LIKES = "likeCount";
    private RecyclerView mRecyclerView;
    private ExampleModsAdapter mExampleAdapter;
    private ArrayList<ExampleModsItem> mExampleList;
    private RequestQueue mRequestQueue;

    private MainActivity main;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
        // The cast throws ClassCastException if the fragment is attached to any other activity,
        // and every later use of main depends on it.
        main = (MainActivity) mContext;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_maps_mods_list, container, false);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows come from main.getModsList() as it stands when the view is created; the adapter
        // reports taps back through onItemClick.
        mExampleAdapter = new ExampleModsAdapter(mContext, main.getModsList());
        mRecyclerView.setAdapter(mExampleAdapter);
        mExampleAdapter.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(int position) {
            Intent intent = new Intent(Intent.ACTION_VIEW );
            // Read again on each tap; a position outside the list throws IndexOutOfBoundsException
            // before any intent is sent.
            mExampleList = main.getModsList();
            intent.setData(Uri.parse(mExampleList.get(position).getAppUrl()));
            // If no installed app can handle a view intent for this Uri, startActivity throws
            // ActivityNotFoundException.
            startActivity(intent);
        }
  }
