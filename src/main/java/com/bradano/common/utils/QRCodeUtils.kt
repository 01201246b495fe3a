/*
 * Renders text as a QR code bitmap. Both public overloads fix the encoding hints and the colors,
 * then hand off to the private builder. The builder encodes with ZXing's QRCodeWriter and copies
 * each cell of the resulting bit matrix into an ARGB pixel array. The unsized overload gives a
 * 300x300 image with low error correction and no quiet-zone margin; the sized one uses the highest
 * error correction and a margin of 3. Empty content, a negative size or any encoding failure comes
 * back as null rather than an exception.
 */
package com.bradano.common.utils

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

import java.util.Hashtable

object QRCodeUtils {

    fun getDefaultQRCode(content: String) : Bitmap ?{
        return createQRCodeBitmap(content, 300, 300,
            "UTF-8", "L", "0",
            Color.BLACK, Color.WHITE)
    }

    fun getDefaultQRCode(content: String, width: Int, height: Int) : Bitmap ?{
        return createQRCodeBitmap(content, width, height,
            "UTF-8", "H", "3",
            Color.BLACK, Color.WHITE)
    }

    /**
     * Hints arrive as strings; a null or empty value leaves that hint out, so the encoder uses its
     * own default for it.
     */
    private fun createQRCodeBitmap(
        content: String,
        width: Int,
        height: Int,
        characterSet: String?,
        errorCorrectionLevel: String?,
        margin: String?,
        colorBlack: Int,
        colorWhite: Int
    ): Bitmap? {

        if (content.isEmpty())
            return null

        if (width < 0 || height < 0) {
            return null
        }

        try {
            val hints = Hashtable<EncodeHintType, String>()

            if (!characterSet.isNullOrEmpty()) {
                hints[EncodeHintType.CHARACTER_SET] = characterSet
            }

            if (!errorCorrectionLevel.isNullOrEmpty()) {
                hints[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
            }

            if (!margin.isNullOrEmpty()) {
                hints[EncodeHintType.MARGIN] = margin
            }

            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)

            // Pixels are row-major: cell (x, y) goes to index y * width + x, so x=5, y=2 in a
            // 300-wide image lands at 605.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = colorBlack
                    } else {
                        pixels[y * width + x] = colorWhite
                    }
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals width because the array packs rows with no padding between them.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

            return bitmap
        } catch (e: Exception) {
            return null
        }

    }

}
