/*
 * The app's launcher screen. It shows a front image scaled to the screen, a pulsing start button
 * that clears a temp folder and opens FramesListActivity, and rate and more-apps buttons that open
 * Play Store pages. Alongside, it loads several kinds of promotion: Facebook and AdMob native ads;
 * AdMob and Facebook interstitials, published through static fields of MyApplicationClass and
 * announced by local broadcasts; an XML app list cached on external storage and bound to a grid; a
 * JSON list filling up to fifteen fixed app buttons; and a versioned ad record saved to SQLite
 * through DBHelperAd. Network work runs in AsyncTasks whose onPostExecute touches views on the
 * main thread.
 */
package com.dalladex.villagephotoframes;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.droidsonroids.gif.GifImageView;

/**
 * Owns every view handler on this screen; the AsyncTasks it starts are inner classes that write
 * the shared arrays and lists below.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Root of the Facebook native ad layout. inflateAd rebuilds it on every call, so it always
     * refers to the newest ad.
     */
    private LinearLayout adView;
    AdView adView1;
    /**
     * The single AdMob native ad kept alive. A newer ad destroys this one before replacing it, so
     * two are never held at once.
     */
    UnifiedNativeAd admob_nativeAd; //admob ad

    /**
     * splash_screen is hidden on create, exit_dialogBox is the yes/no panel, and exitadlayout1 is
     * the exit-ad overlay that the back button toggles.
     */
    RelativeLayout splash_screen, exit_dialogBox, exitadlayout1;
    Button no, yes, playstoreapps, exit, leaveapp, cancel;
    Snackbar snackbar;
    ImageView logo, logo1;
    Button blanl_screen;
    TextView text_moreapps;
    TextView text_moreapps1;
    /**
     * Source of the app-list XML. Both download tasks save it to the same file on external
     * storage, and both read tasks parse that file.
     */
    String startadUrl1 = "http://203.0.113.10/appwalletad/exitad_new.xml";
    boolean scrollingLeft = false;
    Context context=this;
    GridView gridView2;
    RelativeLayout gif_close;
    private GifImageView snake;
    ArrayList<String>bitmapListdata=new ArrayList<String>();
    /**
     * Set inside GetVesionofad's loop over ad_properties, so after the loop they hold the values
     * of the last entry only.
     */
    String adappname =null;
    String adappsub=null;
    String adinstalllink=null;
    String adappicon=null;
    String admainicon=null;
    /**
     * JSON read by GetVesionofad. It holds a Version_no array, compared with the stored version,
     * and an ad_properties array of ads to save.
     */
    String myadurl = "http://203.0.113.10/nativead_dalladex/appwalletnativead.json";

    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";   // admob ad id
    int sdkVersion = android.os.Build.VERSION.SDK_INT;

    boolean isAdShown=false;
    boolean isExitAdVisible = false;
    /**
     * Set to true by GetImageClass once a promoted-app icon has been placed on its button.
     */
    boolean images_loded = false;

    ProgressDialog progressDialog;

    /**
     * Screen size in pixels, filled in onCreate. GetImageClass.onPostExecute runs on the main
     * thread only after onCreate returns, so it always sees these values.
     */
    int width;
    int height;
    float density;

    private static final int IMAGE_GALLERY_REQUEST = 20;
    /**
     * Only this request code is handled in onRequestPermissionsResult. A write grant there reruns
     * both network loads.
     */
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    boolean Permission_Granted = false;

    /**
     * The read-permission code. onRequestPermissionsResult sends it to its default branch, so a
     * read-only result triggers nothing.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    ImageView front_screen;
    Bitmap front_image;
    ImageButton startbutton;
    ImageButton rateappbutton;
    ImageButton moreappsbutton;

    /**
     * Kept across activity recreation under the key "picUri" by onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private Uri selectedImageUri = null;

    String path = null;

    Bitmap OriginalImages = null;

    // Facebook native ad
    private NativeAd nativeAd;
    // Represents the container for the AdView
    private LinearLayout nativeAdContainer;
    private AdChoicesView adChoicesView;
    Button privacy_policy;
    Uri savedImageUri;
    /**
     * AdMob interstitial. It is also stored in MyApplicationClass.interstitialAd_admob, so other
     * screens reach the same instance.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Created anew by each AdmobFullScreenAd call and shown as soon as it loads, while
     * is_sameActivity is true.
     */
    InterstitialAd launchFullScreenAd;
    Dialog dialog;
    String[] apkidArray = null;
    /**
     * Gate checked in AdmobFullScreenAd's onAdLoaded before it shows the launch interstitial.
     */
    Boolean is_sameActivity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hides the status bar for the whole window. setContentView follows, so the layout is
        // measured full screen from the start.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before any findViewById below; otherwise each lookup returns null
        // and the listeners would throw.
        setContentView(R.layout.activity_main);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        privacy_policy = (Button) findViewById(R.id.privacy_policy);

        // Opens the privacy policy page in whatever app handles ACTION_VIEW for that web URI,
        // usually a browser.
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://203.0.113.10/privacypolicynew.php");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        File dir = new File(Environment.getExternalStorageDirectory() + "?");
        if (dir.exists()) {
            dir.delete();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Admob native ad
        AdmobNativeAddLoad();

        // Tries the Facebook native ad. Its onError loads AdmobNativeAddLoad again, so a Facebook
        // failure makes the AdMob loader run a second time, and the newer AdMob ad replaces the
        // older one.
        loadNativeAd();

        // The promoted-app JSON is fetched only when some network reports CONNECTED. Offline, the
        // fixed app buttons keep their layout defaults.
        if (isConnectingToInternet().equals(true)) {
            LoadIMages1();
        }

        // On API 23 and up, both requests are raised at launch, write first. Only the write result
        // is acted on later.
        checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
        checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

        // Downloads the app-list XML and then parses it into the grid. See parseUrl1 for why the
        // read sees the new file.
        parseUrl1();

        no = (Button) findViewById(R.id.no);
        yes = (Button) findViewById(R.id.yes);
        exit = (Button) findViewById(R.id.exit);
        exit_dialogBox = (RelativeLayout) findViewById(R.id.exit_layout);
        // The yes/no panel starts hidden; only the buttons below change its visibility.
        exit_dialogBox.setVisibility(View.INVISIBLE);

        exitadlayout1=(RelativeLayout)findViewById(R.id.exitadlayout1);
        leaveapp = (Button) findViewById(R.id.leaveapp);
        cancel = (Button) findViewById(R.id.cancel);

        // "No" just hides the yes/no panel and leaves the activity running.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
            }
        });
        // "Yes" swaps the yes/no panel for the exit-ad overlay instead of finishing, so the final
        // leave or cancel choice is made there.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
                exitadlayout1.setVisibility(View.VISIBLE);
            }
        });

        // Finishes the activity directly, which runs onDestroy and its temp and cache cleanup.
        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
                finish();

            }
        });

        // Leaves from the exit-ad overlay. It hides the overlay first, then finishes, and
        // onDestroy cleans up.
        leaveapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitadlayout1.setVisibility(View.INVISIBLE);
                finish();

            }
        });

        // Closes the exit-ad overlay and stays on this screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitadlayout1.setVisibility(View.INVISIBLE);
            }
        });


        playstoreapps = (Button) findViewById(R.id.playstoreapps);
        // Opens the publisher's Play Store developer page through ACTION_VIEW.
        playstoreapps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        // swallow clicks so they don't reach the views below the exit ad
        exitadlayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        rateappbutton = (ImageButton) findViewById(R.id.rateappbutton);
        moreappsbutton = (ImageButton) findViewById(R.id.moreappsbutton);

        // Opens this app's own Play Store listing so the user can rate it.
        rateappbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.villagephotoframes");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        // Same developer page as playstoreapps, reached from the front screen instead of the exit
        // overlay.
        moreappsbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        // Create the animation
        startbutton = (ImageButton) findViewById(R.id.startbutton);

        // pulsation is one Animation instance started on both startbutton and moreappsbutton, so
        // those two pulse in step. rateappbutton uses the reverse animation.
        Animation pulsation = AnimationUtils.loadAnimation(this, R.anim.heartpulseanimation);
        Animation pulsationreverse = AnimationUtils.loadAnimation(this, R.anim.heartpulseanimationreverse);
        startbutton.startAnimation(pulsation);
        rateappbutton.startAnimation(pulsationreverse);
        moreappsbutton.startAnimation(pulsation);

        // Starts loading the AdMob interstitial now, so other screens can find a loaded instance
        // in MyApplicationClass later.
        loadAdmobFullScreenAd();


        // Must be created before loadnewad, because GetVesionofad's background work calls
        // savecategoryInDB, which uses dbHelper1.
        dbHelper1 = new DBHelperAd(this);

        loadnewad();


        // Before opening the frames list, it empties the Temp folder left by a previous session,
        // then asks the VM to collect garbage.
        startbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same path that Deletefolder cleans in onDestroy, so the temp files are cleared
                // both at start and at exit.
                String dir1 = Environment.getExternalStorageDirectory() + "/Village Photo Frames New/Temp";

                File dir1_dest = new File(dir1);
                // Deletes only direct children. If a child is a non-empty directory, its delete
                // fails, so the folder delete below fails too and the folder stays.
                if(dir1_dest.isDirectory()) {
                    String[] children = dir1_dest.list();
                    for(int i = 0; i < children.length; i++) {
                        new File(dir1_dest, children[i]).delete();
                    }
                    dir1_dest.delete();
                }

                freeMemory();

                Intent startbutton_intent = new Intent(MainActivity.this, FramesListActivity.class);
                startActivity(startbutton_intent);

            }
        });



        //setting front screen
        front_screen = (ImageView) findViewById(R.id.front_screen);

         // Full display size in pixels. It sets the bounds for the front image here and for the
         // promoted icons, one third of each dimension, in GetImageClass.
         DisplayMetrics metrics = getResources().getDisplayMetrics();
         width = metrics.widthPixels;
         height = metrics.heightPixels;
         density = getResources().getDisplayMetrics().density;


        // Decodes the drawable at full size, then scales it to fit the screen. For a 1080x2160
        // image on a 720x1280 screen, the ratios are 0.667 and 0.593, the smaller wins, and the
        // result is 640x1280.
        front_image = BitmapFactory.decodeResource(getResources(), R.drawable.frontscreen);

        // resizing the image
        front_image = resizeImageToNewSize(front_image, width, height);

        front_screen = (ImageView) findViewById(R.id.front_screen);

        System.out.println("@@@@@ image.width " + front_image.getWidth() + " height " + front_image.getHeight());
        front_screen.setImageBitmap(front_image);

        // for gridview


        splash_screen = (RelativeLayout) findViewById(R.id.splash_screen);
        // The splash layout is hidden at once. Only loadSplashScreen's delayed task touches it
        // again.
        splash_screen.setVisibility(View.INVISIBLE);
        gridView2 = (GridView) findViewById(R.id.gridView2);
        logo1 = (ImageView) findViewById(R.id.logo1);
        text_moreapps1 = (TextView) findViewById(R.id.text_moreapps1);

        // The GIF container holds the animated placeholder. It stays visible only when there is no
        // connection.
        gif_close=(RelativeLayout)findViewById(R.id.gif);
        snake=(GifImageView) findViewById(R.id.gifimage);
        snake.setImageResource(R.drawable.gif_image);
        if (isConnectingToInternet().equals(true)) {
            // Setting the height to 0 collapses the GIF container. This is still in onCreate, so
            // the first layout pass uses the new height without an explicit requestLayout.
            gif_close.getLayoutParams().height=0;
            LoadIMages1();
        }

        // The full-screen black button starts invisible; nothing on this screen shows it.
        blanl_screen = (Button) findViewById(R.id.blank);
        blanl_screen.setBackgroundColor(Color.BLACK);
        blanl_screen.setVisibility(View.INVISIBLE);




        // Grid rows map by position onto appidUrl, which ReadUrlTask1 filled before it bound the
        // adapter.
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+appidUrl[position] )));
                }
                catch(ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+appidUrl[position] )));
                }
            }
        });

    }

    // free memory
    public void freeMemory() {
        // Runs pending finalizers, then asks the VM twice to collect. Both are only requests, and
        // the VM decides whether to collect.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    /**
     * The default AsyncTask.execute runs tasks one after another on one background thread, so
     * ReadUrlTask1 starts only after DownloadurlTask1 has written the file.
     */
    public void parseUrl1() {

        // Offline, neither task runs, and the grid keeps whatever adapter it already has.
        if (isConnectingToInternet()) {
            System.out.println("++++++++Entered");
            new DownloadurlTask1().execute();
            new ReadUrlTask1().execute();
        }
    }
    /**
     * Called after a write-permission grant, when the file can be written. Its read task fills the
     * shared arrays but binds no adapter.
     */
    public void parseUrl() {

        if (isConnectingToInternet()) {
            System.out.println("++++++++Entered");
            new DownloadurlTask().execute();
            new ReadUrlTask().execute();
        }
    }

    /**
     * Parallel arrays: index i in each one describes the same app. The read tasks size them in the
     * background and fill them in onPostExecute.
     */
    String[] appidUrl = null;
    String[] appname = null;
    String[] appiconUrl = null;

    /**
     * Parses the cached XML into appidUrl, appname and appiconUrl; any failure in the background
     * step returns null.
     */
    public class ReadUrlTask extends AsyncTask <String, Void, NodeList> {

        @Override
        protected NodeList doInBackground(String... strings) {
            try {

                File sdcard = Environment.getExternalStorageDirectory();
                // Same file name that the download tasks write. A missing file throws
                // FileNotFoundException, which the catch turns into a null result.
                File file1 =  new File(sdcard, "2131558439choose_ads.xml");

                FileInputStream stream = new FileInputStream(file1.getPath());

                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                // Entity references are left unexpanded, so entities declared in the downloaded
                // file are not replaced by their content during parsing.
                f.setExpandEntityReferences(false);
                DocumentBuilder b = f.newDocumentBuilder();
                Document doc;
                try {
                    // The finally block closes the file stream even when parse throws. The
                    // exception still reaches the outer catch.
                    doc = b.parse((new InputSource(stream)));
                } finally {
                    stream.close();
                }

                // Merges adjacent text nodes, so item(0) of each tag's children holds the tag's
                // whole text in onPostExecute.
                doc.getDocumentElement().normalize();
                NodeList items = doc.getElementsByTagName("application");
                System.out.println("Node"+items.getLength());

                // Arrays are resized to the number of application elements on every run, replacing
                // whatever an earlier run stored.
                appidUrl = new String[items.getLength()];
                appname = new String[items.getLength()];
                appiconUrl = new String[items.getLength()];
                return items;

            }
            catch(Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
                // With a null result, nl.getLength() in onPostExecute throws. The empty catch
                // there absorbs it, and nothing is filled.
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(NodeList nl) {

            try {

                // For each application element, it takes the first apkid, appname and imageurl
                // text. If an element lacks one of them, the loop stops and the later slots stay
                // null.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element)nl.item(i);
                    // Only the first child node's value is used, so a tag with no text child
                    // throws here and ends the loop.
                    Element appName1 = (Element)e.getElementsByTagName("apkid").item(0);
                    String value1 = appName1.getChildNodes().item(0).getNodeValue();
                    appidUrl[i] = value1;
                    System.out.println("+++++value1"+ appidUrl.length);

                    appName1 = (Element)e.getElementsByTagName("appname").item(0);
                    NodeList textNodes = appName1.getChildNodes();

                    String value2 = textNodes.item(0).getNodeValue();
                    appname[i] = value2;
                    System.out.println("++++++value2"+ appname.length);


                    appName1 = (Element)e.getElementsByTagName("imageurl").item(0);
                    textNodes = appName1.getChildNodes();

                    String value3 = textNodes.item(0).getNodeValue();
                    appiconUrl[i] = value3;

                    System.out.println("+++++++++++value3"+appiconUrl.length);
                }

                if (appidUrl != null && appiconUrl != null && appname != null) {
                    // no grid is bound to this list
                }

            }catch (Exception e) { }

        }
    }

    /**
     * Same parse as ReadUrlTask, but on success it binds ImageAdapter1 to gridView2, which makes
     * the grid show the apps.
     */
    public class ReadUrlTask1 extends AsyncTask <String, Void, NodeList> {

        @Override
        protected NodeList doInBackground(String... strings) {
            try {

                File sdcard = Environment.getExternalStorageDirectory();
                File file1 =  new File(sdcard, "2131558439choose_ads.xml");

                FileInputStream stream = new FileInputStream(file1.getPath());



                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setExpandEntityReferences(false);
                DocumentBuilder b = f.newDocumentBuilder();
                Document doc;
                try {
                    doc = b.parse((new InputSource(stream)));
                } finally {
                    stream.close();
                }

                doc.getDocumentElement().normalize();
                NodeList items = doc.getElementsByTagName("application");
                System.out.println("Node"+items.getLength());

                // The arrays are sized here in the background thread and filled later on the main
                // thread. The grid is bound only after both steps have finished.
                appidUrl = new String[items.getLength()];
                appname = new String[items.getLength()];
                appiconUrl = new String[items.getLength()];
                return items;

            }
            catch(Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(NodeList nl) {

            try {

                // Fills all three arrays at index i before moving on, so a row either has all its
                // values or, after an early stop, keeps null.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element)nl.item(i);
                    Element appName1 = (Element)e.getElementsByTagName("apkid").item(0);
                    String value1 = appName1.getChildNodes().item(0).getNodeValue();
                    appidUrl[i] = value1;
                    System.out.println("+++++value1"+ appidUrl.length);

                    appName1 = (Element)e.getElementsByTagName("appname").item(0);
                    NodeList textNodes = appName1.getChildNodes();

                    String value2 = textNodes.item(0).getNodeValue();
                    appname[i] = value2;
                    System.out.println("++++++value2"+ appname.length);


                    appName1 = (Element)e.getElementsByTagName("imageurl").item(0);
                    textNodes = appName1.getChildNodes();

                    String value3 = textNodes.item(0).getNodeValue();
                    appiconUrl[i] = value3;

                    System.out.println("+++++++++++value3"+appiconUrl.length);
                }

                if (appidUrl != null && appiconUrl != null && appname != null) {

                    // A new adapter is bound on each successful parse. Its getCount reads
                    // appidUrl.length, so rows match the parsed element count.
                    gridView2.setAdapter(new ImageAdapter1(MainActivity.this));
                }

            }catch (Exception e) { }

        }
    }


    /**
     * Grid adapter over the same parallel arrays as ImageAdapter1. Its rows also hide logo and
     * text_moreapps.
     */
    public class ImageAdapter extends BaseAdapter {

        LayoutInflater inflater = null;
        private Context con;

        public ImageAdapter(Context con) {
            this.con = con;
        }

        @Override
        public int getCount() {

            // Row count comes from appidUrl, which must have been allocated by a read task before
            // the adapter is asked for rows.
            return appidUrl.length;
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself rather than app data; callers index the arrays by
            // position directly.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup par) {

            // Inflates only when there is no recycled row; recycled rows are rebound below with
            // the new position's data.
            if (convertView == null) {
                inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.gridimagelist, null);

            }

            logo.setVisibility(View.INVISIBLE);
            text_moreapps.setVisibility(View.INVISIBLE);
            Holder hld = new Holder();
            hld.layout_shape = (RelativeLayout) convertView.findViewById(R.id.layout_shape);

            hld.img = (ImageView) convertView.findViewById(R.id.imageView1);

            hld.download_or_not = (TextView) convertView.findViewById(R.id.textView1);

            hld.download_or_not.setText(appname[position]);
            Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Cond.otf");
            hld.download_or_not.setTypeface(tf);
            Picasso.with(con).load(appiconUrl[position]).placeholder(R.drawable.ad_logo).fit().centerInside().into(hld.img);
            return convertView;
        }

        public class Holder {
            ImageView img;
            TextView download_or_not;
            RelativeLayout layout_shape;
        }

    }

    /**
     * Adapter behind gridView2. Row i shows appname[i] and the icon at appiconUrl[i], and a click
     * opens appidUrl[i].
     */
    public class ImageAdapter1 extends BaseAdapter {

        LayoutInflater inflater = null;
        private Context con;

        public ImageAdapter1(Context con) {
            this.con = con;
        }

        @Override
        public int getCount() {

            // One row per parsed application element. The arrays are allocated before this adapter
            // is created in ReadUrlTask1.
            return appidUrl.length;
        }

        @Override
        public Object getItem(int arg0) {
            // The item is just its position. The grid's click listener uses that position to look
            // up appidUrl.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup par) {

            // A recycled convertView is reused as is, so the fields below must be reset on every
            // call, which they are.
            if (convertView == null) {
                inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.gridimagelist, null);

            }

            // Binding any row hides the grid's placeholder logo1 and its text, so they disappear
            // once the first row is drawn.
            logo1.setVisibility(View.INVISIBLE);
            text_moreapps1.setVisibility(View.INVISIBLE);
            // A fresh Holder is built on every bind and never stored as a tag, so the three
            // findViewById lookups run each time.
            Holder hld = new Holder();
            hld.layout_shape = (RelativeLayout) convertView.findViewById(R.id.layout_shape);

            hld.img = (ImageView) convertView.findViewById(R.id.imageView1);

            hld.download_or_not = (TextView) convertView.findViewById(R.id.textView1);

            hld.download_or_not.setText(appname[position]);
            // The font is created from assets on every row bind instead of being cached.
            Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Cond.otf");
            hld.download_or_not.setTypeface(tf);
            // Picasso shows ad_logo until the icon arrives. fit() scales the icon to the
            // ImageView's measured size, and centerInside keeps its aspect ratio.
            Picasso.with(con).load(appiconUrl[position]).placeholder(R.drawable.ad_logo).fit().centerInside().into(hld.img);
            return convertView;
        }

        public class Holder {
            ImageView img;
            TextView download_or_not;
            RelativeLayout layout_shape;
        }

    }

    /**
     * Copies the XML at startadUrl1 into the cached file, replacing any earlier copy. It always
     * returns null, and its onPostExecute does nothing.
     */
    public class DownloadurlTask extends AsyncTask<String, Void, URLConnection> {

        @Override
        protected URLConnection doInBackground(String... strings) {

            try {
                // A malformed URL reaches the MalformedURLException catch below. No file is
                // touched in that case.
                URL cotentUrl = new URL(startadUrl1);
                HttpURLConnection connection = (HttpURLConnection) cotentUrl.openConnection();
                connection.connect();

                File sdcard = Environment.getExternalStorageDirectory();
                File file1 =  new File(sdcard, "2131558439choose_ads.xml");

                // An old copy is deleted and a new empty file created, so the download never
                // appends to earlier content.
                if (file1.exists()) {
                    if (file1.delete()) {
                        System.out.println("******* file Deleted :");
                    } else {
                        System.out.println("******* file not Deleted :");
                    }
                }
                file1.createNewFile();

                FileOutputStream fos = new FileOutputStream(file1);
                InputStream input = connection.getInputStream();
                connection.getContentLength();

                // Copies in 1 KB chunks until read returns -1 at end of stream; the condition also
                // stops on a zero-length read.
                byte data[] = new byte[1024];
                int count = 0;

                try {
                    while ((count = input.read(data)) > 0) {
                        fos.write(data, 0, count);

                    }
                } finally {
                    // The finally block closes the file and the network stream and disconnects,
                    // even if a write fails part way. A partial file then stays on disk.
                    fos.close();
                    input.close();
                    connection.disconnect();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(URLConnection urlConnection) {
        }
    }

    /**
     * Same download as DownloadurlTask, started by parseUrl1 ahead of ReadUrlTask1.
     */
    public class DownloadurlTask1 extends AsyncTask<String, Void, URLConnection> {

        @Override
        protected URLConnection doInBackground(String... strings) {

            try {
                URL cotentUrl = new URL(startadUrl1);
                HttpURLConnection connection = (HttpURLConnection) cotentUrl.openConnection();
                connection.connect();

                File sdcard = Environment.getExternalStorageDirectory();
                File file1 =  new File(sdcard, "2131558439choose_ads.xml");

                if (file1.exists()) {
                    if (file1.delete()) {
                        System.out.println("******* file Deleted :");
                    } else {
                        System.out.println("******* file not Deleted :");
                    }
                }
                file1.createNewFile();

                FileOutputStream fos = new FileOutputStream(file1);
                InputStream input = connection.getInputStream();
                connection.getContentLength();

                byte data[] = new byte[1024];
                int count = 0;

                try {
                    while ((count = input.read(data)) > 0) {
                        fos.write(data, 0, count);

                    }
                } finally {
                    fos.close();
                    input.close();
                    connection.disconnect();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(URLConnection urlConnection) {
        }
    }



    /**
     * Parallel lists of promoted apps: the entries at index i describe one app. GETIMAGES appends
     * to them, and openStore and updateAd read them by index.
     */
    ArrayList<String> adarrayimgurl = new ArrayList<>();
    ArrayList<String> adarrayname = new ArrayList<>();
    ArrayList<String> adarrayid = new ArrayList<>();
    /**
     * JSON with a Category array of objects, each having imageurl, appname and apkid.
     */
    String startadUrl_mutiple = "http://203.0.113.10/FirstScreenAd.json";

    /**
     * Each call starts a new GETIMAGES task. Several calls append their entries after the existing
     * ones.
     */
    public void LoadIMages1()
    {
        new GETIMAGES().execute();
    }
    /**
     * Downloads the promoted-app JSON in the background, then fills the fixed app buttons on the
     * main thread.
     */
    private class GETIMAGES extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            System.out.println("Hi Hello entered");
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // A null response from makeServiceCall skips parsing, so onPostExecute finds no new
            // entries.
            HttpHandler sh = new HttpHandler();
            String jsonStr1 = sh.makeServiceCall(startadUrl_mutiple);

            System.out.println("Response from url: " + jsonStr1);
            System.out.println("Hi Hello entered 3");

            if (jsonStr1 != null) {
                try {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonStr1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // JSON that does not parse ends the task at once; nothing is added to the
                        // lists.
                        return null;
                    }
                    // Getting JSON Array node
                    JSONArray categorey2 = jsonObject.getJSONArray("Category");

                    // All three getString calls run before any add, so an entry missing a key
                    // throws before touching the lists. The three lists stay the same length, and
                    // earlier entries are kept.
                    for (int j = 0; j < categorey2.length(); j++) {
                        JSONObject c = categorey2.getJSONObject(j);
                        String url1 = c.getString("imageurl");
                        String name1 = c.getString("appname");
                        String id1 =c.getString("apkid");

                        adarrayimgurl.add(url1);
                        adarrayname.add(name1);

                        adarrayid.add(id1);

                        System.out.println("######### Category1 array value are2 " + adarrayname.get(j));
                        System.out.println("######### Category1 array value are3 " + adarrayimgurl.get(j));
                        System.out.println("######### Category1 array value are4 " + adarrayid.get(j));

                    }

                } catch (final JSONException e) {
                }

            }

            return null;

        }



        @Override
        protected void onPostExecute(Void aVoid) {
            System.out.println("Hi Hello entered 4");

            try {

                // The lists are created at declaration and never reassigned in this class, so this
                // check always passes. An empty list simply skips the loop.
                if (adarrayid != null && adarrayimgurl != null &&adarrayname !=null ) {

                    // Runs on the main thread, so updateAd may touch views. Index i picks the i-th
                    // fixed slot: 0 maps to app_id1 and 14 to app_id15.
                    for(int i = 0; i < adarrayid.size(); i++) {
                    updateAd(i,adarrayid.get(i), adarrayimgurl.get(i), adarrayname.get(i));
                    }
                }
            }
            catch(Exception e){}
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fills one fixed slot with a name and a background, then starts an async download of its icon
     * into the slot's ImageButton.
     */
    public void updateAd(int index, String appId, String imageUrl, String appName){


        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/PROXIMANOVA-LIGHT-WEBFONT.TTF");



        int buttonId=0;
        int buttonId1=0;
        // Maps the list index to the slot's button and name view. For example, index 2 gives
        // app_id3 and app_name3. Indexes above 14 match no case and leave both ids 0.
        switch (index){

            case 0:{
                buttonId=R.id.app_id1;
                buttonId1=R.id.app_name1;
                break;
            }

            case 1:{
                buttonId=R.id.app_id2;
                buttonId1=R.id.app_name2;
                break;
            }

            case 2:{
                buttonId=R.id.app_id3;
                buttonId1=R.id.app_name3;
                break;
            }case 3:{
                buttonId=R.id.app_id4;
                buttonId1=R.id.app_name4;
                break;
            }case 4:{
                buttonId=R.id.app_id5;
                buttonId1=R.id.app_name5;
                break;
            }case 5:{
                buttonId=R.id.app_id6;
                buttonId1=R.id.app_name6;
                break;
            }case 6:{
                buttonId=R.id.app_id7;
                buttonId1=R.id.app_name7;
                break;
            }case 7:{
                buttonId=R.id.app_id8;
                buttonId1=R.id.app_name8;
                break;
            }case 8:{
                buttonId=R.id.app_id9;
                buttonId1=R.id.app_name9;
                break;
            }case 9:{
                buttonId=R.id.app_id10;
                buttonId1=R.id.app_name10;
                break;
            }case 10:{
                buttonId=R.id.app_id11;
                buttonId1=R.id.app_name11;
                break;
            }case 11:{
                buttonId=R.id.app_id12;
                buttonId1=R.id.app_name12;
                break;
            }case 12:{
                buttonId=R.id.app_id13;
                buttonId1=R.id.app_name13;
                break;
            }case 13:{
                buttonId=R.id.app_id14;
                buttonId1=R.id.app_name14;
                break;

            }case 14:{
                buttonId=R.id.app_id15;
                buttonId1=R.id.app_name15;
                break;
            }



        }

        // Lookups search the whole activity layout. The caller's try in GETIMAGES.onPostExecute
        // catches any exception thrown from here.
        ImageButton imageButton = (ImageButton)findViewById(buttonId);
        TextView Appname = (TextView)findViewById(buttonId1);
        Appname.setText(appName);
        Appname.setTypeface(tf);

        ((RelativeLayout)imageButton.getParent()).setBackgroundResource(R.drawable.apps_bg_shape);

        // The parent is cast to RelativeLayout before its background is set, so each app_id button
        // must sit directly in a RelativeLayout. The icon then loads off the main thread.
        new GetImageClass(imageUrl, imageButton).execute();
    }

    /**
     * Downloads one icon and sets it on the button given to the constructor. No parameters are
     * passed to execute, so strings stays unused.
     */
    public class GetImageClass extends AsyncTask<String, Void, Bitmap>{


        private String imageUrl;
        private ImageButton button;

        /**
         * Each task is tied to one URL and one button, so many icons can load at once without
         * sharing state.
         */
        private GetImageClass(String imageUrl, ImageButton button){
            this.imageUrl = imageUrl;
            this.button = button;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            try {

                // Any failure, such as a bad URL, a network error or a decode problem, is caught
                // below and yields a null bitmap.
                URL url = new URL(imageUrl);
                URLConnection con = url.openConnection();
                InputStream stream = con.getInputStream();
                // decodeStream returns null when the bytes are not an image it can decode. That
                // null goes on to onPostExecute.
                Bitmap ad_icon = BitmapFactory.decodeStream(stream);
                stream.close();
                return ad_icon;

            }
            catch(Exception e){return  null;}

        }

        @Override
        protected void onPostExecute(Bitmap ad_image) {

            super.onPostExecute(ad_image);
            try{

                // Scales the icon to fit a third of the screen. With a 720x1280 screen and a
                // 512x512 icon, the bounds are 240x426, the ratios 0.469 and 0.832, and the result
                // 240x240. A null bitmap throws here, and the catch leaves the button unchanged.
                ad_image = resizeImageToNewSize(ad_image, width/3, height/3);
                button.setImageBitmap(ad_image);
                images_loded = true;
            }
            catch(Exception e){}

        }
    }

    // new container based ad
    public void openStore(View view)
    {

        // With no promoted list loaded, any slot opens a publisher search, first through the store
        // app and otherwise through the web store.
        if(adarrayid == null || adarrayid.isEmpty()) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example Studio")));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + "Example Studio")));
            }
            return;
        }

        String appID;


        // Maps the clicked slot to its entry in adarrayid. For example, app_id3 reads index 2,
        // matching the slot updateAd filled from that index.
        switch (view.getId()) {
            case R.id.app_id1:
                appID = adarrayid.get(0);
                break;

            case R.id.app_id2:
                appID = adarrayid.get(1);
                break;

            case R.id.app_id3:
                appID = adarrayid.get(2);
                break;

            case R.id.app_id4:
                appID = adarrayid.get(3);
                break;

            case R.id.app_id5:
                appID = adarrayid.get(4);
                break;

            case R.id.app_id6:
                appID = adarrayid.get(5);
                break;

            case R.id.app_id7:
                appID = adarrayid.get(6);
                break;

            case R.id.app_id8:
                appID = adarrayid.get(7);
                break;

            case R.id.app_id9:
                appID = adarrayid.get(8);
                break;

            case R.id.app_id10:
                appID = adarrayid.get(9);
                break;

            case R.id.app_id11:
                appID = adarrayid.get(10);
                break;

            case R.id.app_id12:
                appID = adarrayid.get(11);
                break;

            case R.id.app_id13:
                appID = adarrayid.get(12);
                break;

            case R.id.app_id14:
                appID = adarrayid.get(13);
                break;

            case R.id.app_id15:
                appID = adarrayid.get(14);
                break;

            // Views other than the fifteen slots open one fixed package id.
            default:
                appID = "com.example.echonatureeditor";
                break;
        }


        // Tries the store app first. ActivityNotFoundException switches to the https store page.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appID )));
        }
        catch(ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appID )));
        }
    }


    // Splash screen definition
    public void loadSplashScreen() {

        // After 4000 ms it hides the splash, then shows the interstitial kept in
        // MyApplicationClass, or else loads a fresh one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                splash_screen.setVisibility(View.INVISIBLE);

                // ADMOB code
                if (MyApplicationClass.launchAdmobFullScreenAd != null) {
                    // Uses the launch interstitial stored at application level; the other branch
                    // loads a new one, which shows itself once it arrives.
                    MyApplicationClass.launchAdmobFullScreenAd.show();
                } else AdmobFullScreenAd();

            }
        }, 4000);
    }

    // Interstitial Full screen ad implementation
    public void AdmobFullScreenAd() {

        // A fresh instance on every call means an earlier launchFullScreenAd loses its reference
        // here.
        launchFullScreenAd = new InterstitialAd(this);
        launchFullScreenAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        launchFullScreenAd.loadAd(new AdRequest.Builder().build());
        launchFullScreenAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Shows only while is_sameActivity is true and the ad reports loaded, so a late
                // callback after the flag is cleared shows nothing.
                if (is_sameActivity==true)
                    if (launchFullScreenAd.isLoaded()) {
                        launchFullScreenAd.show();
                    }
            }

            @Override
            public void onAdFailedToLoad(int error) {

            }


            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
            }
        });
    }

    //  Facebook native ad implementation
    private void loadNativeAd() {

        // Each call creates a new NativeAd and replaces the field, which is how onAdLoaded below
        // tells the current ad from an older one.
        nativeAd = new NativeAd(this, "AD ID");

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        // Failure falls back to the AdMob native ad; success inflates the Facebook layout into
        // native_ad_container.
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // fall back to the Admob native ad
                AdmobNativeAddLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Callbacks from an older ad, replaced by a later loadNativeAd call, are ignored,
                // so only the newest ad is drawn.
                if (nativeAd == null || nativeAd != ad) {
                    // Return when another ad has already been loaded
                    return;
                }
                // Inflate Native Ad into Container
                if (nativeAd != null) {
                    // Clears the front-screen picture once an ad is ready, so the ad replaces the
                    // static image.
                    nativeAd.unregisterView();
                    front_screen.setImageBitmap(null);
                }

                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });

        // Loading starts only after the listener is attached, so onAdLoaded and onError always
        // reach it.
        nativeAd.loadAd();
    }

    /**
     * Rebuilds the Facebook ad view: fresh layout, AdChoices icon, text fields, then registration
     * of the clickable views.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Drops click tracking from any views registered for this ad before new views are
        // registered below.
        nativeAd.unregisterView();

        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.ad_units_new, nativeAdContainer, false);
        // Removes any previous ad layout, so the container always holds exactly one ad view.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout choices = (LinearLayout) findViewById(R.id.ad_choices_container);
        // The AdChoices view goes at index 0, ahead of anything else already in
        // ad_choices_container.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        choices.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);

        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the media and icon are
        // passed to registration separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Tapping the media starts a new loadNativeAd. Because the field is replaced, this ad's
        // later callbacks are ignored.
        nativeAdMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNativeAd();
            }
        });

    }

    //================== Admob Native Ad Implementation===========================================
    public void AdmobNativeAddLoad() {

        // Initializes the Mobile Ads SDK with the app id before the loader below is built and
        // used.
        MobileAds.initialize(this, ADMOB_APP_ID);
        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);

        new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID");

        // Each loaded native ad destroys the previous one, inflates ad_app_install and puts it
        // into fl_adplaceholder, replacing what was there.
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // Destroying the old ad first releases its resources before the field
                        // points to the new one.
                        if (admob_nativeAd != null) {
                            admob_nativeAd.destroy();
                        }

                        admob_nativeAd = unifiedNativeAd;
                        FrameLayout frameLayout =
                                (FrameLayout) findViewById(R.id.fl_adplaceholder);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_app_install, null);

                        // PopulateUnifiedNativeAdView receives the ad and its view, which then
                        // replaces everything in the frame.
                        if (admob_nativeAd != null) {
                            // Assign native ad object to the native view.
                            new PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                    }
                });

        // Native video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
                // As with the Facebook ad, the front-screen picture is cleared once a native ad
                // has loaded.
                front_screen.setImageBitmap(null);
                super.onAdLoaded();
            }

        }).build();

        // The request is a plain one; the test-device builder earlier in this method is never
        // passed to any load.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Admob full screen ad implementation
    public void loadAdmobFullScreenAd() {
        // A new AdMob interstitial each time this runs. The listener below keeps it reloaded after
        // each close.
        mInterstitialAd = new InterstitialAd(this);


        // ------------------------ code for adding test device

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        mInterstitialAd.setAdUnitId("AD ID");

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        // Loads before the listener is set, but the listener is attached in the same main-thread
        // step, before any load callback runs.
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
                                          @Override
                                          public void onAdClosed() {
                                              // Load the next interstitial.
                                              super.onAdClosed();
                                              // After the user closes the ad, the same instance
                                              // starts loading again, so another ad is ready for
                                              // the next show.
                                              AdRequest adRequest = new AdRequest.Builder()
                                                      .addTestDevice("YOUR_TEST_DEVICE_ID")
                                                      .build();

                                              mInterstitialAd.loadAd(adRequest);
                                          }

                                          @Override
                                          public void onAdOpened() {
                                              super.onAdOpened();
                                          }

                                          @Override
                                          public void onAdLoaded() {
                                              super.onAdLoaded();

                                              // Publishes the loaded ad, then broadcasts
                                              // AdLoadedNotification and
                                              // AdLoadedNotification_share with adLoaded=true, so
                                              // screens listening for them learn an ad is ready.
                                              MyApplicationClass.interstitialAd_admob = mInterstitialAd;
                                              System.out.println("Admob Ad loaded ___________________________________");
                                              Intent intent = new Intent("AdLoadedNotification");
                                              intent.putExtra("adLoaded", true);
                                              LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);

                                              Intent intent1 = new Intent("AdLoadedNotification_share");
                                              intent1.putExtra("adLoaded", true);
                                              LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent1);
                                          }

                                          @Override
                                          public void onAdFailedToLoad(int error) {
                                              super.onAdFailedToLoad(error);

                                          }
                                      }

        );

        // Also published right away, before loading finishes, so readers may get an instance whose
        // isLoaded is still false.
        MyApplicationClass.interstitialAd_admob = mInterstitialAd;
    }

    //  Facebook full screen ad implementation
    public void loadFacebookFullScreenAd() {


        // Kept final so the listener can reload the same instance after it is dismissed.
        final com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, "AD ID");
        // ------------------------ code for adding test device ------------------------
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        // Starts loading before the listener is attached in the next statement.
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed


                MyApplicationClass.interstitialAd_facebook = fbInterstitialAd;
                System.out.println("facebook Ad loaded --------------------------------");
                // Same two broadcasts as the AdMob interstitial, so receivers cannot tell which
                // network loaded.
                Intent intent = new Intent("AdLoadedNotification");
                intent.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);

                Intent intent1 = new Intent("AdLoadedNotification_share");
                intent1.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent1);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            // On dismissal, the same interstitial starts loading again, so the static reference
            // soon points to a ready ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Ad dismissed from screen, reload ad to keep option to launch interstitial
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression

            }

        });

        // Stored before loading completes, just as the AdMob instance is stored.
        MyApplicationClass.interstitialAd_facebook = fbInterstitialAd;
    }

    // saving the selected image uri across recreation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null Uri is stored as is and restored as null.
        outState.putParcelable("picUri", selectedImageUri);
    }

    // restoring the state of the image
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the Uri saved under the same "picUri" key.
        selectedImageUri = savedInstanceState.getParcelable("picUri");
    }

    // Resize image to fit inside the given size, keeping the aspect ratio

    public Bitmap resizeImageToNewSize(Bitmap img, int width, int height) {

        // Image size as floats, so the ratios below are not cut to integers before scaling.
        float bmpWidth = img.getWidth();
        float bmpHeight = img.getHeight();

        float usedWidth = width;
        float usedHeight = height;

        // Only a size that differs is rescaled. When both dimensions already match, the size stays
        // and the copy is made at the same size.
        if (bmpHeight != height || bmpWidth != width) {

            float widthRatio = width / bmpWidth;
            float heightRatio = height / bmpHeight;

            float ratio;

            // The smaller ratio is chosen, so both dimensions fit in the box. Images smaller than
            // the box are scaled up the same way.
            if (widthRatio < heightRatio) {

                ratio = widthRatio;

            } else {

                ratio = heightRatio;
            }

            // Both sides use one ratio, keeping the aspect ratio. For 400x300 into 200x200, the
            // ratios are 0.5 and 0.667, so the result is 200x150.
            usedWidth = bmpWidth * ratio;
            usedHeight = bmpHeight * ratio;

        }

        // Sizes are cut toward zero when cast, so 149.9 becomes 149. Filtering smooths the scaled
        // pixels.
        return Bitmap.createScaledBitmap(img,
                (int) usedWidth,
                (int) usedHeight, true);
    }

    //------- code for storage android 6.0 and above ----------//

    private boolean checkPermissionWriteExtStorage(int checkPermissionRequestCode) {

        // The result is true when the permission is held and false when a request was just
        // started. The user's answer arrives later in onRequestPermissionsResult.
        boolean result;

        // Below API 23, storage permissions are granted at install time, so no request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Starts the system dialog without blocking; this method returns before the user
                // answers.
                requestPermissions(
                      new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            checkPermissionRequestCode);
                result = false;
            } else {

                result = true;
            }
        } else {

            // Granted by default
            result = true;
        }

        return result;
    }

    private boolean checkPermissionReadExtStorage(int checkPermissionRequestCode) {

        boolean result;
        // Same runtime check as the write check, for read access.
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                       new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        checkPermissionRequestCode);
                result = false;
            } else {
                result = true;
            }
        } else {

            // Granted by default
            result = true;
        }

        return result;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Only the write request code gets a response here; every other code, including the read
        // codes 1 and 8, returns at once.
        switch (requestCode) {

            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE:
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:

                        // Once the permission is granted, the XML download and the promoted-app
                        // load run again, since earlier attempts could not write to external
                        // storage.
                        Permission_Granted = true;
                        parseUrl();
                        LoadIMages1();
                        break;
                    case PackageManager.PERMISSION_DENIED:

                        // On denial, it shows both the explanation dialog and an indefinite
                        // snackbar that offers a route to the app's settings page.
                        showPermissionDenieddialogbox();

                        snackbar = Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_INDEFINITE)
                                .setAction("ENABLE", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Opens this app's details page in system settings, where
                                        // the user can grant the storage permission by hand.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        // Opens settings in a new task that stays out of history
                                        // and recents, so returning leaves no settings screen
                                        // behind.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        startActivity(intent);


                                    }
                                });

                        // Changing action button text color
                        snackbar.setActionTextColor(Color.RED);

                        // Changing message text color
                        View sbView = snackbar.getView();
                        // Finds the message TextView through the support design library's
                        // snackbar_text id to make its text white.
                        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                        break;
                }

                break;

            default:
                return;
        }
    }

    /**
     * Explains why storage access is needed; "Ok" asks again for both permissions, and "Cancel"
     * only closes the dialog.
     */
    public void showPermissionDenieddialogbox() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Permissions Required!");
        alertDialogBuilder
                .setMessage("Please allow read and write storage permissions in order to use our app. Thank you... :)")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The read request uses code 8, which onRequestPermissionsResult sends to its
                // default branch.
                checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
                checkPermissionReadExtStorage(8);


            }
        });
        alertDialogBuilder.show();
    }


    /**
     * Does not call super, so back never closes the activity on its own; it only toggles the
     * exit-ad overlay, which holds the leave button.
     */
    @Override
    public void onBackPressed() {

        if (snackbar != null) {

            snackbar.dismiss();
        }
        // A visible overlay is hidden, and a hidden one is shown, so pressing back twice returns
        // to the front screen.
        if (exitadlayout1.getVisibility()==View.VISIBLE) {
            exitadlayout1.setVisibility(View.INVISIBLE);
        }else{
            exitadlayout1.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Returns true when any network reports CONNECTED. It returns false when the service is
     * missing or none is connected.
     */
    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Checks every known network rather than only the active one, so any connected
            // interface counts.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    @Override
    protected void onDestroy() {

        // Deletes the temp folder and the cache before super.onDestroy, while the activity's
        // Context is still usable.
        Deletefolder();

        deleteCache(this);

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Empties the app's cache directory and deletes the directory too. Any exception is dropped.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first: children before the directory. It returns false for null or a missing
     * path.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Stops at the first child that cannot be deleted and returns false, leaving that
            // child's later siblings in place.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // A directory is deleted only after all its children are gone, because File.delete
            // fails on a non-empty directory.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * One-level cleanup of the Temp folder, the same one the start button empties.
     */
    public void Deletefolder(){
        String dir= Environment.getExternalStorageDirectory()+"/Village Photo Frames New/Temp";
        File dir_dest = new File(dir);
        if(dir_dest.isDirectory())
        {
            String[] children = dir_dest.list();
            for(int i = 0; i < children.length; i++)
            {
                // Each child's delete result is ignored; a subdirectory with content is left in
                // place.
                new File(dir_dest, children[i]).delete();
            }
        }
        // Runs even if the path is not a directory; File.delete just returns false for a missing
        // path.
        dir_dest.delete();
    }


    // ads image download and store database ----------

    DBHelperAd dbHelper1;

    /**
     * Checks the server's ad version and, when it differs from the stored one, saves the listed
     * ads to SQLite.
     */
    public void loadnewad()
    {
        new GetVesionofad().execute();
    }

    private class GetVesionofad extends AsyncTask<Void, Void, Void> {
        /**
         * Stays 0 when the fetch or the parse fails, and 0 is also the stored default.
         */
        int versioncode=0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // A null body skips the version parse, and later the download branch as well.
            HttpHandler sh = new HttpHandler();
            String jsonStr = sh.makeServiceCall(myadurl);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    // Getting JSON Array node
                    JSONArray version = jsonObject.getJSONArray("Version_no");

                    // Each entry overwrites versioncode, so the last entry in Version_no wins.
                    for (int k = 0; k < version.length(); k++) {
                        JSONObject c1 = version.getJSONObject(k);

                        versioncode = c1.getInt("version");
                        System.out.println("$$$$$$$$$$$$$$$$$$$ version_po " + versioncode);
                    }

                    System.out.println("22222222222 version code is :" + versioncode);

                } catch (final JSONException e) {
                }

            }

            // Compares with the stored version, which defaults to 0. If the server says 3 and 0 is
            // stored, ads are saved and 3 is written; the next run sees 3 equal 3 and skips. If a
            // fetch fails while 3 is stored, 0 differs, the null body is only logged, and 0 is
            // then written.
            if (versioncode != Getadversioncode())
            {

                if (jsonStr != null) {
                    try {
                        // The body is parsed a second time for ad_properties. Earlier parse
                        // failures already returned, so this parse receives a body that parsed
                        // before.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(jsonStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Getting JSON Array node
                        JSONArray categorey = jsonObject.getJSONArray("ad_properties");

                        // Each entry is saved in turn; the name fields hold the current entry
                        // during its iteration.
                        for (int j = 0; j < categorey.length(); j++) {
                            JSONObject c = categorey.getJSONObject(j);
                            adappname = c.getString("app_name");
                            adappsub = c.getString("App_subtitle");
                            adinstalllink = c.getString("app_packageid");

                            adappicon = c.getString("app_icon_imageUrl");
                            admainicon = c.getString("app_native_imageUrl");


                            System.out.println("22222222222 adappname :" + adappname);
                            System.out.println("22222222222 adappsub :" + adappsub);
                            System.out.println("22222222222 adinstalllink :" + adinstalllink);
                            System.out.println("22222222222 adappicon :" + adappicon);
                            System.out.println("22222222222 admainicon :" + admainicon);


                            // Both images are fetched as bytes before the insert. savecategoryInDB
                            // then skips any ad whose name already exists in the table.
                            byte[] card_imageBytes = null, icon_imageBytes = null;

                            Saveadname(adappname);
                            // download the ad images as bytes
                            try {
                                // downloadUrl returns null on an IOException, so a failed image
                                // reaches the database as null bytes.
                                card_imageBytes = downloadUrl(new URL(admainicon));
                                icon_imageBytes = downloadUrl(new URL(adappicon));
                            } catch (MalformedURLException mue) {
                                mue.printStackTrace();
                            }

                            // inserts the ad details in Database Table
                            savecategoryInDB(card_imageBytes, icon_imageBytes,adappname,adappsub,adinstalllink);


                        }

                    } catch (final JSONException e) {
                    }

                } else {
                    // Logged only when the version differs but no body was received.
                    System.out.println("22222222222 Failed jsonStr1 empty  :" + myadurl);
                }

            }


                return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread after every insert, and records the version fetched this
            // run, even when that value is 0.
            Saveadversioncode(versioncode);

        }

    }



    // saving the ad in Database SQLite
    Boolean savecategoryInDB(byte[] card_image, byte[] main_image, String adappname,String adappsub,String installlink)
    {

        // The existence check opens and closes the database on its own, separately from the
        // insert.
        dbHelper1.open();
        String adcheck = dbHelper1.Exist(adappname);
        dbHelper1.close();

        // Exist returning the same name means the ad was saved before, so nothing is inserted and
        // false is returned.
        if (adcheck.equals(adappname))
        {
            System.out.println("############## Addb retrived "+ adcheck);
            return false;
        }

        else{

            // Inserts the images and text. On any exception, the database is closed and false is
            // returned.
            try{
                dbHelper1.open();
                 dbHelper1.insertImage(card_image,main_image,adappname,adappsub,installlink);
                 dbHelper1.close();

                return true;
            }
            catch(Exception e)
            {
                dbHelper1.close();
                return false;
            }
        }
    }

    /* Byte to Bitmap conversion */
    private Bitmap convertToBitmap(byte[] b) {

        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(b, 0, b.length);

    }

    //getting image from URL
    private byte[] downloadUrl(URL toDownload) {
        // Buffers the whole response in memory; the returned array holds exactly the bytes read.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            byte[] chunk = new byte[4096];
            int bytesRead;
            InputStream stream = toDownload.openStream();

            // Copies 4 KB at a time until read returns -1 at end of stream.
            while ((bytesRead = stream.read(chunk)) > 0) {
                outputStream.write(chunk, 0, bytesRead);
            }
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure returns null instead of a partial array.
            return null;
        }
        return outputStream.toByteArray();
    }

    // saving the current ad version code in pref
    public void Saveadversioncode(int version_value){
        // The version and the ad name share the private "Myadvers" preferences file.
        SharedPreferences prefs = getSharedPreferences("Myadvers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        System.out.println("+++++++++++++++++++  value"+ version_value);
        editor.putInt("ad_ver_no", version_value);
        // commit writes synchronously and returns only after the value is stored, so the next
        // Getadversioncode call sees it.
        editor.commit();
    }
    // saving the ad name
    public void Saveadname(String adname){

        // Called once per ad_properties entry, so the name stored at the end is the last entry's.
        SharedPreferences preferences = getSharedPreferences("Myadvers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = preferences.edit();
        System.out.println("55555555555555  ad save is name" + adname);
        editor1.putString("ad_name", adname);
        editor1.commit();

    }

    // Reading the ad name
    public String Getadadname(){
        // Returns null if Saveadname has never run.
        SharedPreferences preferences = getSharedPreferences("Myadvers", Context.MODE_PRIVATE);
        String Ad_name = preferences.getString("ad_name", null);
        System.out.println("55555555555555 ad got is name" + Ad_name);
        return Ad_name;
    }


    //reading current ad version
    public int Getadversioncode(){
        // Returns 0 until a version has been saved. GetVesionofad calls this from its background
        // thread.
        SharedPreferences prefs = getSharedPreferences("Myadvers", Context.MODE_PRIVATE);
        int restoredText = prefs.getInt("ad_ver_no", 0);
        System.out.println("+++++++++++++++++++  value"+ restoredText);

        return restoredText;
    }





}
