/*
 * Shows the share platforms supplied by ShareItemAdapter in a grid and reports which one was
 * tapped. The host sets the public listener field, and each tap passes the chosen item's title to
 * it. With no listener set, taps are ignored.
 */
package com.brarazo.freebuy.task;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brarazo.freebuy.R;
import com.brarazo.freebuy.adapter.ShareItemAdapter;

/**
 * A simple {@link android.app.Fragment} subclass.
 * A fragment that displays all our share platforms in a grid.
 */
public class ShareFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set directly by the host, and may be null. onItemClick checks for null before each use.
     */
    public ShareListener listener;

    /**
     * Created in onCreateView and kept so onItemClick can map a grid position back to its item.
     */
    private ShareItemAdapter adapter;

    public ShareFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_share, container, false);

        GridView gridView = (GridView) rootView.findViewById(R.id.share_gridview);
        adapter = new ShareItemAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return rootView;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View root, int pos, long id) {
        if (listener != null) {
            ShareItemAdapter.ShareItem item = adapter.getShareItem(pos);
            // The platform is identified by the item's title text, so listeners must match on that
            // string.
            listener.onShareSelected(item.title);
        }
    }

    /**
     * Implemented by whoever hosts this fragment to learn which share platform was picked.
     */
    public interface ShareListener {
        public void onShareSelected(String platform);
    }
}
