/*
 * Sets each speed index from -1 to 7 on a LocalVideoController and reads back its rate and label.
 */
package app.player.localcontrol

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The speed index the speed list hands out, played at its rate. */
@RunWith(RobolectricTestRunner::class)
class LocalVideoControllerTest {
    @Test
    fun speedIndexesMapToTheirRatesAndEverythingElseToNormalSpeed() {
        val controller = LocalVideoController(RuntimeEnvironment.getApplication())
        // Indexes 0 to 6 map to 3.0 down to 0.5. Indexes -1 and 7, outside that range, fall back
        // to 1.0 and "1.0X".
        val rates = (-1..7).map { controller.speedIndex = it; controller.speedFloat to controller.speedText }
        assertEquals(listOf(1.0f to "1.0X", 3.0f to "3.0X", 2.0f to "2.0X", 1.5f to "1.5X", 1.25f to "1.25X",
            1.0f to "1.0X", 0.75f to "0.75X", 0.5f to "0.5X", 1.0f to "1.0X"), rates)
    }
}
