package app.flow;

import app.context.Continuation;
import app.context.FlowContext;

import uc.CoroutineStackFrame;

public final class ContinuationWrapper
  implements Continuation, CoroutineStackFrame
{
  public final FlowContext context;
  public final Continuation delegate;
  
  public ContinuationWrapper(Continuation paramContinuation, FlowContext paramFlowContext)
  {
    delegate = paramContinuation;
    context = paramFlowContext;
  }
  
  @Override
  public final CoroutineStackFrame getCallerFrame()
  {
    Continuation localContinuation = delegate;
    if ((localContinuation instanceof CoroutineStackFrame)) {
      return (CoroutineStackFrame)localContinuation;
    }
    return null;
  }
  
  @Override
  public final FlowContext getContext()
  {
    return context;
  }
  
  @Override
  public final void resumeWith(Object paramObject)
  {
    delegate.resumeWith(paramObject);
  }
}
