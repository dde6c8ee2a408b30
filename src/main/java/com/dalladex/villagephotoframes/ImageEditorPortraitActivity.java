/*
 * Runs a photo-frame editor. The photo from the "image_Uri" extra sits under a portrait frame the
 * user picks, moves with pan, pinch and twist gestures, and can be filtered, captioned with text
 * stickers and decorated with image stickers. Toolbar buttons open one panel at a time, and
 * unselectAllButtons closes them all. The static textView and the mCurrentView field hold the
 * selected text and image sticker, and ConstantValues.selectedColorEntity tells the shared color
 * strip whether a swatch colors text, shadow or highlight. Saving captures the root layout to a
 * PNG, registers it with MediaStore and opens ShareActivity, either directly or after an
 * interstitial closes.
 */
package com.dalladex.villagephotoframes;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import net.alhazmy13.imagefilter.ImageFilter;

/**
 * Implements View.OnTouchListener for the photo ImageView only. RotatePanZoomImage registers this
 * activity as that view's listener, and onTouch turns the gesture state into the image matrix.
 */
public class ImageEditorPortraitActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Prefix of the small frame thumbnails. A zero-based frame position p maps to the drawable
     * named categoryname plus p + 1, so position 4 loads "village5" into the grid.
     */
    String categoryname = "village";
    /**
     * Prefix of the full frame drawn over the photo, built the same way, so position 4 loads
     * "village_5" into frameimage.
     */
    String bigcategoryname = "village_";
    /**
     * OriginalImages is the decoded photo and is never passed to a filter. inputImage is a fresh
     * mutable copy that GetOriginalImage makes for each filter, and outputImage holds the last
     * filtered result shown in userimage.
     */
    Bitmap OriginalImages,outputImage,inputImage;
    /**
     * userimage shows the photo under its gesture matrix, and frameimage shows the frame above it.
     */
    ImageView userimage, frameimage;
    HorizontalScrollView effectsscrollview;
    /**
     * Screen size in pixels from the display metrics, read in onCreate; only D_width is used, to
     * size the sticker buttons. end_image is the last sticker number listed in the sticker panel.
     */
    int D_height, D_width, end_image;
    Float density;
    ImageButton saveButton;
    TextView saveText;
    /**
     * Zero-based frame positions offered in the frame grid. onCreate fills it and then removes
     * every position found locked in the database. Grid positions index this list, not the frame
     * numbers.
     */
    ArrayList<Integer> portraitFramesPosition = new ArrayList<Integer>();
    GridView framesgridview;
    /**
     * Thumbnail resource ids kept parallel to portraitFramesPosition, so index i of both describes
     * the same frame in the grid.
     */
    int[] drawableframepath;
    boolean isInSameActivity = true;
    /**
     * Becomes true when the save interstitial is clicked. onResume consumes it to open
     * ShareActivity once the activity is shown again.
     */
    boolean isAdOpened = false;
    /**
     * Shown during the one-second delay before ShareActivity opens, used when no interstitial is
     * ready.
     */
    ProgressDialog progressDialog;
    private RotateGestureDetector mRotateDetector;
    RelativeLayout framegridlayout, selectedFilterLayout;
    InterstitialAd mInterstitialAd;
    /**
     * File Uri of the most recently saved PNG. FinalsaveBitmap sets it, or clears it when the
     * write fails, and every path that opens ShareActivity reads it.
     */
    Uri To_Share_Image;
    Uri selectedImage = null;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    /**
     * Rebuilt from scratch on every touch event from the gesture values below, then handed to
     * userimage.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Accumulated pinch scale, kept between 0.2 and 10 by ScaleListener.
     */
    private float mScaleFactor = 1.f;
    /**
     * Accumulated rotation in degrees, applied about the centre of the scaled image.
     */
    private float mRotationDegrees = 0.f;
    /**
     * mFocusX and mFocusY are the view coordinates where the centre of the scaled image is placed.
     * MoveListener shifts them by each drag delta.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    /**
     * Photo size in bitmap pixels, set by RotatePanZoomImage and used to find the scaled centre
     * every time the matrix is rebuilt.
     */
    private int mImageWidth;
    private int mImageHeight;
    int mImageWidth1, mImageHeight1;

    /**
     * Scaled centre that RotatePanZoomImage computes once for the starting matrix. onTouch
     * computes its own local values instead of reading these.
     */
    float scaledImageCenterX, scaledImageCenterY;

    /**
     * The text tool buttons and labels below are static so that the static
     * hideTextStickerResources can reset them. onCreate assigns them, so that method may only run
     * after onCreate has looked them up.
     */
    static ImageButton text_size;
    static ImageButton text_spacing;
    static ImageButton text_add;
    static ImageButton randomcolor;
    static ImageButton text_colour;
    static ImageButton text_format;
    static ImageButton text_font;
    static ImageButton text_shadow;
    static ImageButton text_highlight;
    static ImageButton textbutton;
    static ImageButton bold;
    static ImageButton underline;
    static ImageButton leftAlign;
    static ImageButton right_align;
    static ImageButton center_align;
    /**
     * Labels under the text tool buttons. Each is tinted together with its button to show which
     * tool is active.
     */
    static TextView textviewtext, textviewtextsize, textviewtextspacing, textviewaddtext, textviewrandomcolor,
            textviewtextcolor, textviewtextformat, textviewtextfont, textviewtexthighlight, textviewtextshadow;

    /**
     * textscrollview is the text toolbar. The font strip, the color strip and the format row open
     * above it, one at a time.
     */
    static HorizontalScrollView textscrollview, textfontscrollview, textcolorscrollview;
    static LinearLayout textformatscrollview;
    /**
     * The text sticker that every text tool acts on. Null means no text sticker is selected, and
     * the tools then show a toast or return without effect.
     */
    static StickerTextView textView;
    /**
     * Size, shadow width and line spacing controls. Each is shown only by its own tool button and
     * is hidden whenever another text tool opens.
     */
    static SeekBar textsizeseekbar, textshadowseekbar, textlinespacingseekbar;
    /**
     * One editing dialog shared by all text stickers. Each sticker's onClick points it at itself
     * before showing it.
     */
    static DialogView_Window dialog;
    /**
     * Parent layout of the swatch tapped last. It keeps the colorselectbg highlight until another
     * swatch is tapped or a color tool reopens the strip.
     */
    static RelativeLayout textColorParentLayout;
    /**
     * The toolbar button layout currently highlighted, with its icon and label. The panel toggles
     * take them as child 0 and child 1 of the tapped view's parent, and unselectAllButtons
     * restores their color.
     */
    ImageButton selectedButtonImage;
    TextView selectedButtonText;
    RelativeLayout selectedButtonLayout;
    /**
     * Typeface last chosen in settextfont, or reset when a text sticker is added. The bold handler
     * compares the sticker's face against this exact object.
     */
    Typeface custom_font = Typeface.DEFAULT;
    /**
     * Counter that gives each new text sticker a distinct view id, starting at 0.
     */
    int stickertextid = 0;
    /**
     * Last value from the size seek bar.
     */
    int textSize = 10;
    /**
     * Shadow width and color, applied together by the shadow tool and its seek bar. The shadow
     * tool resets the width to 5 each time it opens, while the color keeps the last swatch picked
     * for the shadow.
     */
    int shadowwidth = 0;
    int shadowcolor = Color.parseColor("#000000");
    static {
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Builds the whole editor: looks up views, decodes the photo, sets the starting frame, builds
     * the frame grid from the unlocked portrait frames and wires every text tool. The photo must
     * decode before RotatePanZoomImage runs, and portraitFramesPosition and drawableframepath must
     * be filled before the grid adapter is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full screen before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_editor_portrait);

        // Both interstitials start loading here. loadAdmobFullScreenAd2 runs second and leaves
        // mInterstitialAd pointing at its own ad, which is the one whose close handler opens
        // ShareActivity after a save.
        loadAdmobFullScreenAd();
        loadAdmobFullScreenAd2();
        saveButton = (ImageButton) findViewById(R.id.savebutton);
        saveText = (TextView) findViewById(R.id.savebutton_text);
        userimage = (ImageView) findViewById(R.id.userimage);
        frameimage = (ImageView) findViewById(R.id.frameimage);
        effectsscrollview = (HorizontalScrollView) findViewById(R.id.effectsscrollview);

        // Sticker views live in stickerlayout above the photo. stickeraddlayout holds the sticker
        // picker, whose buttons go into stickerscrollview.
        stickeraddlayout = (RelativeLayout) findViewById(R.id.stickeraddlayout);
        stickerscrollview = (ScrollView) findViewById(R.id.stickerscrollview);
        stickerlayout = (RelativeLayout) findViewById(R.id.stickerlayout);
        // mViews keeps the image stickers in stacking order, with the last item on top.
        mViews = new ArrayList<View>();
        // mViews1 is the list that the text stickers' onTop handler reorders.
        mViews1 = new ArrayList<>();

        textbutton = (ImageButton) findViewById(R.id.textstickerbutton);
        text_add = (ImageButton) findViewById(R.id.text_add);
        text_colour = (ImageButton) findViewById(R.id.text_colour);
        text_format = (ImageButton) findViewById(R.id.text_format);
        text_font = (ImageButton) findViewById(R.id.text_font);
        text_size = (ImageButton) findViewById(R.id.text_size);
        right_align = (ImageButton) findViewById(R.id.right_align);
        center_align = (ImageButton) findViewById(R.id.center_align);
        leftAlign = (ImageButton) findViewById(R.id.leftAlign);
        bold = (ImageButton) findViewById(R.id.bold);
        underline = (ImageButton) findViewById(R.id.underline);
        text_shadow = (ImageButton) findViewById(R.id.text_shadow);
        text_highlight = (ImageButton) findViewById(R.id.text_highlight);
        text_spacing = (ImageButton) findViewById(R.id.text_spacing);
        randomcolor = (ImageButton) findViewById(R.id.randomcolor);
        textviewtext = (TextView) findViewById(R.id.textstickerbutton_text);
        textviewtextsize = (TextView) findViewById(R.id.textviewtextsize);
        textviewtextspacing = (TextView) findViewById(R.id.textviewtextspacing);
        textviewaddtext = (TextView) findViewById(R.id.textviewaddtext);


        textviewrandomcolor = (TextView) findViewById(R.id.textviewrandomcolor);
        textviewtextcolor = (TextView) findViewById(R.id.textviewtextcolor);
        textviewtextformat = (TextView) findViewById(R.id.textviewtextformat);
        textviewtextfont = (TextView) findViewById(R.id.textviewtextfont);
        textviewtexthighlight = (TextView) findViewById(R.id.textviewtexthighlight);
        textviewtextshadow = (TextView) findViewById(R.id.textviewtextshadow);


        textscrollview = (HorizontalScrollView) findViewById(R.id.textscrollview);
        textfontscrollview = (HorizontalScrollView) findViewById(R.id.textfontscrollview);
        textcolorscrollview = (HorizontalScrollView) findViewById(R.id.textcolorscrollview);
        textformatscrollview = (LinearLayout) findViewById(R.id.textformatscrollview);
        textsizeseekbar = (SeekBar) findViewById(R.id.textsizeseekbar);
        // Each seek bar's track and thumb are tinted with the unselected button color. SRC_IN
        // keeps the drawable's shape and replaces its color.
        textsizeseekbar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.buttonunselectedcolor), android.graphics.PorterDuff.Mode.SRC_IN);
        textsizeseekbar.getThumb().setColorFilter(getResources().getColor(R.color.buttonunselectedcolor), android.graphics.PorterDuff.Mode.SRC_IN);

        textshadowseekbar = (SeekBar) findViewById(R.id.textshadowseekbar);
        textshadowseekbar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.buttonunselectedcolor), android.graphics.PorterDuff.Mode.SRC_IN);
        textshadowseekbar.getThumb().setColorFilter(getResources().getColor(R.color.buttonunselectedcolor), android.graphics.PorterDuff.Mode.SRC_IN);

        textlinespacingseekbar = (SeekBar) findViewById(R.id.textlinespacingseekbar);
        textlinespacingseekbar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.buttonunselectedcolor), android.graphics.PorterDuff.Mode.SRC_IN);
        textlinespacingseekbar.getThumb().setColorFilter(getResources().getColor(R.color.buttonunselectedcolor), android.graphics.PorterDuff.Mode.SRC_IN);

        // Created once with this activity and reused by every text sticker.
        dialog = new DialogView_Window(ImageEditorPortraitActivity.this);

        // A touch on empty sticker space deselects the text sticker, hides every text panel and
        // takes the image sticker out of edit mode. It returns false, so the touch is not consumed
        // here.
        stickerlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (textView != null || mCurrentView != null) {
                    if (textView != null) {
                        // The text sticker's controls are hidden before the reference is dropped.
                        // hideTextStickerResources then resets every text tool button to black and
                        // closes the text panels.
                        textView.setControlItemsHidden(true);
                        textView = null;
                        hideTextStickerResources();
                    }

                    if (mCurrentView != null) {
                        // The image sticker stays as mCurrentView; only its edit state ends.
                        mCurrentView.setInEdit(false);
                    }
                }
                return false;
            }
        });
        D_width = this.getResources().getDisplayMetrics().widthPixels;
        D_height = this.getResources().getDisplayMetrics().heightPixels;
        density = this.getResources().getDisplayMetrics().density;

        // Gives every font preview label in the font strip its own typeface before any text
        // sticker exists.
        setbuttonfont();

        // The photo comes from the "image_Uri" extra and is decoded at full resolution.
        // OriginalImages remains the untouched source that every filter restarts from. A photo
        // that can't be read closes the editor.
        String uri = getIntent().getStringExtra("image_Uri");
        if (uri != null) {

            selectedImage = Uri.parse(uri);
            // A failed open is logged and leaves imageStream null. The null check on
            // OriginalImages below is what ends the editor when no bitmap results.
            InputStream imageStream = null;
            try {
                imageStream = getContentResolver().openInputStream(selectedImage);
            } catch (FileNotFoundException | SecurityException e) {
                e.printStackTrace();
            }
           OriginalImages= BitmapFactory.decodeStream(imageStream);
            // The stream is closed whether or not decoding worked.
            try {
                if (imageStream != null)
                    imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (OriginalImages == null) {
                Toast.makeText(this, "Photo could not be opened", Toast.LENGTH_SHORT).show();
                // finish alone does not stop onCreate. The return after it keeps the lines below
                // from reading the null bitmap.
                finish();
                return;
            }
            mImageWidth1 = OriginalImages.getWidth();
            mImageHeight1 = OriginalImages.getHeight();
        }

       // The unfiltered photo is shown first, matching the no-filter button that is highlighted a
       // few lines below.
       userimage.setImageBitmap(OriginalImages);


        // Uses the decoded bitmap's pixel size to place the photo, installs this activity as the
        // photo's touch listener and creates the gesture detectors that onTouch relies on.
        RotatePanZoomImage(OriginalImages.getWidth(), OriginalImages.getHeight());

        // The extra is a zero-based frame position, while the drawables are numbered from 1, so
        // position 0 becomes "village_1".
        int i = getIntent().getIntExtra("selectedFramePosition", 0);
        i = i + 1;

        // getIdentifier returns 0 when no drawable has that name.
        int framefilepath = context.getResources().getIdentifier(bigcategoryname + i, "drawable",
                context.getPackageName());

        frameimage.setImageResource(framefilepath);

        // The parent layout of the no-filter button gets the selection background. applyEffects
        // later moves this highlight from button to button.
        selectedFilterLayout = (RelativeLayout) findViewById(R.id.nofilter).getParent();
        selectedFilterLayout.setBackgroundResource(R.drawable.selectedbuttongradient);


        framegridlayout = (RelativeLayout) findViewById(R.id.framegridlayout);
        framesgridview = (GridView) findViewById(R.id.framesgridview);

        // Zero-based positions of the frames offered in this portrait editor. Each maps to
        // drawables numbered one higher.
        portraitFramesPosition.add(0);
        portraitFramesPosition.add(4);
        portraitFramesPosition.add(5);
        portraitFramesPosition.add(7);
        portraitFramesPosition.add(8);
        portraitFramesPosition.add(9);
        portraitFramesPosition.add(12);
        portraitFramesPosition.add(13);
        portraitFramesPosition.add(14);
        portraitFramesPosition.add(15);
        portraitFramesPosition.add(19);
        portraitFramesPosition.add(22);
        portraitFramesPosition.add(23);
        portraitFramesPosition.add(24);
        portraitFramesPosition.add(27);
        portraitFramesPosition.add(28);
        portraitFramesPosition.add(29);
        portraitFramesPosition.add(34);
        portraitFramesPosition.add(36);
        portraitFramesPosition.add(38);
        portraitFramesPosition.add(40);
        portraitFramesPosition.add(41);
        portraitFramesPosition.add(42);
        portraitFramesPosition.add(46);
        portraitFramesPosition.add(48);
        portraitFramesPosition.add(49);
        portraitFramesPosition.add(52);
        portraitFramesPosition.add(53);
        portraitFramesPosition.add(55);
        portraitFramesPosition.add(57);
        // Reads every locked frame position from the lock database, skips rows holding -1, and
        // closes both the cursor and the database before the grid is built.
        villagePhotoLockDatabaseClass = new VillagePhotoLockDatabaseClass(context);
        villagePhotoLockDatabaseClass.open();
        // Cleared first so that positions from an earlier pass are not counted twice.
        lockedVillageFramesPosition.clear();

        Cursor data = villagePhotoLockDatabaseClass.getAllLockedPositions();
        while (data.moveToNext()) {
            if (data.getInt(0) != -1) {
                lockedVillageFramesPosition.add(data.getInt(0));
            }
        }
        data.close();
        villagePhotoLockDatabaseClass.close();
        // Removes each locked position from the portrait list. get returns an Integer, so remove
        // deletes the matching value, not the element at that index: a locked 5 removes the entry
        // 5, which sits at index 2. Locked positions that are not in the list are left alone.
        for (int ii = 0; ii < lockedVillageFramesPosition.size(); ii++) {
            if (portraitFramesPosition.contains(lockedVillageFramesPosition.get(ii)))
                portraitFramesPosition.remove(lockedVillageFramesPosition.get(ii));

        }


        // Thumbnail ids are built after the locked positions are gone, so the array, the adapter
        // count and the click handler all use the same shortened list. Position 4 becomes drawable
        // "village5".
        drawableframepath = new int[portraitFramesPosition.size()];
        for (i = 0; i < portraitFramesPosition.size(); i++) {
            drawableframepath[i] = context.getResources().getIdentifier(categoryname + (portraitFramesPosition.get(i) + 1), "drawable",
                    context.getPackageName());
        }

        // The adapter reads portraitFramesPosition and drawableframepath directly, so both are
        // filled before this line.
        framesgridview.setAdapter(new FrameImageAdapter(ImageEditorPortraitActivity.this));
        framesgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Closes every panel, including this frame grid, and clears the highlighted
                // toolbar button.
                unselectAllButtons();

                // position indexes the filtered list. With the full list, grid position 1 holds
                // frame 4 and loads "village_5"; if frame 4 were locked, position 1 would hold
                // frame 5 and load "village_6".
                int frame = context.getResources().getIdentifier(bigcategoryname +
                        (portraitFramesPosition.get(position) + 1), "drawable", context.getPackageName());

                frameimage.setImageResource(frame);
            }
        });


        // Adds a new text sticker to stickerlayout and makes it the selected one. The add button
        // flashes the selected color for 300 ms.
        text_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_add.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                textviewaddtext.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                stickerlayout.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        text_add.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewaddtext.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                    }
                }, 300);

                // Any previously selected text sticker loses its controls and the image sticker
                // leaves edit mode, so only the new sticker is active.
                if (textView != null || mCurrentView != null) {
                    if (textView != null) {
                        textView.setControlItemsHidden(true);
                        textView = null;
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }

                // The size and spacing bars close and their buttons go back to the unselected
                // color. The other text panels keep their state.
                if (textsizeseekbar.getVisibility() == View.VISIBLE) {
                    textsizeseekbar.setVisibility(View.INVISIBLE);

                    text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                }


                if (textlinespacingseekbar.getVisibility() == View.VISIBLE) {
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);

                    text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                }

                // Created on the application context, and given an id and an operation listener
                // before it is added to stickerlayout.
                final StickerTextView newtextView = new StickerTextView(getApplicationContext());
                newtextView.setText("Double tap to Edit");
                newtextView.setTextColor(Color.WHITE);
                // A shadow width of 0 starts the sticker with no visible shadow.
                newtextView.setShadowColor(Color.WHITE, 0);
                newtextView.setTextSize(24);
                // textView is switched before the listener is attached, so later tools act on this
                // sticker straight away.
                textView = newtextView;


                // The callbacks capture newtextView, so each sticker's handlers refer to that
                // sticker whichever one textView points at later.
                newtextView.setOperationListener(new StickerView.OperationListener() {
                    // Selecting this sticker closes every panel, takes the image sticker out of
                    // edit mode and hides the previous text sticker's controls. This sticker then
                    // becomes textView, with its controls and the text toolbar shown.
                    @Override
                    public void onEdit(View.OnTouchListener textStickerView) {

                        unselectAllButtons();
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }

                        if (textView != null) {
                            textView.setControlItemsHidden(true);
                            textView = null;
                        }
                        textView = newtextView;
                        textView.setControlItemsHidden(false);


                        textbutton.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                        textviewtext.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                        textscrollview.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onTop(View.OnTouchListener textStickerView) {
                        int position = mViews1.indexOf(newtextView);
                        if (position == mViews1.size() - 1) {
                            return;
                        }
                        StickerTextView sticker = (StickerTextView) mViews1.remove(position);
                        mViews1.add(mViews1.size(), sticker);
                    }

                    // Copies the text of textView into ConstantValues.textStickerString for the
                    // dialog to start from, then points the shared dialog at this sticker and
                    // shows it.
                    @Override
                    public void onClick(MotionEvent event) {


                        ConstantValues.textStickerString = textView.getText();
                        dialog.setUpdateText(newtextView);
                        dialog.show();
                    }
                });

                // The new sticker starts in the default face and normal style, centred, black, at
                // size 50, replacing the white text and size 24 set above. When the bar was not
                // already at 50, moving it there fires its listener, which applies the same size
                // to textView.
                custom_font = Typeface.DEFAULT;
                newtextView.setFontFace(custom_font, Typeface.NORMAL);
                newtextView.setText_Allignment(Gravity.CENTER);
                newtextView.setTextColor(Color.BLACK);
                newtextView.setTextSize(50);
                textsizeseekbar.setProgress(50);
                // Both calls set the id on the same object, since textView was assigned
                // newtextView above. The counter then moves on so the next sticker gets the next
                // id.
                newtextView.setId(stickertextid);
                textView.setId(stickertextid);
                stickertextid++;

                stickerlayout.addView(newtextView);
                // ConstantValues.textstickercount counts every text sticker added.
                ConstantValues.textstickercount = ConstantValues.textstickercount + 1;
            }
        });


        // Opens or closes the shared color strip for the text color. The choice depends on
        // ConstantValues.selectedColorEntity, not on the strip's visibility, because shadow and
        // highlight use the same strip: with the shadow strip open (entity 2), a tap switches the
        // strip to text color instead of closing it.
        text_colour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (textView != null) {
                    if (ConstantValues.selectedColorEntity != 1) {
                        // Every other text panel closes and its button returns to the unselected
                        // color before this one is marked, so one text tool is active at a time.
                        text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textformatscrollview.setVisibility(View.INVISIBLE);

                        text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textfontscrollview.setVisibility(View.INVISIBLE);

                        text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textsizeseekbar.setVisibility(View.INVISIBLE);

                        text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textlinespacingseekbar.setVisibility(View.INVISIBLE);


                        text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                        textshadowseekbar.setVisibility(View.INVISIBLE);

                        text_colour.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                        textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                        textcolorscrollview.setVisibility(View.VISIBLE);

                        // The previous swatch highlight is cleared because it belonged to another
                        // color target.
                        if (textColorParentLayout != null) {
                            textColorParentLayout.setBackgroundResource(0);
                        }

                        // Entity 1 makes onClickTextColor apply swatches to the text color.
                        ConstantValues.selectedColorEntity = 1;
                    } else {
                        // A second tap while text color is active closes the strip and sets entity
                        // 0, after which swatch taps only move the highlight.
                        text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                    }


                } else {
                    // Every text tool shows this toast when no text sticker is selected.
                    Toast.makeText(ImageEditorPortraitActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The format row opens or closes according to its own visibility. Opening it first closes
        // the color strip and every other text panel.
        text_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView != null) {
                    if (textformatscrollview.getVisibility() == View.INVISIBLE) {

                        text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textfontscrollview.setVisibility(View.INVISIBLE);

                        text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textsizeseekbar.setVisibility(View.INVISIBLE);

                        text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textlinespacingseekbar.setVisibility(View.INVISIBLE);


                        text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                        textshadowseekbar.setVisibility(View.INVISIBLE);

                        text_format.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                        textviewtextformat.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                        textformatscrollview.setVisibility(View.VISIBLE);
                    } else {
                        text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textformatscrollview.setVisibility(View.INVISIBLE);
                    }

                } else {
                    Toast.makeText(ImageEditorPortraitActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The font strip toggles by its visibility in the same way as the format row.
        text_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView != null) {
                    if (textfontscrollview.getVisibility() == View.INVISIBLE) {

                        text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textformatscrollview.setVisibility(View.INVISIBLE);

                        text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textsizeseekbar.setVisibility(View.INVISIBLE);

                        text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textlinespacingseekbar.setVisibility(View.INVISIBLE);


                        text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                        textshadowseekbar.setVisibility(View.INVISIBLE);

                        text_font.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                        textviewtextfont.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                        textfontscrollview.setVisibility(View.VISIBLE);
                    } else {
                        text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textfontscrollview.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ImageEditorPortraitActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The size bar toggles by its visibility. Its listener below applies each new value to
        // textView.
        text_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView != null) {
                    if (textsizeseekbar.getVisibility() == View.INVISIBLE) {

                        text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textformatscrollview.setVisibility(View.INVISIBLE);

                        text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textfontscrollview.setVisibility(View.INVISIBLE);

                        text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textlinespacingseekbar.setVisibility(View.INVISIBLE);


                        text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                        textshadowseekbar.setVisibility(View.INVISIBLE);

                        text_size.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                        textviewtextsize.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                        textsizeseekbar.setVisibility(View.VISIBLE);
                    } else {
                        text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textsizeseekbar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ImageEditorPortraitActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Opens the color strip for the shadow color (entity 2) together with the shadow width
        // bar. Each opening resets the width to 5 and applies it at once with a -2, -2 offset in
        // the last shadow color, so a shadow shows before any swatch is tapped.
        text_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView != null) {
                    if (ConstantValues.selectedColorEntity != 2) {
                        text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textformatscrollview.setVisibility(View.INVISIBLE);

                        text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textfontscrollview.setVisibility(View.INVISIBLE);

                        text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textsizeseekbar.setVisibility(View.INVISIBLE);

                        text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textlinespacingseekbar.setVisibility(View.INVISIBLE);


                        text_shadow.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                        textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                        textcolorscrollview.setVisibility(View.VISIBLE);

                        if (textColorParentLayout != null) {
                            textColorParentLayout.setBackgroundResource(0);
                        }

                        ConstantValues.selectedColorEntity = 2;

                        textshadowseekbar.setVisibility(View.VISIBLE);
                        // When the bar was at another value, setProgress also fires the shadow
                        // bar's listener, which applies the same width through textView.Shadow.
                        shadowwidth = 5;
                        textshadowseekbar.setProgress(shadowwidth);
                        textView.Shadow(shadowwidth, -2.0f, -2.0f, shadowcolor);

                    } else {
                        // A second tap closes the strip and the width bar. The shadow already on
                        // the text stays.
                        text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                        textshadowseekbar.setVisibility(View.INVISIBLE);
                    }

                } else {
                    Toast.makeText(ImageEditorPortraitActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Opens the color strip for the highlight color (entity 3). Unlike the shadow tool, it
        // applies nothing until a swatch is tapped.
        text_highlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView != null) {
                    if (ConstantValues.selectedColorEntity != 3) {
                        text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textformatscrollview.setVisibility(View.INVISIBLE);

                        text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textfontscrollview.setVisibility(View.INVISIBLE);

                        text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textsizeseekbar.setVisibility(View.INVISIBLE);

                        text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textlinespacingseekbar.setVisibility(View.INVISIBLE);


                        text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                        textshadowseekbar.setVisibility(View.INVISIBLE);

                        text_highlight.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                        textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                        textcolorscrollview.setVisibility(View.VISIBLE);

                        if (textColorParentLayout != null) {
                            textColorParentLayout.setBackgroundResource(0);
                        }

                        ConstantValues.selectedColorEntity = 3;

                    } else {
                        text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                    }

                } else {
                    Toast.makeText(ImageEditorPortraitActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // The line spacing bar toggles by its visibility. Its listener passes each value straight
        // to setLineSpacing.
        text_spacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView != null) {
                    if (textlinespacingseekbar.getVisibility() == View.INVISIBLE) {

                        text_colour.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;

                        text_format.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextformat.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textformatscrollview.setVisibility(View.INVISIBLE);

                        text_font.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextfont.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textfontscrollview.setVisibility(View.INVISIBLE);

                        text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextsize.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textsizeseekbar.setVisibility(View.INVISIBLE);

                        text_highlight.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtexthighlight.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;


                        text_shadow.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextshadow.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textcolorscrollview.setVisibility(View.INVISIBLE);
                        ConstantValues.selectedColorEntity = 0;
                        textshadowseekbar.setVisibility(View.INVISIBLE);

                        text_spacing.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                        textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                        textlinespacingseekbar.setVisibility(View.VISIBLE);
                    } else {
                        text_spacing.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                        textviewtextspacing.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                        textlinespacingseekbar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ImageEditorPortraitActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Each change stores the value in textSize and sizes the selected text. With no sticker
        // selected, the value is only stored.
        textsizeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress;
                if (textView != null) {

                    textView.setTextSize(textSize);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the drag ends, the bar is set to textSize, the value last stored by
                // onProgressChanged.
                seekBar.setProgress(textSize);
            }
        });


        // Each change sets shadowwidth and reapplies the shadow with the fixed -2, -2 offset and
        // the current shadowcolor. Only the shadow tool makes this bar visible, and it does so
        // after checking textView.
        textshadowseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowwidth = progress;
                textView.Shadow(shadowwidth, -2.0f, -2.0f, shadowcolor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Passes the bar's raw progress to the selected sticker's line spacing. Only the spacing
        // tool makes this bar visible, and it does so after checking textView.
        textlinespacingseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textView.setLineSpacing(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // An exit prompt inside the layout replaces the default back behaviour. It starts hidden,
        // and onBackPressed shows it.
        no = (Button) findViewById(R.id.no);
        yes = (Button) findViewById(R.id.yes);
        exit_dialogBox = (RelativeLayout) findViewById(R.id.exit_layout);
        exit_dialogBox.setVisibility(View.INVISIBLE);

        // The no button only hides the prompt, and editing continues.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
            }
        });

        // The yes button deletes the files directly inside the Temp folder under the app's
        // external folder, removes the folder, asks for garbage collection and closes the editor.
        // The folder is only touched when it exists as a directory.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = new File(Environment.getExternalStorageDirectory() + "/Village Photo Frames New/Temp");
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (int ii = 0; ii < children.length; ii++) {
                        new File(dir, children[ii]).delete();
                    }
                    dir.delete();
                }

                ImageEditorPortraitActivity.this.freeMemory();


                exit_dialogBox.setVisibility(View.INVISIBLE);
                finish();
            }
        });
    }


    /**
     * Toggles the frame grid. Opening calls unselectAllButtons to close every other panel, then
     * highlights the tapped button's parent layout, whose child 0 must be the icon and child 1 the
     * label. Closing only calls unselectAllButtons.
     */
    public void showFramesScrollView(View v) {

        if (framegridlayout.getVisibility() == View.INVISIBLE) {
            unselectAllButtons();
            selectedButtonLayout = (RelativeLayout) v.getParent();
            selectedButtonImage = (ImageButton) selectedButtonLayout.getChildAt(0);
            selectedButtonText = (TextView) selectedButtonLayout.getChildAt(1);
            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
            framegridlayout.setVisibility(View.VISIBLE);
        } else {
            unselectAllButtons();
        }
    }

    /**
     * Toggles the filter strip the same way, relying on the same icon-at-0, label-at-1 layout of
     * the tapped button's parent.
     */
    public void showFiltersScrollView(View v) {

        if (effectsscrollview.getVisibility() == View.INVISIBLE) {
            unselectAllButtons();
            selectedButtonLayout = (RelativeLayout) v.getParent();
            selectedButtonImage = (ImageButton) selectedButtonLayout.getChildAt(0);
            selectedButtonText = (TextView) selectedButtonLayout.getChildAt(1);
            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
            effectsscrollview.setVisibility(View.VISIBLE);
        } else {
            unselectAllButtons();
        }
    }

    /**
     * Applies the filter chosen by the tapped button's id and moves the selection background to
     * that button's parent. Each filter starts again from OriginalImages through GetOriginalImage,
     * so filters never stack: picking saturation and then brightness leaves only the brightness
     * change. An id with no case only moves the highlight.
     */
    public void applyEffects(View view) {

        if (selectedFilterLayout != null) {
            selectedFilterLayout.setBackgroundResource(0);
        }

        selectedFilterLayout = (RelativeLayout) view.getParent();
        selectedFilterLayout.setBackgroundResource(R.drawable.selectedbuttongradient);

        switch (view.getId()) {

            // The no-filter choice needs no copy; the untouched original is shown directly.
            case R.id.nofilter:
                userimage.setImageBitmap(OriginalImages);
                break;

            case R.id.filter1:

                // GetOriginalImage refills inputImage, so processFilter gets a fresh copy and
                // never OriginalImages itself.
                GetOriginalImage();
                Filter myFilter = new Filter();
                // Saturation raised by a factor of 2.3.
                myFilter.addSubFilter(new SaturationSubfilter(2.3f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter2:

                GetOriginalImage();
                myFilter = new Filter();
                // Color overlay with depth 100 and channel weights 0.7, 0 and 1.0. The other
                // overlay cases differ only in their three weights.
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .7f, .0f, 1.0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter3:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter4:

                GetOriginalImage();
                myFilter = new Filter();
                // Contrast raised by a factor of 1.2.
                myFilter.addSubFilter(new ContrastSubfilter(1.2f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter5:

                GetOriginalImage();
                myFilter = new Filter();
                // Brightness raised by 30.
                myFilter.addSubFilter(new BrightnessSubfilter(30));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter6:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, 0.4f, 1.0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter7:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .5f, 0.5f, 0.5f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter8:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .1f, 1.0f, 0.8f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter9:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .5f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter10:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, .5f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter11:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, .5f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter12:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .0f, 1.0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter13:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, .5f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter14:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .0f, 0.8f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;


            case R.id.filter15:

                GetOriginalImage();
                myFilter = new Filter();
                // Vignette with alpha 200. This subfilter takes the activity as its context.
                myFilter.addSubFilter(new VignetteSubfilter(ImageEditorPortraitActivity.this, 200));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter16:


                GetOriginalImage();
                myFilter = new Filter();

                // A tone curve through (0, 0), (100, 159) and (255, 255) applied to all channels
                // together. An input level of 100 comes out at 159, so midtones brighten while
                // black and white stay fixed. The null arguments leave the per-channel curves
                // unset.
                com.zomato.photofilters.geometry.Point[] rgbKnots = new com.zomato.photofilters.geometry.Point[3];
                rgbKnots[0] = new Point(0, 0);
                rgbKnots[1] = new Point(100, 159);
                rgbKnots[2] = new Point(255, 255);


                myFilter.addSubFilter(new ToneCurveSubfilter(rgbKnots, null, null, null));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);


                break;

            case R.id.filter17:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .8f, 0.0f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter18:

                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .6f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter19:

                GetOriginalImage();
                myFilter = new Filter();

                rgbKnots = new com.zomato.photofilters.geometry.Point[3];
                rgbKnots[0] = new Point(0, 0);
                // The same curve shape with a higher middle knot: level 100 maps to 200, a
                // stronger midtone lift than filter16.
                rgbKnots[1] = new Point(100, 200);
                rgbKnots[2] = new Point(255, 255);


                myFilter.addSubFilter(new ToneCurveSubfilter(rgbKnots, null, null, null));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter20:

                GetOriginalImage();
                myFilter = new Filter();
                // Saturation factor 4.3, the strongest saturation in this set.
                myFilter.addSubFilter(new SaturationSubfilter(4.3f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter21:

                GetOriginalImage();
                // Gray, sketch and soft glow come from ImageFilter.applyFilter, which returns the
                // result bitmap. inputImage is still the fresh copy.
                outputImage = ImageFilter.applyFilter(inputImage, ImageFilter.Filter.GRAY);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter25:

                GetOriginalImage();
                outputImage = ImageFilter.applyFilter(inputImage, ImageFilter.Filter.SKETCH);
                userimage.setImageBitmap(outputImage);

                break;

            case R.id.filter28:

                GetOriginalImage();
                outputImage = ImageFilter.applyFilter(inputImage, ImageFilter.Filter.SOFT_GLOW);
                userimage.setImageBitmap(outputImage);

                break;
        }
    }


    /**
     * Resets userimage to the original and redraws its drawable into a new ARGB_8888 bitmap sized
     * to the drawable's minimum width and height. This leaves inputImage as a mutable working copy
     * for the next filter, and showing the original first also removes any earlier filtered image
     * from the view.
     */
    public void GetOriginalImage() {
        userimage.setImageBitmap(OriginalImages);
        // Draw the original image into a fresh bitmap for the filters to work on
        Drawable image = userimage.getDrawable();
        inputImage = Bitmap.createBitmap(image.getMinimumWidth(), image.getMinimumHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvim = new Canvas(inputImage);
        image.draw(canvim);
    }


    /**
     * Toggles the text toolbar with the same button-highlight logic as the frame and filter
     * toggles.
     */
    public void showTextStickerScrollView(View v) {

        if (textscrollview.getVisibility() == View.INVISIBLE) {
            unselectAllButtons();
            selectedButtonLayout = (RelativeLayout) v.getParent();
            selectedButtonImage = (ImageButton) selectedButtonLayout.getChildAt(0);
            selectedButtonText = (TextView) selectedButtonLayout.getChildAt(1);
            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
            textscrollview.setVisibility(View.VISIBLE);
        } else {
            unselectAllButtons();
        }
    }

    /**
     * Gives each font preview label its own typeface from assets/fonts. A label's asset matches
     * the one settextfont loads for the same id; font5 and font14, for example, both use
     * showg.TTF. createFromAsset throws when an asset is missing, so every path listed here has to
     * exist.
     */
    public void setbuttonfont() {

        TextView font0 = (TextView) findViewById(R.id.font0);
        Typeface font0typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/ALGER.TTF");
        font0.setTypeface(font0typeface);

        TextView font1 = (TextView) findViewById(R.id.font1);
        Typeface font1typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/arialbd.ttf");
        font1.setTypeface(font1typeface);

        TextView font2 = (TextView) findViewById(R.id.font2);
        Typeface font2typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/remachinescript_personal_use.ttf");
        font2.setTypeface(font2typeface);

        TextView font3 = (TextView) findViewById(R.id.font3);
        Typeface font3typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/arizonia_regular_0.ttf");
        font3.setTypeface(font3typeface);

        TextView font4 = (TextView) findViewById(R.id.font4);
        Typeface font4typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/bernhc.TTF");
        font4.setTypeface(font4typeface);

        TextView font5 = (TextView) findViewById(R.id.font5);
        Typeface font5typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/showg.TTF");
        font5.setTypeface(font5typeface);

        TextView font6 = (TextView) findViewById(R.id.font6);
        Typeface font6typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/brushsci.TTF");
        font6.setTypeface(font6typeface);

        TextView font7 = (TextView) findViewById(R.id.font7);
        Typeface font7typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/castelar.TTF");
        font7.setTypeface(font7typeface);

        TextView font8 = (TextView) findViewById(R.id.font8);
        Typeface font8typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/dancingScript-Regular.otf");
        font8.setTypeface(font8typeface);

        TextView font9 = (TextView) findViewById(R.id.font9);
        Typeface font9typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/forte.TTF");
        font9.setTypeface(font9typeface);

        TextView font10 = (TextView) findViewById(R.id.font10);
        Typeface font10typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/harangton.TTF");
        font10.setTypeface(font10typeface);

        TextView font11 = (TextView) findViewById(R.id.font11);
        Typeface font11typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/rage.TTF");
        font11.setTypeface(font11typeface);

        TextView font12 = (TextView) findViewById(R.id.font12);
        Typeface font12typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/misteral.TTF");
        font12.setTypeface(font12typeface);

        TextView font13 = (TextView) findViewById(R.id.font13);
        Typeface font13typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/magnet.TTF");
        font13.setTypeface(font13typeface);

        TextView font14 = (TextView) findViewById(R.id.font14);
        Typeface font14typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/showg.TTF");
        font14.setTypeface(font14typeface);

        TextView font15 = (TextView) findViewById(R.id.font15);
        Typeface font15typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_B.TTF");
        font15.setTypeface(font15typeface);

        TextView font16 = (TextView) findViewById(R.id.font16);
        Typeface font16typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_BI.TTF");
        font16.setTypeface(font16typeface);

        TextView font17 = (TextView) findViewById(R.id.font17);
        Typeface font17typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_BLAR.TTF");
        font17.setTypeface(font17typeface);

        TextView font18 = (TextView) findViewById(R.id.font18);
        Typeface font18typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_CB.TTF");
        font18.setTypeface(font18typeface);

        TextView font19 = (TextView) findViewById(R.id.font19);
        Typeface font19typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_CBI.TTF");
        font19.setTypeface(font19typeface);

        TextView font20 = (TextView) findViewById(R.id.font20);
        Typeface font20typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_CI.TTF");
        font20.setTypeface(font20typeface);

        TextView font21 = (TextView) findViewById(R.id.font21);
        Typeface font21typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_CR.TTF");
        font21.setTypeface(font21typeface);

        TextView font22 = (TextView) findViewById(R.id.font22);
        Typeface font22typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_I.TTF");
        font22.setTypeface(font22typeface);

        TextView font23 = (TextView) findViewById(R.id.font23);
        Typeface font23typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_R.TTF");
        font23.setTypeface(font23typeface);

        TextView font24 = (TextView) findViewById(R.id.font24);
        Typeface font24typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
        font24.setTypeface(font24typeface);

        TextView font25 = (TextView) findViewById(R.id.font25);
        Typeface font25typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
        font25.setTypeface(font25typeface);

        TextView font26 = (TextView) findViewById(R.id.font26);
        Typeface font26typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/GIGI.TTF");
        font26.setTypeface(font26typeface);

        TextView font27 = (TextView) findViewById(R.id.font27);
        Typeface font27typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
        font27.setTypeface(font27typeface);

        TextView font28 = (TextView) findViewById(R.id.font28);
        Typeface font28typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/Mathlete-Bulky.otf");
        font28.setTypeface(font28typeface);

        TextView font29 = (TextView) findViewById(R.id.font29);
        Typeface font29typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/MTCORSVA.TTF");
        font29.setTypeface(font29typeface);

        TextView font30 = (TextView) findViewById(R.id.font30);
        Typeface font30typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/mtscriptcapitals.ttf");
        font30.setTypeface(font30typeface);

        TextView font31 = (TextView) findViewById(R.id.font31);
        Typeface font31typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/NIAGENG.TTF");
        font31.setTypeface(font31typeface);

        TextView font32 = (TextView) findViewById(R.id.font32);
        Typeface font32typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/SCRIPTBL.TTF");
        font32.setTypeface(font32typeface);

        TextView font33 = (TextView) findViewById(R.id.font33);
        Typeface font33typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/SNAP____.TTF");
        font33.setTypeface(font33typeface);

        TextView font34 = (TextView) findViewById(R.id.font34);
        Typeface font34typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/Sofia-Regular.otf");
        font34.setTypeface(font34typeface);

        TextView font35 = (TextView) findViewById(R.id.font35);
        Typeface font35typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
        font35.setTypeface(font35typeface);

        TextView font36 = (TextView) findViewById(R.id.font36);
        Typeface font36typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/VINERITC.TTF");
        font36.setTypeface(font36typeface);

        TextView font37 = (TextView) findViewById(R.id.font37);
        Typeface font37typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/VIVALDII.TTF");
        font37.setTypeface(font37typeface);

        TextView font38 = (TextView) findViewById(R.id.font38);
        Typeface font38typeface = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/VLADIMIR.TTF");
        font38.setTypeface(font38typeface);
    }

    /**
     * Gives each letter of the selected text its own color. First every text tool button and label
     * turns black and every text panel closes. With a sticker selected, the random-color button
     * then flashes the selected color for one second.
     */
    public void randomTextColor(View v) {

        // Black is the same reset color that hideTextStickerResources uses for these buttons.
        text_colour.setColorFilter(Color.parseColor("#000000"));
        textviewtextcolor.setTextColor(Color.parseColor("#000000"));
        textcolorscrollview.setVisibility(View.INVISIBLE);
        ConstantValues.selectedColorEntity = 0;

        text_format.setColorFilter(Color.parseColor("#000000"));
        textviewtextformat.setTextColor(Color.parseColor("#000000"));
        textformatscrollview.setVisibility(View.INVISIBLE);

        text_font.setColorFilter(Color.parseColor("#000000"));
        textviewtextfont.setTextColor(Color.parseColor("#000000"));
        textfontscrollview.setVisibility(View.INVISIBLE);

        text_size.setColorFilter(Color.parseColor("#000000"));
        textviewtextsize.setTextColor(Color.parseColor("#000000"));
        textsizeseekbar.setVisibility(View.INVISIBLE);

        text_highlight.setColorFilter(Color.parseColor("#000000"));
        textviewtexthighlight.setTextColor(Color.parseColor("#000000"));
        textcolorscrollview.setVisibility(View.INVISIBLE);
        ConstantValues.selectedColorEntity = 0;

        text_spacing.setColorFilter(Color.parseColor("#000000"));
        textviewtextspacing.setTextColor(Color.parseColor("#000000"));
        textlinespacingseekbar.setVisibility(View.INVISIBLE);


        text_shadow.setColorFilter(Color.parseColor("#000000"));
        textviewtextshadow.setTextColor(Color.parseColor("#000000"));
        textcolorscrollview.setVisibility(View.INVISIBLE);
        ConstantValues.selectedColorEntity = 0;
        textshadowseekbar.setVisibility(View.INVISIBLE);

        // The button reset above runs even when no sticker is selected; only the coloring and the
        // flash need one.
        if (textView != null) {
            randomcolor.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            textviewrandomcolor.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    randomcolor.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                    textviewrandomcolor.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                }
            }, 1000);


            textView.eachLetterDifferentColor();

        } else {
            Toast.makeText(ImageEditorPortraitActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Applies the font tapped in the font strip. Each case returns at once when no text sticker is
     * selected, loads that font's asset into custom_font, and keeps the bold style when
     * ConstantValues.boldtext is 1. Every tap creates a new Typeface object, and custom_font has
     * to hold it because the bold handler compares faces by reference.
     */
    public void settextfont(View v) {

        switch (v.getId()) {
            case R.id.font0: {

                if (textView == null) {
                    return;
                }

                // ALGER.TTF is shared with the preview label font0. The cases below follow the
                // same pattern with their own assets.
                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/ALGER.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }

            }
            break;
            case R.id.font1: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/arialbd.ttf");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font2: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/remachinescript_personal_use.ttf");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font3: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/arizonia_regular_0.ttf");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font4: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/bernhc.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font5: {

                if (textView == null) {
                    return;
                }


                // showg.TTF is also loaded by font14, so both entries look alike.
                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/showg.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font6: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/brushsci.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font7: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/castelar.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font8: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/dancingScript-Regular.otf");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font9: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/forte.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font10: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/harangton.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font11: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/rage.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font12: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/misteral.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font13: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/magnet.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font14: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/showg.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font15: {
                if (textView == null) {
                    return;
                }
                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_B.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font16: {
                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_BI.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }

            }
            break;
            case R.id.font17: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_BLAR.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font18: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_CB.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font19: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_CBI.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font20: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_CI.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font21: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_CR.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font22: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_I.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font23: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BOD_R.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font24: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font25: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font26: {
                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/GIGI.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font27: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font28: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/Mathlete-Bulky.otf");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font29: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/MTCORSVA.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }

            }
            break;
            case R.id.font30: {
                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/mtscriptcapitals.ttf");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font31: {


                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/NIAGENG.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font32: {
                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/SCRIPTBL.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font33: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/SNAP____.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font34: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/Sofia-Regular.otf");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font35: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }

            }
            break;
            case R.id.font36: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/VINERITC.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font37: {

                if (textView == null) {
                    return;
                }


                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/VIVALDII.TTF");

                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
            case R.id.font38: {

                if (textView == null) {
                    return;
                }

                custom_font = Typeface.createFromAsset(ImageEditorPortraitActivity.this.getAssets(), "fonts/VLADIMIR.TTF");
                if (ConstantValues.boldtext == 1) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                }
            }
            break;
        }

    }

    /**
     * Replaces the text with its plain String form. toString keeps only the characters, so styling
     * held in spans is not carried over before a single text color is set.
     */
    public void htmlTexttoStringText() {
        textView.setText(textView.getText().toString());
    }

    /**
     * Resets every text tool button and label to black, hides the text toolbar and every text
     * panel, and sets ConstantValues.selectedColorEntity to 0. It is static and touches only the
     * static views, so it works only after onCreate has assigned them.
     */
    public static void hideTextStickerResources() {


        text_colour.setColorFilter(Color.parseColor("#000000"));
        textviewtextcolor.setTextColor(Color.parseColor("#000000"));
        textcolorscrollview.setVisibility(View.INVISIBLE);
        ConstantValues.selectedColorEntity = 0;

        text_format.setColorFilter(Color.parseColor("#000000"));
        textviewtextformat.setTextColor(Color.parseColor("#000000"));
        textformatscrollview.setVisibility(View.INVISIBLE);

        text_font.setColorFilter(Color.parseColor("#000000"));
        textviewtextfont.setTextColor(Color.parseColor("#000000"));
        textfontscrollview.setVisibility(View.INVISIBLE);

        text_size.setColorFilter(Color.parseColor("#000000"));
        textviewtextsize.setTextColor(Color.parseColor("#000000"));
        textsizeseekbar.setVisibility(View.INVISIBLE);

        text_highlight.setColorFilter(Color.parseColor("#000000"));
        textviewtexthighlight.setTextColor(Color.parseColor("#000000"));
        textcolorscrollview.setVisibility(View.INVISIBLE);
        ConstantValues.selectedColorEntity = 0;

        text_spacing.setColorFilter(Color.parseColor("#000000"));
        textviewtextspacing.setTextColor(Color.parseColor("#000000"));
        textlinespacingseekbar.setVisibility(View.INVISIBLE);

        text_shadow.setColorFilter(Color.parseColor("#000000"));
        textviewtextshadow.setTextColor(Color.parseColor("#000000"));
        textcolorscrollview.setVisibility(View.INVISIBLE);
        ConstantValues.selectedColorEntity = 0;
        textshadowseekbar.setVisibility(View.INVISIBLE);


        // The text toolbar button and the toolbar itself close too, which randomTextColor does not
        // do.
        textbutton.setColorFilter(Color.parseColor("#000000"));
        textviewtext.setTextColor(Color.parseColor("#000000"));
        textscrollview.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles a swatch tap. The swatch's parent layout takes the highlight first, even when no
     * sticker is selected. ConstantValues.selectedColorEntity then picks the target: 1 sets the
     * text color, 2 stores and applies the shadow color at the current width, 3 sets the
     * highlight, and 0 changes nothing.
     */
    public void onClickTextColor(View view) {

        if (textColorParentLayout != null) {
            textColorParentLayout.setBackgroundResource(0);
        }

        textColorParentLayout = (RelativeLayout) view.getParent();
        textColorParentLayout.setBackgroundResource(R.drawable.colorselectbg);

        switch (view.getId()) {

            // For entity 1, the text is first made plain through htmlTexttoStringText so that the
            // color reaches every letter. Every swatch case below follows this three-way pattern.
            case R.id.white:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.WHITE);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    // shadowcolor is stored as well as applied, so later moves of the shadow bar
                    // keep this color. With the width at 5, picking white gives a white shadow at
                    // width 5.
                    shadowcolor = Color.WHITE;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.WHITE);
                }

                break;

            case R.id.black:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.BLACK);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.BLACK;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.BLACK);
                }
                break;

            case R.id.red:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.RED);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.RED;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.RED);
                }

                break;

            case R.id.blue:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.BLUE);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.BLUE;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.BLUE);
                }

                break;

            case R.id.green:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.GREEN);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.GREEN;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.GREEN);
                }

                break;

            // The no-highlight swatch resets each target: the text goes black, the shadow becomes
            // transparent with width 0, and the highlight becomes transparent.
            case R.id.nohighlight:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.BLACK);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.TRANSPARENT;
                    // shadowwidth itself is not changed here. The next shadow swatch brings the
                    // shadow back at the old width, while a move of the shadow bar reapplies the
                    // transparent color.
                    textView.setShadowColor(shadowcolor, 0);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.TRANSPARENT);
                }

                break;


            // The numbered swatches use fixed hex colors, parsed with Color.parseColor on each
            // tap, and follow the same three targets.
            case R.id.color1:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#8E388E"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#8E388E");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#8E388E"));
                }

                break;
            case R.id.color2:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#7171C6"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#7171C6");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#7171C6"));
                }

                break;
            case R.id.color3:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#8E8E38"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#8E8E38");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#8E8E38"));
                }

                break;
            case R.id.color4:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#C67171"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#C67171");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#C67171"));
                }

                break;
            case R.id.color5:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#FFA500"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#FFA500");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#FFA500"));
                }

                break;
            case R.id.color6:


                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#2e9f83"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#2e9f83");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#2e9f83"));
                }

                break;
            case R.id.color7:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#666633"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#666633");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#666633"));
                }

                break;
            case R.id.color8:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#f9a825"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#f9a825");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#f9a825"));
                }

                break;

            case R.id.color9:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#006699"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#006699");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#006699"));
                }

                break;
            case R.id.color10:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#f58996"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#f58996");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#f58996"));
                }

                break;
            case R.id.color11:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#900c3e"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#900c3e");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#900c3e"));
                }

                break;
            case R.id.color12:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#FF8000"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#FF8000");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#FF8000"));
                }

                break;
            case R.id.color13:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#F0E68C"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#F0E68C");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#F0E68C"));
                }

                break;
            case R.id.color14:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#97E075"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#97E075");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#97E075"));
                }

                break;

            case R.id.color15:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#FF83FA"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#FF83FA");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#FF83FA"));
                }

                break;
            case R.id.color16:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#E6CEA8"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#E6CEA8");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#E6CEA8"));
                }

                break;
            case R.id.color17:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#A56B46"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#A56B46");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#A56B46"));
                }

                break;
            case R.id.color18:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#B55239"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#B55239");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#B55239"));
                }

                break;
            case R.id.color19:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#FFAEB9"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#FFAEB9");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#FFAEB9"));
                }

                break;
            case R.id.color20:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#8D4A43"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#8D4A43");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#8D4A43"));
                }

                break;
            case R.id.color21:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#75E0A3"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#75E0A3");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#75E0A3"));
                }

                break;

            case R.id.color22:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#91553D"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#91553D");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#91553D"));
                }

                break;

            case R.id.color23:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#35ABE5"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#35ABE5");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#35ABE5"));
                }

                break;
            case R.id.color24:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#E2BF88"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#E2BF88");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#E2BF88"));
                }

                break;
            case R.id.color25:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#0E7C62"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#0E7C62");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#0E7C62"));
                }

                break;
            case R.id.color26:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#5ADBED"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#5ADBED");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#5ADBED"));
                }

                break;

            case R.id.color27:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#B7B7B7"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#B7B7B7");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#B7B7B7"));
                }
                break;


            case R.id.color28:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#D435E5"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#D435E5");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#D435E5"));
                }
                break;


            case R.id.color29:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#212121"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#212121");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#212121"));
                }
                break;

            case R.id.color30:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#A035E5"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#A035E5");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#A035E5"));
                }
                break;

            case R.id.color31:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#E5502E"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#E5502E");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#E5502E"));
                }
                break;

            case R.id.color32:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#ef9a9a"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#ef9a9a");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#ef9a9a"));
                }
                break;

            case R.id.color33:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#4a148c"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#4a148c");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#4a148c"));
                }
                break;


            case R.id.color34:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#f8bbd0"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#f8bbd0");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#f8bbd0"));
                }
                break;


            case R.id.color35:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#00e5ff"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#00e5ff");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#00e5ff"));
                }
                break;

            case R.id.color36:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#b39ddb"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#b39ddb");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#b39ddb"));
                }
                break;
            case R.id.color37:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#ffea00"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#ffea00");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#ffea00"));
                }
                break;


            case R.id.color38:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#ff9800"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#ff9800");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#ff9800"));
                }
                break;


            case R.id.color39:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#00c853"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#00c853");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#00c853"));
                }
                break;

            case R.id.color40:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#f50057"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#f50057");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#f50057"));
                }
                break;

            case R.id.color41:

                if (textView == null) {
                    return;
                } else if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#80cbc4"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#80cbc4");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#80cbc4"));
                }
                break;

        }
    }

    /**
     * Handles the bold, underline and alignment buttons of the format row. Each case returns when
     * no text sticker is selected.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bold:

                if (textView == null) {
                    return;
                }

                // A reference comparison with custom_font. When the sticker reports that face, bold
                // is applied and remembered. Otherwise the normal style is restored and remembered.
                if (textView.getFontType() == custom_font) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                    // settextfont reads this remembered bold flag, so a font chosen later keeps
                    // the style set here.
                    ConstantValues.boldtext = 1;
                    bold.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                    ConstantValues.boldtext = 0;
                    bold.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                }


                break;

            case R.id.underline:
                if (textView == null) {
                    return;
                } else {
                    // The underline button itself is passed to the sticker.
                    textView.setUnderline(underline);
                }
                break;

            // Exactly one alignment button is tinted as selected. Left, right and centre map to
            // Gravity.START, END and CENTER.
            case R.id.leftAlign:
                if (textView == null) {
                    return;
                }
                right_align.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                center_align.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                leftAlign.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                textView.setText_Allignment(Gravity.START);
                break;

            case R.id.right_align:
                if (textView == null) {
                    return;
                }
                right_align.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                center_align.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                leftAlign.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                textView.setText_Allignment(Gravity.END);
                break;

            case R.id.center_align:
                if (textView == null) {
                    return;
                }
                right_align.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                center_align.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                leftAlign.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                textView.setText_Allignment(Gravity.CENTER);
                break;


        }
    }


    /**
     * Opened and closed within onCreate only to read the locked frame positions.
     */
    VillagePhotoLockDatabaseClass villagePhotoLockDatabaseClass;
    /**
     * Locked positions read from the database, with -1 rows skipped.
     */
    ArrayList<Integer> lockedVillageFramesPosition = new ArrayList<Integer>();

    /**
     * Buttons and container of the in-layout exit prompt.
     */
    Button no, yes;
    RelativeLayout exit_dialogBox;
    /**
     * First sticker number listed. showStickerScrollView adds start through end_image to number,
     * so 1 to 34.
     */
    int start = 1;
    String catname;
    String bigcatname;
    /**
     * Sticker numbers in button order; each button's view id is taken from here.
     */
    ArrayList<Integer> number = new ArrayList<Integer>();
    ScrollView stickerscrollview;
    RelativeLayout stickeraddlayout;
    RelativeLayout stickerlayout;
    /**
     * Image stickers in stacking order, last on top. onDeleteClick removes entries and onTop moves
     * one to the end.
     */
    private ArrayList<View> mViews;
    private ArrayList<View> mViews1;
    /**
     * The image sticker currently in edit mode, or the last one that was. It is null until the
     * first image sticker is added.
     */
    private StickerView1 mCurrentView;
    /**
     * Set when the activity object is built, and used for resources and toasts from onCreate on.
     */
    final Context context = this;
    /**
     * Sticker picker buttons, indexed like number.
     */
    ImageButton[] view;
    boolean isClicked_sticker = false;
    /**
     * Set after the first opening of the sticker panel, so its buttons are built only once.
     */
    boolean isStickerLoaded = false;
    /**
     * Buttons per row. Each button is a square D_width / stickers_per_row pixels wide.
     */
    int stickers_per_row;
    /**
     * Image stickers currently placed. btnclick refuses new ones at 15, and onDeleteClick lowers
     * the count.
     */
    int noOfStickers = 0;

    /**
     * Toggles the sticker picker with the usual button highlight. The first opening fills number
     * with 1 to 34, builds the buttons and scrolls to the top; later openings reuse them.
     */
    public void showStickerScrollView(View v) {

        if (stickeraddlayout.getVisibility() == View.INVISIBLE) {
            unselectAllButtons();
            selectedButtonLayout = (RelativeLayout) v.getParent();
            selectedButtonImage = (ImageButton) selectedButtonLayout.getChildAt(0);
            selectedButtonText = (TextView) selectedButtonLayout.getChildAt(1);
            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
            stickeraddlayout.setVisibility(View.VISIBLE);


            if (!isStickerLoaded) {


                end_image = 34;
                catname = "stick";
                bigcatname = "stick_";
                stickers_per_row = 4;

                // Runs only while isStickerLoaded is false, so number is filled once and holds no
                // duplicates.
                for (int ii = start; ii <= end_image; ii++) {
                    number.add(ii);
                }

                ArrayButtons();

                stickerscrollview.scrollTo(0, 0);
                isStickerLoaded = true;
            }

        } else {
            unselectAllButtons();
        }
    }

    /**
     * Builds the picker as a vertical stack of horizontal rows of stickers_per_row buttons. The
     * inner loop advances ii with each button, so each row starts where the last one stopped. With
     * 34 stickers and 4 per row, this gives eight full rows and a last row of two.
     */
    public void ArrayButtons() {

        LinearLayout mParent = new LinearLayout(this);
        mParent.setOrientation(LinearLayout.VERTICAL);

        view = new ImageButton[number.size()];
        // ii is advanced only by the inner loop, not by this for statement.
        for (int ii = 0, jj; ii < number.size(); ) { // ii = sticker index, one row per pass
            int stick;
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setBackgroundColor(Color.parseColor("#00ffffff"));

            layout.setTag(ii);

            // jj counts the buttons placed in the current row, from 1 to stickers_per_row.
            for (jj = 1; jj <= stickers_per_row; jj++, ii++) { // jj = horizontal buttons

                // k is the one-based sticker number used for thumbnails, so index 0 shows drawable
                // "stick1".
                int k = ii + 1;
                stick = context.getResources().getIdentifier(catname + k,
                        "drawable", context.getPackageName());

                view[ii] = new ImageButton(getApplicationContext());

                // Square buttons a quarter of the screen width, four per row. On a 1080-pixel-wide
                // screen, each is 270 by 270.
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(D_width / stickers_per_row, D_width / stickers_per_row);

                view[ii].setLayoutParams(parms);
                view[ii].setScaleType(ImageView.ScaleType.FIT_CENTER);


                view[ii].setBackgroundColor(Color.parseColor("#00ffffff"));
                view[ii].setTag(ii);
                // The id carries the sticker number that btnclick uses to find the full-size
                // "stick_" drawable.
                view[ii].setId(number.get(ii));

                view[ii].setImageResource(stick);

                view[ii].setOnClickListener(btnclick);
                layout.addView(view[ii]);

                // After the last sticker, the break skips the inner ii++, so ii is set to k by
                // hand. ii then equals number.size(), and the outer loop ends once this row is
                // added. With 34 stickers this fires at index 33, where k = 34.
                if (k >= number.size()) {
                    ii = k;
                    break;
                }
            }


            mParent.addView(layout);
        }
        // Added once, since ArrayButtons runs only on the first opening.
        stickerscrollview.addView(mParent);
    }


    /**
     * Adds the tapped sticker to stickerlayout and puts it in edit mode, unless 15 stickers are
     * already placed.
     */
    View.OnClickListener btnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every panel closes, including the sticker picker, so each tap adds one sticker and
            // leaves the picker shut.
            unselectAllButtons();

            if (noOfStickers == 15) {
                Toast.makeText(context, "Please remove some stickers in order to add more stickers", Toast.LENGTH_SHORT).show();
            } else {
                ImageButton b = (ImageButton) v;
                // The button id is the sticker number, so button 7 loads the full-size drawable
                // "stick_7".
                int filepath = context.getResources().getIdentifier(bigcatname + b.getId(),
                        "drawable", context.getPackageName());


                Bitmap bm = BitmapFactory.decodeResource(getResources(), filepath);
                final StickerView1 sticker = new StickerView1(getApplicationContext());
                // The sticker receives the bitmap along with the current width and height of
                // stickerlayout.
                sticker.setBitmap(bm, stickerlayout.getWidth(), stickerlayout.getHeight());
                sticker.setOperationListener(new StickerView1.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Deleting removes the sticker from the stacking list and from the layout,
                        // and frees one of the 15 slots.
                        mViews.remove(sticker);
                        stickerlayout.removeView(sticker);
                        noOfStickers--;
                    }

                    @Override
                    public void onEdit(StickerView1 stickerView) {

                        // Selecting this sticker ends text editing: the text sticker's controls
                        // hide, textView becomes null and every text panel closes. The previous
                        // image sticker leaves edit mode, and this one enters it and moves to the
                        // front of stickerlayout. mCurrentView is not null here, since
                        // setCurrentEdit ran when the first sticker was added.
                        if (textView != null || mCurrentView != null) {
                            if (textView != null) {
                                textView.setControlItemsHidden(true);
                            }

                            if (mCurrentView != null) {
                                mCurrentView.setInEdit(false);
                            }
                        }


                        textView = null;
                        hideTextStickerResources();
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        mCurrentView.setInEdit(true);
                        mCurrentView.bringToFront();
                    }

                    // Moves the sticker to the end of mViews, the top of the stacking order. A
                    // sticker that is already last is left alone.
                    @Override
                    public void onTop(StickerView1 stickerView) {
                        int position = mViews.indexOf(stickerView);
                        if (position == mViews.size() - 1) {
                            return;
                        }

                        StickerView1 topSticker = (StickerView1) mViews.remove(position);
                        mViews.add(mViews.size(), topSticker);
                    }
                });

                // Each sticker view is sized to fill stickerlayout.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                stickerlayout.addView(sticker, lp);
                noOfStickers++;
                mViews.add(sticker);
                // The new sticker becomes mCurrentView in edit mode, and any selected text sticker
                // hides its controls.
                setCurrentEdit(sticker);
                isClicked_sticker = true;

                // After each added sticker, the app cache directory is emptied and the runtime is
                // asked to finalize and collect.
                deleteCache(context);
                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();
            }
        }
    };


    /**
     * Hides the controls of the selected text sticker without clearing textView, takes the
     * previous image sticker out of edit mode and puts the given one in.
     */
    private void setCurrentEdit(StickerView1 stickerView) {

        if (textView != null || mCurrentView != null) {
            if (textView != null) {
                textView.setControlItemsHidden(true);
            }

            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }


        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Deletes the app cache directory and everything under it. Any exception is swallowed, so a
     * failed delete is silent.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes a file, or a directory after all its contents, depth first. It stops and returns
     * false at the first child that cannot be deleted, leaving later children in place. It also
     * returns false for null or a path that is neither a file nor a directory. For a folder
     * holding file a and subfolder b with file c, c is deleted before b, and the folder itself
     * goes last.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    /**
     * Save flow. The screen is captured and written first, so To_Share_Image is set before either
     * path below reads it; a failed write leaves it null, and nothing is shared. With a loaded
     * interstitial, the ad is shown and its close handler in loadAdmobFullScreenAd2 opens
     * ShareActivity. Otherwise a progress dialog stays up for one second before ShareActivity
     * opens.
     */
    public void savefinalImagetoGallery(View v) {

        Bitmap screenShot = getScreenShot();
        FinalsaveBitmap(screenShot);
        unselectAllButtons();
        if (To_Share_Image == null) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The save button stays highlighted until ShareActivity is started from one of the paths
        // below.
        saveButton.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
        saveText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            // ShareActivity then opens from the ad's close handler, or from onResume when the user
            // clicked the ad.
            mInterstitialAd.show();
        } else {
            progressDialog = ProgressDialog.show(this, "Please Wait", "Image is saving");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent myintent = new Intent(ImageEditorPortraitActivity.this, ShareActivity.class);
                    // The same "imageToShare-uri" key is used by the ad close handler and by
                    // onResume.
                    myintent.putExtra("imageToShare-uri", To_Share_Image.toString());
                    ImageEditorPortraitActivity.this.startActivity(myintent);
                    progressDialog.dismiss();
                    saveButton.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                    saveText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                }
            }, 1000);
        }
    }


    // Create Bitmap
    public Bitmap getScreenShot() {
        // Draws the root layout, with frame, photo and stickers as currently shown, into a new
        // ARGB_8888 bitmap the size of the view's drawing cache.
        View view = this.findViewById(R.id.rootlayout);
        view.setDrawingCacheEnabled(true);

        // The cache is copied before it is disabled. The copy only supplies the width and height;
        // the pixels come from view.draw below.
        Bitmap viewCacheScreenShot = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap screenShot = Bitmap.createBitmap(viewCacheScreenShot.getWidth(), viewCacheScreenShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        view.draw(canvas);
        return screenShot;
    }

    // Save the bitmap to external storage and register it with the media store
    public void FinalsaveBitmap(Bitmap bm) {

        // Writes the bitmap as a PNG into the app's folder on external storage, creating the
        // folder when needed, and then registers the file with MediaStore. On success
        // To_Share_Image holds the file's Uri; a null or recycled bitmap returns without touching
        // it.
        if (bm != null) {
            if (!bm.isRecycled()) {
                File folder = new File(Environment.getExternalStorageDirectory() + "/" + "Village Photo Frames New");
                File imageFile = null;
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // The name ends in a random number from 0 to 9999, so at most 10000 distinct names
                // exist. n = 42 gives "villagephotoframesnew__42.png", with two underscores coming
                // from the prefix and the format.
                int n = 10000;
                Random generator = new Random();
                n = generator.nextInt(n);
                String fname = String.format("%s_%d.%s", "villagephotoframesnew_", n, "png");
                imageFile = new File(folder, fname);
                // A file that already has the name is deleted and recreated, so a repeated number
                // overwrites the earlier image.
                if (imageFile.exists()) {
                    if (imageFile.delete()) {
                        try {
                            imageFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                FileOutputStream fos = null;
                boolean written = false;
                try {
                    fos = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality of 100 has no effect. compress reports
                    // whether the write worked.
                    written = bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (Exception e) {

                }
                // A file that can't be opened or written clears To_Share_Image and makes no row.
                if (!written) {
                    To_Share_Image = null;
                    return;
                }

                // Title, MIME type and absolute path go to the media store. The DATA column points
                // the gallery at the file just written.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "villagephotoframesnew");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());

                // A file Uri built from the absolute path, set before the insert.
                To_Share_Image = Uri.fromFile(imageFile.getAbsoluteFile());
                ImageEditorPortraitActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                System.out.println("imageFile" + imageFile);
            }
        }
    }


    /**
     * Closes every panel. The selected text sticker's controls hide and the image sticker leaves
     * edit mode, while textView and mCurrentView stay set. The highlighted toolbar button returns
     * to the unselected color, and the frame grid, filter strip, sticker picker and every text
     * panel are hidden.
     */
    public void unselectAllButtons() {
        if (textView != null || mCurrentView != null) {
            if (textView != null) {
                textView.setControlItemsHidden(true);
            }

            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }

        if (selectedButtonImage != null) {
            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
        }

        framegridlayout.setVisibility(View.INVISIBLE);
        effectsscrollview.setVisibility(View.INVISIBLE);
        hideTextStickerResources();
        stickeraddlayout.setVisibility(View.INVISIBLE);
    }

    /* ################################# Rotate pan zoom start ###################################### */


    public void RotatePanZoomImage(int imageWidth, int imageHeight) {

        // Places the photo with its scaled centre at (imageWidth, imageHeight / 2) in view
        // coordinates, installs the touch listener and creates the four gesture detectors. For a
        // 1000 by 800 photo at scale 1, the centre is (500, 400) and the focus is (1000, 400), so
        // the photo is shifted 500 to the right and not at all downward.
        mMatrix.reset();
        mFocusX = imageWidth;
        mFocusY = imageHeight / 2.0f;
        System.out.println("##### mFocusX : ++++ " + mFocusX + " mFocusY : ++++ " + mFocusY);
        ((ImageView) findViewById(R.id.userimage)).setOnTouchListener(this);
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        System.out.println("##### " + mImageWidth + " mFocusY : ++++ " + mImageHeight);
        scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
        scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;
        mMatrix.reset();
        // The first matrix has no rotation; onTouch adds the rotation from the next touch event
        // on.
        mMatrix.postScale(mScaleFactor, mScaleFactor);

        mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);

        userimage.setImageMatrix(mMatrix);
        System.out.println("MFocus x:" + mFocusX + "MFocus y:" + mFocusY + "New x" + (mFocusX - scaledImageCenterX) + "New Y:" + (mFocusY - scaledImageCenterY));
        // The detectors are created here, so onTouch must not run before this method has.
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());
    }

    private ScaleGestureDetector mScaleDetector;

    /**
     * Feeds each event to all four detectors, whose listeners update the scale, rotation and
     * focus, and then rebuilds the matrix: scale, rotate about the scaled centre, and translate
     * that centre onto the focus point. A 1000 by 800 photo at scale 0.5 has its scaled centre at
     * (250, 200); with the focus at (1000, 400), the translation is (750, 200). Returning true
     * keeps the rest of the gesture coming to this listener.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The cast holds because this listener is installed only on the photo ImageView.
        ImageView imageView = (ImageView) view;
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        mShoveDetector.onTouchEvent(event);


        float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
        float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, scaledImageCenterX, scaledImageCenterY);
        mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);
        imageView.setImageMatrix(mMatrix);
        return true;
    }

    /**
     * The listener for listening to a scale gesture
     */
    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The scale compounds with each pinch step, so two steps of 1.1 give 1.21. Starting
            // from 9.5, a step of 1.2 would reach 11.4 and is clamped to 10.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            // Don't let the object get too large or too small.
            mScaleFactor = Math.max(0.2f, Math.min(mScaleFactor, 10.0f));
            return true;
        }
    }


    /**
     * The listener for listening to a Rotation gesture
     */
    private class RotateListener
            extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector rotateGestureDetector) {
            // The detector's delta is subtracted, so the rotation accumulates with the opposite
            // sign to the delta.
            mRotationDegrees -= rotateGestureDetector.getRotationDegreesDelta();
            return true;
        }
    }

    /**
     * The listener for listening to a move gesture
     */
    private class MoveListener
            extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // The drag delta moves the focus point, so dragging 30 pixels right moves the photo
            // centre 30 pixels right.
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }

    private class ShoveListener
            extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            mAlpha += detector.getShovePixelsDelta();
            if (mAlpha > 255) {
                mAlpha = 255;
            } else if (mAlpha < 0) {
                mAlpha = 0;
            }
            mAlpha = 255;
            return true;
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage. These are requests with no
     * guaranteed effect.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Back does not close the editor; it shows the exit prompt, and only that prompt's yes button
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        exit_dialogBox.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the first interstitial, starts its load with a test device added, and publishes it
     * to MyApplicationClass.interstitialAd_admob straight away.
     */
    public void loadAdmobFullScreenAd() {
        mInterstitialAd = new InterstitialAd(ImageEditorPortraitActivity.this);
        // By the time this ad loads, mInterstitialAd holds the one from loadAdmobFullScreenAd2.
        final InterstitialAd loadingAd = mInterstitialAd;
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_1").build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The shared reference is set again to this ad once it has loaded.
                MyApplicationClass.interstitialAd_admob = loadingAd;
                System.out.println("Admob Ad loaded ___________________________________");

                // Shows this ad as soon as it loads, without waiting for a save.
                loadingAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                System.out.println("ADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILED");
                super.onAdFailedToLoad(i);
            }

        });

        // This runs before loadAdmobFullScreenAd2, so mInterstitialAd is still this method's ad at
        // this point.
        MyApplicationClass.interstitialAd_admob = mInterstitialAd;
    }

    /**
     * Creates the interstitial that the save flow shows, since it is the last one assigned to
     * mInterstitialAd. Closing it loads a fresh ad and opens ShareActivity unless the ad was
     * clicked, in which case onResume opens it. A failed load retries at once.
     */
    public void loadAdmobFullScreenAd2() {
        mInterstitialAd = new InterstitialAd(ImageEditorPortraitActivity.this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_2").build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID_2").build();

                // mInterstitialAd is read when the callback runs, so the reload applies to
                // whatever ad the field holds then, which is this one.
                mInterstitialAd.loadAd(adRequest);

                // After a click, ShareActivity is opened from onResume instead, so it is not
                // started twice.
                if (isAdOpened) {

                } else {
                    isInSameActivity = false;
                    Intent myintent = new Intent(ImageEditorPortraitActivity.this, ShareActivity.class);
                    myintent.putExtra("imageToShare-uri", To_Share_Image.toString());
                    ImageEditorPortraitActivity.this.startActivity(myintent);
                    saveButton.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                    saveText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                }

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

                isInSameActivity = false;
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID_2").build();

                // Retrying from the failure callback repeats with no delay for as long as loads
                // keep failing.
                mInterstitialAd.loadAd(adRequest);

            }

            @Override
            public void onAdClicked() {
                // Marks the click so that onResume opens ShareActivity when the activity is shown
                // again.
                isAdOpened = true;
                super.onAdClicked();
            }
        });
    }

    /**
     * When the user returns after clicking the ad, the flag is cleared first so the next resume
     * does not repeat this. The save button returns to its unselected color, and ShareActivity
     * opens with the saved Uri.
     */
    @Override
    protected void onResume() {

        isInSameActivity = true;
        if (isAdOpened) {
            isAdOpened = false;
            saveButton.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
            saveText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
            Intent myintent = new Intent(ImageEditorPortraitActivity.this, ShareActivity.class);
            myintent.putExtra("imageToShare-uri", To_Share_Image.toString());
            ImageEditorPortraitActivity.this.startActivity(myintent);
            isInSameActivity = false;
        }
        super.onResume();
    }

    /**
     * Feeds the frame grid from portraitFramesPosition and drawableframepath. Both the item and
     * its id are just the position.
     */
    public class FrameImageAdapter extends BaseAdapter {
        private Context mContext;
        LayoutInflater inflater = null;

        public FrameImageAdapter(Context c) {
            this.mContext = c;
        }

        @Override
        public int getCount() {
            // The count follows the list after the locked frames have been removed.
            return portraitFramesPosition.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            View vi = arg1;

            // A recycled view is reused; only a missing one is inflated.
            if (vi == null) {
                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.framegridobjectportrait, null);
            }

            holder holder = new holder();

            holder.gridobjectlayout = (RelativeLayout) vi.findViewById(R.id.gridobjectlayout);

            holder.gridimage = (ImageView) vi.findViewById(R.id.gridimage);

            // The thumbnail is decoded from resources on every call, including for recycled views.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableframepath[arg0]);
            holder.gridimage.setImageBitmap(bitmap);


            return vi;
        }

        /**
         * The holder's two views are looked up again on every getView call.
         */
        public class holder {
            RelativeLayout gridobjectlayout;
            ImageView gridimage;
        }
    }
}
