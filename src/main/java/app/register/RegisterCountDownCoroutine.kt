/*
 * Counts down as a flow body, emitting second, second minus one, and so on down to 0, pausing one
 * second after each emission.
 */
package app.register

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class RegisterCountDownCoroutine(private val second: Int) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        var time = second
        // A start of 60 gives 61 values; a negative start emits nothing.
        while (time >= 0) {
            collector.emit(time--)
            delay(1000)
        }
    }
}
