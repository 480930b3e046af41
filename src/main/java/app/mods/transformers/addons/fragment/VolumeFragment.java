/*
 * Hosts five swipeable pages under a TabLayout and opens on the tab index passed to newInstance.
 * newInstance stores that index in the arguments under "tab". onCreateView wires a TabsAdapter,
 * built on the child fragment manager, to the pager, links the tabs to it, then selects the stored
 * tab. The adapter fixes which fragment and title each position gets, and getCount limits
 * positions to 0 through 4.
 */
package app.mods.transformers.addons.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.mods.transformers.addons.R;
import app.mods.transformers.addons.activity.MainActivity;

import com.google.android.material.tabs.TabLayout;

public class VolumeFragment extends Fragment {

    private ViewPager mPager;
    private TabLayout mTabLayout;

    private MainActivity main;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        main = (MainActivity) context;
    }

    /**
     * The index is kept in the arguments Bundle rather than a field, so it is still available to
     * onCreateView after the framework recreates the fragment.
     */
    public static VolumeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("tab", position);
        VolumeFragment sf = new VolumeFragment();
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_volume, container, false);
        mPager = view.findViewById(R.id.pager);
        mTabLayout = view.findViewById(R.id.tab_layout);
        // The child fragment manager makes the page fragments nested in this fragment, so they
        // live and die with it rather than with the activity.
        mPager.setAdapter(new TabsAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mPager);
        // Without arguments, or without a "tab" key, the pager opens on page 0.
        int index = getArguments() != null ? getArguments().getInt("tab", 0) : 0;
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        // An index outside 0 to 4 makes getTabAt return null, so nothing is selected and the first
        // page stays shown.
        if (tab!=null) tab.select();

        setHasOptionsMenu(true);


        return view;
    }

    class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position)
            {
                case 0: return MapsFragment.newInstance(0);
                case 1: return MapsFragment.newInstance(3);
                case 2: return MapsFragment.newInstance(2);
                case 3: return MapsFragment.newInstance(1);
                case 4: return new GiftFragment();
                default: return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position)
            {
                case 0: return getString(R.string.maps_tab);
                case 1: return getString(R.string.mods_tab);
                case 2: return getString(R.string.favorite);
                case 3: return getString(R.string.saved);
                case 4: return getString(R.string.money);
                default: return "";
            }
        }



        @Override
        public int getCount() {
            // Must equal the number of cases handled in getItem and getPageTitle.
            return 5;
        }
    }

}
