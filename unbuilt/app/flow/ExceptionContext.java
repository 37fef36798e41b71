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
  
  public ExceptionContext(FlowContext paramFlowContext, Throwable paramThrowable)
  {
    delegate = paramFlowContext;
    exception = paramThrowable;
  }
  
  @Override
  public final Object fold(Object paramObject, Operation paramOperation)
  {
    return delegate.fold(paramObject, paramOperation);
  }
  
  @Override
  public final ContextElement get(ContextKey paramContextKey)
  {
    return delegate.get(paramContextKey);
  }
  
  @Override
  public final FlowContext minusKey(ContextKey paramContextKey)
  {
    return delegate.minusKey(paramContextKey);
  }
  
  @Override
  public final FlowContext plus(FlowContext paramFlowContext)
  {
    return delegate.plus(paramFlowContext);
  }
}
