package app.flow;

import md.Flow;

public abstract interface FlowSource
  extends Flow
{}
