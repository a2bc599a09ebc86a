package com.drasalia.basecommonlib.download.utils

import android.content.Context
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.security.MessageDigest

/**
 * Small file cache in cacheDir/ACache: strings and serializable objects under a key, optionally
 * with a lifetime in seconds after which the entry reads as absent and is deleted.
 */
class ACache private constructor(private val dir: File) {

    fun put(key: String, value: String) = write(key, value.toByteArray(Charsets.UTF_8), -1)

    fun put(key: String, value: String, saveTimeSeconds: Int) =
        write(key, value.toByteArray(Charsets.UTF_8), saveTimeSeconds)

    /**
     * A null object removes the entry rather than writing an empty one.
     */
    fun put(key: String, value: Serializable?) {
        if (value == null) {
            remove(key)
            return
        }
        val bytes = ByteArrayOutputStream().use { out ->
            ObjectOutputStream(out).use { it.writeObject(value) }
            out.toByteArray()
        }
        write(key, bytes, -1)
    }

    fun getAsString(key: String): String? = read(key)?.toString(Charsets.UTF_8)

    fun getAsObject(key: String): Any? {
        val bytes = read(key) ?: return null
        // Any failure to deserialize, such as a class that changed since the write, yields null
        // instead of throwing.
        return try {
            ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun remove(key: String): Boolean = fileOf(key).delete()

    /**
     * File layout: the deadline in ms as text, a newline, then the raw bytes. 60 s written at now
     * = 1000 ms stores 61000. Zero or negative seconds store -1, which never expires.
     */
    @Synchronized
    private fun write(key: String, data: ByteArray, saveTimeSeconds: Int) {
        // first line: expiry time in ms, or -1 for none
        val deadline = if (saveTimeSeconds > 0) System.currentTimeMillis() + saveTimeSeconds * 1000L else -1L
        fileOf(key).writeBytes("$deadline\n".toByteArray(Charsets.UTF_8) + data)
    }

    /**
     * A missing file, no newline, or a first line that isn't a number all read as absent. An
     * expired entry is deleted on read.
     */
    @Synchronized
    private fun read(key: String): ByteArray? {
        val file = fileOf(key)
        if (!file.exists()) return null
        val bytes = file.readBytes()
        val newline = bytes.indexOf('\n'.code.toByte())
        if (newline < 0) return null
        val deadline = String(bytes, 0, newline, Charsets.UTF_8).toLongOrNull() ?: return null
        if (deadline > 0 && System.currentTimeMillis() > deadline) {
            file.delete()
            return null
        }
        return bytes.copyOfRange(newline + 1, bytes.size)
    }

    /**
     * The key is hashed to 32 hex characters, so any key, including one with '/', makes a valid
     * file name.
     */
    private fun fileOf(key: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        return File(dir, digest.joinToString("") { "%02x".format(it) })
    }

    companion object {
        private val instances = HashMap<String, ACache>()

        @JvmStatic
        @Synchronized
        operator fun get(context: Context): ACache {
            val dir = File(context.cacheDir, "ACache")
            if (!dir.exists()) dir.mkdirs()
            // One instance per directory, so the @Synchronized read and write for that cache share
            // one lock.
            return instances.getOrPut(dir.absolutePath) { ACache(dir) }
        }
    }
}
