// Stand-in for the crop library's screen, written from its caller alone: it crops the image at
// "image-path" to the largest centred region of aspectX:aspectY, writes it back to the same path
// and returns that path; an image that can't be read or written cancels.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image-path");
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        setResult(RESULT_CANCELED);
        if (image != null) {
            int width = Math.min(image.getWidth(), image.getHeight() * aspectX / aspectY);
            int height = Math.min(image.getHeight(), width * aspectY / aspectX);
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                    (image.getHeight() - height) / 2, width, height);
            try (FileOutputStream out = new FileOutputStream(path)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", path));
            } catch (IOException e) {
                // the result stays cancelled
            }
        }
        finish();
    }
}
