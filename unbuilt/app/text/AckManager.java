/*
 * Builds acknowledgement frames from per-channel sets of received ranges. The constructor creates
 * three ChannelState objects that share this manager as owner. buildAckFrame reads a channel's
 * RangeSet and writes the ranges into a new RangeTable in reverse list order, keeping an estimated
 * encoded size under 1200. Ranges that do not fit are added back to the set. After building, the
 * method stores the table on the channel and clears its pending flags.
 */
package app.text;

import java.util.Vector;

/**
 * AckManager 确认帧构建器。
 *
 * 持有三个 ChannelState，每个 ChannelState 的 buffer 中保存已收到的包号区间。
 * buildAckFrame() 将这些区间写入 RangeTable，总长度限制在 1200 以内，
 * 放不下的区间放回 buffer。
 */
public class AckManager {
    public ChannelState[] spaces;
    public VerboseLogger connection;

    public AckManager(VerboseLogger conn) {
        this.spaces = new ChannelState[3];
        this.connection = conn;
        this.spaces[0] = new ChannelState(this);
        this.spaces[1] = new ChannelState(this);
        this.spaces[2] = new ChannelState(this);
    }

    /**
     * Returns null when the channel has nothing pending, or when checkFlows is set and neither eof
     * nor a due position allows sending.
     */
    public RangeTable buildAckFrame(int spaceIndex, boolean checkFlows) {
        ChannelState state = this.spaces[spaceIndex];
        // A false closed flag means no frame is pending, so nothing is built.
        if (!state.closed) {
            return null;
        }
        long timeMs = System.currentTimeMillis();
        if (checkFlows) {
            if (!state.eof && (state.position == 0L || state.position < timeMs)) {
                return null;
            }
            if (!state.eof && state.position != 0L) {
                state.owner.logMessage(StringDecoder.xorDecode("", 4477, 41, 79));
            }
        }
        RangeTable listener = new RangeTable();
        // Elapsed milliseconds since state.length, scaled by 1000/8: for example, 16 ms gives
        // 2000.
        listener.flags = (int) (((timeMs - state.length) * 1000L) / 8);
        RangeSet buf = state.buffer;
        long[] bounds;
        if (buf.head != null) {
            Vector nodes = new Vector();
            RangeNode current = buf.head;
            while (current != null) {
                nodes.add(current);
                current = current.right;
            }
            long[] tempBounds = new long[nodes.size() * 2];
            int wpos = 0;
            // 逆序写入各区间的起止值
            for (int i = nodes.size() - 1; i >= 0; i--) {
                RangeNode node = (RangeNode) nodes.get(i);
                tempBounds[wpos++] = node.start;
                tempBounds[wpos++] = node.end;
            }
            // Base estimate: one byte, the varint of the first range's end, eight bytes, and the
            // flags varint. The next line adds the first range's span, so at least one range is
            // always kept.
            int size = 0 + 1 + LongReader.varIntSize(tempBounds[1]) + 8 + LongReader.varIntSize(listener.flags);
            size += LongReader.varIntSize((int) (tempBounds[1] - tempBounds[0]));
            int limit = 1;
            for (int i = 2; i < tempBounds.length; i += 2) {
                long lastData = tempBounds[i - 2];
                long endData = tempBounds[i + 1];
                // Each further range costs the gap from the previous start and its own span; the
                // loop stops at the first range that would reach 1200.
                int nextSize = (size + LongReader.varIntSize(lastData - endData - 2)) + LongReader.varIntSize(endData - tempBounds[i]);
                if (nextSize >= 1200) {
                    break;
                }
                size = nextSize;
                limit++;
            }
            // Converts the range count to array slots: with two ranges kept out of three, 4 of 6
            // longs stay and 2 are returned.
            limit *= 2;
            if (limit == tempBounds.length) {
                bounds = tempBounds;
            } else {
                bounds = new long[limit];
                int remainLen = tempBounds.length - limit;
                long[] remain = new long[remainLen];
                System.arraycopy(tempBounds, 0, bounds, 0, limit);
                System.arraycopy(tempBounds, limit, remain, 0, tempBounds.length - limit);
                // 超出长度限制的区间放回 buffer
                state.buffer.addRanges(remain);
                state.owner.logMessage(StringDecoder.xorDecode("", 4518, 66, 101) + remain[1]);
            }
        } else {
            bounds = new long[0];
        }
        listener.bounds = bounds;
        state.listener = listener;
        // Clearing these flags makes later calls return null until the channel is marked pending
        // again.
        state.position = 0L;
        state.eof = false;
        state.closed = false;
        state.mode = 0;
        return listener;
    }

    public void logMessage(String message) {
        this.connection.logMessage(StringDecoder.xorDecode("", 4644, 18, 87) + message);
    }
}
