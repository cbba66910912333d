package com.example.myapplication

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest
import util.SpUtil

class StartTest : AppTest() {
    @Test
    fun secondRunReachesMain() {
        SpUtil.putBoolean("isFirst", false)
        Robolectric.buildActivity(StartActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }
}
