// Stand-in for kotlinx.coroutines' Flow (R8 name b5.d_2): only the suspending collect that CallbackHandler implements.
package b5

interface d_2 {
    suspend fun h(collector: e_2)
}
