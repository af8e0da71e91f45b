package com.hihonor.android.widget.card;

/** Stand-in for the system's list card callback: the card type and divider padding of each row. */
public interface HnCardTypeCallback {
    int getCardType(int position);

    int getDividerPaddingStart(int position);

    int getDividerPaddingEnd(int position);
}
