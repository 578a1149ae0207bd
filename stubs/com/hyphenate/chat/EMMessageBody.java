// Stand-in for Hyphenate's EMMessageBody: the body of an EMMessage.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
