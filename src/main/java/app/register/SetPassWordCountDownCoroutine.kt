/*
 * Counts down as a flow body from second to 0, emitting each value and waiting one second after
 * every emission.
 */
package app.register

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SetPassWordCountDownCoroutine(private val second: Int) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        var time = second
        // A start of 3 emits 3, 2, 1, 0; a negative start emits nothing.
        while (time >= 0) {
            collector.emit(time--)
            delay(1000)
        }
    }
}
