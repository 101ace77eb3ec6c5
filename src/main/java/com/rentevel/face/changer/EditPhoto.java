/*
 * Shows a photo read from a file path given in the launching intent and lets the user stack
 * decoration bitmaps on it, picked from six horizontal galleries. A category button stores a
 * number in selectedCategory and leaves only that category's gallery visible. An item click later
 * uses that number to choose which id array to index with the clicked position, then hands the
 * whole layer list to the multitouch sorter view. On Done, the square photo container is captured
 * from its drawing cache, written as a JPEG to tempFile, and that path is passed to the
 * finger-painting activity before this screen closes.
 */
package com.rentevel.face.changer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.face.changer.layer.BitmapLayer;
import com.rentevel.face.changer.layer.Layer;
import com.rentevel.face.changer.multitouch.photosortr.PhotoSortrView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as the single click listener for the tab, Done and Cancel buttons, and as the single item
 * listener for all six galleries.
 */
public class EditPhoto extends AppCompatActivity implements OnClickListener, OnItemClickListener {

    /**
     * Gets the full layers list again on every addition instead of only the new layer.
     */
    PhotoSortrView photoSorter;
    private RelativeLayout photoContainer;
    private ImageView mainImageView;
    /**
     * Stays null if BitmapFactory cannot decode the incoming file, and also when external storage
     * is not mounted.
     */
    private Bitmap photoBitmap = null;
    /**
     * Only grows in this class; each gallery pick appends one BitmapLayer and nothing here removes
     * one.
     */
    public ArrayList<Layer> layers = new ArrayList<Layer>();
    /**
     * Assigned up to twice in onCreate; the last value is the file saveImage writes and the path
     * sent on to the painting screen.
     */
    private File tempFile;

