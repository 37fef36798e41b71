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
  public final int capacity;
  public final FlowContext context;
  public final BufferOverflow onBufferOverflow;
  
  public ChannelFlow(FlowContext paramFlowContext, int paramInt, BufferOverflow paramBufferOverflow)
  {
    context = paramFlowContext;
    capacity = paramInt;
    onBufferOverflow = paramBufferOverflow;
  }
  
  public abstract Object collectTo(ChannelProducer paramChannelProducer, Continuation paramContinuation);
  
  @Override
  public Object collect(FlowCollector paramFlowCollector, Continuation paramContinuation)
  {
    CollectBlock localCollectBlock = new CollectBlock(paramFlowCollector, this, null, 1);
    ScopedCollector localScopedCollector = new ScopedCollector(paramContinuation, paramContinuation.getContext());
    Object localObject = i5_2.Q(localScopedCollector, true, localScopedCollector, localCollectBlock);
    CoroutineSingletons localCoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    if (localObject == localCoroutineSingletons) {
      return localObject;
    }
    return Unit.INSTANCE;
  }
  
  @Override
  public String toString()
  {
    ArrayList localArrayList = new ArrayList(4);
    EmptyContext localEmptyContext = EmptyContext.INSTANCE;
    FlowContext localFlowContext = context;
    if (localFlowContext != localEmptyContext)
    {
      StringBuilder localStringBuilder1 = new StringBuilder();
      localStringBuilder1.append("context=");
      localStringBuilder1.append(localFlowContext);
      localArrayList.add(localStringBuilder1.toString());
    }
    int i = capacity;
    if (i != -3)
    {
      StringBuilder localStringBuilder2 = new StringBuilder();
      localStringBuilder2.append("capacity=");
      localStringBuilder2.append(i);
      localArrayList.add(localStringBuilder2.toString());
    }
    BufferOverflow localBufferOverflow1 = BufferOverflow.SUSPEND;
    BufferOverflow localBufferOverflow2 = onBufferOverflow;
    if (localBufferOverflow2 != localBufferOverflow1)
    {
      StringBuilder localStringBuilder3 = new StringBuilder();
      localStringBuilder3.append("onBufferOverflow=");
      localStringBuilder3.append(localBufferOverflow2);
      localArrayList.add(localStringBuilder3.toString());
    }
    StringBuilder localStringBuilder4 = new StringBuilder();
    localStringBuilder4.append(getClass().getSimpleName());
    localStringBuilder4.append('[');
    String str = CollectionsUtils.joinToString(localArrayList, ", ", null, null, null, 62);
    return ErrorFormatter.appendAndBuild(localStringBuilder4, str, ']');
  }
}
