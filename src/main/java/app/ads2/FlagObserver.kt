package app.ads2

import androidx.lifecycle.Observer
import app.tasks.StateUpdater
import java.io.Serializable
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

// Observa um LiveData de Boolean e reage conforme `kind`:
//   kind 0 -> consentimento mudou: atualiza a ref e reavalia o estado
//   kind 1 -> permissao de anuncios mudou: atualiza a ref e reavalia o estado
//   kind 2 -> conta as chamadas; true completa o resultado com true enquanto ele esta ativo,
//             false o completa com false quando o contador chega a 3 ou mais
class FlagObserver(
    val state: Serializable,
    val callback: Any,
    val kind: Int,
) : Observer<Any?> {
    /**
     * Every branch casts value with `as Boolean`, so a null value throws instead of being ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val ref = state as Ref.ObjectRef<Boolean?>
                val evaluate = callback as StateUpdater
                // The ref is written before evaluate() runs, so the StateUpdater reads the value
                // just delivered.
                ref.element = value as Boolean
                evaluate()
            }
            1 -> {
                val ref = state as Ref.ObjectRef<Boolean?>
                val evaluate = callback as StateUpdater
                ref.element = value as Boolean
                evaluate()
            }
            else -> {
                val observerCount = state as Ref.IntRef
                val result = callback as CompletableDeferred<Boolean>
                val flag = value as Boolean
                // Each call adds one. A false seen while result is still active adds a second, so
                // two such falses take the count from 0 to 4.
                observerCount.element += 1
                when {
                    // Once result is completed, later values only move the counter.
                    flag && result.isActive -> result.complete(true)
                    !flag && result.isActive -> {
                        observerCount.element += 1
                        if (observerCount.element >= 3) result.complete(false)
                    }
                }
            }
        }
    }
}
