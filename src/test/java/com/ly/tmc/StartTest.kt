package com.ly.tmc

import com.ly.tmcservices.database.LocalDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun theManifestApplicationStartsTheRealOneAndItsInitializer() {
        assertTrue(RuntimeEnvironment.getApplication() is SophixStubApplication)
        // TmcInitializer opened tmc_app.db and wrote the default rows: nobody is logged in yet.
        assertEquals(false, LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()?.isLogged)
        assertEquals("", LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token)
    }
}
