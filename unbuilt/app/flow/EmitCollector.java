package app.flow;

import app.context.Continuation;

import ld.ChannelConsumer;
import ld.ChannelProducer;
import md.FlowCollector;
import pc.Unit;
import tc.CoroutineSingletons;

public final class EmitCollector
  implements FlowCollector
{
  public final ChannelConsumer target;
  
  public EmitCollector(ChannelProducer paramChannelProducer)
  {
    target = paramChannelProducer;
  }
  
  @Override
  public final Object emit(Object paramObject, Continuation paramContinuation)
  {
    paramObject = target.accept(paramObject, paramContinuation);
    CoroutineSingletons localCoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    if (paramObject == localCoroutineSingletons) {
      return paramObject;
    }
    return Unit.INSTANCE;
  }
}
