/*
 * A flow configured by a context, a buffer capacity and an overflow policy; subclasses supply
 * collectTo to produce its values into a channel producer. collect builds a CollectBlock over the
 * downstream collector and this flow, and a ScopedCollector on the caller's continuation and
 * context. It hands both to a helper, then returns the suspension marker if the call suspended,
 * otherwise Unit. toString lists only the settings that differ from their defaults.
 */
package app.flow;

import app.context.Continuation;
import app.context.EmptyContext;
import app.context.FlowContext;

import com.google.android.gms.internal.measurement.i5_2;

import java.util.ArrayList;

import k2.CollectBlock;
import ld.BufferOverflow;
import ld.ChannelProducer;
import md.FlowCollector;
import od.ScopedCollector;
import p1.ErrorFormatter;
import pc.Unit;
import qc.CollectionsUtils;
import tc.CoroutineSingletons;

public abstract class ChannelFlow
  implements FlowSource
{
  /**
   * A capacity of -3 is the value toString leaves out.
   */
  public final int capacity;
  public final FlowContext context;
  public final BufferOverflow onBufferOverflow;
  
  public ChannelFlow(FlowContext context, int capacity, BufferOverflow onBufferOverflow)
  {
    this.context = context;
    this.capacity = capacity;
    this.onBufferOverflow = onBufferOverflow;
  }
  
  /**
   * Subclasses send this flow's values into the given producer, using the continuation for the
   * suspending call.
   */
  public abstract Object collectTo(ChannelProducer producer, Continuation continuation);
  
  @Override
  public Object collect(FlowCollector collector, Continuation continuation)
  {
    CollectBlock block = new CollectBlock(collector, this, null, 1);
    ScopedCollector scope = new ScopedCollector(continuation, continuation.getContext());
    Object result = i5_2.Q(scope, true, scope, block);
    // A suspended result is passed up unchanged so the caller suspends too; any other result is
    // replaced with Unit.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }
  
  @Override
  public String toString()
  {
    // A setting is added only when it differs from EmptyContext, capacity -3 or SUSPEND, so props
    // holds at most three entries.
    ArrayList<String> props = new ArrayList<>(4);
    if (context != EmptyContext.INSTANCE)
    {
      StringBuilder contextText = new StringBuilder();
      contextText.append("context=");
      contextText.append(context);
      props.add(contextText.toString());
    }
    // With capacity 64 and the other two settings at their defaults, props ends up holding the
    // single entry capacity=64.
    if (capacity != -3)
    {
      StringBuilder capacityText = new StringBuilder();
      capacityText.append("capacity=");
      capacityText.append(capacity);
      props.add(capacityText.toString());
    }
    if (onBufferOverflow != BufferOverflow.SUSPEND)
    {
      StringBuilder overflowText = new StringBuilder();
      overflowText.append("onBufferOverflow=");
      overflowText.append(onBufferOverflow);
      props.add(overflowText.toString());
    }
    StringBuilder text = new StringBuilder();
    text.append(getClass().getSimpleName());
    text.append('[');
    String joined = CollectionsUtils.joinToString(props, ", ", null, null, null, 62);
    return ErrorFormatter.appendAndBuild(text, joined, ']');
  }
}