    Gallery capGallery;
    /**
     * onItemClick indexes this array with the clicked gallery position when selectedCategory is 1,
     * so its order must match the order the cap gallery shows its items in.
     */
    private Integer[] capIds = new Integer[]{
            R.drawable.cap_1, R.drawable.cap_2, R.drawable.cap_3, R.drawable.cap_4,
            R.drawable.cap_5, R.drawable.cap_6, R.drawable.cap_7, R.drawable.cap_8,
            R.drawable.cap_9, R.drawable.cap_10, R.drawable.cap_11, R.drawable.cap_12,
            R.drawable.cap_13, R.drawable.cap_14, R.drawable.cap_15, R.drawable.cap_16,
            R.drawable.cap_17, R.drawable.cap_18, R.drawable.cap_19, R.drawable.cap_20,
            R.drawable.cap_21, R.drawable.cap_22, R.drawable.cap_23, R.drawable.cap_24,
            R.drawable.cap_25, R.drawable.cap_26, R.drawable.cap_27, R.drawable.cap_28,
            R.drawable.cap_29, R.drawable.cap_30, R.drawable.cap_31, R.drawable.cap_32,
            R.drawable.cap_33, R.drawable.cap_34, R.drawable.cap_35, R.drawable.cap_36,
            R.drawable.cap_37, R.drawable.cap_38, R.drawable.cap_39, R.drawable.cap_40,
            R.drawable.cap_41, R.drawable.cap_42, R.drawable.cap_43, R.drawable.cap_44,
            R.drawable.cap_45, R.drawable.cap_46, R.drawable.cap_47, R.drawable.cap_48,
            R.drawable.cap_49, R.drawable.cap_50, R.drawable.cap_51, R.drawable.cap_52,
            R.drawable.cap_53, R.drawable.cap_54, R.drawable.cap_55, R.drawable.cap_56,
            R.drawable.cap_57, R.drawable.cap_58, R.drawable.cap_59, R.drawable.cap_60,
            R.drawable.cap_61, R.drawable.cap_62, R.drawable.cap_63, R.drawable.cap_64,
            R.drawable.cap_65, R.drawable.cap_66, R.drawable.cap_67, R.drawable.cap_68,
            R.drawable.cap_69
    };
    Gallery goggleGallery;
    /**
     * Read with the clicked position when selectedCategory is 3; its order must match the goggle
     * gallery's items.
     */
    private Integer[] goggleIds = new Integer[]{R.drawable.goggle_1, R.drawable.goggle_2, R.drawable.goggle_3, R.drawable.goggle_4, R.drawable.goggle_5,
            R.drawable.goggle_6, R.drawable.goggle_7, R.drawable.goggle_8, R.drawable.goggle_9, R.drawable.goggle_10,
            R.drawable.goggle_11, R.drawable.goggle_12, R.drawable.goggle_13, R.drawable.goggle_14, R.drawable.goggle_15,
            R.drawable.goggle_16, R.drawable.goggle_17, R.drawable.goggle_18, R.drawable.goggle_19, R.drawable.goggle_20,
            R.drawable.goggle_21, R.drawable.goggle_22, R.drawable.goggle_23, R.drawable.goggle_24, R.drawable.goggle_25,
            R.drawable.goggle_26, R.drawable.goggle_27, R.drawable.goggle_28, R.drawable.goggle_29, R.drawable.goggle_30,
            R.drawable.goggle_31, R.drawable.goggle_32, R.drawable.goggle_33, R.drawable.goggle_34, R.drawable.goggle_35,
            R.drawable.goggle_36, R.drawable.goggle_37, R.drawable.goggle_38, R.drawable.goggle_39, R.drawable.goggle_40,
            R.drawable.goggle_41, R.drawable.goggle_42, R.drawable.goggle_43, R.drawable.goggle_44, R.drawable.goggle_45,
            R.drawable.goggle_46, R.drawable.goggle_47};
    Gallery crownGallery;
    /**
     * Read with the clicked position when selectedCategory is 2; its order must match the crown
     * gallery's items.
     */
    private Integer[] crownIds = new Integer[]{
            R.drawable.crown_1, R.drawable.crown_2, R.drawable.crown_3, R.drawable.crown_4,
            R.drawable.crown_5, R.drawable.crown_6, R.drawable.crown_7, R.drawable.crown_8,
            R.drawable.crown_9, R.drawable.crown_10, R.drawable.crown_11, R.drawable.crown_12,
            R.drawable.crown_13, R.drawable.crown_14, R.drawable.crown_15, R.drawable.crown_16,
            R.drawable.crown_17, R.drawable.crown_18, R.drawable.crown_19, R.drawable.crown_20,
            R.drawable.crown_21, R.drawable.crown_22, R.drawable.crown_23, R.drawable.crown_24,
            R.drawable.crown_25, R.drawable.crown_26, R.drawable.crown_27, R.drawable.crown_28,
            R.drawable.crown_29, R.drawable.crown_30, R.drawable.crown_31, R.drawable.crown_32,
            R.drawable.crown_33, R.drawable.crown_34, R.drawable.crown_35, R.drawable.crown_36
    };
    Gallery mustacheGallery;
    /**
     * Holds beard drawables first and moustaches after, so gallery position 3 gives beared_4 and
     * position 4 gives moustaches_1; it is read when selectedCategory is 4.
     */
    private Integer[] mustacheIds = new Integer[]{
            R.drawable.beared_1, R.drawable.beared_2, R.drawable.beared_3, R.drawable.beared_4,
            R.drawable.moustaches_1,
            R.drawable.moustaches_2, R.drawable.moustaches_3, R.drawable.moustaches_4, R.drawable.moustaches_5, R.drawable.moustaches_6,
            R.drawable.moustaches_7, R.drawable.moustaches_8, R.drawable.moustaches_9, R.drawable.moustaches_10, R.drawable.moustaches_11,
            R.drawable.moustaches_12, R.drawable.moustaches_13, R.drawable.moustaches_14, R.drawable.moustaches_15, R.drawable.moustaches_16,
            R.drawable.moustaches_17, R.drawable.moustaches_18, R.drawable.moustaches_19, R.drawable.moustaches_20, R.drawable.moustaches_21,
            R.drawable.moustaches_22, R.drawable.moustaches_23, R.drawable.moustaches_24, R.drawable.moustaches_25, R.drawable.moustaches_26,
            R.drawable.moustaches_27, R.drawable.moustaches_28, R.drawable.moustaches_29, R.drawable.moustaches_30, R.drawable.moustaches_31,
            R.drawable.moustaches_32, R.drawable.moustaches_33};
    Gallery wigGallery;
    /**
     * Read with the clicked position when selectedCategory is 5, so position 2 gives wig_3.
     */
    private Integer[] wigIds = new Integer[]{R.drawable.wig_1, R.drawable.wig_2, R.drawable.wig_3, R.drawable.wig_4, R.drawable.wig_5,
            R.drawable.wig_6, R.drawable.wig_7, R.drawable.wig_8, R.drawable.wig_9, R.drawable.wig_10,
            R.drawable.wig_11, R.drawable.wig_12, R.drawable.wig_13, R.drawable.wig_14, R.drawable.wig_15,
            R.drawable.wig_16, R.drawable.wig_17, R.drawable.wig_18, R.drawable.wig_19, R.drawable.wig_20,
            R.drawable.wig_21, R.drawable.wig_22, R.drawable.wig_23, R.drawable.wig_24, R.drawable.wig_25,
            R.drawable.wig_26, R.drawable.wig_27, R.drawable.wig_28, R.drawable.wig_29, R.drawable.wig_30,
            R.drawable.wig_31, R.drawable.wig_32, R.drawable.wig_33, R.drawable.wig_34, R.drawable.wig_35,
            R.drawable.wig_36, R.drawable.wig_37, R.drawable.wig_38, R.drawable.wig_39, R.drawable.wig_40,
            R.drawable.wig_41, R.drawable.wig_42, R.drawable.wig_43, R.drawable.wig_44, R.drawable.wig_45,
            R.drawable.wig_46, R.drawable.wig_47, R.drawable.wig_48, R.drawable.wig_49, R.drawable.wig_50,
            R.drawable.wig_51, R.drawable.wig_52, R.drawable.wig_53, R.drawable.wig_54, R.drawable.wig_55,
            R.drawable.wig_56, R.drawable.wig_57, R.drawable.wig_58, R.drawable.wig_59
    };
    Gallery mouthGallery;
    /**
     * Read with the clicked position when selectedCategory is 6; any item added to or removed from
     * the mouth gallery must be matched here at the same index.
     */
    private Integer[] mouthIds = new Integer[]{R.drawable.mouth_1, R.drawable.mouth_2, R.drawable.mouth_3, R.drawable.mouth_4, R.drawable.mouth_5,
            R.drawable.mouth_6, R.drawable.mouth_7, R.drawable.mouth_8, R.drawable.mouth_9, R.drawable.mouth_10,
            R.drawable.mouth_11, R.drawable.mouth_12, R.drawable.mouth_13, R.drawable.mouth_14, R.drawable.mouth_15,
            R.drawable.mouth_16, R.drawable.mouth_17, R.drawable.mouth_18, R.drawable.mouth_19, R.drawable.mouth_20,
            R.drawable.mouth_21, R.drawable.mouth_22, R.drawable.mouth_23, R.drawable.mouth_24, R.drawable.mouth_25,
            R.drawable.mouth_26, R.drawable.mouth_27, R.drawable.mouth_28, R.drawable.mouth_29, R.drawable.mouth_30,
            R.drawable.mouth_31, R.drawable.mouth_32, R.drawable.mouth_33, R.drawable.mouth_34, R.drawable.mouth_35,
            R.drawable.mouth_36, R.drawable.mouth_37, R.drawable.mouth_38, R.drawable.mouth_38, R.drawable.mouth_39,R.drawable.mouth_40,R.drawable.mouth_41,R.drawable.mouth_42
    };
    /**
     * 0 means no tab has been chosen yet and gallery clicks are ignored; the buttons set 1 cap, 2
     * crown, 3 goggle, 4 mustache, 5 wig and 6 mouth.
     */
    private int selectedCategory = 0;

