/*
 * Base activity that keeps a MyLoadingBar for subclasses; onCreate must run before hideLoading,
 * and each showLoading call replaces the bar, so hideLoading acts on the latest one.
 */
package lk.genie.poss.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import lk.genie.poss.framework.MyLoadingBar

open class BaseActivity : AppCompatActivity() {

    private lateinit var myLoadingBar: MyLoadingBar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myLoadingBar = MyLoadingBar(this)

    }

    fun showLoading() {
        myLoadingBar = MyLoadingBar(this)
        myLoadingBar.showLoading()
    }

    fun hideLoading() {
        myLoadingBar.hideLoading()
    }

}
