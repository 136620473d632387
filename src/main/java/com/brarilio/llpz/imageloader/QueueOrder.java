package com.brarilio.llpz.imageloader;

public enum QueueOrder {
    /**
     * First in first out (FIFO)
     */
    FIFO,
    /**
     * Last in first out (LIFO)
     */
    LIFO
}
