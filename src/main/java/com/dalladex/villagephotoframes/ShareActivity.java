/*
 * Shows the image whose URI string arrives in the imageToShare-uri extra. The share button offers
 * that image to other apps through a chooser, as a PNG stream. The same parsed Uri serves both
 * display and sharing.
 */
package com.dalladex.villagephotoframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class ShareActivity extends AppCompatActivity {

    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Uri.parse throws on a null string, so the extra must be present.
        imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        ((ImageView) findViewById(R.id.shareimage)).setImageURI(imageUri);

        ((Button) findViewById(R.id.sharebutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });
    }
}
