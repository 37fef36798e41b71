package app.flow;

import app.context.Continuation;
import app.context.EmptyContext;
import app.context.FlowContext;

public final class EmptyContinuation
  implements Continuation
{
  public static final EmptyContinuation INSTANCE = new EmptyContinuation();
  
  @Override
  public final FlowContext getContext()
  {
    return EmptyContext.INSTANCE;
  }
  
  @Override
  public final void resumeWith(Object paramObject) {}
}
