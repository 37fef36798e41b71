/*
 * Marker interface: a Flow type with no added members, implemented by ChannelFlow.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;

public abstract interface FlowSource
  extends Flow
{}
