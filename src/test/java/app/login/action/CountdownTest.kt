/*
 * Collects the resend countdown flow started at 2 and expects it to emit each second down to and
 * including 0, which gives three values.
 */
package app.login.action

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CountdownTest {
    @Test
    fun theResendCountdownCountsDownToZero() {
        val seconds = runBlocking { flow(CountDownCoroutine(2)).toList() }
        assertEquals(listOf(2, 1, 0), seconds)
    }
}
