/*
 * Fills a MatrixCursor with path and mode rows for routes beginning with the URI path stripped of
 * edge slashes; methods return this for chaining, and addTo and addAt recurse into directories.
 */
package com.github.shadowsocks.plugin

import android.database.MatrixCursor
import android.net.Uri

import java.io.File

class PathProvider(baseUri: Uri, private val cursor: MatrixCursor) {
    private val basePath = baseUri.path?.trim('/') ?: ""

    fun addPath(path: String, mode: Int = 420): PathProvider {
        val routePath = path.trim('/')
        // Plain string prefix test: with base "bin/ss", both "bin/ss/local" and "bin/ssx" pass.
        if (routePath.startsWith(basePath)) {
            cursor.newRow().add("path", routePath).add("mode", mode)
        }
        return this
    }
    fun addTo(file: File, to: String = "", mode: Int = 420): PathProvider {
        val routePath = "$to${file.name}"
        // Recursion continues only while basePath begins with the route built so far.
        if (basePath.startsWith(routePath)) {
            if (file.isDirectory) {
                val newTo = "$routePath/"
                file.listFiles()!!.forEach { addTo(it, newTo, mode) }
            } else addPath(routePath, mode)
        }
        return this
    }
    fun addAt(file: File, at: String = "", mode: Int = 420): PathProvider {
        if (basePath.startsWith(at)) {
            if (file.isDirectory) {
                file.listFiles()!!.forEach { addTo(it, at, mode) }
            } else addPath(at, mode)
        }
        return this
    }
}
