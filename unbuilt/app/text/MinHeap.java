/*
 * Builds a binary min-heap of HeapNode entries ordered by weight, one node for each nonzero count
 * in a frequency table, so pop yields the lightest remaining node first.
 */
package app.text;

public class MinHeap {
    public HeapNode[] nodes;
    public int size = 0;

    public MinHeap(short[] freq, int capacity) {
        this.nodes = new HeapNode[capacity];
        this.size = 0;
        int index = 0;
        while (index < freq.length) {
            short count = freq[index];
            if (count != 0) {
                int slot = this.size;
                this.size = slot + 1;
                this.nodes[slot] = new HeapNode(count, index);
            }
            index++;
        }
        // A table with fewer than two nonzero counts is rejected.
        if (this.size < 2) {
            throw new ParseException(132, Formats.join(0, 23, 95));
        }
        // Heapifies bottom-up from the last parent: with size 5, parent 1 is sifted and then
        // parent 0.
        int parent = (this.size / 2) - 1;
        while (parent >= 0) {
            siftDown(parent);
            parent--;
        }
    }

    public final void siftDown(int index) {
        // 50000000 stands in for the weight of a missing child
        int rightWeight = 50000000;
        int left = (index * 2) + 1;
        int right = (index * 2) + 2;
        int smallest = index;
        // A missing child gets weight 50000000, so it is never chosen while every real weight is
        // smaller.
        int leftWeight = left < this.size ? this.nodes[left].weight : 50000000;
        if (right < this.size) {
            rightWeight = this.nodes[right].weight;
        }
        if (leftWeight < this.nodes[smallest].weight) {
            smallest = left;
        }
        if (rightWeight < this.nodes[smallest].weight) {
            smallest = right;
        }
        // Swaps the smaller child up and recurses into its slot until the node is no heavier than
        // its children.
        if (smallest != index) {
            HeapNode current = this.nodes[index];
            this.nodes[index] = this.nodes[smallest];
            this.nodes[smallest] = current;
            siftDown(smallest);
        }
    }

    public HeapNode pop() {
        int count = this.size;
        if (count < 1) {
            throw new ParseException(null, 199, StringDecoder.xorDecode("", 23, 31, 87));
        }
        HeapNode heapNode = this.nodes[0];
        int last = count - 1;
        // The last node moves to the root and is sifted down to restore heap order.
        this.nodes[0] = this.nodes[last];
        this.size = last;
        siftDown(0);
        return heapNode;
    }
}
