/*
 * A continuation that forwards every resume to a delegate but reports its own context instead of
 * the delegate's. When the delegate is a stack frame, it exposes the delegate as its caller frame.
 */
package app.flow;

import app.context.Continuation;
import app.context.FlowContext;

import uc.CoroutineStackFrame;

public final class ContinuationWrapper
  implements Continuation, CoroutineStackFrame
{
  public final FlowContext context;
  public final Continuation delegate;
  
  public ContinuationWrapper(Continuation delegate, FlowContext context)
  {
    this.delegate = delegate;
    this.context = context;
  }
  
  @Override
  public final CoroutineStackFrame getCallerFrame()
  {
    // When the delegate is not a stack frame, null is returned and the frame chain ends here.
    if ((delegate instanceof CoroutineStackFrame)) {
      return (CoroutineStackFrame)delegate;
    }
    return null;
  }
  
  @Override
  public final FlowContext getContext()
  {
    return context;
  }
  
  @Override
  public final void resumeWith(Object result)
  {
    delegate.resumeWith(result);
  }
}
