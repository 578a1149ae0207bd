// Stand-in for the LeanChat demo's LoginFinishEvent (missing from the tree): the EventBus event posted after log-in.
package com.avoscloud.chat.service.event;

public class LoginFinishEvent {
}
