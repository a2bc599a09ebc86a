// Stand-in for the shadowsocks plugin library's options (not served by any registry): "id;key=value;..."
package com.github.shadowsocks.plugin

class PluginOptions(var id: String = "") : HashMap<String, String?>() {
    override fun toString(): String = buildString {
        append(id)
        for ((key, value) in this@PluginOptions) {
            if (isNotEmpty()) append(';')
            append(key)
            if (value != null) append('=').append(value)
        }
    }
}
