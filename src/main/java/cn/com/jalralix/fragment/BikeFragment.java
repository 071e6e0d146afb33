package cn.com.jalralix.fragment;

import android.app.Fragment;

/**
 * Page of the menu's "bike" entry, which R.xml.menu does not offer.
 */
public class BikeFragment extends Fragment {
}
