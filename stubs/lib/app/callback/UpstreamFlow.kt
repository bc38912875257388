// Stand-in for the upstream kotlinx.coroutines Flow that CallbackHandler collects: emits the given values in order.
package app.callback

class UpstreamFlow(private val values: List<Any?>) : b5.d_2 {
    override suspend fun h(collector: b5.e_2) {
        for (value in values) {
            collector.emit(value)
        }
    }
}
