/*
 * Keeps a named task's counters and a timeout, renders them as text through MessageBuilder, and
 * writes that text through a Logger2 owner. The constructor takes the owner's retry policy and
 * sets the timeout; log depends on the owner's level and enabled flag.
 */
package app.timing;

import p1.MessageBuilder;

//-----------------------------------------------------------------------------
public class TaskTimer {
	//-------------------------------------------------------------------------
	public static final String defaultName	= StringDecoder.decode("",513,10,52);
	public static final String labelSuffix	= StringDecoder.decode("",523,8,43);
	public static final String labelFormat	= StringDecoder.decode("",531,20,9);
	public static final String logPrefix	= StringDecoder.decode("",551,21,37);
	public long count						= 0;
	public long timeout						= 0l;
	public long total						= 0l;
	/**
	 * Starts at Long.MAX_VALUE, so a timer whose minimum is never changed prints that value from
	 * toString.
	 */
	public long minimum						= Long.MAX_VALUE;
	public long maximum						= 0l;
	public RetryPolicy2 settings			= null;
	public String tag						= defaultName;
	public Logger2 owner					= null;
	//-------------------------------------------------------------------------
	public TaskTimer(Logger2 owner) {
		this.owner							= owner;
		// This dereferences owner, so a null owner throws NullPointerException here.
		this.settings						= owner.getRetryPolicy();
		// defaultTimeout returns 12*1000 = 12000, and because it is final a subclass cannot change
		// this value.
		this.timeout						= defaultTimeout();
	}
	//-------------------------------------------------------------------------
	@Override public String toString() {
		// total is passed to MessageBuilder.build as its own argument rather than appended to the
		// builder.
		return(MessageBuilder.build(
			new StringBuilder()
			.append(StringDecoder.decode("",692,6,46))
			.append(tag)
			.append(StringDecoder.decode("",698,17,66))
			.append(count)
			.append(StringDecoder.decode("",715,20,22))
			.append(timeout)
			.append(StringDecoder.decode("",735,3,80))
			.append(StringDecoder.decode("",738,16,73))
			.append(minimum)
			.append(StringDecoder.decode("",754,31,27))
			,total
			,""
		));
	}
	//-------------------------------------------------------------------------
	public final int defaultTimeout() { return(12*1000); }
	//-------------------------------------------------------------------------
	// Writes the timer state only when the owner logs at level 3 or higher and is enabled
	public void log(String task) {
		if (owner.level >= 3 && owner.enabled) {
			// A null task is concatenated as the text "null" rather than failing.
			owner.write(logPrefix+task+""+toString());
		}
	}
	//-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------
