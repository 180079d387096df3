/*
 * Reuses the support library FileProvider unchanged, under its own class name.
 */
package com.beldarex.mixapp.takephoto.imagepicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
