/*
 * A no-op continuation: it reports the shared empty coroutine context and ignores any result it is
 * resumed with, through one shared instance.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import app.context.EmptyContext;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation
  implements Continuation
{
  public static final EmptyContinuation INSTANCE = new EmptyContinuation();
  
  @Override
  public final CoroutineContext getContext()
  {
    return EmptyContext.INSTANCE;
  }
  
  @Override
  public final void resumeWith(Object paramObject) {}
}
