package coroutine.support

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// Reference to FlowCollector.emit viewed as a plain three-argument function (collector, value, continuation)
@Suppress("UNCHECKED_CAST")
internal val emitFunction: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> =
    FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
