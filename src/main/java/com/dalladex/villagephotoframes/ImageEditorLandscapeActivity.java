/*
 * Runs a landscape photo-frame editor. It decodes a photo passed in by URI, shows it under a frame
 * drawable, and lets the user pan, zoom and rotate the photo by touch, apply colour filters, and
 * add bitmap stickers and styled text stickers. It then draws the root layout into a PNG,
 * registers the file with the media store and passes its URI to ShareActivity. The toolbar panels
 * (frame grid, filter strip, text tools, sticker grid) are opened one at a time: each show method
 * first calls unselectAllButtons, which hides every panel and takes every sticker out of edit
 * mode. The text sticker being edited is kept in the static field textView and the bitmap sticker
 * in mCurrentView. ConstantValues.selectedColorEntity decides whether the shared colour strip
 * paints text colour, shadow or highlight.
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
import android.graphics.PorterDuff;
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
 * Acts as the touch listener for the photo ImageView only. RotatePanZoomImage registers this
 * activity on userimage, and onTouch turns gesture state into an image matrix. Stickers handle
 * their own touches through their views and the stickerlayout listener set in onCreate.
 */
public class ImageEditorLandscapeActivity extends AppCompatActivity implements View.OnTouchListener {

    static {
        // Runs once when the class is initialised, before any instance exists, so native
        // image-processing code is loaded before applyEffects builds a photofilters Filter. If the
        // library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class
        // fails to initialise.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Half of the scaled bitmap's width and height, in view pixels. RotatePanZoomImage sets these
     * fields, while onTouch works out its own local copies each time, so these hold the values
     * from the first layout only.
     */
    float scaledImageCenterX, scaledImageCenterY;
    /**
     * Pixel size of the decoded photo. These are set only when an image URI arrived and decoded
     * successfully.
     */
    int mImageWidth1, mImageHeight1;
    /**
     * Screen size in pixels from the display metrics. Sticker buttons are D_width /
     * stickers_per_row square, and frame thumbnails are a third of the width by a third of the
     * height.
     */
    int D_height, D_width;
    Float density;
    /**
     * The toolbar button currently highlighted. Its parent layout holds the icon as child 0 and
     * the label as child 1, and unselectAllButtons returns both to the unselected colour.
     */
    RelativeLayout selectedButtonLayout;

    ImageButton selectedButtonImage;
    TextView selectedButtonText;
    ImageButton saveButton;
    TextView saveText;
    ImageView userimage, frameimage;
    /**
     * Parent layout of the filter button that currently carries the gradient background. onCreate
     * starts it at the no-filter button, and applyEffects moves it.
     */
    RelativeLayout selectedFilterLayout;
    /**
     * Thumbnail resource ids in the same order as landscapeFramesPosition, so grid position i
     * shows drawableframepath[i] and selects frame landscapeFramesPosition.get(i).
     */
    int[] drawableframepath;

    /**
     * The four gesture detectors are created together in RotatePanZoomImage. onTouch passes every
     * event on userimage to each of them, and their listeners update the scale, rotation and focus
     * fields that the matrix is rebuilt from.
     */
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    /**
     * Text-editing dialog, created fresh in each onCreate. A text sticker's onClick binds it to
     * that sticker before showing it.
     */
    static DialogView_Window dialog;

    /**
     * OriginalImages is the decoded photo and is never filtered itself. GetOriginalImage redraws
     * it into inputImage before every filter, and outputImage holds the latest filtered result
     * shown in userimage.
     */
    Bitmap OriginalImages, inputImage, outputImage;

    /**
     * Buttons of the in-layout exit confirmation that onBackPressed reveals.
     */
    Button yes, no;
    RelativeLayout exit_dialogBox;

    GridView framesgridview;
    RelativeLayout framegridlayout;
    HorizontalScrollView effectsscrollview;
    /**
     * Sticker picker buttons indexed from 0, built by ArrayButtons. Each button's id holds its
     * sticker number (1 to 34), which btnclick reads back.
     */
    ImageButton[] view;
    ProgressDialog progressDialog;
    RelativeLayout stickerlayout;
    /**
     * Bitmap stickers on screen, in stacking order. onTop moves one to the end, onDeleteClick
     * removes it, and btnclick appends each new sticker.
     */
    private ArrayList<View> mViews;
    /**
     * Ordering list consulted by a text sticker's onTop callback, which moves that sticker to the
     * end.
     */
    private ArrayList<View> mViews1;
    /**
     * Highest sticker number loaded into the picker; set to 34 when the sticker grid is first
     * opened.
     */
    int end_image;
    RelativeLayout stickeraddlayout;
    ScrollView stickerscrollview;
    /**
     * These text-tool widgets are static so that the static hideTextStickerResources can reach
     * them without an instance. Each onCreate assigns them again from the newly inflated layout.
     */
    static ImageButton textbutton, text_add, text_colour, text_format, text_font, text_size, right_align, center_align, leftAlign, bold,
            underline, text_shadow, text_highlight, text_spacing, randomcolor;
    static TextView textviewtext, textviewtextsize, textviewtextspacing, textviewaddtext, textviewrandomcolor, textviewtextcolor, textviewtextformat,
            textviewtextfont, textviewtexthighlight, textviewtextshadow;
    static HorizontalScrollView textscrollview, textfontscrollview, textcolorscrollview;
    static LinearLayout textformatscrollview;
    /**
     * Text sticker currently being edited, or null. Every text tool checks it first and either
     * shows a toast or returns without doing anything when it is null.
     */
    static StickerTextView textView;
    static SeekBar textsizeseekbar, textlinespacingseekbar, textshadowseekbar;
    /**
     * Colour swatch wrapper that currently shows the colorselectbg highlight. Opening the colour,
     * shadow or highlight mode clears its background so no swatch looks selected.
     */
    RelativeLayout textColorParentLayout;

    /**
     * After onCreate this holds the ad made by loadAdmobFullScreenAd2, because that method runs
     * second and assigns the field last. savefinalImagetoGallery shows whichever ad this field
     * refers to.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Resource name prefixes. A thumbnail is categoryname plus frame number ("village" + n), and a
     * full frame is bigcategoryname plus frame number ("village_" + n).
     */
    String categoryname = "village", bigcategoryname = "village_";
    /**
     * Zero-based frame positions offered in the grid. Resource numbers add one, so position 0 maps
     * to "village1" and "village_1".
     */
    ArrayList<Integer> landscapeFramesPosition = new ArrayList<>();
    /**
     * To_Share_Image is the file URI of the last PNG written by FinalsaveBitmap. It is null before
     * any save and after a failed write, and all three share paths read it.
     */
    Uri selectedImage = null, To_Share_Image;

    /**
     * isAdOpened becomes true when the interstitial is clicked. onAdClosed then leaves the
     * hand-off to ShareActivity to onResume, which runs when the user comes back.
     */
    boolean isInSameActivity = true, isAdOpened = false;

    /**
     * Gesture state for the photo. mScaleFactor is kept between 0.2 and 10, mRotationDegrees
     * builds up across rotate gestures, and mFocusX/mFocusY give where the centre of the scaled
     * image sits in view coordinates.
     */
    private Matrix mMatrix = new Matrix();
    private float mScaleFactor = 1.f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    private int mImageHeight, mImageWidth;

    /**
     * First sticker number. ArrayButtons relies on this being 1, because it names thumbnails by
     * position + 1 while the button id comes from number.
     */
    int start = 1;
    String catname, bigcatname;
    /**
     * Number of sticker buttons per picker row; also divides the screen width to size each button.
     */
    int stickers_per_row;
    /**
     * Sticker numbers listed in the picker, filled once with start..end_image (1 to 34).
     */
    ArrayList<Integer> number = new ArrayList<>();
    /**
     * Held as a field so that anonymous listeners and the adapter can reach resources through the
     * activity.
     */
    final Context context = this;

    /**
     * isStickerLoaded makes sure the sticker grid is built only the first time its panel opens.
     * Later opens reuse the views already added to stickerscrollview.
     */
    boolean isClicked_sticker = false, isStickerLoaded = false;
    /**
     * Count of bitmap stickers on the layout. btnclick refuses a new one at 15, and onDeleteClick
     * lowers the count so a slot opens again.
     */
    int noOfStickers = 0;
    /**
     * Typeface last chosen for a text sticker. The bold toggle compares the sticker's font against
     * this exact object.
     */
    Typeface custom_font = Typeface.DEFAULT;
    /**
     * stickertextid gives each new text sticker a rising id. textSize mirrors the size seek bar,
     * and shadowwidth and shadowcolor are reused whenever the shadow width or colour changes, so
     * one change keeps the other.
     */
    int stickertextid = 0, textSize = 10, shadowwidth = 0, shadowcolor = Color
            .parseColor("#000000");

    /**
     * The lock database lists frame positions that are not yet unlocked; onCreate removes those
     * positions from the grid.
     */
    VillagePhotoLockDatabaseClass villagePhotoLockDatabaseClass;
    ArrayList<Integer> lockedVillageFramesPosition = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup runs in this order: window flags and layout, ads, view lookups, seek bar tint,
        // photo decode and pan/zoom setup, initial frame, frame grid filtered by the lock
        // database, then every tool's listeners. Views must be found before any listener that uses
        // them can run.
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the first layout pass already spans the
        // whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_editor_landscape);
        // Both ads start loading right away. The first shows itself as soon as it loads; the
        // second stays in mInterstitialAd for the save flow.
        loadAdmobFullScreenAd();
        loadAdmobFullScreenAd2();
        saveButton = (ImageButton) findViewById(R.id.savebutton);
        saveText = (TextView) findViewById(R.id.savebutton_text);
        userimage = (ImageView) findViewById(R.id.userimage);
        frameimage = (ImageView) findViewById(R.id.frameimage);
        effectsscrollview = (HorizontalScrollView) findViewById(R.id.effectsscrollview);

        stickeraddlayout = (RelativeLayout) findViewById(R.id.stickeraddlayout);
        stickerscrollview = (ScrollView) findViewById(R.id.stickerscrollview);
        stickerlayout = (RelativeLayout) findViewById(R.id.stickerlayout);
        mViews = new ArrayList<>();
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
        // Tints each seek bar's track and thumb with the unselected button colour. SRC_IN replaces
        // the drawable's colour and keeps its alpha.
        textsizeseekbar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.buttonunselectedcolor),
                PorterDuff.Mode.SRC_IN);
        textsizeseekbar.getThumb()
                .setColorFilter(getResources().getColor(R.color.buttonunselectedcolor), PorterDuff.Mode.SRC_IN);

        textshadowseekbar = (SeekBar) findViewById(R.id.textshadowseekbar);
        textshadowseekbar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.buttonunselectedcolor), PorterDuff.Mode.SRC_IN);
        textshadowseekbar.getThumb()
                .setColorFilter(getResources().getColor(R.color.buttonunselectedcolor), PorterDuff.Mode.SRC_IN);

        textlinespacingseekbar = (SeekBar) findViewById(R.id.textlinespacingseekbar);
        textlinespacingseekbar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.buttonunselectedcolor), PorterDuff.Mode.SRC_IN);
        textlinespacingseekbar.getThumb().setColorFilter(
                getResources().getColor(R.color.buttonunselectedcolor), PorterDuff.Mode.SRC_IN);

        // Created before any text sticker exists, because each sticker's onClick callback uses it.
        dialog = new DialogView_Window(ImageEditorLandscapeActivity.this);

        // Touching the sticker area outside any sticker deselects everything. The text sticker's
        // handles are hidden and textView is cleared, so text tools will ask for a selection, its
        // tool panels are closed, and the bitmap sticker leaves edit mode. Returning false leaves
        // the event unconsumed, so the layout's own handling and its parents still receive it.
        stickerlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (textView != null || mCurrentView != null) {
                    if (textView != null) {
                        textView.setControlItemsHidden(true);
                        textView = null;
                        hideTextStickerResources();
                    }
                    if (mCurrentView != null)
                        mCurrentView.setInEdit(false);

                }

                return false;
            }
        });

        // Read once here; later rotation or window size changes are not picked up by these fields.
        D_width = getResources().getDisplayMetrics().widthPixels;
        D_height = getResources().getDisplayMetrics().heightPixels;
        density = getResources().getDisplayMetrics().density;

        // Applies the preview typefaces to the font buttons before the photo is decoded, so a
        // missing font asset fails before any image work.
        setbuttonfont();
        // The photo arrives as a URI string extra.
        String stringUri = getIntent().getStringExtra("image_Uri");
        if (stringUri != null) {
            selectedImage = Uri.parse(stringUri);
            InputStream imageStream = null;
            // If opening fails, the exception is logged and imageStream stays null.
            // BitmapFactory.decodeStream returns null for a null stream, so the null check below
            // covers both an unreadable URI and undecodable data.
            try {
                imageStream = getContentResolver().openInputStream(selectedImage);
            } catch (FileNotFoundException | SecurityException e) {
                e.printStackTrace();
            }
            // Decoded at full resolution without sampling. This bitmap is the source for every
            // filter and for the no-filter state. A photo that can't be read closes the editor.
            OriginalImages = BitmapFactory.decodeStream(imageStream);
            // The stream is closed after decoding whether or not a bitmap came out. A close
            // failure is only logged.
            try {
                if (imageStream != null)
                    imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (OriginalImages == null) {
                Toast.makeText(this, "Photo could not be opened", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Stores the photo's pixel size for later use.
            mImageWidth1 = OriginalImages.getWidth();
            mImageHeight1 = OriginalImages.getHeight();
        }
        // Displays the photo and then sets up its matrix using the full bitmap size. Every pan,
        // zoom and rotate is computed from these dimensions.
        userimage.setImageBitmap(OriginalImages);
        RotatePanZoomImage(OriginalImages.getWidth(), OriginalImages.getHeight());

        Intent intent = getIntent();
        // The grid position passed in is zero-based and drawable names start at 1. Position 0
        // becomes frame 1, so "village_1" is shown.
        int frameNumber = intent.getIntExtra("selectedFramePosition", 0);
        frameNumber++;

        int id = context.getResources().getIdentifier(bigcategoryname + frameNumber, "drawable",
                context.getPackageName());
        frameimage.setImageResource(id);

        // The no-filter button's parent gets the selected background first, matching the
        // unfiltered photo that is shown.
        selectedFilterLayout = (RelativeLayout) findViewById(R.id.nofilter).getParent();
        selectedFilterLayout.setBackgroundResource(R.drawable.selectedbuttongradient);
        framegridlayout = (RelativeLayout) findViewById(R.id.framegridlayout);
        framesgridview = (GridView) findViewById(R.id.framesgridview);

        // Frame positions that fit the landscape layout
        landscapeFramesPosition.add(1);
        // These values are zero-based positions, the same as selectedFramePosition. Thumbnails and
        // frames both add one to get the resource number, so 1 loads "village2" and "village_2".
        landscapeFramesPosition.add(2);
        landscapeFramesPosition.add(3);
        landscapeFramesPosition.add(6);
        landscapeFramesPosition.add(10);
        landscapeFramesPosition.add(11);
        landscapeFramesPosition.add(16);
        landscapeFramesPosition.add(17);
        landscapeFramesPosition.add(18);
        landscapeFramesPosition.add(20);

        landscapeFramesPosition.add(21);
        landscapeFramesPosition.add(24);
        landscapeFramesPosition.add(25);
        landscapeFramesPosition.add(30);
        landscapeFramesPosition.add(31);
        landscapeFramesPosition.add(32);
        landscapeFramesPosition.add(33);
        landscapeFramesPosition.add(35);
        landscapeFramesPosition.add(37);
        landscapeFramesPosition.add(39);

        landscapeFramesPosition.add(43);
        landscapeFramesPosition.add(44);
        landscapeFramesPosition.add(45);
        landscapeFramesPosition.add(47);
        landscapeFramesPosition.add(50);
        landscapeFramesPosition.add(51);
        landscapeFramesPosition.add(54);
        landscapeFramesPosition.add(56);

        // Opens the lock database, copies every locked position except -1 into
        // lockedVillageFramesPosition, then closes both the cursor and the database before the
        // grid is built. The list is cleared first, so it only ever reflects this read.
        villagePhotoLockDatabaseClass = new VillagePhotoLockDatabaseClass(context);
        villagePhotoLockDatabaseClass.open();
        lockedVillageFramesPosition.clear();
        Cursor cursorLockedFramesPosition = villagePhotoLockDatabaseClass.getAllLockedPositions();

        // Column 0 of each row holds a frame position. A value of -1 is skipped.
        while (cursorLockedFramesPosition.moveToNext()) {
            int lockedFramePosition = cursorLockedFramesPosition.getInt(0);
            if (lockedFramePosition != -1) {
                lockedVillageFramesPosition.add(lockedFramePosition);
            }
        }
        cursorLockedFramesPosition.close();
        villagePhotoLockDatabaseClass.close();

        // Removes locked frames from the offered list. The argument is an Integer object, so
        // List.remove(Object) deletes the matching value rather than the element at that index.
        // For example, a locked 24 removes the value 24 wherever it appears.
        for (int i = 0; i < lockedVillageFramesPosition.size(); i++) {
            if (landscapeFramesPosition.contains(lockedVillageFramesPosition.get(i))) {
                landscapeFramesPosition.remove(lockedVillageFramesPosition.get(i));
            }
        }

        // Sized after the locked frames are removed, so array index, grid position and list index
        // all line up.
        drawableframepath = new int[landscapeFramesPosition.size()];

        for (int i = 0; i < landscapeFramesPosition.size(); i++) {
            // Looks up the thumbnail resource for each offered frame. For example, position 6
            // becomes "village7". An unknown name gives resource id 0.
            drawableframepath[i] = context.getResources().getIdentifier(
                    categoryname + (landscapeFramesPosition.get(i) + 1), "drawable",
                    context.getPackageName());
        }

        // The adapter's count and images come from landscapeFramesPosition and drawableframepath,
        // so the grid shows only unlocked landscape frames.
        framesgridview.setAdapter(new FrameImageAdapter(ImageEditorLandscapeActivity.this));
        framesgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // A frame tap hides every panel, including this grid, then loads the full frame
                // for the tapped cell. For example, grid position 3 holds 6, which loads
                // "village_7".
                unselectAllButtons();

                int id = context.getResources().getIdentifier(
                        bigcategoryname + (landscapeFramesPosition.get(position) + 1),
                        "drawable", context.getPackageName());
                frameimage.setImageResource(id);
            }
        });

        // Adds a new text sticker and makes it the one being edited. Its callbacks handle
        // reordering, selection and opening the edit dialog.
        text_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The add button lights up briefly; the posted Runnable restores the unselected
                // colour after 300 ms.
                text_add.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                textviewaddtext.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
                stickerlayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        text_add.setColorFilter(getResources().getColor(
                                R.color.buttonunselectedcolor));
                        textviewaddtext.setTextColor(getResources().getColor(
                                R.color.buttonunselectedcolor));
                    }
                }, 300);

                // The previous text sticker's handles are hidden and the bitmap sticker leaves
                // edit mode before the new sticker takes over textView.
                if (textView != null || mCurrentView != null) {
                    if (textView != null) {
                        textView.setControlItemsHidden(true);
                        textView = null;

                    }
                    if (mCurrentView != null)
                        mCurrentView.setInEdit(false);

                }

                // The size and spacing seek bars are closed along with their button highlights,
                // since they act on textView, which is about to change.
                if (textsizeseekbar.getVisibility() == View.VISIBLE) {
                    textsizeseekbar.setVisibility(View.INVISIBLE);
                    text_size.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                }

                if (textlinespacingseekbar.getVisibility() == View.VISIBLE) {
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);
                    text_spacing.setColorFilter(getResources()
                            .getColor(R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                }

                // The first text, colour and size set here are later overwritten by the font,
                // alignment, black colour and size 50 applied below, so those later values are
                // what the sticker starts with.
                final StickerTextView newtextView = new StickerTextView(getApplicationContext());
                newtextView.setText("Double tap to Edit");
                newtextView.setTextColor(Color.WHITE);
                newtextView.setShadowColor(Color.WHITE, 0);
                newtextView.setTextSize(24);

                // The new sticker becomes the edit target at once, so text tools act on it without
                // a tap first.
                textView = newtextView;
                textView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onTop(View.OnTouchListener onTouchListener) {
                        int position = mViews1.indexOf(newtextView);
                        if (position == mViews1.size() - 1) {
                            return;
                        }
                        StickerTextView stickerTextView = (StickerTextView) mViews1.remove(position);
                        mViews1.add(mViews1.size(), stickerTextView);
                    }

                    @Override
                    public void onEdit(final View.OnTouchListener onTouchListener) {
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
                        textbutton.setColorFilter(getResources().getColor(
                                R.color.buttonselectedcolor));
                        textviewtext.setTextColor(getResources().getColor(
                                R.color.buttonselectedcolor));
                        textscrollview.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onClick(MotionEvent event) {
                        ConstantValues.textStickerString = textView.getText();
                        dialog.setUpdateText(newtextView);
                        dialog.show();
                    }

                });
                // The font resets to the default for every new sticker, so the bold toggle
                // compares against this default until another font is picked.
                custom_font = Typeface.DEFAULT;
                newtextView.setFontFace(custom_font, Typeface.NORMAL);
                newtextView.setText_Allignment(Gravity.CENTER);
                newtextView.setTextColor(Color.BLACK);
                newtextView.setTextSize(50);
                // Setting progress to 50 calls the size listener, which records textSize = 50 and
                // applies it to textView, the new sticker, so bar and sticker agree.
                textsizeseekbar.setProgress(50);

                // Each text sticker gets a new view id from the running counter.
                // ConstantValues.textstickercount keeps a count shared outside this activity.
                newtextView.setId(stickertextid);
                textView.setId(stickertextid);
                stickertextid++;
                stickerlayout.addView(newtextView);
                ConstantValues.textstickercount++;
            }
        });

        // The colour strip is shared by text colour, shadow and highlight, so this toggle checks
        // selectedColorEntity instead of the strip's visibility. If the strip is open for shadow
        // (2), a tap switches it to text-colour mode instead of closing it.
        text_colour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no selected text sticker, a toast is shown and no panel state changes.
                if (textView == null) {
                    Toast.makeText(ImageEditorLandscapeActivity.this,
                            "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Entering colour mode closes every other text panel and resets their buttons
                // first. The swatch highlight is then cleared, because the previous swatch
                // belonged to a possibly different mode.
                if (ConstantValues.selectedColorEntity != 1) {
                    text_format.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextformat.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textformatscrollview.setVisibility(View.INVISIBLE);
                    text_font.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextfont.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textfontscrollview.setVisibility(View.INVISIBLE);
                    text_size.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textsizeseekbar.setVisibility(View.INVISIBLE);
                    text_highlight.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtexthighlight.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    text_spacing.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);
                    text_shadow.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextshadow.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    textshadowseekbar.setVisibility(View.INVISIBLE);

                    text_colour.setColorFilter(getResources()
                            .getColor(R.color.buttonselectedcolor));
                    textviewtextcolor.setTextColor(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textcolorscrollview.setVisibility(View.VISIBLE);
                    if (textColorParentLayout != null)
                        textColorParentLayout.setBackgroundResource(0);

                    ConstantValues.selectedColorEntity = 1;
                } else {
                    text_colour.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextcolor.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                }
            }
        });

        // Toggles the format panel (alignment, bold, underline) by its own visibility. Opening it
        // closes every other text panel and resets the colour mode to 0.
        text_format.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textView == null) {
                    Toast.makeText(ImageEditorLandscapeActivity.this,
                            "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (textformatscrollview.getVisibility() == View.INVISIBLE) {
                    text_colour.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextcolor.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;

                    text_format.setColorFilter(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textviewtextformat.setTextColor(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textformatscrollview.setVisibility(View.VISIBLE);

                    text_font.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextfont.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textfontscrollview.setVisibility(View.INVISIBLE);
                    text_size.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textsizeseekbar.setVisibility(View.INVISIBLE);
                    text_highlight.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtexthighlight.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    text_spacing.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);
                    text_shadow.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextshadow.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    textshadowseekbar.setVisibility(View.INVISIBLE);
                } else {
                    text_format.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextformat.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textformatscrollview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Toggles the font strip by its visibility. Opening it closes the other text panels so
        // only one tool shows at a time.
        text_font.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textView == null) {
                    Toast.makeText(ImageEditorLandscapeActivity.this,
                            "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (textfontscrollview.getVisibility() == View.INVISIBLE) {
                    text_colour.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextcolor.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;

                    text_format.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextformat.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textformatscrollview.setVisibility(View.INVISIBLE);

                    text_size.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textsizeseekbar.setVisibility(View.INVISIBLE);
                    text_highlight.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtexthighlight.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    text_spacing.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);
                    text_shadow.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextshadow.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    textshadowseekbar.setVisibility(View.INVISIBLE);

                    text_font.setColorFilter(getResources()
                            .getColor(R.color.buttonselectedcolor));
                    textviewtextfont.setTextColor(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textfontscrollview.setVisibility(View.VISIBLE);
                } else {
                    text_font.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextfont.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textfontscrollview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Toggles the size seek bar by its visibility. Opening it closes every other text panel
        // and resets the colour mode.
        text_size.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textView == null) {
                    Toast.makeText(ImageEditorLandscapeActivity.this,
                            "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (textsizeseekbar.getVisibility() == View.INVISIBLE) {
                    text_colour.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextcolor.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;

                    text_format.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextformat.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textformatscrollview.setVisibility(View.INVISIBLE);

                    text_font.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextfont.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textfontscrollview.setVisibility(View.INVISIBLE);

                    text_highlight.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtexthighlight.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    text_spacing.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);
                    text_shadow.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextshadow.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    textshadowseekbar.setVisibility(View.INVISIBLE);
                    text_size.setColorFilter(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textsizeseekbar.setVisibility(View.VISIBLE);
                } else {
                    text_size.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textsizeseekbar.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Shadow mode shares the colour strip and adds the width seek bar. Each time the mode is
        // entered, the width resets to 5 and the shadow is applied at once with offset (-2, -2) in
        // the last chosen shadow colour.
        text_shadow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textView == null) {
                    Toast.makeText(ImageEditorLandscapeActivity.this,
                            "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ConstantValues.selectedColorEntity != 2) {
                    text_colour.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextcolor.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;

                    text_format.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextformat.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textformatscrollview.setVisibility(View.INVISIBLE);

                    text_font.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextfont.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textfontscrollview.setVisibility(View.INVISIBLE);
                    text_size.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textsizeseekbar.setVisibility(View.INVISIBLE);
                    text_highlight.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtexthighlight.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    text_spacing.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);
                    text_shadow.setColorFilter(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textviewtextshadow.setTextColor(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textcolorscrollview.setVisibility(View.VISIBLE);
                    if (textColorParentLayout != null)
                        textColorParentLayout.setBackgroundResource(0);
                    ConstantValues.selectedColorEntity = 2;
                    textshadowseekbar.setVisibility(View.VISIBLE);
                    shadowwidth = 5;
                    // Setting progress to 5 triggers the shadow listener, which applies width 5 as
                    // well; the explicit Shadow call below applies the same values again.
                    textshadowseekbar.setProgress(5);
                    textView.Shadow(shadowwidth, -2, -2, shadowcolor);
                } else {
                    text_shadow.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextshadow.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    textshadowseekbar.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Highlight mode is colour strip mode 3. Swatch taps then change the background highlight
        // of the text instead of its colour.
        text_highlight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textView == null) {
                    Toast.makeText(ImageEditorLandscapeActivity.this,
                            "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ConstantValues.selectedColorEntity != 3) {
                    text_colour.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextcolor.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;

                    text_format.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextformat.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textformatscrollview.setVisibility(View.INVISIBLE);

                    text_font.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextfont.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textfontscrollview.setVisibility(View.INVISIBLE);

                    text_size.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textsizeseekbar.setVisibility(View.INVISIBLE);

                    text_spacing.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);
                    text_shadow.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextshadow.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    textshadowseekbar.setVisibility(View.INVISIBLE);

                    text_highlight.setColorFilter(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textviewtexthighlight.setTextColor(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textcolorscrollview.setVisibility(View.VISIBLE);
                    if (textColorParentLayout != null)
                        textColorParentLayout.setBackgroundResource(0);

                    ConstantValues.selectedColorEntity = 3;

                } else {
                    text_highlight.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtexthighlight.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                }
            }
        });

        // Toggles the line-spacing seek bar by its visibility. Opening it closes every other text
        // panel.
        text_spacing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textView == null) {
                    Toast.makeText(ImageEditorLandscapeActivity.this,
                            "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (textlinespacingseekbar.getVisibility() == View.INVISIBLE) {
                    text_colour.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextcolor.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;

                    text_format.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextformat.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textformatscrollview.setVisibility(View.INVISIBLE);

                    text_font.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextfont.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textfontscrollview.setVisibility(View.INVISIBLE);
                    text_size.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextsize.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textsizeseekbar.setVisibility(View.INVISIBLE);
                    text_highlight.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtexthighlight.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    text_shadow.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextshadow.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textcolorscrollview.setVisibility(View.INVISIBLE);
                    ConstantValues.selectedColorEntity = 0;
                    textshadowseekbar.setVisibility(View.INVISIBLE);

                    text_spacing.setColorFilter(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonselectedcolor));
                    textlinespacingseekbar.setVisibility(View.VISIBLE);
                } else {
                    text_spacing.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textviewtextspacing.setTextColor(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    textlinespacingseekbar.setVisibility(View.INVISIBLE);
                }
            }
        });

        // onProgressChanged stores every new value in textSize and applies it to the selected text
        // sticker, if any. onStopTrackingTouch sets the bar back to textSize, which by then
        // already equals the last progress value.
        textsizeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                bar.setProgress(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                textSize = progress;
                if (textView != null)
                    textView.setTextSize(textSize);
            }
        });

        // Progress is the shadow width. The offset stays at (-2, -2) and the colour is whatever
        // shadowcolor last held.
        textshadowseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                shadowwidth = progress;
                textView.Shadow(shadowwidth, -2, -2, shadowcolor);
            }
        });

        // Progress goes straight to the sticker's line spacing with no scaling.
        textlinespacingseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                textView.setLineSpacing(progress);
            }
        });

        no = (Button) findViewById(R.id.no);
        yes = (Button) findViewById(R.id.yes);

        exit_dialogBox = (RelativeLayout) findViewById(R.id.exit_layout);
        // Starts hidden; only onBackPressed makes it visible.
        exit_dialogBox.setVisibility(View.INVISIBLE);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
            }
        });

        // Confirming exit deletes each direct child of the Temp folder and then the folder.
        // File.delete does not remove a non-empty subfolder, and then the Temp folder itself stays
        // too. After that it asks for garbage collection and finishes the activity.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File dir = new File(Environment.getExternalStorageDirectory()
                        + "/Village Photo Frames New/Temp");

                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();
                    }
                    dir.delete();
                }

                freeMemory();
                exit_dialogBox.setVisibility(View.INVISIBLE);
                finish();
            }
        });

    }

    /**
     * Toggles the frame grid. If it is hidden, all panels are reset and the tapped button's icon
     * and label, children 0 and 1 of its parent, are highlighted. If it is showing, every panel is
     * hidden.
     */
    public void showFramesScrollView(View view) {
        if (framegridlayout.getVisibility() == View.INVISIBLE) {

            unselectAllButtons();

            selectedButtonLayout = (RelativeLayout) view.getParent();
            selectedButtonImage = (ImageButton) selectedButtonLayout.getChildAt(0);
            selectedButtonText = (TextView) selectedButtonLayout.getChildAt(1);

            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));

            framegridlayout.setVisibility(View.VISIBLE);
        } else
            unselectAllButtons();
    }

    /**
     * Toggles the filter strip the same way as the frame grid, highlighting the tapped toolbar
     * button while the strip is open.
     */
    public void showFiltersScrollView(View view) {
        if (effectsscrollview.getVisibility() == View.INVISIBLE) {

            unselectAllButtons();

            selectedButtonLayout = (RelativeLayout) view.getParent();
            selectedButtonImage = (ImageButton) selectedButtonLayout.getChildAt(0);
            selectedButtonText = (TextView) selectedButtonLayout.getChildAt(1);

            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));

            effectsscrollview.setVisibility(View.VISIBLE);
        } else
            unselectAllButtons();
    }

    /**
     * Each filter starts from a new copy of the original photo made by GetOriginalImage, so
     * filters never stack. Choosing filter1 and then filter4 shows only the contrast change, not
     * saturation plus contrast.
     */
    public void applyEffects(View v) {
        // The gradient highlight moves from the previous filter button to the tapped one before
        // the filter runs.
        if (selectedFilterLayout != null)
            selectedFilterLayout.setBackgroundResource(0);

        selectedFilterLayout = (RelativeLayout) v.getParent();
        selectedFilterLayout.setBackgroundResource(R.drawable.selectedbuttongradient);

        switch (v.getId()) {
            case R.id.nofilter:
                // No filter shows OriginalImages itself; no copy is made.
                userimage.setImageBitmap(OriginalImages);
                break;
            case R.id.filter1:
                GetOriginalImage();
                // A Filter with one subfilter. processFilter works on inputImage, the new copy, so
                // OriginalImages is left unchanged.
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new SaturationSubfilter(2.3f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter2:
                GetOriginalImage();
                myFilter = new Filter();
                // ColorOverlaySubfilter takes an overlay depth followed by three channel factors
                // from 0 to 1.
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .7f, .0f, 1f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter3:
                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, 0.0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter4:
                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ContrastSubfilter(1.2f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter5:
                GetOriginalImage();
                myFilter = new Filter();
                // Shifts brightness by 30 across the image.
                myFilter.addSubFilter(new BrightnessSubfilter(30));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter6:
                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .4f, 1.0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter7:
                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .5f, .5f, .5f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter8:
                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .1f, 1.0f, .8f));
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
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, .5f, 0.0f));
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
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, .5f, 0.0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter14:
                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .0f, .8f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter15:
                GetOriginalImage();
                myFilter = new Filter();
                // The vignette subfilter needs a context and takes 200 as its alpha.
                myFilter.addSubFilter(new VignetteSubfilter(
                        ImageEditorLandscapeActivity.this, 200));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter16:
                GetOriginalImage();
                myFilter = new Filter();
                // A tone curve maps input level to output level through these knots. 0 and 255
                // stay fixed, and input 100 becomes 159, which lifts the mid-tones. The three
                // nulls leave the separate red, green and blue curves unset, so only the combined
                // RGB curve applies.
                Point[] rgbKnots = new Point[3];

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
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, 0.0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter18:
                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .6f, 0.0f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter19:
                GetOriginalImage();
                myFilter = new Filter();
                rgbKnots = new Point[3];

                rgbKnots[0] = new Point(0, 0);
                // A steeper curve than filter16: input 100 now maps to 200, so mid-tones brighten
                // more.
                rgbKnots[1] = new Point(100, 200);
                rgbKnots[2] = new Point(255, 255);
                myFilter.addSubFilter(new ToneCurveSubfilter(rgbKnots, null, null, null));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;

            case R.id.filter20:
                GetOriginalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new SaturationSubfilter(4.3f));
                outputImage = myFilter.processFilter(inputImage);
                userimage.setImageBitmap(outputImage);
                break;
            case R.id.filter21:
                GetOriginalImage();
                // These three filters come from the separate ImageFilter library, which takes the
                // bitmap and a filter enum and returns the result.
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
     * Puts the original back in userimage and renders that view's drawable into a new ARGB_8888
     * bitmap sized from the drawable's minimum width and height. The result goes into inputImage.
     * Because the original is shown first, the view briefly holds the unfiltered photo until the
     * caller sets the filtered result.
     */
    public void GetOriginalImage() {
        userimage.setImageBitmap(OriginalImages);
        Drawable mDrawable = userimage.getDrawable();

        inputImage = Bitmap.createBitmap(mDrawable.getMinimumWidth(),
                mDrawable.getMinimumHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(inputImage);
        mDrawable.draw(canvas);
    }

    /**
     * Toggles the text tool strip and highlights the toolbar text button while it is open. Closing
     * goes through unselectAllButtons, which hides the strip and all text sub-panels.
     */
    public void showTextStickerScrollView(View view) {
        if (textscrollview.getVisibility() == View.INVISIBLE) {

            unselectAllButtons();

            selectedButtonLayout = (RelativeLayout) view.getParent();
            selectedButtonImage = (ImageButton) selectedButtonLayout.getChildAt(0);
            selectedButtonText = (TextView) selectedButtonLayout.getChildAt(1);

            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));

            textscrollview.setVisibility(View.VISIBLE);
        } else
            unselectAllButtons();
    }

    /**
     * Shows each font button's label in its own typeface. The asset for fontN here is the same one
     * settextfont applies for fontN, so the preview matches the result. Typeface.createFromAsset
     * throws if an asset is missing, which would stop onCreate.
     */
    public void setbuttonfont() {
        ((TextView) findViewById(R.id.font0)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/ALGER.TTF"));
        ((TextView) findViewById(R.id.font1)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/arialbd.ttf"));
        ((TextView) findViewById(R.id.font2)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/remachinescript_personal_use.ttf"));
        ((TextView) findViewById(R.id.font3)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/arizonia_regular_0.ttf"));
        ((TextView) findViewById(R.id.font4)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/bernhc.TTF"));
        ((TextView) findViewById(R.id.font5)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/showg.TTF"));
        ((TextView) findViewById(R.id.font6)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/brushsci.TTF"));
        ((TextView) findViewById(R.id.font7)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/castelar.TTF"));
        ((TextView) findViewById(R.id.font8)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/dancingScript-Regular.otf"));
        ((TextView) findViewById(R.id.font9)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/forte.TTF"));
        ((TextView) findViewById(R.id.font10)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/harangton.TTF"));
        ((TextView) findViewById(R.id.font11)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/rage.TTF"));
        ((TextView) findViewById(R.id.font12)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/misteral.TTF"));
        ((TextView) findViewById(R.id.font13)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/magnet.TTF"));
        ((TextView) findViewById(R.id.font14)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/showg.TTF"));
        ((TextView) findViewById(R.id.font15)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_B.TTF"));
        ((TextView) findViewById(R.id.font16)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_BI.TTF"));
        ((TextView) findViewById(R.id.font17)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_BLAR.TTF"));
        ((TextView) findViewById(R.id.font18)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_CB.TTF"));
        ((TextView) findViewById(R.id.font19)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_CBI.TTF"));
        ((TextView) findViewById(R.id.font20)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_CI.TTF"));
        ((TextView) findViewById(R.id.font21)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_CR.TTF"));
        ((TextView) findViewById(R.id.font22)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_I.TTF"));
        ((TextView) findViewById(R.id.font23)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BOD_R.TTF"));
        ((TextView) findViewById(R.id.font24)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
        ((TextView) findViewById(R.id.font25)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
        ((TextView) findViewById(R.id.font26)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/GIGI.TTF"));
        ((TextView) findViewById(R.id.font27)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/Hugs & Kisses xoxo Demo.ttf"));
        ((TextView) findViewById(R.id.font28)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/Mathlete-Bulky.otf"));
        ((TextView) findViewById(R.id.font29)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/MTCORSVA.TTF"));
        ((TextView) findViewById(R.id.font30)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/mtscriptcapitals.ttf"));
        ((TextView) findViewById(R.id.font31)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/NIAGENG.TTF"));
        ((TextView) findViewById(R.id.font32)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/SCRIPTBL.TTF"));
        ((TextView) findViewById(R.id.font33)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/SNAP____.TTF"));
        ((TextView) findViewById(R.id.font34)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/Sofia-Regular.otf"));
        ((TextView) findViewById(R.id.font35)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
        ((TextView) findViewById(R.id.font36)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/VINERITC.TTF"));
        ((TextView) findViewById(R.id.font37)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/VIVALDII.TTF"));
        ((TextView) findViewById(R.id.font38)).setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/VLADIMIR.TTF"));

    }

    /**
     * Closes every text panel and resets its button tint before checking textView, so the panels
     * close even when no sticker is selected. With a sticker selected, the random-colour button
     * lights up for 1000 ms and each letter gets its own colour.
     */
    public void randomTextColor(View view) {
        // These resets tint with a fixed hex colour, not the buttonunselectedcolor resource the
        // other toggles use.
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

        if (textView == null) {
            Toast.makeText(ImageEditorLandscapeActivity.this,
                    "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
            return;
        }
        randomcolor.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
        textviewrandomcolor.setTextColor(getResources().getColor(R.color.buttonselectedcolor));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                randomcolor.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                textviewrandomcolor.setTextColor(getResources().getColor(
                        R.color.buttonunselectedcolor));
            }
        }, 1000);
        textView.eachLetterDifferentColor();
    }

    /**
     * Loads the tapped font from assets, keeps it in custom_font, and applies it in bold or normal
     * weight according to ConstantValues.boldtext, so a font change keeps the current bold
     * setting. Each tap creates a new Typeface object.
     */
    public void settextfont(View v) {
        switch (v.getId()) {
            case R.id.font0:
                if (textView == null)
                    return;
                // custom_font is replaced before setFontFace, so the bold toggle later compares
                // the sticker's font against this new object.
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);

                break;
            case R.id.font1:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font2:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(),
                        "fonts/remachinescript_personal_use.ttf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font3:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(),
                        "fonts/arizonia_regular_0.ttf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font4:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font5:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font6:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font7:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font8:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(),
                        "fonts/dancingScript-Regular.otf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font9:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font10:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font11:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font12:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font13:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font14:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font15:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font16:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font17:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font18:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font19:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font20:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font21:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font22:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font23:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font24:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(),
                        "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font25:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(),
                        "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font26:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font27:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(),
                        "fonts/Hugs & Kisses xoxo Demo.ttf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font28:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font29:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font30:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font31:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font32:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font33:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font34:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font35:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(),
                        "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font36:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font37:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
            case R.id.font38:
                if (textView == null)
                    return;
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                if (ConstantValues.boldtext == 1)
                    textView.setFontFace(custom_font, Typeface.BOLD);
                else
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                break;
        }
    }

    /**
     * Re-sets the text as a plain String, which drops any span styling the text held. It runs
     * before a single text colour is applied so the new colour covers every letter.
     */
    public void htmlTexttoStringText() {
        textView.setText(textView.getText().toString());
    }

    /**
     * Static so the stickerlayout touch listener and instance methods can both close the text
     * tools. It hides every text sub-panel and the tool strip, resets their tints, and sets the
     * colour mode back to 0. It does not change textView.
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

        textbutton.setColorFilter(Color.parseColor("#000000"));
        textviewtext.setTextColor(Color.parseColor("#000000"));
        textscrollview.setVisibility(View.INVISIBLE);

    }

    /**
     * The swatch highlight moves to the tapped swatch before textView is checked, so it moves even
     * with no sticker selected. Then selectedColorEntity picks the target: 1 sets the text colour,
     * 2 sets the shadow colour at the current width, and 3 sets the highlight. With 0, nothing on
     * the sticker changes.
     */
    public void onClickTextColor(View view) {
        if (textColorParentLayout != null)
            textColorParentLayout.setBackgroundResource(0);

        textColorParentLayout = (RelativeLayout) view.getParent();
        textColorParentLayout.setBackgroundResource(R.drawable.colorselectbg);
        switch (view.getId()) {

            case R.id.black:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.BLACK);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    // The shadow colour is kept in shadowcolor so the shadow seek bar and later
                    // shadow mode entries reuse it.
                    shadowcolor = Color.BLACK;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.BLACK);
                    break;
                }
                break;

            case R.id.blue:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.BLUE);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.BLUE;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.BLUE);
                    break;
                }
                break;
            case R.id.green:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.GREEN);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.GREEN;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.GREEN);
                    break;
                }
                break;
            case R.id.white:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.WHITE);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.WHITE;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.WHITE);
                    break;
                }
                break;
            case R.id.red:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.RED);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.RED;
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.RED);
                    break;
                }
                break;
            // The "none" swatch differs by mode: text colour returns to black, the shadow becomes
            // transparent with width 0, and the highlight becomes transparent.
            case R.id.nohighlight:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.BLACK);
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.TRANSPARENT;
                    // Width 0 is passed here instead of shadowwidth. shadowwidth keeps its value,
                    // so the next width change brings the shadow back in the transparent colour.
                    textView.setShadowColor(shadowcolor, 0);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.TRANSPARENT);
                    break;
                }
                break;

            // The hex swatches from here on follow the same three-way pattern. Color.parseColor
            // accepts upper- and lower-case hex digits, as the mixed spellings below need.
            case R.id.color1:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#8E388E"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#8E388E");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#8E388E"));
                    break;
                }
                break;
            case R.id.color2:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#7171C6"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#7171C6");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#7171C6"));
                    break;
                }
                break;
            case R.id.color3:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#8E8E38"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#8E8E38");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#8E8E38"));
                    break;
                }
                break;
            case R.id.color4:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#C67171"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#C67171");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#C67171"));
                    break;
                }
                break;
            case R.id.color5:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#FFA500"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#FFA500");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#FFA500"));
                    break;
                }
                break;
            case R.id.color6:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#2e9f83"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#2e9f83");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#2e9f83"));
                    break;
                }
                break;
            case R.id.color7:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#666633"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#666633");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#666633"));
                    break;
                }
                break;
            case R.id.color8:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#f9a825"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#f9a825");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#f9a825"));
                    break;
                }
                break;
            case R.id.color9:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#006699"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#006699");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#006699"));
                    break;
                }
                break;
            case R.id.color10:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#f58996"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#f58996");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#f58996"));
                    break;
                }
                break;
            case R.id.color11:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#900c3e"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#900c3e");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#900c3e"));
                    break;
                }
                break;
            case R.id.color12:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#FF8000"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#FF8000");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#FF8000"));
                    break;
                }
                break;
            case R.id.color13:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#F0E68C"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#F0E68C");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#F0E68C"));
                    break;
                }
                break;
            case R.id.color14:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#97E075"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#97E075");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#97E075"));
                    break;
                }
                break;
            case R.id.color15:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#FF83FA"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#FF83FA");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#FF83FA"));
                    break;
                }
                break;
            case R.id.color16:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#E6CEA8"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#E6CEA8");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#E6CEA8"));
                    break;
                }
                break;
            case R.id.color17:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#A56B46"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#A56B46");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#A56B46"));
                    break;
                }
                break;
            case R.id.color18:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#B55239"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#B55239");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#B55239"));
                    break;
                }
                break;
            case R.id.color19:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#FFAEB9"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#FFAEB9");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#FFAEB9"));
                    break;
                }
                break;
            case R.id.color20:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#8D4A43"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#8D4A43");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#8D4A43"));
                    break;
                }
                break;
            case R.id.color21:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#75E0A3"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#75E0A3");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#75E0A3"));
                    break;
                }
                break;
            case R.id.color22:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#91553D"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#91553D");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#91553D"));
                    break;
                }
                break;
            case R.id.color23:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#35ABE5"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#35ABE5");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#35ABE5"));
                    break;
                }
                break;
            case R.id.color24:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#E2BF88"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#E2BF88");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#E2BF88"));
                    break;
                }
                break;
            case R.id.color25:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#0E7C62"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#0E7C62");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#0E7C62"));
                    break;
                }
                break;
            case R.id.color26:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#5ADBED"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#5ADBED");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#5ADBED"));
                    break;
                }
                break;
            case R.id.color27:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#B7B7B7"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#B7B7B7");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#B7B7B7"));
                    break;
                }
                break;
            case R.id.color28:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#D435E5"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#D435E5");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#D435E5"));
                    break;
                }
                break;
            case R.id.color29:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#212121"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#212121");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#212121"));
                    break;
                }
                break;
            case R.id.color30:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#A035E5"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#A035E5");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#A035E5"));
                    break;
                }
                break;
            case R.id.color31:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#E5502E"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#E5502E");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#E5502E"));
                    break;
                }
                break;

            case R.id.color32:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#ef9a9a"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#ef9a9a");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#ef9a9a"));
                    break;
                }
                break;
            case R.id.color33:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#4a148c"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#4a148c");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#4a148c"));
                    break;
                }
                break;
            case R.id.color34:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#f8bbd0"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#f8bbd0");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#f8bbd0"));
                    break;
                }
                break;
            case R.id.color35:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#00e5ff"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#00e5ff");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#00e5ff"));
                    break;
                }
                break;
            case R.id.color36:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#b39ddb"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#b39ddb");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#b39ddb"));
                    break;
                }
                break;
            case R.id.color37:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#ffea00"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#ffea00");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#ffea00"));
                    break;
                }
                break;
            case R.id.color38:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#ff9800"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#ff9800");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#ff9800"));
                    break;
                }
                break;
            case R.id.color39:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#00c853"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#00c853");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#00c853"));
                    break;
                }
                break;
            case R.id.color40:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#f50057"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#f50057");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#f50057"));
                    break;
                }
                break;
            case R.id.color41:
                if (textView == null)
                    return;
                if (ConstantValues.selectedColorEntity == 1) {
                    htmlTexttoStringText();
                    textView.setTextColor(Color.parseColor("#80cbc4"));
                } else if (ConstantValues.selectedColorEntity == 2) {
                    shadowcolor = Color.parseColor("#80cbc4");
                    textView.setShadowColor(shadowcolor, shadowwidth);
                } else if (ConstantValues.selectedColorEntity == 3) {
                    textView.setHighLightColor(Color.parseColor("#80cbc4"));
                    break;
                }
                break;
        }
    }

    /**
     * Click handler for the format panel buttons. Bold and underline act on the selected text
     * sticker. The alignment buttons highlight one of the three and set gravity. START and END
     * follow the layout direction rather than fixed left and right.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bold:
                if (textView == null)
                    return;
                // The bold toggle relies on the reference returned by getFontType. When it is the
                // same object as custom_font, the text turns bold and boldtext becomes 1;
                // otherwise it returns to normal weight and boldtext becomes 0. settextfont reads
                // boldtext so a later font change keeps this weight.
                if (textView.getFontType() == custom_font) {
                    textView.setFontFace(custom_font, Typeface.BOLD);
                    ConstantValues.boldtext = 1;
                    bold.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                    ConstantValues.boldtext = 0;
                    bold.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                }

                break;
            case R.id.underline:
                if (textView == null)
                    return;
                // Passes the underline button itself to the sticker.
                textView.setUnderline(underline);
                break;

            case R.id.center_align:
                if (textView == null)
                    return;
                right_align.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                center_align.setColorFilter(getResources()
                        .getColor(R.color.buttonselectedcolor));
                leftAlign
                        .setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                textView.setText_Allignment(Gravity.CENTER);
                break;

            case R.id.leftAlign:
                if (textView == null)
                    return;
                right_align.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                center_align.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                leftAlign.setColorFilter(getResources()
                        .getColor(R.color.buttonselectedcolor));
                textView.setText_Allignment(Gravity.START);
                break;

            case R.id.right_align:
                if (textView == null)
                    return;
                right_align.setColorFilter(getResources()
                        .getColor(R.color.buttonselectedcolor));
                center_align.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                leftAlign
                        .setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                textView.setText_Allignment(Gravity.END);
                break;

        }
    }

    /**
     * Toggles the sticker picker. The first time it opens, it fills number with 1..34 and builds
     * the grid six buttons per row, then scrolls to the top. isStickerLoaded stops later opens
     * from adding the same grid again.
     */
    public void showStickerScrollView(View view) {
        if (stickeraddlayout.getVisibility() == View.INVISIBLE) {

            unselectAllButtons();

            selectedButtonLayout = (RelativeLayout) view.getParent();
            selectedButtonImage = (ImageButton) selectedButtonLayout.getChildAt(0);
            selectedButtonText = (TextView) selectedButtonLayout.getChildAt(1);

            selectedButtonImage.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));

            stickeraddlayout.setVisibility(View.VISIBLE);
            if (!isStickerLoaded) {
                int j;
                end_image = 34;
                catname = "stick";
                bigcatname = "stick_";
                stickers_per_row = 6;

                // Numbers run from start (1) to end_image (34) inclusive, so the picker holds 34
                // buttons.
                for (j = start; j <= end_image; ++j) {
                    number.add(j);
                }

                ArrayButtons();
                stickerscrollview.scrollTo(0, 0);
                isStickerLoaded = true;
            }
        } else
            unselectAllButtons();
    }

    // Builds the sticker grid, stickers_per_row buttons per row
    public void ArrayButtons() {

        // Builds one vertical layout of horizontal rows. With 34 stickers and 6 per row, k fills
        // rows of 6, 6, 6, 6, 6 and then 4, and the inner break stops the short last row. On a
        // 1080-pixel-wide screen each button is 180 by 180 pixels.
        LinearLayout mParent = new LinearLayout(this);
        mParent.setOrientation(LinearLayout.VERTICAL);

        view = new ImageButton[number.size()];

        int k = 0;

        while (k < number.size()) {

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // A zero alpha byte makes the row background fully transparent.
            layout.setBackgroundColor(Color.parseColor("#00ffffff"));
            layout.setTag(k);
            for (int i = 1; i <= stickers_per_row; i++) {
                // The thumbnail is named from k + 1, and the button id from number.get(k). These
                // agree because number starts at 1, so button k = 0 shows "stick1" and has id 1.
                int next = k + 1;
                int id = context.getResources().getIdentifier(catname + next, "drawable",
                        context.getPackageName());
                view[k] = new ImageButton(getApplicationContext());
                view[k].setLayoutParams(new LinearLayout.LayoutParams(D_width / stickers_per_row, D_width
                        / stickers_per_row));
                view[k].setScaleType(ImageView.ScaleType.FIT_CENTER);
                view[k].setBackgroundColor(Color.parseColor("#00ffffff"));
                view[k].setTag(k);
                // btnclick reads this id back to pick the full-size "stick_" drawable, so the id
                // must equal the sticker number.
                view[k].setId(number.get(k));
                view[k].setImageResource(id);
                view[k].setOnClickListener(btnclick);
                layout.addView(view[k]);

                k = next;
                if (k >= number.size())
                    break;
            }
            mParent.addView(layout);
        }
        stickerscrollview.addView(mParent);
    }

    /**
     * Adds the tapped sticker at full resolution. At 15 stickers a toast refuses and nothing is
     * added. Otherwise it decodes "stick_" plus the button id, sizes the sticker view to
     * stickerlayout, wires its callbacks, adds it on top, records it in mViews and makes it the
     * one being edited.
     */
    View.OnClickListener btnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Hides the picker panel and takes any selected sticker out of edit mode before the
            // new sticker is added.
            unselectAllButtons();
            if (noOfStickers == 15) {
                Toast.makeText(context,
                        "Please remove some stickers in order to add more stickers",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            ImageButton btn = (ImageButton) v;

            int id = context.getResources().getIdentifier(bigcatname + btn.getId(), "drawable",
                    context.getPackageName());
            Bitmap frameobjectbitmap = BitmapFactory.decodeResource(getResources(), id);
            final StickerView1 stickerView = new StickerView1(getApplicationContext());
            // The sticker is given the layout's current size, so stickerlayout must already be
            // laid out for placement to use real bounds.
            stickerView.setBitmap(frameobjectbitmap, stickerlayout.getWidth(),
                    stickerlayout.getHeight());
            stickerView.setOperationListener(new StickerView1.OperationListener() {
                @Override
                public void onEdit(StickerView1 stickerView) {
                    if (textView != null || mCurrentView != null) {
                        if (textView != null) {
                            textView.setControlItemsHidden(true);
                        }
                        if (mCurrentView != null)
                            mCurrentView.setInEdit(false);

                    }
                    textView = null;
                    hideTextStickerResources();
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                    mCurrentView.bringToFront();
                }

                @Override
                public void onDeleteClick() {
                    mViews.remove(stickerView);
                    stickerlayout.removeView(stickerView);
                    noOfStickers--;
                }

                @Override
                public void onTop(StickerView1 stickerView) {
                    int position = mViews.indexOf(stickerView);
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    StickerView1 stickerView1 = (StickerView1) mViews.remove(position);
                    mViews.add(mViews.size(), stickerView1);
                }
            });
            // Match-parent size lets the sticker view take touches and draw anywhere in
            // stickerlayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            stickerlayout.addView(stickerView, layoutParams);
            // The count rises only after the view is added, matching the decrement in
            // onDeleteClick.
            noOfStickers++;
            mViews.add(stickerView);
            setCurrentEdit(stickerView);
            isClicked_sticker = true;
            // Clears the app cache directory and then asks the runtime to finalize and collect,
            // after decoding a full-size sticker bitmap. These calls are only requests to the
            // runtime.
            deleteCache(context);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
        }
    };

    /**
     * The bitmap sticker most recently put in edit mode. It is null until the first sticker is
     * added.
     */
    private StickerView1 mCurrentView;

    /**
     * Hides the text sticker's handles, takes the old bitmap sticker out of edit mode, then makes
     * the given sticker current and editable. textView itself is left set.
     */
    private void setCurrentEdit(StickerView1 stickerView) {
        if (textView != null || mCurrentView != null) {
            if (textView != null) {
                textView.setControlItemsHidden(true);
            }
            if (mCurrentView != null)
                mCurrentView.setInEdit(false);

        }
        mCurrentView = stickerView;

        mCurrentView.setInEdit(true);
    }

    /**
     * Any exception while clearing the cache is swallowed, so a failed cleanup never interrupts
     * adding a sticker.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first. Every child must be deleted before the directory, and the first failure
     * returns false at once and leaves the rest in place. A null path, or one that is neither a
     * file nor a directory (for example, missing), returns false.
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
     * Saves the composed picture and sends the user to ShareActivity. A loaded interstitial is
     * shown first, and its close or click handling starts the share. Without a loaded ad, a
     * progress dialog shows for one second and then ShareActivity opens.
     */
    public void savefinalImagetoGallery(View view) {
        // The save button is tinted as selected for the whole save. Every exit path, including
        // failure and the ad paths, sets it back to unselected.
        saveButton.setColorFilter(getResources().getColor(R.color.buttonselectedcolor));
        saveText.setTextColor(getResources().getColor(R.color.buttonselectedcolor));

        // The capture runs before unselectAllButtons, so whatever rootlayout draws at this moment,
        // including any visible edit handles inside it, is in the saved image.
        Bitmap bitmap = getScreenShot();
        // Order matters here. FinalsaveBitmap sets To_Share_Image, and both share paths below read
        // it. A failed write leaves it null, and nothing is shared.
        FinalsaveBitmap(bitmap);

        unselectAllButtons();
        if (To_Share_Image == null) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            saveButton.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
            saveText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
            return;
        }

        // The null and isLoaded checks let a save go ahead when no ad is ready. In that case the
        // delayed path below does the hand-off to ShareActivity.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            progressDialog = ProgressDialog.show(ImageEditorLandscapeActivity.this, "Please Wait",
                    "Image is saving");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(ImageEditorLandscapeActivity.this, ShareActivity.class);
                    intent.putExtra("imageToShare-uri", To_Share_Image.toString());
                    startActivity(intent);

                    progressDialog.dismiss();
                    saveButton.setColorFilter(getResources().getColor(
                            R.color.buttonunselectedcolor));
                    saveText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
                }
            }, 1000);
        }
    }

    /**
     * The drawing cache is used only to learn rootlayout's size. The view is then drawn again onto
     * a new ARGB_8888 bitmap, so the returned image does not depend on the cache after it is
     * disabled.
     */
    public Bitmap getScreenShot() {

        View view = findViewById(R.id.rootlayout);
        view.setDrawingCacheEnabled(true);
        Bitmap map = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        Bitmap newmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(newmap);
        view.draw(can);

        return newmap;
    }

    /**
     * Writes bmp as a PNG under the app folder on external storage, records it in the media store,
     * and sets To_Share_Image. A null or recycled bitmap returns at once and leaves To_Share_Image
     * as it was.
     */
    public void FinalsaveBitmap(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled())
            return;

        String folder = Environment.getExternalStorageDirectory() + "/Village Photo Frames New";

        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file number is random from 0 to 9999. The format joins the prefix, which already
        // ends in an underscore, with another underscore, so 42 gives
        // "villagephotoframesnew__42.png".
        Random generator = new Random();
        int file_int = generator.nextInt(10000);
        File file = new File(dir, String.format("%s_%d.png", "villagephotoframesnew_", file_int));
        // If that name exists, the old file is deleted and recreated, so a new save that draws the
        // same number replaces the earlier image.
        if (file.exists()) {
            if (file.delete()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        FileOutputStream out = null;
        boolean written = false;
        try {
            out = new FileOutputStream(file);
            // A file that can't be opened or written clears To_Share_Image and makes no gallery
            // entry.
            written = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
        }
        if (!written) {
            To_Share_Image = null;
            return;
        }

        // The media store row carries a title, the PNG MIME type and the absolute file path in the
        // DATA column, so gallery apps can find the file. The insert result is not checked.
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.TITLE, "villagephotoframesnew");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        // A file URI is passed on to ShareActivity as a string.
        To_Share_Image = Uri.fromFile(file.getAbsoluteFile());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        System.out.println("imageFile" + file);
    }

    /**
     * Ends editing for both sticker kinds, resets the highlighted toolbar button, and hides all
     * four panels and the text tools. Unlike the stickerlayout touch listener, it keeps textView,
     * so text tools still act on the last text sticker.
     */
    public void unselectAllButtons() {
        if (textView != null || mCurrentView != null) {
            if (textView != null) {
                textView.setControlItemsHidden(true);
            }
            if (mCurrentView != null)
                mCurrentView.setInEdit(false);

        }
        if (selectedButtonImage != null) {
            selectedButtonImage.setColorFilter(getResources().getColor(
                    R.color.buttonunselectedcolor));
            selectedButtonText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
        }

        framegridlayout.setVisibility(View.INVISIBLE);
        effectsscrollview.setVisibility(View.INVISIBLE);
        hideTextStickerResources();
        stickeraddlayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Places the photo through a matrix that scales by mScaleFactor and moves the scaled image's
     * centre to the focus point. With the existing 1200x900 example at scale 1, the centre is
     * (600, 450), so the translation is (600, 0). The image then spans x 600 to 1800 and y 0 to
     * 900. setImageMatrix has an effect only when the ImageView uses the MATRIX scale type.
     */
    public void RotatePanZoomImage(int mImageWidth, int mImageHeight) {
        mMatrix.reset();
        // mFocusX is the full image width while mFocusY is half the height. A 1200x900 bitmap
        // starts with the focus at (1200, 450).
        mFocusX = mImageWidth;
        mFocusY = mImageHeight / 2.0f;
        System.out.println("##### mFocusX : ++++ " + mFocusX + " mFocusY : ++++ " + mFocusY);

        // Touches on the photo now reach onTouch. The detectors it needs are created at the end of
        // this method, before any touch can arrive.
        userimage.setOnTouchListener(this);

        this.mImageWidth = mImageWidth;
        this.mImageHeight = mImageHeight;

        System.out.println("##### " + this.mImageWidth + " mFocusY : ++++ " + this.mImageHeight);

        scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
        scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;

        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);
        userimage.setImageMatrix(mMatrix);

        System.out.println("MFocus x:" + mFocusX + "MFocus y:" + mFocusY + "New x"
                + (mFocusX - scaledImageCenterX) + "New Y:" + (mFocusY - scaledImageCenterY));
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());
    }

    /**
     * Passes each event to all four detectors, whose listeners update scale, rotation and focus.
     * The matrix is then rebuilt from scratch: scale, rotate about the scaled centre, and move
     * that centre to the focus. For a 1200x900 photo at scale 2, the centre is (1200, 900), so
     * focus (1200, 450) gives translation (0, -450). Returning true keeps the whole gesture coming
     * to this view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        mShoveDetector.onTouchEvent(event);

        float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
        float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;

        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        // Rotating about the scaled centre before translating makes the photo turn around its own
        // middle, not around the view's origin.
        mMatrix.postRotate(mRotationDegrees, scaledImageCenterX, scaledImageCenterY);
        mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);

        imageView.setImageMatrix(mMatrix);

        return true;
    }

    /**
     * Feeds the frame grid from landscapeFramesPosition and drawableframepath. getItem and
     * getItemId both return the position itself.
     */
    public class FrameImageAdapter extends BaseAdapter {
        LayoutInflater inflater = null;
        private Context mContext;

        public FrameImageAdapter(Context c) {
            mContext = c;
        }

        public class holder {
            ImageView gridimage;
            RelativeLayout gridobjectlayout;
        }

        @Override
        public int getCount() {
            return landscapeFramesPosition.size();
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
            // A recycled row view is reused. A new holder is still made on every call, and the
            // thumbnail is decoded from resources each time, with no caching.
            View vitem = convertView;
            if (convertView == null) {
                inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                vitem = inflater.inflate(R.layout.framegridobjectlandscape, null);
            }
            holder holder = new holder();
            holder.gridobjectlayout = (RelativeLayout) vitem.findViewById(R.id.gridobjectlayout);
            holder.gridimage = (ImageView) vitem.findViewById(R.id.gridimage);
            Bitmap framebitmap = BitmapFactory.decodeResource(getResources(),
                    drawableframepath[position]);
            // Each cell's image is sized to a third of the screen in each direction; on a
            // 1920x1080 screen that is 640 by 360 pixels.
            holder.gridimage.getLayoutParams().width = D_width / 3;
            holder.gridimage.getLayoutParams().height = D_height / 3;
            holder.gridimage.setImageBitmap(framebitmap);
            return vitem;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // Scale changes multiply, and the result is clamped to 0.2 to 10. For example, 8 times
            // a 1.5 pinch gives 12, which is stored as 10.
            mScaleFactor *= detector.getScaleFactor();

            mScaleFactor = Math.max(0.2f, Math.min(mScaleFactor, 10.0f));
            return true;
        }
    }

    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // The detector's delta is subtracted, so the sign of mRotationDegrees follows this
            // convention. onTouch passes it to postRotate on the next event.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // The gesture's focus movement in pixels is added to the image centre, so the photo
            // follows the fingers.
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }

    private class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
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
     * Asks the runtime to run pending finalizers and collect garbage. These are only requests,
     * with no guarantee that memory is freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        exit_dialogBox.setVisibility(View.VISIBLE);
    }

    /**
     * Creates an interstitial that shows itself as soon as it loads, and stores it in
     * MyApplicationClass.interstitialAd_admob both at once and again on load. Its listener uses
     * the captured loadingAd because mInterstitialAd is reassigned by loadAdmobFullScreenAd2.
     */
    public void loadAdmobFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this);
        // By the time this ad loads, mInterstitialAd holds the one from loadAdmobFullScreenAd2.
        final InterstitialAd loadingAd = mInterstitialAd;
        // The ad unit and test device settings must be in place before loadAd is called.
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
                MyApplicationClass.interstitialAd_admob = loadingAd;
                System.out
                        .println("Admob Ad loaded ___________________________________");
                loadingAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                // A failed load is only logged; no retry is made for this ad.
                System.out.println("ADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILED");
                super.onAdFailedToLoad(errorcode);
            }
        });
        MyApplicationClass.interstitialAd_admob = mInterstitialAd;
    }

    /**
     * Loads the interstitial that savefinalImagetoGallery shows. When it closes, the next ad is
     * requested so one can be ready for the next save, and ShareActivity opens with the saved
     * image. After a click the hand-off is left to onResume. A failed load requests again at once.
     */
    public void loadAdmobFullScreenAd2() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next ad is requested before the click check, so a replacement loads whether
                // or not the user left through the ad.
                AdRequest adRequest =
                        new AdRequest.Builder().
                                addTestDevice("YOUR_TEST_DEVICE_ID_2").
                                build();
                mInterstitialAd.loadAd(adRequest);
                // After a click, onResume opens ShareActivity when the user returns, so this path
                // stops here to avoid opening it twice.
                if (isAdOpened) {
                    return;
                }
                isInSameActivity = false;

                Intent intent = new Intent(ImageEditorLandscapeActivity.this, ShareActivity.class);
                intent.putExtra("imageToShare-uri", To_Share_Image.toString());
                startActivity(intent);

                saveButton.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
                saveText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                // The flag is read by onAdClosed and onResume. onResume clears it after the
                // hand-off.
                isAdOpened = true;
                super.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                // Each failure starts another load at once, so a failing request keeps retrying
                // while the activity lives.
                isInSameActivity = false;
                AdRequest adRequest =
                        new AdRequest.Builder().
                                addTestDevice("YOUR_TEST_DEVICE_ID_2").
                                build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    @Override
    protected void onResume() {
        // When returning after an ad click, this resets the save button, opens ShareActivity with
        // the saved image once, and clears isAdOpened so it does not happen again.
        isInSameActivity = true;
        if (isAdOpened) {
            isAdOpened = false;
            saveButton.setColorFilter(getResources().getColor(R.color.buttonunselectedcolor));
            saveText.setTextColor(getResources().getColor(R.color.buttonunselectedcolor));

            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("imageToShare-uri", To_Share_Image.toString());
            startActivity(intent);

            isInSameActivity = false;
        }
        super.onResume();
    }
}
