package org.lorbevex.evative.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import city.bedwars.edition.R

/** The launcher activity: hosts the navigation graph start -> mods -> details. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
