/*
 * String helpers for input checks, encoding and display formatting, each standing alone apart from
 * formatDecimal, which reuses the file-level formatter. The file and Base64 converters catch
 * exceptions and return null, while formatTime and formatDecimal throw NumberFormatException on
 * non-numeric text.
 */
package com.cyvilor.cmlive.common.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.TextView

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Keeps at most two fraction digits and drops trailing zeros: 3.456 becomes "3.46" and 2.0 becomes
 * "2".
 */
private val decimalFormat = DecimalFormat("0.##")

fun String.encodeUTF_8(): String {
    return URLEncoder.encode(this, "UTF-8")
}

fun TextView.getTrimContent(): String = text.toString().trim()

fun String.checkPhone(): Boolean {
    return this.length == 11
}

fun String.checkVerficationCode(): Boolean {
    val regex = "[0-9]*"
    // matches() needs the whole string to fit the pattern, so "12a4" fails while "0123" passes.
    return this.length == 4 && Pattern.compile(regex).matcher(this).matches()
}

fun String.fileToBase64(): String? {
    var inputStream:InputStream? = null
    var result:String? = null
    try {
        inputStream = FileInputStream(this)
        var buffer= ByteArray(inputStream.available())
        var len = inputStream.read(buffer)
        result = Base64.encodeToString(buffer,0,len,Base64.DEFAULT)
    }catch (e:Exception){
        e.printStackTrace()
    }finally {
        try {
            inputStream?.close()
        }catch (e:IOException){
            e.printStackTrace()
        }
    }
    return result
}

fun String.ellipsizeEnd(length: Int): String {
    return if (this.length > length) {
        return substring(0, length) + "..."
    } else this
}

fun String.formatTime():String{
    // Thirteen digits are read as milliseconds and any other length as seconds, so "1700000000"
    // becomes 1700000000000 ms before it is formatted in the device time zone.
    val timestamp = if (length == 13){
        this.toLong()
    } else {
        this.toLong() * 1000
    }
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA)
    return simpleDateFormat.format(Date(timestamp))
}

fun String.base64ToBitmap():Bitmap?{
     var bitmap:Bitmap?= null
     try {
        // Expects a "prefix,payload" string such as a data URI; with no comma, index 1 is out of
        // range, the exception is caught and null is returned.
        val bitmapArray = this.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val data = Base64.decode(bitmapArray[1], Base64.DEFAULT)
        bitmap = BitmapFactory.decodeByteArray(data,0,data.size)
     }catch (e:Exception){
         e.printStackTrace()
     }
    return bitmap
}

fun String.formatDecimal():String{
    return decimalFormat.format(this.toDouble())
}
