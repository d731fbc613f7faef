package com.ixvivik.animaltracker.data.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.roundToInt

class ImageCompressor(private val context: Context) {

    @JvmField
    val imageFormat = Bitmap.CompressFormat.JPEG

    private val maxDimension = 1600

    @Throws(IOException::class)
    fun bitmapToFile(uri: String, filename: String): File {
        // Initialize a new file instance to save bitmap object
        var file = File(context.cacheDir, filename)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        // Creates the file if needed; an existing file of the same name is overwritten by the
        // stream below.
        file.createNewFile()

        // Sampling only halves by powers of two, so the decoded bitmap can still exceed
        // maxDimension; scaleBitmap then brings the longer side down to exactly 1600.
        val bitmap = decodeSampledBitmap(uri, maxDimension).run { scaleBitmap(this, maxDimension) }

        // Compress the bitmap and save in jpg format
        val stream: OutputStream = BufferedOutputStream(FileOutputStream(file))
        // Quality 80 on a 0 to 100 scale.
        bitmap.compress(imageFormat, 80, stream)
        stream.close()

        return file
    }

    private fun scaleBitmap(bitmap: Bitmap, maxDimension: Int): Bitmap {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        var resizedBitmap = bitmap
        // initialize the size width and height to the original values in case we don't scale the bitmap
        var newWidth = originalWidth
        var newHeight = originalHeight

        // check if we need to scale the image
        if (originalWidth > maxDimension || originalHeight > maxDimension) {
            val dimensions = getScaledDimensions(originalWidth, originalHeight, maxDimension)
            newWidth = dimensions.first
            newHeight = dimensions.second
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }

        return resizedBitmap
    }

    @Throws(IOException::class)
    private fun decodeSampledBitmap(uri: String, maxDimension: Int): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // The stream is opened twice because the bounds-only pass consumes it; a fresh stream is
        // needed for the real decode.
        val bitmapStream: InputStream? = context.contentResolver.openInputStream(Uri.parse(uri))
        BitmapFactory.decodeStream(bitmapStream, null, options)
        bitmapStream?.close()

        // Target size is the final scaled size, e.g. 4000x3000 gives 1600x1200.
        val (width, height) = getScaledDimensions(options.outWidth, options.outHeight, maxDimension)
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth = width, reqHeight = height)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val bitmapStream2: InputStream? = context.contentResolver.openInputStream(Uri.parse(uri))
        // A null decode, including an unopenable uri, becomes an IOException.
        val bitmap = BitmapFactory.decodeStream(bitmapStream2, null, options) ?: throw IOException("Bitmap could not be created from uri: $uri")
        bitmapStream2?.close()
        return bitmap
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // Stays 1 when the image is already within the requested size, so it is never upscaled.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                && halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun getScaledDimensions(width: Int, height: Int, maxDimension: Int): Pair<Int, Int> {
        var scaledWidth = width
        var scaledHeight = height
        // check if we need to scale the image
        if (width > maxDimension || height > maxDimension) {
            // Square images count as wider, so width takes maxDimension.
            val widthIsLarger = width >= height
            val scaleMultiplier =
                maxDimension.toFloat() / if (widthIsLarger) width.toFloat() else height.toFloat()
            // The longer side becomes exactly maxDimension and the other keeps the ratio, rounded;
            // e.g. 3000x4000 at 1600 gives 1200x1600.
            scaledWidth = if (widthIsLarger) maxDimension else (width * scaleMultiplier).roundToInt()
            scaledHeight = if (widthIsLarger) (height * scaleMultiplier).roundToInt() else maxDimension
        }

        return scaledWidth to scaledHeight
    }
}
