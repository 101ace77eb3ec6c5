package com.rentevel.face.changer;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * The camera's output when external storage is not mounted: the device's internal image store.
 */
public class UriConstants {
    public static final Uri defaultUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
}
