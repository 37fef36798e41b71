/*
 * Keeps values in a doubly linked list sorted by ascending long timestamps stored in each node's
 * tag. insert walks back from the tail to the last node with a smaller timestamp and links the new
 * node after it, or at the head when no node is smaller. values copies the values out from head to
 * tail, so they come back in timestamp order.
 */
package app.text;

import java.util.Vector;

/**
 * List of values kept in ascending order of their timestamp tags.
 */
public class Buffer {

    /**
     * Each node carries a value plus a Long timestamp tag; isEmpty treats a null head as an empty
     * buffer.
     */
    public DoublyLinkedList entries;

    public Buffer() {
        entries = new DoublyLinkedList();
    }

    public boolean isEmpty() {
        return entries.head == null;
    }

    public Vector values() {
        DoublyLinkedList list = entries;
        Vector vector = new Vector<>();
        for (DoublyLinkedList.Node node = list.head; node != null; node = node.next) {
            vector.add(node.value);
        }
        return vector;
    }

    public DoublyLinkedList.Node insert(long timestamp, Object value) {
        DoublyLinkedList.Node afterNode = entries.tail;
        // Stops at the last node whose tag is smaller, so a timestamp equal to existing ones goes
        // before them: with tags 1, 3, 3, inserting 3 stops at 1 and the new node lands before
        // both 3s.
        while (afterNode != null && ((Long) afterNode.tag).longValue() >= timestamp) {
            afterNode = afterNode.prev;
        }
        DoublyLinkedList.Node node;
        if (afterNode == null) {
            // Insert at the beginning of the list
            DoublyLinkedList list = entries;
            DoublyLinkedList.Node head = list.head;
            if (head == null) {
                DoublyLinkedList.Node tail = list.tail;
                if (tail == null) {
                    node = list.new Node(value);
                    list.head = node;
                    list.tail = node;
                } else {
                    node = list.insertAfter(tail, value);
                }
            } else {
                node = list.new Node(value);
                DoublyLinkedList.Node tail = list.tail;
                if (head == tail) {
                    list.head = node;
                    node.next = tail;
                    tail.prev = node;
                } else {
                    head.prev = node;
                    node.next = head;
                    list.head = node;
                }
            }
        } else {
            node = entries.insertAfter(afterNode, value);
        }
        // The tag is set after linking; the loop above casts every tag to Long, which the
        // autoboxed timestamp satisfies.
        node.tag = timestamp;
        return node;
    }
}
