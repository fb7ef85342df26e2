// Stand-in for EaseUI's EaseUser: the nick a chat user is shown by.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private String nick;

    /**
     * The username is dropped; the library keeps it.
     */
    public EaseUser(String username) {
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    // the stand-in chat view shows names only
    public void setAvatar(String avatar) {
    }
}
