/*
 * An empty activity that Hilt injects when it is created.
 */
package lk.genie.poss.ui

import androidx.appcompat.app.AppCompatActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : AppCompatActivity()
