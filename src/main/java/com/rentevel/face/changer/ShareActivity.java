package com.rentevel.face.changer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image whose path comes in the "ImageUri" extra, writes a numbered PNG copy of it to
 * external storage, and offers to share it.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton backButton, shareButton;
    private ImageView imageView;

    private File imageFile;

    private RelativeLayout finalImageLayout;

    private Display display;
    private Point screenSize;
    private int viewSize;

    private Bitmap bitmap;

    public void shareImage() {
        if (getIntent().getStringExtra("ImageUri") != null) {
            // A file Uri, so that the receiving app can open the image.
            Uri uri = Uri.fromFile(new File(getIntent().getStringExtra("ImageUri")));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser shows every app that accepts ACTION_SEND with an image type.
            startActivity(Intent.createChooser(share, "Share image using"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void onClick(View v) {

        if (v == this.shareButton) {
            shareImage();
        } else if (v == this.backButton) {
            // finish() only schedules teardown, so the bitmap is still released here. The view lets
            // go of it first, as it may be drawn again before it goes; nulling it keeps it from
            // being recycled a second time.
            finish();
            if (bitmap != null) {
                this.imageView.setImageBitmap(null);
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The stored counter numbers the saved image files
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The counter is bumped and committed before any file is written. A run whose save fails
        // still uses up a number.
        int count = settings.getInt("count", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("count", count + 1);
        editor.commit();
        this.finalImageLayout = findViewById(R.id.finalImage);
        String path = getIntent().getExtras().getString("ImageUri");
        this.shareButton = findViewById(R.id.otherButton);
        this.backButton = findViewById(R.id.backButton);
        this.imageView = findViewById(R.id.imageView);
        FileOutputStream out = null;
        // The folder is named after app_name. mkdir() returns false when the folder already
        // exists, and that result is ignored.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name));
        file.mkdir();

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // With a stored count of 4, this names the copy Face_Changer_5.png.
            this.imageFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/Face_Changer_" + (count + 1) + ".png");
            try {
                out = new FileOutputStream(this.imageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // imageFile stays the numbered copy, so the media scan below finds it.
            this.bitmap = BitmapFactory.decodeFile(path);
            // A copy that can't be opened is skipped; the image is still shown.
            if (out != null) {
                // PNG is lossless, so the quality value of 90 has no effect.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.imageView.setImageBitmap(this.bitmap);
        } else {
            // When external storage is not mounted, nothing is written or shown. Only the scan
            // target changes.
            this.imageFile = new File(getFilesDir(), "Face_Changer_");
        }

        this.shareButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.screenSize = new Point();
        // Display.getSize needs API 13. Older devices fall back to getWidth.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            this.display.getSize(this.screenSize);
            // The preview is a square as wide as the screen.
            this.viewSize = this.screenSize.x;
        } else {
            this.viewSize = this.display.getWidth();
        }

        try {
            // The scan result is not used, and any failure is swallowed.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{this.imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.viewSize, this.viewSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.finalImageLayout.setLayoutParams(params);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        // The same square centred size is applied again on every start. It relies on viewSize
        // having been set in onCreate.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.viewSize, this.viewSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.finalImageLayout.setLayoutParams(params);
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
