/*
 * A cancellation exception raised to stop a flow early; it holds the collector it was raised for
 * and records an empty stack trace.
 */
package app.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAbortException
  extends CancellationException
{
  /**
   * Transient, so the collector is left out if the exception is serialized.
   */
  public final transient Object collector;
  
  public FlowAbortException(FlowCollector paramFlowCollector)
  {
    super("Flow was aborted, no more elements needed");
    collector = paramFlowCollector;
  }
  
  @Override
  public final Throwable fillInStackTrace()
  {
    // An empty trace replaces walking the stack, which keeps each throw cheap.
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
