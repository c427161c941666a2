/*
 * Shows one image slot per demo image. Each slot displays a placeholder or the image picked for
 * it, and has a demo button plus a delete button that appears only when the slot is filled. Picks
 * are kept in a second list, parallel by index, where an empty string means nothing is picked.
 * Button clicks reach the registered ImageClickListener through DeleteClickListener and
 * DemoClickListener, which read the package-visible listener field at click time.
 */
package com.brarazo.freebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brarazo.freebuy.R;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    private List<String> demoImages;
    private final int layoutId;
    /**
     * Must hold at least as many non-null entries as demoImages, since getView calls isEmpty on
     * the entry at every position.
     */
    private List<String> selectedImages;
    /**
     * Package-private so that the two click listener classes can read it, and it may be null.
     */
    ImageClickListener listener;

    public ImageListAdapter(int layoutId, List<String> demoImages, List<String> selectedImages) {
        this.layoutId = layoutId;
        this.demoImages = demoImages;
        this.selectedImages = selectedImages;
    }

    private View inflateView(Context context, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutId, parent, false);
        }
        return convertView;
    }

    public void setSelectedImage(int position, String imagePath) {
        // Replaces by index with List.set, so the position must already exist. It does not notify
        // the adapter, so the caller has to trigger the redraw.
        selectedImages.set(position, imagePath);
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return demoImages.size();
    }

    @Override
    public Object getItem(int position) {
        return demoImages.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        convertView = inflateView(context, convertView, parent);
        String item = (String) getItem(position);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.register_image_demo);
        // The placeholder is set on every bind, so a recycled row never keeps another slot's image
        // when this slot has no pick.
        imageView.setImageResource(R.drawable.select_image);
        TextView deleteBtn = (TextView) convertView.findViewById(R.id.register_image_select);
        // A non-empty path is loaded with Picasso into the same view, replacing the placeholder.
        // Only filled slots show and wire the button, whose click goes to the listener's pickImage
        // for this position.
        if (!selectedImages.get(position).isEmpty()) {
            Picasso.with(context).load(selectedImages.get(position)).into(imageView);
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(new DeleteClickListener(this, position));
        } else {
            deleteBtn.setVisibility(View.GONE);
        }

        TextView demoBtn = (TextView) convertView.findViewById(R.id.regiter_image_text);
        demoBtn.setText("查看示例");
        // A new listener is created on each bind, so a recycled row reports the slot it currently
        // shows.
        demoBtn.setOnClickListener(new DemoClickListener(this, position));

        return convertView;
    }

    /**
     * onImageClick comes from the demo button, and pickImage comes from the delete button, each
     * with the slot position.
     */
    public interface ImageClickListener {
        void onImageClick(int position);

        void pickImage(int position);
    }
}
