package com.welvovel.base

import testkit.AppKit

/**
 * Robolectric starts this in place of BaseApp (it looks for "Test" + the application's name): each
 * test then begins as a new process, from the statics' first values.
 */
class TestBaseApp : BaseApp() {
    override fun onCreate() {
        AppKit.resetStatics()
        super.onCreate()
    }
}
