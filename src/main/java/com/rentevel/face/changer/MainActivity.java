/*
 * Home screen that lets the user take a photo or pick one from the gallery, crop it to a square
 * and open EditPhoto with it. Every path shares photoFile: the camera writes into it, a gallery
 * pick is copied into it, and the cropper is given its path. onActivityResult chains the steps by
 * request code: 1 for gallery and 2 for camera both lead to the crop, and 3 for the crop leads to
 * EditPhoto.
 */
package com.rentevel.face.changer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	private File photoFile;
	private ImageButton cameraButton;
	private ImageButton galleryButton;
	private Intent launchIntent;
	private Animation firstAnimation, secondAnimation;
	Context context = this;
	final int permissionRequestCode = 13;

	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
	 * caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * aspectX and aspectY of 3 and 3 give a 1:1 crop; the result comes back with request code 3.
	 */
	private void startCrop() {
		Intent cropIntent = new Intent(this, CropImage.class);
		cropIntent.putExtra("image-path", photoFile.getPath());
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("aspectX", 3);
		cropIntent.putExtra("aspectY", 3);
		startActivityForResult(cropIntent, 3);
	}

	@SuppressLint("NewApi")
	private void showExitDialog() {
		// Yes finishes the activity; No only dismisses the dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
				android.R.style.Theme_Holo_Dialog);

		alertDialogBuilder
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage("Want To Exit?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	private void requestCameraPermissions() {
		ActivityCompat.requestPermissions(this, new String[] {
				Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
	}

	/**
	 * Returns true when the camera is granted; otherwise requests camera and storage together and
	 * returns false.
	 */
	public boolean checkCameraPermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE },
					permissionRequestCode);

			return false;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera, gallery or crop returns here before any step runs, and super is not
		// called in that case.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 1:
			// Select image from Gallery app
			try {
				// Copies the picked image into photoFile so the cropper gets a plain file path
				// rather than a content URI.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						photoFile);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCrop();
			} catch (Exception exception) {
				Log.e("MainActivity", "Error while creating temp file",
						exception);
			}
			break;
		case 2:
			// Capture image from Camera
			startCrop();
			break;
		case 3:
			// Crop image from Camera or Gallery
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			} else {
				Intent nextActivity = new Intent(getBaseContext(),
						EditPhoto.class);
				nextActivity.putExtra("ImageUri", photoFile.getAbsolutePath());
				startActivity(nextActivity);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		this.showExitDialog();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_camera:
			launchIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				Uri fileUri;
				if (Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState())) {
					fileUri = Uri.fromFile(photoFile);
				} else {
					// Without mounted external storage a fixed Uri from UriConstants is used
					// instead.
					fileUri = UriConstants.defaultUri;
				}
				launchIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				launchIntent.putExtra("return-data", true);
				startActivityForResult(launchIntent, 2);
			} catch (ActivityNotFoundException exception) {
				Log.d("MainActivity", "cannot take picture", exception);
			}
			break;
		case R.id.btn_gallery:
			launchIntent = new Intent(Intent.ACTION_PICK);
			launchIntent.setType("image/*");
			startActivityForResult(launchIntent, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
				.build();
		StrictMode.setVmPolicy(vmPolicy);
		setContentView(R.layout.activity_main);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		cameraButton = (ImageButton) this.findViewById(R.id.btn_camera);

		galleryButton = (ImageButton) this.findViewById(R.id.btn_gallery);
		firstAnimation = AnimationUtils.loadAnimation(this,
				R.anim.accelerate_decelerate);
		secondAnimation = AnimationUtils.loadAnimation(this,
				R.anim.accelerate_decelerate_secound);
		cameraButton.startAnimation(firstAnimation);
		galleryButton.startAnimation(secondAnimation);
		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);

		// mkdirs creates the app folder and temp together, and runs even when storage is not
		// mounted.
		new File(Environment.getExternalStorageDirectory().toString() + "/"
				+ getString(R.string.app_name) + "/temp").mkdirs();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			photoFile = new File(Environment.getExternalStorageDirectory()
					.toString()
					+ "/"
					+ getString(R.string.app_name)
					+ "/temp/", "face_changer.jpg");
		} else {
			photoFile = new File(getFilesDir(), "face_changer.jpg");
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!checkCameraPermission()) {
				requestCameraPermissions();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int permsRequestCode,
			String[] permissions, int[] grantResults) {

		switch (permsRequestCode) {

		// Allowed as a case label because permissionRequestCode is a final int with a constant
		// value. Only a toast follows, so a denial changes nothing here.
		case permissionRequestCode:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "Permission Set", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
