/*
 * Shows a grid of frame thumbnails. A tap asks the system picker for a photo, and the result opens
 * the portrait or landscape editor with that photo and the frame. Thumbnails are found by probing
 * drawables named village1, village2 and so on; the full frame for grid position p is the drawable
 * village_ followed by p + 1. The tapped position is kept in a field across the picker round-trip,
 * and the result handler measures that frame to choose the editor.
 */
package com.dalladex.villagephotoframes;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

public class FramesListActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult, so only this picker's result opens an editor.
     */
    private static final int IMAGE_GALLERY_REQUEST = 20;

    // Thumbnail drawables village1, village2, ... as far as they go.
    ArrayList<Integer> frameThumbnails = new ArrayList<Integer>();
    /**
     * Zero-based, so it is one less than the number in the drawable names. Set on each tap and
     * read when the picker returns.
     */
    int selectedFramePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_list);

        int id;
        // getIdentifier returns 0 for a name with no drawable, which ends the loop. With village1
        // to village12 present, the list holds 12 ids and the probe for village13 stops it.
        while ((id = getResources().getIdentifier("village" + (frameThumbnails.size() + 1), "drawable",
                getPackageName())) != 0) {
            frameThumbnails.add(id);
        }

        GridView frameslistgridview = (GridView) findViewById(R.id.frameslistgridview);
        frameslistgridview.setAdapter(new FramesAdapter(this));
        frameslistgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFramePosition = position;
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, IMAGE_GALLERY_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or a result with no data leaves the list screen
        // unchanged.
        if (requestCode != IMAGE_GALLERY_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }

        // A frame taller than wide opens the portrait editor.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills outWidth and outHeight without allocating the frame's
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("village_" + (selectedFramePosition + 1),
                "drawable", getPackageName()), options);
        ConstantValues.isPortrait = options.outHeight > options.outWidth;

        Intent editorIntent = new Intent(this, ConstantValues.isPortrait ? ImageEditorPortraitActivity.class
                : ImageEditorLandscapeActivity.class);
        editorIntent.putExtra("image_Uri", data.getData().toString());
        editorIntent.putExtra("selectedFramePosition", selectedFramePosition);
        startActivity(editorIntent);
    }

    public class FramesAdapter extends BaseAdapter {
        private Context mContext;

        public FramesAdapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return frameThumbnails.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.framegridobjectportrait, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.gridimage)).setImageResource(frameThumbnails.get(position));
            return convertView;
        }
    }
}
