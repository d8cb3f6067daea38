/*
 * Extension helpers on AppCompatActivity that swap a fragment into a container, with or without a
 * back-stack entry, and that start an activity named by a reified type, optionally finishing the
 * caller.
 */
@file:JvmName("ActivityKt")

package com.brirelin.mobile.ecobm.extension

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.showFragment(fragment: Fragment, frameLayoutId: Int) {
    supportFragmentManager.beginTransaction()
        .replace(frameLayoutId, fragment)
        .commit()
}

/**
 * The back-stack entry lets Back undo the replace; name may be null.
 */
fun AppCompatActivity.pushFragment(fragment: Fragment, frameLayoutId: Int, name: String?) {
    supportFragmentManager.beginTransaction()
        .replace(frameLayoutId, fragment)
        .addToBackStack(name)
        .commit()
}

inline fun <reified T> AppCompatActivity.startActivityAndFinish() {
    // finish() runs after startActivity, so the caller is removed once the new screen has been
    // launched.
    startActivity(Intent(this, T::class.java))
    finish()
}

inline fun <reified T> AppCompatActivity.startActivityWithoutFinish() {
    startActivity(Intent(this, T::class.java))
}
