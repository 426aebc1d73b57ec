// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): receives messages of one kind.
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessageHandler<T extends AVIMTypedMessage> extends MessageHandler<T> {
}
