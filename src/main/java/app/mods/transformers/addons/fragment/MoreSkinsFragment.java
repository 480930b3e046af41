/*
 * Lists the extra skins held by the host MainActivity in a vertical RecyclerView and opens a
 * tapped row's link with whatever app handles a view intent. onAttach keeps the host as a
 * MainActivity. onCreateView binds an adapter to main.getMoreSkinsList() and registers this
 * fragment for taps. onItemClick indexes that same list by the reported position, so the adapter
 * and the list must keep the same order.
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
import app.mods.transformers.addons.adapter.ExampleMoreSkinsAdapter;
import app.mods.transformers.addons.model.ExampleMoreSkinsItem;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

public class MoreSkinsFragment extends Fragment implements ExampleMoreSkinsAdapter.OnItemClickListener {
    public static final String EXTRA_URL = "imageUrl";
    public static final String EXTRA_CREATOR = "creatorName";
    public static final String EXTRA_LIKES = "likeCount";
    private RecyclerView mRecyclerView;
    private ExampleMoreSkinsAdapter mExampleAdapter;
    private ArrayList<ExampleMoreSkinsItem> mExampleList;
    private RequestQueue mRequestQueue;

    private MainActivity main;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
        // Throws ClassCastException when attached to any other activity; onCreateView and
        // onItemClick both rely on main being set here.
        main = (MainActivity) mContext;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_maps_mods_list, container, false);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Unlike the mods screen, the adapter is given getContext() rather than the cached
        // mContext.
        mExampleAdapter = new ExampleMoreSkinsAdapter(getContext(), main.getMoreSkinsList());
        mRecyclerView.setAdapter(mExampleAdapter);
        mExampleAdapter.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW );
        // Fetched again per tap; the position must lie within this list or get() throws
        // IndexOutOfBoundsException.
        mExampleList = main.getMoreSkinsList();
        intent.setData(Uri.parse(mExampleList.get(position).getAppUrl()));
        // Throws ActivityNotFoundException when no installed app handles a view intent for the
        // parsed Uri.
        startActivity(intent);
    }
 }
