// Stand-in for the JPush SDK's JPushMessage (the result of a tag/alias/mobile-number operation); the
// app only passes it on.
package cn.jpush.android.api;

/**
 * Unlike the SDK's class, it carries no alias, tags or error code.
 */
public class JPushMessage {
}
