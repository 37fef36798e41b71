/*
 * Carries a start and end long as a message of type 21, written as the type byte followed by the
 * two values and read back in that order.
 */
package app.timing;

import util.MessageBuilder;

public class Interval extends Message {

	 @Override
	    public String toString() 
	 {	        

		 	return MessageBuilder.build(new StringBuilder().append(StringDecoder.decode("",381,32,72)).append(this.rangeStart).append(StringDecoder.decode("",413,17,104)), this.rangeEnd, "");
	 }

	 
		public long rangeStart;
		public long rangeEnd;


			@Override
			public void readFrom(final DataStream v){
				// Reads start then end, in the same order writeTo writes them after its type byte.
				this.rangeStart = v.readLong((int[]) null);
				this.rangeEnd = v.readLong((int[]) null);
			}
			
			@Override
			public void writeTo(final DataStream v){
				// message type id
				v.writeByte((byte) 21);
				v.writeLong(this.rangeStart);
				v.writeLong(this.rangeEnd);
			}
			

			{
				// Runs for both constructors, so every instance reports type 21, the same id
				// writeTo emits.
				this.type = 21;
			}

			public Interval(){
			}

			public Interval(final long startTime, final long endTime) {
				this.type = 21;
				this.rangeStart = startTime;
				this.rangeEnd = endTime;
			}
}
