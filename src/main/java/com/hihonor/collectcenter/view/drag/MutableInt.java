package com.hihonor.collectcenter.view.drag;

/**
 * An int that a drag callback can read and change: the list positions handed to onDropMove.
 */
public final class MutableInt {
    private int value;

    public MutableInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
