/*
 * A context that pairs a delegate context with a throwable. Every context operation goes straight
 * to the delegate, so the exception is carried alongside but never affects lookups or folds.
 */
package app.flow;

import app.context.ContextElement;
import app.context.ContextKey;
import app.context.FlowContext;

import bd.Operation;

public final class ExceptionContext
  implements FlowContext
{
  public final FlowContext delegate;
  public final Throwable exception;
  
  public ExceptionContext(FlowContext delegate, Throwable exception)
  {
    this.delegate = delegate;
    this.exception = exception;
  }
  
  @Override
  public final Object fold(Object initial, Operation operation)
  {
    return delegate.fold(initial, operation);
  }
  
  @Override
  public final ContextElement get(ContextKey key)
  {
    return delegate.get(key);
  }
  
  @Override
  public final FlowContext minusKey(ContextKey key)
  {
    // The result comes from the delegate alone, so the returned context no longer carries the
    // exception.
    return delegate.minusKey(key);
  }
  
  @Override
  public final FlowContext plus(FlowContext other)
  {
    // As with minusKey, the combined context is the delegate's and does not carry the exception.
    return delegate.plus(other);
  }
}
