/*
 * MsgReceiver subclass adding only constructors, optionally bound to a MessageObserver.
 */
package com.app.yuanfen;

import com.app.msg.MessageObserver;
import com.app.msg.MsgReceiver;

public class YAMsgReceiver extends MsgReceiver {

    public YAMsgReceiver(MessageObserver o) {
        super(o);
    }

    public YAMsgReceiver() {

    }
}