    /**
     * The new layer must be appended before loadLayers so the sorter receives it, and invalidate
     * asks the view to redraw with the updated stack.
     */
    private void addLayer(Bitmap bitmap) {
        layers.add(new BitmapLayer(bitmap));
        photoSorter.loadLayers(this, layers);
        photoSorter.invalidate();
    }

    /**
     * Hides all six galleries and gives every tab button its normal background, so a caller can
     * then show one gallery and highlight one button and end up with exactly one active tab.
     */
    private void resetTabs() {
        findViewById(R.id.galley_cap_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_goggle_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_crown_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_mustaches_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_wig_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_mouth_layout).setVisibility(View.GONE);
        findViewById(R.id.cap_btn).setBackgroundResource(R.drawable.btn_cap);
        findViewById(R.id.crown_btn).setBackgroundResource(R.drawable.btn_crown);
        findViewById(R.id.goggle_btn).setBackgroundResource(R.drawable.btn_goggle);
        findViewById(R.id.mustache_btn).setBackgroundResource(R.drawable.btn_mustache);
        findViewById(R.id.wig_btn).setBackgroundResource(R.drawable.btn_wig);
        findViewById(R.id.mouth_btn).setBackgroundResource(R.drawable.btn_mouth);
    }

    /**
     * Captures what the container currently draws, the photo plus every layer, rather than
     * compositing the bitmaps by hand.
     */
    protected void saveImage() {
        photoContainer.setDrawingCacheEnabled(true);
        // Forces a layout at the container's measured size so the drawing cache covers the whole
        // square before it is read.
        photoContainer.layout(0, 0, photoContainer.getMeasuredWidth(), photoContainer.getMeasuredHeight());
        Bitmap snapshot = photoContainer.getDrawingCache(true);
        try {
            FileOutputStream fos = new FileOutputStream(tempFile);
            // Quality 90 of 100; the stream is only closed on success, and on an IOException the
            // trace is printed and the file may be left empty or partial.
            snapshot.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each tab case resets all tabs first, then stores its category number, shows its own
        // gallery and switches its button to the hover background.
        switch (v.getId()) {
            case R.id.mustache_btn:
                // The mustache tab and Done also call showAd on the helper built in onCreate; the
                // other tabs do not.
                actionHelper.showAd();
                resetTabs();
                selectedCategory = 4;
                findViewById(R.id.galley_mustaches_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.mustache_btn).setBackgroundResource(R.drawable.btn_mustache_hover);
                break;
            case R.id.wig_btn:
                resetTabs();
                selectedCategory = 5;
                findViewById(R.id.galley_wig_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.wig_btn).setBackgroundResource(R.drawable.btn_wig_hover);
                break;
            case R.id.mouth_btn:
                resetTabs();
                selectedCategory = 6;
                findViewById(R.id.galley_mouth_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.mouth_btn).setBackgroundResource(R.drawable.btn_mouth_hover);
                break;
            case R.id.crown_btn:
                resetTabs();
                selectedCategory = 2;
                findViewById(R.id.galley_crown_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.crown_btn).setBackgroundResource(R.drawable.btn_crown_hover);
                break;
            case R.id.cap_btn:
                resetTabs();
                selectedCategory = 1;
                findViewById(R.id.galley_cap_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.cap_btn).setBackgroundResource(R.drawable.btn_cap_hover);
                break;
            case R.id.goggle_btn:
                resetTabs();
                selectedCategory = 3;
                findViewById(R.id.galley_goggle_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.goggle_btn).setBackgroundResource(R.drawable.btn_goggle_hover);
                break;
            case R.id.done:
                actionHelper.showAd();
                // Turns the cache off just before saveImage turns it back on, so the image must be
                // written before its path is handed on.
                photoContainer.setDrawingCacheEnabled(false);
                saveImage();
                Intent paintIntent = new Intent(getBaseContext(), FingerPaintingActivity.class);
                // Uses the same ImageUri key this activity reads in onCreate, so the painting
                // screen gets the file saveImage has just written.
                paintIntent.putExtra("ImageUri", tempFile.getAbsolutePath());
                startActivity(paintIntent);
                Toast.makeText(getApplicationContext(), "changes are saved successfully", Toast.LENGTH_SHORT).show();
                // falls through: the screen closes after saving
            case R.id.cancel:
                // Cancel reaches only this line, closing the screen without writing anything to
                // tempFile.
                finish();
                break;
        }
    }

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    ActionHelper actionHelper;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_editphoto);
        actionHelper = new ActionHelper(EditPhoto.this);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts loading an ad into the banner view declared in the layout.
        mAdView.loadAd(adRequest);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = prefs.edit();

