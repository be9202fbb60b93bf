// Stand-in for the Thinkive framework's com.android.thinkive.framework.compatible.MessageAction: the action
// object the scheduler hands to a task when it runs it.
package com.android.thinkive.framework.compatible;

public class MessageAction {
}
