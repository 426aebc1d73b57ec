// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): a message of a known kind.
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessage extends AVIMMessage {
}