        // the help dialog is shown on the first two launches only
        helpCount = prefs.getInt("Help1", 0);
        if (helpCount < 2) {
            HelpDialog hd = new HelpDialog(this);
            hd.setCancelable(true);
            hd.show();
            helpCount++;
            // The raised count is committed at once, so the next launch reads the new value; after
            // two launches the dialog stops appearing.
            editor.putInt("Help1", helpCount);
            editor.commit();
        }

        display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        size = new Point();
        // Display.getSize exists only from API 13 on, so older devices fall back to getWidth;
        // onStart uses this width for the container's side.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(size);
            this.screenWidth = size.x;
        } else
            this.screenWidth = display.getWidth();


        photoContainer = (RelativeLayout) findViewById(R.id.mainPhoto);

        mainImageView = (ImageView) findViewById(R.id.mainImgview);

        // Every button routes to onClick, which tells them apart by view id.
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.cap_btn).setOnClickListener(this);
        findViewById(R.id.crown_btn).setOnClickListener(this);
        findViewById(R.id.goggle_btn).setOnClickListener(this);
        findViewById(R.id.mustache_btn).setOnClickListener(this);
        findViewById(R.id.wig_btn).setOnClickListener(this);
        findViewById(R.id.mouth_btn).setOnClickListener(this);


        // All six galleries share this activity as item listener; which gallery was touched is
        // never checked, only selectedCategory.
        capGallery = (Gallery) findViewById(R.id.gallery_Cap);
        capGallery.setSpacing(5);
        capGallery.setAdapter(new CapAdapter(this));
        capGallery.setOnItemClickListener(this);

        crownGallery = (Gallery) findViewById(R.id.gallery_Crown);
        crownGallery.setSpacing(5);
        crownGallery.setAdapter(new CrownAdapter(this));
        crownGallery.setOnItemClickListener(this);

        goggleGallery = (Gallery) findViewById(R.id.gallery_Goggles);
        goggleGallery.setSpacing(5);
        goggleGallery.setAdapter(new GogglesAdapter(this));
        goggleGallery.setOnItemClickListener(this);

        mustacheGallery = (Gallery) findViewById(R.id.gallery_Mustaches);
        mustacheGallery.setSpacing(5);
        mustacheGallery.setAdapter(new MustacheAdapter(this));
        mustacheGallery.setOnItemClickListener(this);

        wigGallery = (Gallery) findViewById(R.id.gallery_Wig);
        wigGallery.setSpacing(5);
        wigGallery.setAdapter(new WigAdapter(this));
        wigGallery.setOnItemClickListener(this);

        mouthGallery = (Gallery) findViewById(R.id.gallery_Mouth);
        mouthGallery.setSpacing(5);
        mouthGallery.setAdapter(new MouthAdapter(this));
        mouthGallery.setOnItemClickListener(this);

        photoSorter = (PhotoSortrView) findViewById(R.id.photoSorter);
        photoSorter.setVisibility(View.VISIBLE);
        String path = Environment.getExternalStorageDirectory().toString();
        // Creates the temp folder under the external storage root before the mounted state is
        // checked.
        new File(path + "/" + getString(R.string.app_name) + "/temp").mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Creates or truncates an empty placeholder file in the temp folder; tempFile is then
            // replaced on the next lines.
            this.tempFile = new File(path + "/" + getString(R.string.app_name) + "/temp/", "TEMP_PHOTO_FILE_NAME1");
            try {
                new FileOutputStream(this.tempFile).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = getIntent();
            // The launching intent must carry an ImageUri string extra holding a file path;
            // tempFile becomes that path, so a later save writes over the file the photo came
            // from.
            this.tempFile = new File(intent.getExtras().getString("ImageUri"));
            // decodeFile returns null if the file cannot be decoded, and the image view then shows
            // no photo.
            photoBitmap = BitmapFactory.decodeFile(this.tempFile.getAbsolutePath());
            mainImageView.setImageBitmap(this.photoBitmap);


        } else {
            // Without mounted external storage no photo is loaded and saving goes to a file in
            // internal app storage.
            this.tempFile = new File(getFilesDir(), "Face_Changer_1.jpg");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        Bitmap bitmap = null;
        if (this.selectedCategory == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), capIds[position]);
            Log.i("Bitmap", bitmap + "");
            addLayer(bitmap);
            return;
        }

        if (this.selectedCategory == 2) {
            bitmap = BitmapFactory.decodeResource(getResources(), crownIds[position]);
            Log.i("Bitmap", bitmap + "");
            addLayer(bitmap);
            return;
        }
        if (this.selectedCategory == 3) {
            bitmap = BitmapFactory.decodeResource(getResources(), goggleIds[position]);
        } else if (this.selectedCategory == 4) {
            bitmap = BitmapFactory.decodeResource(getResources(), mustacheIds[position]);
        } else if (this.selectedCategory == 5) {
            bitmap = BitmapFactory.decodeResource(getResources(), wigIds[position]);
        } else if (this.selectedCategory == 6) {
            bitmap = BitmapFactory.decodeResource(getResources(), mouthIds[position]);
        } else {
            // Covers selectedCategory 0, a click before any tab was picked, which adds no layer.
            return;
        }
        addLayer(bitmap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is consumed and forwarded to the sorter view; every other key goes
        // through the default handling.
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return super.onKeyDown(keyCode, event);
        }
        // Hands the centre key to the sorter view, and returning true marks the event as handled.
        this.photoSorter.onCenterKey();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the photo container a square as wide as the screen, centred in its parent; with a
        // 1080-pixel-wide screen it becomes 1080 by 1080. It depends on screenWidth having been
        // set in onCreate, which runs before onStart.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(this.screenWidth, this.screenWidth);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.photoContainer.setLayoutParams(rlp);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * size and display are used only in onCreate to read the screen width.
     */
    private Point size;
    private Display display;
    /**
     * Filled in onCreate and read in onStart as the container's width and height.
     */
    private int screenWidth;
    /**
     * Mirrors the Help1 preference: the number of launches on which the help dialog has been
     * shown.
     */
    private int helpCount;
    Context context = this;
}
