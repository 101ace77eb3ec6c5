/*
 * Lets the user draw freehand strokes and place text over a photo whose path arrives in the
 * ImageUri extra, then saves the result as a JPEG and opens ShareActivity. onCreate finds the
 * buttons and picks a temp file, then setupCanvas builds a square DrawingView and wires the
 * toolbar. The activity and DrawingView share textMode, pendingText and imageFile: the text dialog
 * sets the first two, and touches read them to choose between drawing a stroke and placing text.
 * Each stroke or text is kept as a DrawItem in an ordered list that onDraw replays over the scaled
 * photo, which is what makes undo and redo possible.
 */
package com.rentevel.face.changer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FingerPaintingActivity extends AppCompatActivity {

	Button cancelButton, doneButton, textButton, sketchButton, colorButton,
			undoButton, redoButton;

	RelativeLayout container;

	private final String tag = this.getClass().getSimpleName();
	private File imageFile;

	private Display display;
	private Point screenSize;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Set by the text dialog's OK button only when the entry is non-empty; addTextAt copies it
	 * into each text item it creates.
	 */
	private String pendingText = null;
	/**
	 * While true, touches place pendingText where the finger lifts instead of drawing; only Sketch
	 * and the dialog's Cancel set it back to false.
	 */
	private boolean textMode = false;
	DrawingView drawingView;
	Context context = this;
	/**
	 * Handed to the DrawingView when it is created and updated by setColor; red until a color is
	 * picked.
	 */
	int currentColor = Color.RED;

	/**
	 * Must run after onCreate has found the buttons and the container, since it sizes the
	 * container and attaches listeners to all of them.
	 */
	@SuppressLint("NewApi")
	private void setupCanvas() {
		WindowManager wm = (WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();

		screenSize = new Point();
		// Display.getSize needs API 13; older systems fall back to the deprecated getWidth and
		// getHeight.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			display.getSize(screenSize);
			screenWidth = screenSize.x;
			screenHeight = screenSize.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		// Both sides use the screen width, so the canvas is a centred square; on a 1080 by 1920
		// screen it is 1080 by 1080.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		container.setLayoutParams(params);

		drawingView = new DrawingView(this, currentColor);
		drawingView.setDrawingCacheEnabled(true);
		drawingView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		drawingView.layout(0, 0, drawingView.getMeasuredWidth(),
				drawingView.getMeasuredHeight());
		drawingView.buildDrawingCache(true);
		drawingView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		container.addView(drawingView);
		sketchButton.setSelected(true);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Returns to EditPhoto with the original ImageUri path, so the drawing is dropped.
				imageFile = new File(getIntent().getStringExtra("ImageUri"));
				Intent editPhotoIntent = new Intent(getBaseContext(),
						EditPhoto.class);
				editPhotoIntent.putExtra("ImageUri",
						imageFile.getAbsolutePath());
				startActivity(editPhotoIntent);
				finish();
			}
		});

		textButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearToolSelection();
				textButton.setSelected(true);

				AlertDialog.Builder alert = new AlertDialog.Builder(
						FingerPaintingActivity.this);
				alert.setMessage(getString(R.string.msg_enter_text_to_draw));

				final EditText input = new EditText(FingerPaintingActivity.this);

				alert.setView(input);

				alert.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// An empty entry leaves textMode as it was, so the previous tool keeps
						// working even though the text button now shows as selected.
						if (input.getText().toString().length() > 0) {
							pendingText = input.getText().toString();
							textMode = true;
						}
					}
				});

				alert.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								textMode = false;
							}
						});

				alert.show();
			}
		});

		sketchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearToolSelection();
				sketchButton.setSelected(true);
				textMode = false;
			}
		});

		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showColorPicker();
			}
		});

		undoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				drawingView.undo();
			}
		});

		redoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				drawingView.redo();

			}
		});

		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.v(tag, "Here");
				// createBitmap copies the drawing cache, which holds the view as onDraw renders
				// it: the photo plus every item still in drawnItems.
				Bitmap bm = Bitmap.createBitmap(drawingView.getDrawingCache());
				FileOutputStream stream;
				try {
					// imageFile holds whichever path was assigned last: the temp PaintImage_1.jpg
					// from onCreate, or the ImageUri path once onSizeChanged or Cancel has run,
					// which the JPEG then overwrites.
					stream = new FileOutputStream(imageFile);
					// Quality 90 out of 100; on an IOException the stack trace is printed and the
					// user stays on this screen.
					bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
					stream.close();
					Intent shareIntent = new Intent(getBaseContext(),
							ShareActivity.class);
					shareIntent
							.putExtra("ImageUri", imageFile.getAbsolutePath());
					startActivity(shareIntent);
					finish();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Treats drawnItems as the record of what is shown: touches append items, undo and redo move
	 * the newest item between the two lists, and onDraw repaints all of them in order over the
	 * background.
	 */
	public class DrawingView extends View implements View.OnTouchListener {

		private Canvas drawCanvas;
		private Bitmap backgroundBitmap;
		private Paint bitmapPaint, strokePaint;
		private Path currentPath;
		private int currentColor;
		private float lastX, lastY;
		private int tapX, tapY;
		/**
		 * startStroke adds each stroke's path here as the stroke begins, so the stroke in progress
		 * shows while drawing. Its color is fixed when it is added.
		 */
		private ArrayList<DrawItem> drawnItems = new ArrayList<DrawItem>();
		/**
		 * Items taken back by undo, newest last, so redo restores them in reverse order of
		 * undoing; adding new strokes or text does not empty it.
		 */
		private ArrayList<DrawItem> undoneItems = new ArrayList<DrawItem>();

		/**
		 * The view listens to its own touches. Stroke width 3 and text size 30 apply to both
		 * strokes and text, and the STROKE style makes text appear outlined.
		 */
		public DrawingView(Context context, int color) {
			super(context);
			currentColor = color;
			setFocusable(true);
			setFocusableInTouchMode(true);
			setOnTouchListener(this);
			bitmapPaint = new Paint(Paint.DITHER_FLAG);
			strokePaint = new Paint();
			strokePaint.setAntiAlias(true);
			strokePaint.setDither(true);
			strokePaint.setColor(color);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeJoin(Paint.Join.ROUND);
			strokePaint.setStrokeCap(Paint.Cap.ROUND);
			strokePaint.setStrokeWidth(3);
			strokePaint.setTextSize(30);
			currentPath = new Path();
			drawCanvas = new Canvas();
		}

		private void startStroke(float x, float y) {
			// A new item in the current color, so undo takes back whole strokes and a color
			// chosen before the stroke applies to it.
			currentPath = new Path();
			drawnItems.add(new DrawItem(currentPath, currentColor, false));
			currentPath.moveTo(x, y);
			lastX = x;
			lastY = y;
		}

		private void addTextAt(int x, int y) {
			Log.v(tag, "Here");
			Log.v(tag, "X " + x + " Y " + y);
			tapX = x;
			tapY = y;
			// Text uses pendingText and the current color and is appended after the strokes.
			drawnItems.add(new DrawItem(currentColor, pendingText, true, x, y));
		}

		/**
		 * Each move adds a quadratic curve with the previous point as control and the midpoint as
		 * end, which smooths the line; moving from (0,0) to (10,4) ends the segment at (5,2).
		 */
		private void continueStroke(float x, float y) {
			float dx = Math.abs(x - lastX);
			float dy = Math.abs(y - lastY);
			
			if (dx >= 0 || dy >= 0) {
				currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				lastX = x;
				lastY = y;
			}
		}

		/**
		 * Ends the path at the last touched point; the item already in drawnItems shares this
		 * Path, so the next onDraw shows the finished stroke.
		 */
		private void finishStroke() {
			currentPath.lineTo(lastX, lastY);
			drawCanvas.drawPath(currentPath, strokePaint);
		}

		/**
		 * Does nothing on an empty list; otherwise the newest stroke or text moves to undoneItems
		 * and the view repaints without it.
		 */
		public void undo() {
			if (drawnItems.size() > 0) {
				undoneItems.add(drawnItems.remove(drawnItems.size() - 1));
				invalidate();
			}
		}

		/**
		 * Only strokes and text started after this call get the new color, since each DrawItem
		 * keeps the color it was created with.
		 */
		public void setColor(int color){
			currentColor = color;
			strokePaint.setColor(currentColor);
		}
		
		public void redo() {
			if (undoneItems.size() > 0) {
				drawnItems.add(undoneItems.remove(undoneItems.size() - 1));
				invalidate();
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);
			for (DrawItem item : drawnItems) {
				// The paint color is reset per item so each keeps its own color; after the loop
				// strokePaint holds the last item's color.
				strokePaint.setColor(item.getColor());
				if (item.isText()) {
					canvas.drawText(item.text, item.x, item.y, strokePaint);
				} else {
					canvas.drawPath(item.getPath(), strokePaint);
				}

			}
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldW, int oldH) {
			super.onSizeChanged(w, h, oldW, oldH);
			// Reloads the photo from the ImageUri extra on every size change and stretches it to
			// the view, e.g. to 1080 by 1080 for the square container, without keeping its aspect
			// ratio.
			imageFile = new File(getIntent().getStringExtra("ImageUri"));
			backgroundBitmap = BitmapFactory.decodeFile(imageFile
					.getAbsolutePath());
			backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap,
					getWidth(), getHeight(), true);
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			float touchX = event.getX();
			float touchY = event.getY();

			// In text mode, down and move are consumed without a repaint and the text goes where
			// the finger lifts; textMode stays on, so each further tap adds another copy until
			// Sketch is pressed.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (textMode) {
					return true;
				} else {
					startStroke(touchX, touchY);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (textMode) {
					return true;
				} else {
					continueStroke(touchX, touchY);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (textMode) {
					addTextAt((int) touchX, (int) touchY);
				} else {
					finishStroke();
				}
				break;
			// Any other action, such as a cancel, is consumed without a repaint.
			default:
				return true;
			}
			invalidate();
			return true;
		}

	}

	/**
	 * Holds either a text entry with its position or a stroke path, plus the color fixed at
	 * creation; isText tells onDraw which fields to use.
	 */
	class DrawItem {
		private int x, y;
		private int color;
		private String text;
		private boolean isText;
		private Path path;

		public DrawItem(int color, String text, boolean isText, int x, int y) {
			this.color = color;
			this.text = text;
			this.isText = isText;
			this.x = x;
			this.y = y;
		}

		public DrawItem(Path path, int color, boolean isText) {
			this.path = path;
			this.color = color;
			this.isText = isText;
		}

		public Path getPath() {
			return path;
		}

		public int getColor() {
			return color;
		}

		public boolean isText() {
			return isText;
		}
	}

	/**
	 * Called from the color picker; keeps the activity's color and the live view's paint in step.
	 */
	public void setColor(int color) {
		currentColor = color;
		drawingView.setColor(currentColor);
	}
	
	/**
	 * The dialog always opens on cyan, whatever color is current.
	 */
	protected void showColorPicker() {
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(
				FingerPaintingActivity.this, Color.CYAN,
				new ColorPickerDialog.ColorListener() {

					@Override
					public void onColorSelected(int color) {
						System.out.println("color: " + color);
						setColor(color);
					}
				});
		colorPickerDialog.show();

	}

	/**
	 * Unselects every tool button so the caller can then select exactly one.
	 */
	public void clearToolSelection() {
		textButton.setSelected(false);
		sketchButton.setSelected(false);
		colorButton.setSelected(false);
		undoButton.setSelected(false);
		redoButton.setSelected(false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		imageFile = new File(getIntent().getStringExtra("ImageUri"));
		Intent editPhotoIntent = new Intent(getBaseContext(), EditPhoto.class);
		editPhotoIntent.putExtra("ImageUri", imageFile.getAbsolutePath());
		startActivity(editPhotoIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// tell the system not to display an action bar to overlay the view
		setContentView(R.layout.activity_fingerpaint);
	

		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Initialize variables
		cancelButton = (Button) findViewById(R.id.cancel);
		doneButton = (Button) findViewById(R.id.done);
		textButton = (Button) findViewById(R.id.btnText);
		sketchButton = (Button) findViewById(R.id.btnSketch);
		colorButton = (Button) findViewById(R.id.btnColor);
		redoButton = (Button) findViewById(R.id.btnRedo);
		undoButton = (Button) findViewById(R.id.btnUndo);
		container = (RelativeLayout) findViewById(R.id.mainContainer);

		// Create the image file
		File photoDirectory = new File(Environment
				.getExternalStorageDirectory().toString()
				+ "/"
				+ getString(R.string.app_name) + "/temp");
		photoDirectory.mkdir();
		// Uses external storage when it is mounted, else app-private storage; either choice is
		// replaced once onSizeChanged runs.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			imageFile = new File(Environment.getExternalStorageDirectory()
					.toString()
					+ "/"
					+ getString(R.string.app_name)
					+ "/temp", "PaintImage_1.jpg");
		} else {
			imageFile = new File(this.getFilesDir(), "PaintImage_1.jpg");
		}
		// setupCanvas needs the buttons and the container found above.
		setupCanvas();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
