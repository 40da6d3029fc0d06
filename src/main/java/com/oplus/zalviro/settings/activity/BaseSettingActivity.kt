package com.oplus.zalviro.settings.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's settings screens. */
open class BaseSettingActivity : AppCompatActivity()
