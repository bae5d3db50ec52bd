// Stand-in for the Xiaomi push SDK (not served by any registry): a delivered push message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
