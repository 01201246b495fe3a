/*
 * Renders text into a QR code bitmap with ZXing. Both public overloads fix the character set to
 * UTF-8 and the two pixel colors. They differ in size, error correction level and quiet-zone
 * margin, and both delegate to the private builder. The builder encodes the text to a bit matrix,
 * copies it into an ARGB pixel array and returns null instead of throwing on any failure.
 */
package com.bradano.thirtymin.businessmodule.utlis

import android.graphics.Bitmap
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QRCodeUtils {

    fun getDefaultQRCode(content: String): Bitmap? {
        // Fixed 300x300 size with error correction level L and no margin.
        return createQRCodeBitmap(content, 300, 300, "UTF-8", "L", "0", -0x1000000, -0x1)
    }

    fun getDefaultQRCode(content: String, width: Int, height: Int): Bitmap? {
        // Caller-chosen size with error correction level H and a margin of 3 modules.
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "3", -0x1000000, -0x1)
    }

    private fun createQRCodeBitmap(
        str: String,
        width: Int,
        height: Int,
        characterSet: String?,
        errorCorrectionLevel: String?,
        margin: String?,
        colorBlack: Int,
        colorWhite: Int
    ): Bitmap? {
        if (TextUtils.isEmpty(str)) {
            return null
        }
        // Negative dimensions return null without encoding; zero passes this check and is left to
        // the encoder and bitmap creation.
        return if (width >= 0 && height >= 0) {
            try {
                val hints = Hashtable<EncodeHintType, Any>()
                if (!characterSet.isNullOrEmpty()) {
                    hints[EncodeHintType.CHARACTER_SET] = characterSet
                }
                if (!errorCorrectionLevel.isNullOrEmpty()) {
                    hints[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
                }
                if (!margin.isNullOrEmpty()) {
                    hints[EncodeHintType.MARGIN] = margin
                }
                val bitMatrix: BitMatrix =
                    QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints)
                // Row-major layout: for width 300, the module at x 2, y 1 lands at index 1 * 300 +
                // 2 = 302.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        if (bitMatrix[x, y]) {
                            pixels[y * width + x] = colorBlack
                        } else {
                            pixels[y * width + x] = colorWhite
                        }
                    }
                }
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                bitmap
            } catch (e: java.lang.Exception) {
                null
            }
        } else {
            null
        }
    }

}
