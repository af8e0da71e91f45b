package com.hihonor.android.content.pm;

/** Stand-in for the system's UserInfoEx: the id of one user. */
public class UserInfoEx {
    public final int id;

    public UserInfoEx(int id) {
        this.id = id;
    }
}
