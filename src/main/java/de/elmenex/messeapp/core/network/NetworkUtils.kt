/*
 * Reads response headers and stores one ETag per URL, so callers can tell whether a resource
 * changed since it was last saved. The ETags are kept in a serialized map in a file named etags,
 * keyed by host plus encoded path. isModified compares a response against this map, and storeEtag
 * rewrites the whole map. The header readers return 0 or an empty string instead of throwing.
 */
@file:JvmName("NetworkUtils")

package de.elmenex.messeapp.core.network

import android.util.Log

import de.elmenex.messeapp.core.tools.AppUtils

import okhttp3.Response
import okhttp3.HttpUrl

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@Throws(IOException::class, ClassNotFoundException::class)
private fun loadEtags(): MutableMap<String, String?> {
    val etagsFile = File(AppUtils.getStorageDirectory(), "etags")

    return if (etagsFile.exists()) {
        // The file holds one Java-serialized map, and the cast assumes it has that type.
        ObjectInputStream(FileInputStream(etagsFile)).use { objectInputStream ->
            objectInputStream.readObject() as MutableMap<String, String?>
        }
    } else mutableMapOf()
}

fun Response.contentLength(): Long {
    var contentLength = headers().get("Content-Length")

    if (contentLength == null) {
        Log.w("NetworkUtils", "no content length set, returning 0")
        return 0
    }

    return try {
        contentLength.toLong()
    } catch (e: NumberFormatException) {
        Log.e("NetworkUtils", "invalid number format for content length", e)
        0
    }
}

fun Response.etag(): String {
    var etag = headers().get("ETag")

    if (etag == null) {
        Log.w("NetworkUtils", "no ETag set, returning empty string")
        etag = ""
    }

    return etag
}

/**
 * Scheme and query string are not part of the key, so URLs that differ only in their query share
 * one stored ETag.
 */
private fun HttpUrl.key(): String {
    return host() + encodedPath()
}

fun Response.isModified(): Boolean {
    // unsuccessful responses never count as modified
    if (!isSuccessful()) {
        return false
    }

    var modified = true
    try {
        val etags = loadEtags()
        val currentEtag = this.headers().get("etag")

        val urlKey = this.request().url().key()
        val oldEtag = etags[urlKey]
        // A URL with no stored ETag counts as modified. So does one whose ETag was stored as null,
        // because storeEtag saves a missing header as null.
        modified = oldEtag == null || oldEtag != currentEtag
        if (modified) {
            Log.d("NetworkUtils", "modified etag for $urlKey, old: $oldEtag, new: $currentEtag")
        }
    } catch (e: Exception) {
        // If the file cannot be read, modified stays true and the response is treated as changed.
        Log.e("NetworkUtils", "error reading etags file", e)
    }
    return modified
}

fun Response.storeEtag() {
    val etag = this.headers().get("etag")
    // Unlike in isModified, a failure while loading the map is not caught here and reaches the
    // caller.
    val etags = loadEtags()
    val etagsFile = File(AppUtils.getStorageDirectory(), "etags")
    val urlKey = this.request().url().key()
    etags[urlKey] = etag
    Log.d("NetworkUtils", "store etag $etag for $urlKey")
    // write new map unencrypted to disk
    ObjectOutputStream(FileOutputStream(etagsFile)).use { objectOutputStream ->
        objectOutputStream.writeObject(etags)
        objectOutputStream.flush()
    }
}
