/*
 * Emits a countdown from totalSeconds down to 0 into a flow collector, pausing one second after
 * each value.
 */
package app.login.action

import kotlinx.coroutines.delay

/**
 * 倒计时 Flow 的主体，用于 LoginActivity.countDownCoroutines。
 *
 * 每秒 emit 一次剩余秒数，到0停止。
 */
class CountDownCoroutine(private val totalSeconds: Int) : suspend (kotlinx.coroutines.flow.FlowCollector<Int>) -> Unit {

    override suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
        // With totalSeconds 3 this emits 3, 2, 1, 0, and because of the delay after 0 it ends
        // after about four seconds.
        for (i in totalSeconds downTo 0) {
            collector.emit(i)
            delay(1000L)
        }
    }
}
