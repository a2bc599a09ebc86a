// Stand-in for the shadowsocks plugin library's options activity (not served by any registry).
package com.github.shadowsocks.plugin

import androidx.appcompat.app.AppCompatActivity

abstract class OptionsCapableActivity : AppCompatActivity()
