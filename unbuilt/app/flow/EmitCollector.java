/*
 * A collector that forwards each emitted value into a channel by calling accept on its target.
 */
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
  /**
   * The field is typed as the consumer side while the constructor takes a producer, so
   * ChannelProducer must be a subtype of ChannelConsumer.
   */
  public final ChannelConsumer target;
  
  public EmitCollector(ChannelProducer target)
  {
    this.target = target;
  }
  
  @Override
  public final Object emit(Object value, Continuation continuation)
  {
    Object result = target.accept(value, continuation);
    // Suspension is passed through; any other result from accept is dropped and Unit is returned.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
