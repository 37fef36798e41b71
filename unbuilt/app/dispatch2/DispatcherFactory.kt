/*
 * Supplies dispatchers to a component container. Each of the four shared instances picks a
 * qualifier from its kind, fetches the Executor registered under that qualifier, and wraps it in
 * an ExecutorDispatcher.
 */
package app.dispatch2

import java.util.concurrent.Executor
import dispatch.ExecutorDispatcher
import di.ComponentContainer
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier
import components.ComponentFactory
import components.Qualified

class DispatcherFactory(
    @JvmField val kind: Int
) : ComponentFactory {
    companion object {
        @JvmField
        val BLOCKING: DispatcherFactory = DispatcherFactory(0)
        @JvmField
        val LIGHTWEIGHT: DispatcherFactory = DispatcherFactory(1)
        @JvmField
        val BACKGROUND: DispatcherFactory = DispatcherFactory(2)
        @JvmField
        val UI: DispatcherFactory = DispatcherFactory(3)
    }

    // Wraps the executor registered under the qualifier selected by kind.
    override fun create(container: ComponentContainer): Any? {
        val qualifier: java.lang.Class<out Annotation?>
        when (this.kind) {
            0 -> qualifier = BlockingQualifier::class.java
            1 -> qualifier = LightweightQualifier::class.java
            2 -> qualifier = BackgroundQualifier::class.java
            else -> qualifier = UiQualifier::class.java
        }
        // A new dispatcher is built on every call. The cast throws if the lookup yields anything
        // other than an Executor, null included.
        return ExecutorDispatcher(
            container.get(Qualified(qualifier, Executor::class.java)) as Executor
        )
    }
}
