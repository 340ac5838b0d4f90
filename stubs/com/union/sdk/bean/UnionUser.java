/*
 * Stand-in for the outside SDK's signed-in user (not to be had here).
 */
package com.union.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class UnionUser {
    private final String userId;
    private final String nick;
    private final List<String> bindList = new ArrayList<>();

    public UnionUser(String userId, String nick) {
        this.userId = userId;
        this.nick = nick;
    }

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String[] getBindList() {
        return bindList.toArray(new String[0]);
    }

    public void bind(String target) {
        if (!bindList.contains(target)) {
            bindList.add(target);
        }
    }
}
