/*
 * Shows an animated splash screen and then opens MainActivity, but only once storage and camera
 * permissions are granted. onCreate calls startWhenPermitted, which either starts the splash at
 * once or requests the missing permissions; onRequestPermissionsResult then starts the splash when
 * every one is granted or closes the activity. A Handler carries the delayed hand-off, and
 * onDestroy clears it.
 */
package com.rentevel.face.changer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends AppCompatActivity {

	Context context = this;
	AppCompatActivity activity = this;
	ActionHelper adManager;
	String requiredPermissions[] = new String[] {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA };
	private int permissionRequestCode = 1000;
	private final Handler handler = new Handler();

	/**
	 * Below Android 6 permissions come with installation, so the splash starts directly; otherwise
	 * it starts here only if nothing is missing.
	 */
	private void startWhenPermitted() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| requestMissingPermissions()) {
			startSplash();
		}
	}

	private void startSplash() {

		ImageView loadingImageView = (ImageView) findViewById(R.id.loading);
		final AnimationDrawable loadingAnimationDrawable = (AnimationDrawable) loadingImageView
				.getDrawable();
		// Posting the start defers it until the view is attached to the window.
		loadingImageView.post(new Runnable() {

			@Override
			public void run() {
				// Start from the first frame
				loadingAnimationDrawable.start();
			}
		});

		// After 3.6 seconds opens MainActivity, finishes the splash so Back does not return to it,
		// and shows an ad.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent mainIntent = new Intent(FirstActivity.this,
						MainActivity.class);
				FirstActivity.this.startActivity(mainIntent);
				FirstActivity.this.finish();
				adManager.showAd();
			}
		}, 3600);
	}

	/**
	 * Returns true when all are already granted; otherwise requests only the missing ones and
	 * returns false, leaving the rest to onRequestPermissionsResult.
	 */
	private boolean requestMissingPermissions() {
		List<String> missingPermissions = new ArrayList<String>();
		for (String permission : requiredPermissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) !=
					PackageManager.PERMISSION_GRANTED) {
				missingPermissions.add(permission);
			}
		}

		if (!missingPermissions.isEmpty()) {
			ActivityCompat.requestPermissions(this,
					missingPermissions
							.toArray(new String[missingPermissions.size()]),
					permissionRequestCode);
			return false;
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_first);
		adManager = new ActionHelper(this);
		startWhenPermitted();
	}

	/** A splash that is left, or recreated on rotation, opens nothing. */
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Several permissions were requested, so all of them need to be
		// checked.
		if (requestCode == permissionRequestCode && grantResults.length > 0) {
			boolean allGranted = true;

			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
				}
			}

			if (allGranted) {
				startSplash();
			} else {
				finish();
			}
		}
	}
}
